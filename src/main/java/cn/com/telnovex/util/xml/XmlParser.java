/*
 * Builds an XmlDataObject tree from an XML file through SAX callbacks. It waits for the next event
 * before deciding what kind of node each element becomes. startElement records the element's name
 * and a copy of its attributes. When a second start follows, the pending element becomes a
 * container: the old parent is pushed onto nodeStack and the new node becomes parent. endElement
 * turns gathered text into a leaf under the current parent, and two ends in a row pop back to the
 * enclosing container. get stores the file name and runs init, which drives these callbacks, then
 * returns root.
 */
package cn.com.telnovex.util.xml;

import cn.com.telnovex.util.xml.debug.Debug;

import java.io.FileInputStream;
import java.io.InputStream;

import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXParseException;
import org.xml.sax.XMLReader;
import org.xml.sax.helpers.AttributesImpl;
import org.xml.sax.helpers.DefaultHandler;

public class XmlParser extends DefaultHandler
{
	public XmlParser()
	{
		super();
	}

	/**
	 * Tree returned by get; the first start tag creates it, and nothing in this class resets it.
	 */
	private XmlDataObject root;

	/**
	 * Enclosing containers, saved as nested containers open and popped when two end tags arrive in
	 * a row.
	 */
	private Stack nodeStack = new Stack();

	/**
	 * Container that receives new leaves and new container nodes.
	 */
	private XmlDataObject parent;

	/**
	 * Set to root on the first start tag and cleared the first time a child starts, so the
	 * root-name check in startElement can fire at most once.
	 */
	private XmlDataObject currentNode;

	/**
	 * Name of the element whose start was seen last; it labels the leaf or container created at a
	 * later event.
	 */
	private String currentNodeName;

	private String currentNodeValue;

	private Attributes currentAtts;

	/**
	 * True when the last event was a start tag, meaning the pending element has a child and must
	 * become a container.
	 */
	private boolean preViewIsStart;

	/**
	 * True when the last event was an end tag, so a further end closes a container and parent must
	 * be restored.
	 */
	private boolean preViewIsEnd;

	public void startElement(String namespaceURI, String localName, String qName, Attributes atts) throws SAXException
	{
		Debug.debug("begin............." + qName);
		if (root == null)
		{
			root = new XmlDataObject();
			root.setName(qName);
			parent = root;
			currentNode = root;
			setAttribute(atts, currentNode);
		}
		// A start right after a start means the pending element has children; for
		// <a><b><c>x</c></b></a>, starting c turns pending b into a container under root a and
		// makes it parent, and x later becomes leaf c under b.
		if (preViewIsStart)
		{
			// The root's own start tag gets no node; this keeps the root from
			// being added under itself.
			if (currentNode == root && currentNodeName.equals(parent.getName()))
			{
				currentNode = null;
				Debug.debug("this is errro............." + currentNodeName);
			} else
			{
				nodeStack.push(parent);
				XmlDataObject node = new XmlDataObject(currentNodeName);
				setAttribute(currentAtts, node);
				addValue(parent, currentNodeName, node);
				parent = node;
			}
		}

		currentNodeName = qName;
		// Copied because SAX may reuse the Attributes object after the callback returns, and these
		// are read at a later event.
		currentAtts = new AttributesImpl(atts);
		preViewIsStart = true;
		preViewIsEnd = false;
	}

	/**
	 * Copies each attribute by its qualified name onto the node; a null set adds nothing.
	 */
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
			}
		}
	}

	public void endElement(String namespaceURI, String localName, String qName) throws SAXException
	{
		// Text of the element just closed becomes a leaf under parent, carrying the name and
		// attributes of the last started element.
		addValue(currentNodeValue);
		// Two ends in a row close a container, so the parent saved when it opened is restored; a
		// null pop falls back to root.
		if (preViewIsEnd)
		{
			parent = (XmlDataObject) nodeStack.pop();
			if (parent == null) {
				Debug.println("stack is null.");
				parent = root; 
			}
		}
		Debug.debug("end............." + qName);
		preViewIsStart = false;
		preViewIsEnd = true;
		currentNodeValue = null;
	}

	public void characters(char[] ch, int start, int length) throws SAXException
	{
		// Text can arrive in several chunks for one element, so the pieces that pass
		// StringUtil.isNull are joined until endElement clears them.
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
	 * Adds nothing when StringUtil.isNull accepts the value, so an element with no gathered text
	 * yields no leaf.
	 */
	private void addValue(String value)
	{
		if (!StringUtil.isNull(value))
		{
			XmlDataObject leaf = new XmlDataObject();
			leaf.setName(currentNodeName);
			leaf.setValue(value);
			setAttribute(currentAtts, leaf);
			addValue(parent, currentNodeName, leaf);
		}
	}

	/**
	 * Takes either a ready node or a string, which is wrapped in a node with that name and value;
	 * any other type throws IllegalArgumentException.
	 */
	private void addValue(XmlDataObject node, String name, Object value)
	{
		Debug.println("add to " + node.getName() + " name=" + name + ",value=" + value);
		XmlDataObject sub;
		if (value instanceof XmlDataObject)
		{
			sub = (XmlDataObject) value; 
		} else if (value instanceof String) {
			sub = new XmlDataObject();  
			sub.setName(name);
			sub.setValue((String) value);
		} else {
			throw new IllegalArgumentException("unknow value type.value=" + value);
		}
		node.addNode(sub);
	}

	private String fileName;

	protected void init()
	{
		XMLReader xmlReader = null;
		try
		{
			SAXParserFactory spfactory = SAXParserFactory.newInstance();
			// DTD validation is off.
			spfactory.setValidating(false);
			// keep external entities from being resolved
			spfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			spfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			SAXParser saxParser = spfactory.newSAXParser();
			xmlReader = saxParser.getXMLReader();
			xmlReader.setContentHandler(this);
			xmlReader.setErrorHandler(this);
			InputStream inputStream = new FileInputStream(fileName);
			try
			{
				InputSource source = new InputSource(inputStream);
				xmlReader.parse(source);
			} finally
			{
				// Closed in finally so that a parse failure does not leave the file open.
				inputStream.close();
			}
		} catch (Throwable e)
		{
			// Any failure, from opening the file through parsing, is logged and rethrown unchecked
			// with the file name in the message.
			Debug.error(e);
			throw new RuntimeException("parse file[" + fileName + "] error.");
		}
	}

	public XmlDataObject get(String fileName)
	{
		this.fileName = fileName;
		init();
		return this.root;
	}

	/**
	 * The error callbacks only log, so recoverable errors and warnings do not stop the parse.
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
