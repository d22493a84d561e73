package org.galnodex.android.dakilerlib.util;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Looks at the direct child elements of an element. An empty namespace matches a child in any
 * namespace or none.
 */
public class DOMUtil {
	public static boolean containsChild(Element element, String ns, String name) {
		return getChildNode(element, ns, name) != null;
	}

	public static boolean containsChild(Element element, String name) {
		return containsChild(element, "", name);
	}

	/**
	 * Returns the first child element with the given name, or null if there is none.
	 */
	public static Node getChildNode(Element element, String ns, String name) {
		NodeList children = element.getChildNodes();
		for (int i = 0; i < children.getLength(); i++) {
			Node child = children.item(i);
			if (child.getNodeType() != Node.ELEMENT_NODE) continue;
			boolean nsMatches = ns.length() == 0 || ns.equals(child.getNamespaceURI());
			if (nsMatches && (name.equals(child.getNodeName()) || name.equals(child.getLocalName()))) {
				return child;
			}
		}
		return null;
	}

	public static Node getChildNode(Element element, String name) {
		return getChildNode(element, "", name);
	}

	public static String getTextValue(Element element) {
		return element.getTextContent();
	}

	/**
	 * Returns the text of the first child element with the given name, or null if there is none.
	 */
	public static String getChildValue(Element element, String name) {
		Node child = getChildNode(element, name);
		return child == null ? null : getTextValue((Element) child);
	}
}
