package org.galnodex.android.dakilerlib.util;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

public class ReflectUtil {
	/**
	 * Invoke the first public method with the given name, or return null if there is none
	 * @param object
	 * @param methodName
	 * @param params
	 * @return
	 * @throws InvocationTargetException
	 * @throws IllegalAccessException
	 */
	public static Object invoke(Object object, String methodName, Object[] params) throws InvocationTargetException, IllegalAccessException {
		Class<?> clazz = object.getClass();
		// Only public methods are searched, including inherited ones. Overloads are not told
		// apart: the first name match wins, in an order getMethods does not define.
		Method method = findMethodByName(clazz, methodName);
		if (method == null) return null;
		return method.invoke(object, params);
	}
	
	/**
	 * Instantiate an object from a class with its class name
	 * @param className
	 * @return
	 */
	public static Object getObjectByClassName(String className){
		// Null means the class was not found or could not be built with a no-argument constructor.
		Object object = null;
		try{
			Class<?> clazz = Class.forName(className);
			object = clazz.newInstance();
		}catch (Exception e){}
		return object;
	}
	
	/**
	 * Use class reflection to find a method by name
	 * @param clazz
	 * @param method
	 * @return
	 */
	private static Method findMethodByName(Class<?> clazz, String method){
		Method m = null;
		Method[] ms = clazz.getMethods();
		for (int i = 0, length = ms.length; i < length; i++){
			m = ms[i];
			if (m.getName().equals(method)) return m;
		}
		return null;
	}
	
	/**
	 * Only primitive field types are parsed. Boxed and other types receive the string itself.
	 * There is no setAccessible, so a private field makes set throw IllegalAccessException.
	 */
	public static void setField(Object object, Field field, String value) throws IllegalArgumentException, IllegalAccessException{
		Class<?> fieldType = field.getType();
		Object o = value;
		if (fieldType == Integer.TYPE){
			o = Integer.parseInt(value);
		}
		else if (fieldType == Long.TYPE){
			o = Long.parseLong(value);
		}
		else if (fieldType == Short.TYPE){
			o = Short.parseShort(value);
		}
		else if (fieldType == Byte.TYPE){
			o = Byte.parseByte(value);
		}
		else if (fieldType == Float.TYPE){
			o = Float.parseFloat(value);
		}
		else if (fieldType == Double.TYPE){
			o = Double.parseDouble(value);
		}
		else if (fieldType == Boolean.TYPE){
			o = Boolean.parseBoolean(value);
		}
		field.set(object, o);
	}
}
