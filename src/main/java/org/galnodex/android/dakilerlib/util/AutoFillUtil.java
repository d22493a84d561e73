/*
 * Converts XML text into Java values for fields and array elements. XMLAutoFill uses
 * isPrimitiveType to decide whether a value is parsed directly or whether it recurses into a
 * nested object. setValue and getValue parse the same set of types.
 */
package org.galnodex.android.dakilerlib.util;

import java.lang.reflect.Field;

public class AutoFillUtil {
	/**
	 * True for the seven primitive types, their wrapper classes, and String. String belongs here
	 * because it is filled from text just like the primitives.
	 */
	public static boolean isPrimitiveType(Class<?> clazz) {
		if (clazz == Integer.class || clazz == Integer.TYPE)
			return true;
		if (clazz == Long.class || clazz == Long.TYPE)
			return true;
		if (clazz == Byte.class || clazz == Byte.TYPE)
			return true;
		if (clazz == Short.class || clazz == Short.TYPE)
			return true;
		if (clazz == Float.class || clazz == Float.TYPE)
			return true;
		if (clazz == Double.class || clazz == Double.TYPE)
			return true;
		if (clazz == Boolean.class || clazz == Boolean.TYPE)
			return true;
		if (clazz == String.class)
			return true;
	
		return false;
	}
	
	/**
	 * Parses value by the field's declared type and writes it, enabling access first so private
	 * fields can be set. A field of any other type is left untouched without error.
	 */
	public static void setValue(Object object, Field field, String value) throws IllegalAccessException {
		Class<?> clazz = field.getType();
		field.setAccessible(true);
		if (clazz == Integer.class || clazz == Integer.TYPE) {
			// The parse methods throw NumberFormatException on malformed text such as "12a" and on
			// out-of-range text such as "300" for a byte.
			int v = Integer.parseInt(value);
			field.set(object, v);
		}
		else if (clazz == Long.class || clazz == Long.TYPE) {
			long v = Long.parseLong(value);
			field.set(object, v);
		}
		else if (clazz == Byte.class || clazz == Byte.TYPE) {
			byte v = Byte.parseByte(value);
			field.set(object, v);
		}
		else if (clazz == Short.class || clazz == Short.TYPE) {
			short v = Short.parseShort(value);
			field.set(object, v);
		}
		else if (clazz == Float.class || clazz == Float.TYPE) {
			float v = Float.parseFloat(value);
			field.set(object, v);
		}
		else if (clazz == Double.class || clazz == Double.TYPE) {
			double v = Double.parseDouble(value);
			field.set(object, v);
		}
		else if (clazz == Boolean.class || clazz == Boolean.TYPE) {
			// Gives true only for "true" in any letter case; "1" or "yes" give false.
			boolean v = Boolean.parseBoolean(value);
			field.set(object, v);
		}
		else if (clazz == String.class) {
			field.set(object, value);
		}
	}
	
	/**
	 * Parses like setValue but returns the boxed value; XMLAutoFill uses it for array elements,
	 * where there is no field to set.
	 */
	public static Object getValue(Class<?> clazz, String value) {
		Object object;
		if (clazz == Integer.class || clazz == Integer.TYPE) {
			int v = Integer.parseInt(value);
			object = new Integer(v);
		}
		else if (clazz == Long.class || clazz == Long.TYPE) {
			long v = Long.parseLong(value);
			object = new Long(v);
		}
		else if (clazz == Byte.class || clazz == Byte.TYPE) {
			byte v = Byte.parseByte(value);
			object = new Byte(v);
		}
		else if (clazz == Short.class || clazz == Short.TYPE) {
			short v = Short.parseShort(value);
			object = new Short(v);
		}
		else if (clazz == Float.class || clazz == Float.TYPE) {
			float v = Float.parseFloat(value);
			object = new Float(v);
		}
		else if (clazz == Double.class || clazz == Double.TYPE) {
			double v = Double.parseDouble(value);
			object = new Double(v);
		}
		else if (clazz == Boolean.class || clazz == Boolean.TYPE) {
			boolean v = Boolean.parseBoolean(value);
			object = new Boolean(v);
		}
		else if (clazz == String.class) {
			object = value;
		}
		else {
			// Unlike setValue, an unsupported type throws here instead of being ignored.
			throw new IllegalArgumentException(clazz.getName() + " is not a primitive type.");
		}
		return object;
	}
}
