/*
 * Stand-in for the freecom framework's DefaultXmlParser (outside code that no registry serves),
 * written from its callers: reads classpath XML resources, and binds an XML document to objects
 * through a Castor mapping file, handing the work to Castor XML.
 */
package cn.com.freecom.frame.core.xml;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;

import org.exolab.castor.mapping.Mapping;
import org.exolab.castor.xml.Unmarshaller;

public class DefaultXmlParser {
	/** the classpath resource, read as UTF-8, or null when there is none */
	public Reader getReaderByResource(String resource) {
		InputStream in = DefaultXmlParser.class.getResourceAsStream(resource);
		try {
			return in == null ? null : new InputStreamReader(in, "UTF-8");
		} catch (UnsupportedEncodingException ex) {
			throw new IllegalStateException(ex.getMessage());
		}
	}

	/**
	 * Reads the document into a new object of the given object's class, as the Castor mapping
	 * file (a classpath resource) maps it.
	 */
	public Object read(Object object, String mappingResource, Reader reader) {
		try {
			Mapping mapping = new Mapping();
			mapping.loadMapping(DefaultXmlParser.class.getResource(mappingResource));
			Unmarshaller unmarshaller = new Unmarshaller(object.getClass());
			unmarshaller.setMapping(mapping);
			return unmarshaller.unmarshal(reader);
		} catch (Exception ex) {
			throw new IllegalStateException(mappingResource + ": " + ex);
		}
	}
}
