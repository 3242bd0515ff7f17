/*
 * Stand-in for the freecom framework's DomainConfig (outside code that no registry serves), written
 * from its caller: the definitions of a classpath XML file, read once per file, in the plainest
 * form: <definitions><definition name="SERVICE_ID" pattern="a regular expression"/>...</definitions>.
 * A file that is missing has no definitions.
 */
package cn.com.freecom.frame.javadoc;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class DomainConfig {
	private static Map instances = new HashMap();
	private Map definitions = new HashMap();

	public static synchronized DomainConfig getInstance(String resource) {
		DomainConfig config = (DomainConfig) instances.get(resource);
		if (config == null) {
			config = new DomainConfig();
			InputStream in = DomainConfig.class.getResourceAsStream(resource);
			if (in != null) {
				try {
					NodeList nodes = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in)
							.getElementsByTagName("definition");
					for (int i = 0; i < nodes.getLength(); i++) {
						Element node = (Element) nodes.item(i);
						config.definitions.put(node.getAttribute("name"),
								new DefinitionConfig(node.getAttribute("pattern")));
					}
					in.close();
				} catch (Exception ex) {
					throw new IllegalStateException(resource + ": " + ex);
				}
			}
			instances.put(resource, config);
		}
		return config;
	}

	/** the definition of that name, or null */
	public DefinitionConfig getDefinition(String name) {
		return (DefinitionConfig) definitions.get(name);
	}
}
