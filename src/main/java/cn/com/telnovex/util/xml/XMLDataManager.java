/*
 * Reads XmlDataObject trees from streams, readers or files through XmlParser2, and writes them as
 * XML through XmlReadWriter. Writing first turns the tree into a DOM Document with the recursive
 * createElement. That method maps each object to an element carrying its attributes and either
 * child elements or a text value. Instances come only from getInstance. An instance built with a
 * file name always reads that file in find(String, String); otherwise the model name is used as
 * the file name.
 */
package cn.com.telnovex.util.xml;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Reader;
import java.io.Writer;
import java.util.Collection;
import java.util.Iterator;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.transform.TransformerFactoryConfigurationError;

import org.w3c.dom.DOMException;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.SAXException;

public class XMLDataManager {
	private XMLDataManager() {

	}

	/**
	 * A fixed file name set here overrides the model name passed to find.
	 */
	private XMLDataManager(String fileName) {
		super();
		this.fileName = fileName;
	}

	public XmlDataObject find(InputStream inputStream)
			throws ParserConfigurationException, SAXException, IOException {
		XmlParser2 parser = new XmlParser2();
		XmlDataObject do1 = parser.get(inputStream);
		return do1;
	}

	public XmlDataObject find(Reader reader)
			throws ParserConfigurationException, SAXException, IOException {
		XmlParser2 parser = new XmlParser2();
		XmlDataObject do1 = parser.get(reader);
		return do1;
	}

	/**
	 * Returns 0 for a null tree, otherwise 1 once the document has been passed to output.
	 */
	public int insert(XmlDataObject dataObject, Writer writer)
			throws DOMException, ParserConfigurationException,
			TransformerFactoryConfigurationError {
		if (dataObject == null) {
			return 0;
		}
		Document doc = getDocument(dataObject);
		XmlReadWriter.output(doc, writer);
		return 1;
	}

	/**
	 * Same as the Writer overload, but writes to a byte stream.
	 */
	public int insert(XmlDataObject dataObject, OutputStream writer)
			throws DOMException, ParserConfigurationException,
			TransformerFactoryConfigurationError {
		if (dataObject == null) {
			return 0;
		}
		Document doc = getDocument(dataObject);
		XmlReadWriter.output(doc, writer);
		return 1;
	}

	/**
	 * The root element takes the root object's name.
	 */
	protected Document getDocument(XmlDataObject dataObject)
			throws ParserConfigurationException {
		String modelName = dataObject.getName();
		//create node
		Document doc = XmlReadWriter.createDocument();
		Node element = createElement(doc, modelName, dataObject);
		doc.appendChild(element);
		return doc;
	}

	public XmlDataObject find(String modelName, String parameter)
			throws Exception {
		String fileName;
		if (this.fileName == null) {
			fileName = modelName;
		} else {
			fileName = this.fileName;
		}
		// The chosen name goes through XmlUtil.getFileName before opening.
		fileName = XmlUtil.getFileName(fileName);
		InputStream inputstream = null;
		try {
			inputstream = new FileInputStream(fileName);
			XmlParser2 parser = new XmlParser2();
			XmlDataObject do1 = parser.get(inputstream);
			return do1;
		} finally {
			if (inputstream != null) {
				inputstream.close();
			}
		}
	}

	private String fileName;

	private Node createElement(Document doc, String key, Object value) {
		Element element = doc.createElement(key);
		if (value instanceof XmlDataObject) {
			XmlDataObject dataObject = (XmlDataObject) value;
			Collection attributes = dataObject.getAttributes();
			if (attributes != null) {
				Iterator iter = attributes.iterator();
				while (iter.hasNext()) {
					XmlAttribute attri = (XmlAttribute) iter.next();
					// Null attributes and attributes with null names are skipped.
					if (attri != null) {
						String name = attri.getName();
						if (name != null) {
							element.setAttribute(name, attri.getValue());
						}

					}
				}
			}
			// Children take precedence: an object with child nodes gets no text value in the
			// output.
			if (dataObject.hasChildren()) {
				Iterator iter = dataObject.getNodes().iterator();
				while (iter.hasNext()) {
					XmlDataObject subValue = (XmlDataObject) iter.next();
					if (subValue != null) {
						Node subElement = createElement(doc, subValue.getName(),
								subValue);
						element.appendChild(subElement);
					}
				}

			} else {
				String nodevalue = dataObject.getValue();
				if (nodevalue != null) {
					// The text node starts with the key but is overwritten by setNodeValue, so its
					// content is nodevalue.
					Node elementValue = doc.createTextNode(key);
					elementValue.setNodeValue(nodevalue);
					element.appendChild(elementValue);

				}
			}
		} else if (value instanceof Collection) {
			Collection collvalue = (Collection) value;
			if (collvalue != null) {
				Iterator iter = collvalue.iterator();
				while (iter.hasNext()) {
					Object colldata = iter.next();
					Node subElement = createElement(doc, key, colldata);
					element.appendChild(subElement);
				}

			}

		} else {

			// Any other value, including null, throws.
			throw new IllegalArgumentException("unknow type." + value);
		}
		return element;
	}

	/**
	 * Returns a new instance on each call, with no file name set.
	 */
	public static XMLDataManager getInstance() {
		return new XMLDataManager();
	}

	public static XMLDataManager getInstance(String fileName) {
		return new XMLDataManager(fileName);
	}
}
