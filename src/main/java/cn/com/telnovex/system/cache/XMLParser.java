package cn.com.telnovex.system.cache;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Vector;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

/**
 * Reads the cached-table file (/webcached_config.xml): each element that holds only text adds its
 * trimmed text to the Vector under its tag name, so the entries
 * <pre>
 * &lt;table&gt;&lt;datasource/&gt;&lt;tablename/&gt;&lt;querysql/&gt;&lt;/table&gt;
 * </pre>
 * give three parallel Vectors.
 */
public class XMLParser {
  private HashMap attributes;

  public XMLParser(InputStream inputStream) throws Exception {
    Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder()
        .parse(inputStream).getDocumentElement();
    attributes = new HashMap();
    collect(root);
  }

  private void collect(Element element) {
    NodeList children = element.getChildNodes();
    boolean leaf = true;
    for (int i = 0; i < children.getLength(); i++) {
      Node child = children.item(i);
      if (child instanceof Element) {
        leaf = false;
        collect((Element) child);
      }
    }
    if (leaf) {
      Vector values = (Vector) attributes.get(element.getTagName());
      if (values == null) {
        values = new Vector();
        attributes.put(element.getTagName(), values);
      }
      values.add(element.getTextContent().trim());
    }
  }

  public HashMap getAtributes() {
    return attributes;
  }
}
