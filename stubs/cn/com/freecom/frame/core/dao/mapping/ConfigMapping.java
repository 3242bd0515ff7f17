/*
 * Stand-in for the freecom framework's ConfigMapping (outside code that no registry serves),
 * written from its caller: named lists of PropertyMaps read from XML in the plainest form,
 * <config-mapping><NAME><property-map formPropertyName="" configPropertyName="" modelName=""
 * key=""/>...</NAME>...</config-mapping>; an attribute left out is null.
 */
package cn.com.freecom.frame.core.dao.mapping;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;

public class ConfigMapping {
	private Document document;

	public static ConfigMapping getInstance(Reader reader) {
		ConfigMapping mapping = new ConfigMapping();
		try {
			mapping.document = DocumentBuilderFactory.newInstance().newDocumentBuilder()
					.parse(new InputSource(reader));
		} catch (Exception ex) {
			throw new IllegalStateException(ex.toString());
		}
		return mapping;
	}

	/** the PropertyMaps of the list of that name, in order */
	public Collection getProperty(String name) {
		ArrayList result = new ArrayList();
		NodeList lists = document.getElementsByTagName(name);
		for (int i = 0; i < lists.getLength(); i++) {
			NodeList nodes = ((Element) lists.item(i)).getElementsByTagName("property-map");
			for (int j = 0; j < nodes.getLength(); j++) {
				Element node = (Element) nodes.item(j);
				result.add(new PropertyMap(attribute(node, "formPropertyName"),
						attribute(node, "configPropertyName"), attribute(node, "modelName"),
						attribute(node, "key")));
			}
		}
		return result;
	}

	private static String attribute(Element node, String name) {
		return node.hasAttribute(name) ? node.getAttribute(name) : null;
	}
}
