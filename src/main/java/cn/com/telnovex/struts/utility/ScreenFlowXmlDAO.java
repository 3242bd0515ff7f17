/*
 * Parses a screen-definition XML stream with DOM into one map that holds each screen by its name
 * and the default template under the key "template".
 */
package cn.com.telnovex.struts.utility;

import java.io.InputStream;
import java.util.HashMap;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * Reads a screen-definition file:
 * <pre>
 * &lt;screen-definition&gt;
 *   &lt;template&gt;/default-template.jsp&lt;/template&gt;
 *   &lt;screen name="..." template="..."&gt;&lt;parameter key="..." value="..."/&gt;&lt;/screen&gt;
 * &lt;/screen-definition&gt;
 * </pre>
 * into a map of screen name to {@link Screen}, with the default template under "template".
 */
public class ScreenFlowXmlDAO {

  public static HashMap loadScreenDefinitions(InputStream inputStream) {
    HashMap screens = new HashMap();
    try {
      Document doc = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(inputStream);
      // Searches the whole document and takes only the first template element.
      NodeList templates = doc.getElementsByTagName("template");
      if (templates.getLength() > 0) {
        screens.put("template", templates.item(0).getTextContent().trim());
      }
      NodeList list = doc.getElementsByTagName("screen");
      for (int i = 0; i < list.getLength(); i++) {
        Element e = (Element) list.item(i);
        // A missing name or template attribute comes back as an empty string from getAttribute.
        Screen screen = new Screen(e.getAttribute("name"), e.getAttribute("template"));
        // Collects the parameter elements anywhere beneath this screen; when a key repeats, the
        // last value wins.
        NodeList params = e.getElementsByTagName("parameter");
        for (int j = 0; j < params.getLength(); j++) {
          Element p = (Element) params.item(j);
          screen.addParameter(new Parameter(p.getAttribute("key"), p.getAttribute("value")));
        }
        // A later screen with the same name replaces an earlier one, and a screen named template
        // replaces the default-template entry.
        screens.put(screen.getName(), screen);
      }
    } catch (Exception e) {
      System.err.println("<Error>OTP-100:parse screen-definition error:" + e);
      // Any parse failure is printed and returns null rather than an empty map.
      return null;
    }
    return screens;
  }
}
