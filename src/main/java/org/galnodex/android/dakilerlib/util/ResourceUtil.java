package org.galnodex.android.dakilerlib.util;

import java.lang.reflect.Field;

/**
 * Allows a way to get resource id with a resource name and type
 */
public class ResourceUtil {
	/**
	 * Get resource id by package/resource/item name
	 * @param packageName
	 * @param resource
	 * @param name
	 * @return
	 */
	public static int getResourceIdByName(String packageName, String resource, String name){
		String className = packageName + ".R";
		// -1 is returned when the R class, the type class or the field cannot be found.
		int value = -1;
		try{
			Class<?> clazz = Class.forName(className);
			Class<?> subClass = getSubClass(clazz, resource);
			Object o = subClass.newInstance();
			Field field = subClass.getField(name);
			value = field.getInt(o);
		}catch (Exception e){}
		return value;
	}
	
	private static Class<?> getSubClass(Class<?> superClass, String subClassName){
		Class<?>[] cs = superClass.getDeclaredClasses();
		for (int i = 0; i < cs.length; i++){
			Class<?> clazz = cs[i];
			// Nested class names end with the type, e.g. "com.app.R$drawable" ends with
			// "drawable".
			if (clazz.getName().endsWith(subClassName)){
				return clazz;
			}
		}
		return null;
	}
}
