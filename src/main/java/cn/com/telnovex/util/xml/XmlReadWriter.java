/*
 * Creates empty DOM documents and writes them out as indented XML through a JAXP identity
 * Transformer. Both output methods wrap their target in a StreamResult and share writer, which
 * logs transform failures instead of throwing them.
 */
package cn.com.telnovex.util.xml;

import cn.com.telnovex.util.xml.debug.Debug;

import java.io.OutputStream;
import java.io.Writer;
import java.util.Properties;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.OutputKeys;
import javax.xml.transform.Transformer;
import javax.xml.transform.TransformerConfigurationException;
import javax.xml.transform.TransformerException;
import javax.xml.transform.TransformerFactory;
import javax.xml.transform.TransformerFactoryConfigurationError;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;

import org.w3c.dom.Document;

public class XmlReadWriter
{

	/**
	 * Returns a new empty Document from a DocumentBuilderFactory with default settings.
	 */
	public static Document createDocument() throws ParserConfigurationException
	{
		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		DocumentBuilder parser = factory.newDocumentBuilder();
		Document doc = parser.newDocument();
		return doc;
	}

	/**
	 * Writes to the caller's writer and leaves closing it to the caller.
	 */
	public static void output(Document doc, Writer writer) throws TransformerFactoryConfigurationError
	{
		StreamResult sr = new StreamResult(writer);
		writer(doc, sr);
	}

	public static void output(Document doc, OutputStream outputStream) throws TransformerFactoryConfigurationError
	{
		StreamResult sr = new StreamResult(outputStream);
		writer(doc, sr);
	}

	/**
	 * newTransformer with no stylesheet copies the tree unchanged; getOutputProperties returns a
	 * copy, so the changed set has to be applied back with setOutputProperties.
	 */
	private static void writer(Document doc, StreamResult sr) throws TransformerFactoryConfigurationError
	{
		DOMSource doms = new DOMSource(doc);
		try
		{
			TransformerFactory tf = TransformerFactory.newInstance();
			Transformer t = tf.newTransformer();
			Properties properties = t.getOutputProperties();
			properties.setProperty(OutputKeys.INDENT, "yes");
			t.setOutputProperties(properties);
			t.transform(doms, sr);
		} catch (TransformerConfigurationException tce)
		{
			// Configuration and transform errors end here, so callers learn of a failed write only
			// from the log.
			Debug.println("Transformer Configuration Exception\n" + "-----");
			Debug.error(tce);

		} catch (TransformerException te)
		{
			Debug.println("Transformer Exception\n" + "---------");
			Debug.error(te);

		}
	}

}
