/*
 * Populates an object's fields from a DOM element, reading each one from an attribute, a child
 * element's text, or a nested object or array built recursively. Names come from the field itself
 * or from its AutoFill annotation, and fill calls itself for each non-primitive child.
 */
package org.galnodex.android.dakilerlib.util;

import java.lang.reflect.Array;
import java.lang.reflect.Field;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class XMLAutoFill {
	public static void fill(Object object, Element element) {
		Class<?> clazz = object.getClass();
		// Only fields declared on the object's own class are visited, not inherited ones.
		Field[] fields = clazz.getDeclaredFields();
		for (Field field : fields) {
			// Each field has its own try, so an exception leaves just that field unchanged and the
			// rest are still filled.
			try{
				Element targetElement = element;
				
				String fieldName = field.getName();
				AutoFill autoFill = field.getAnnotation(AutoFill.class);
				if (autoFill != null){
					String key = autoFill.key();
					String[] path = autoFill.path();
					
					// Example: key "id" with path {"info"} reads id under the info child. If any
					// path step is missing, the search falls back to the starting element.
					if (key != null && key.length() > 0) fieldName = key;
					for (int i = 0; i < path.length; i++){
						String pathNodeName = path[i];
						if (DOMUtil.containsChild(targetElement, "", pathNodeName) == false) {
							targetElement = element;
							break;
						}
						targetElement = (Element) DOMUtil.getChildNode(targetElement, "", pathNodeName);
					}
				}
				
				
				// An attribute takes precedence over a child element of the same name.
				if (targetElement.hasAttribute(fieldName)){
					String value = targetElement.getAttribute(fieldName);
					AutoFillUtil.setValue(object, field, value);
				}
				else {
					if (DOMUtil.containsChild(targetElement, fieldName)){
						Class<?> fieldClazz = field.getType();
						if (fieldClazz.isArray()) {
							Class<?> componentClazz = fieldClazz.getComponentType();
							
							// getElementsByTagName matches descendants at any depth, so deeper
							// elements with this name also become array entries.
							NodeList nodeList = targetElement.getElementsByTagName(fieldName);
							int length = nodeList.getLength();
	
							Object arrayField = Array.newInstance(componentClazz, length);
	
							for (int i = 0; i < length; i++) {
								if (AutoFillUtil.isPrimitiveType(componentClazz)){
									Element e = (Element) nodeList.item(i);
									String value = DOMUtil.getTextValue(e);
									Object v = AutoFillUtil.getValue(componentClazz, value);
									Array.set(arrayField, i, v);
								}
								else{
									// Needs an accessible no-argument constructor; otherwise the
									// exception drops this field.
									Object item = componentClazz.newInstance();
									Element e = (Element) nodeList.item(i);
									fill(item, e);
									Array.set(arrayField, i, item);
								}
							}
							field.setAccessible(true);
							field.set(object, arrayField);
						}
						else {
							if (AutoFillUtil.isPrimitiveType(fieldClazz)){
								String value = DOMUtil.getChildValue(targetElement, fieldName);
								AutoFillUtil.setValue(object, field, value);
							}
							else{
								Object fieldObject = fieldClazz.newInstance();
								Element fieldElement = (Element) DOMUtil.getChildNode(targetElement, fieldName);
								fill(fieldObject, fieldElement);
								
								field.setAccessible(true);
								field.set(object, fieldObject);
							}
						}
					}
				}
			}catch (Exception e){}
		}
	}
}
