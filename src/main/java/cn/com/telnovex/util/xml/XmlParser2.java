/*
 * Builds an XmlDataObject tree from XML read through SAX, creating a node for each element as soon
 * as its start tag arrives. startElement links the new node under currentNode, pushes that parent
 * onto nodeStack and moves into the child. endElement stores any gathered text as the node's value
 * and pops back to the parent. Parsing can read a stream, a reader or a named file, and each entry
 * point returns root once parsing ends. Parser setup and I/O failures propagate as checked
 * exceptions.
 */
package cn.com.telnovex.util.xml;

import cn.com.telnovex.util.xml.debug.Debug;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser2 extends DefaultHandler
{
	public XmlParser2()
	{
		super();
	}

	/**
	 * Tree returned by each get method; the first start tag creates it.
	 */
	private XmlDataObject root;

	/**
	 * Parents of the open elements: each start below the root pushes one and each end pops one.
	 */
	private Stack nodeStack = new Stack();

	/**
	 * Open element whose start was seen last; its attributes and text are stored on it.
	 */
	private XmlDataObject currentNode;

	private String currentNodeValue;

	/**
	 * Gates the begin, end and attribute trace output.
	 */
	static boolean DEBUG = false;

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
	{
		if (DEBUG)
			Debug.debug("begin............." + qName);
		if (root == null)
		{
			root = new XmlDataObject();
			root.setName(qName);
			currentNode = root;

		} else
		{
			// For <a><b>x</b></a>, starting b adds b under a, pushes a and makes b current; ending
			// b sets b's value to x and pops a back.
			XmlDataObject node = new XmlDataObject(qName);
			currentNode.addNode(node);

			nodeStack.push(currentNode);
			currentNode = node;
		}
		// Attributes are copied right away, so the SAX Attributes object is not kept past this
		// callback.
		setAttribute(atts, currentNode);
	}

	protected void setAttribute(Attributes atts, XmlDataObject node)
	{
		if (atts != null)
		{
			int length = atts.getLength();
			for (int i = 0; i < length; i++)
			{
				String name = atts.getQName(i);
				String value = atts.getValue(i);
				node.addAttribute(name, value);
				if (DEBUG)
					Debug.debug(name + "----" + value);
			}
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		addValue(currentNodeValue);
		// The root has no stack entry of its own, so at its end a null pop falls back to root and
		// currentNode stays usable.
		currentNode = (XmlDataObject) nodeStack.pop();
		if (currentNode == null)
		{
			Debug.println("stack is null.");
			currentNode = root;
		}
		if (DEBUG)
			Debug.debug("end............." + qName);
		// Cleared so that the next element starts with no text.
		currentNodeValue = null;
	}

	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Chunks that pass StringUtil.isNull are joined until endElement, so text split across
		// several calls is stored whole.
		String value = new String(ch, start, length);
		if (!StringUtil.isNull(value))
		{
			if (this.currentNodeValue == null)
			{
				this.currentNodeValue = value;
			} else
			{
				this.currentNodeValue += value;
			}
		}
	}

	/**
	 * Replaces currentNode's value only when StringUtil.isNull rejects the text.
	 */
	private void addValue(String value)
	{
		if (!StringUtil.isNull(value))
		{
			currentNode.setValue(value);
		}
	}

	/**
	 * Parses from the stream without closing it; closing is left to the caller.
	 */
	protected void init(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException
	{
		XMLReader xmlReader = getXmlReader();
		InputSource source = new InputSource(inputStream);
		xmlReader.parse(source);
	}

	/**
	 * Each call builds a new non-validating reader with external entities off and this instance as
	 * both content and error handler.
	 */
	protected XMLReader getXmlReader() throws FactoryConfigurationError, ParserConfigurationException, SAXException
	{
		XMLReader xmlReader = null;
		SAXParserFactory spfactory = SAXParserFactory.newInstance();
		spfactory.setValidating(false);
		// keep external entities from being resolved
		spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
		spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		SAXParser saxParser = spfactory.newSAXParser();
		xmlReader = saxParser.getXMLReader();
		xmlReader.setContentHandler(this);
		xmlReader.setErrorHandler(this);
		return xmlReader;
	}

	public XmlDataObject get(InputStream inputStream) throws ParserConfigurationException, SAXException, IOException
	{
		init(inputStream);
		return this.root;
	}

	/**
	 * Works like the stream form but reads characters, so the declared encoding is not used for
	 * decoding; the reader is left open.
	 */
	public XmlDataObject get(Reader reader) throws ParserConfigurationException, SAXException, IOException
	{
		XMLReader xmlReader = getXmlReader();
		InputSource source = new InputSource(reader);
		xmlReader.parse(source);
		return this.root;
	}

	/**
	 * Opens the file and closes it in finally, even when parsing throws.
	 */
	public XmlDataObject getByFile(String fileName) throws ParserConfigurationException, SAXException, IOException
	{
		InputStream inputStream = new FileInputStream(fileName);
		try
		{
			init(inputStream);
		} finally
		{
			inputStream.close();
		}
		return this.root;
	}

	/**
	 * Only logs, so recoverable errors and warnings let the parse go on.
	 */
	public void error(SAXParseException exception) throws SAXException
	{
		Debug.error(exception);
	}

	public void fatalError(SAXParseException exception) throws SAXException
	{
		Debug.error(exception);
	}

	public void warning(SAXParseException exception) throws SAXException
	{
		Debug.error(exception);
	}
}
