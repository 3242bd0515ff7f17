/*
 * Base for loaders that read an XML configuration resource into a HashMap. loadMappings opens the
 * resource named by location through ResourceLoad and parses it into a DOM root element. It then
 * hands that root to the subclass's getElements, which decides what the map contains. Any parsing
 * or loading failure is logged and produces a null root, and getElements still receives that null.
 */
package cn.com.telnovex.frame.msgRouter;

import cn.com.telnovex.frame.utility.ResourceLoad;

import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.apache.log4j.Category;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public abstract class BaseMappingXml {
    private transient Category cat = Category.getInstance(BaseMappingXml.class.getName());
	/**
	 *构造函数
	 */
	public BaseMappingXml() {
		super();
	}

	protected Element loadDocument(String location) {
		try  {
			DocumentBuilderFactory factory =	DocumentBuilderFactory.newInstance();
			// 禁止加载外部实体
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			// External DTDs are not fetched either, so a DOCTYPE that points elsewhere needs no
			// file or network access during parsing.
			factory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			factory.setExpandEntityReferences(false);
			DocumentBuilder builder = factory.newDocumentBuilder();
			InputStream inputstream = ResourceLoad.getInstance().getConfigFileResource(location);
			InputSource is=new InputSource(inputstream);
			Document doc= builder.parse(is);
			Element root = doc.getDocumentElement();
			return root;
		} catch(SAXException e) {
		    cat.error("BaseMappingXml error",e);
		    
		} catch(IOException e) {
		    cat.error("BaseMappingXml error",e);
		}
		catch(Exception pce) {
		    cat.error("BaseMappingXml error",pce);
		}
		// This line is reached only after a logged failure, so callers must expect null.
		return null;
	}

	public HashMap loadMappings(String location) {
		Element root = loadDocument(location);
		HashMap tempHash=new HashMap();
		tempHash=getElements(root);
		return tempHash;
	}

	protected abstract HashMap getElements(Element root);
}
