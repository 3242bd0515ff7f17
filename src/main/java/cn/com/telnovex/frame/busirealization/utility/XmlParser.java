/*
 * Base for configuration parsers. loadMappings opens the named config resource, parses it into a
 * DOM, and passes the root element to the subclass's getElements, which builds the returned map.
 * Parse and I/O errors are logged rather than thrown.
 */
package cn.com.telnovex.frame.busirealization.utility;

import cn.com.telnovex.frame.utility.ResourceLoad;

import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.SAXException;

public abstract class XmlParser implements Serializable 
{
	private transient Category cat = Category.getInstance(XmlParser.class.getName());

	protected Element loadDocument(String location) 
	{
		Element root = null;
		// Any failure is only logged and root stays null, so getElements may receive null.
		try 
		{
			InputStream inputStream = ResourceLoad.getInstance().getConfigFileResource(location);
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			// do not resolve external entities
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			Document doc = builder.parse(inputStream);
			root = doc.getDocumentElement();
			// normalize merges adjacent text nodes, so subclasses read each text value as a single
			// node.
			root.normalize();
		}
		catch (SAXException e) 
		{
			cat.error("XmlParser error: " + e);
		}
		catch (IOException e)
		{
			cat.error("XmlParser error: " + e);
		}
		catch (Exception pce) 
		{
			cat.error("XmlParser error: " + pce);
		}
		return root;
	}

	public HashMap loadMappings(String location) 
	{
		Element root = loadDocument(location);
		HashMap tempHash = new HashMap();

		// The empty map built above is discarded; the caller gets exactly what getElements
		// returns.
		tempHash = getElements(root);

		return tempHash;
	}

	protected abstract HashMap getElements(Element root);
}
