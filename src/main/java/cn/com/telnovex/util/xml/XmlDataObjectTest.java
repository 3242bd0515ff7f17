/*
 * Builds a small tree: root holds sub, which has two attributes, a class leaf and a socre node
 * with two leaves. The test writes the tree as XML through XMLDataManager and prints it. It then
 * prints getNode for null, empty, slash-led, trailing-slash and double-slash paths.
 */
package cn.com.telnovex.util.xml;

import cn.com.telnovex.util.xml.debug.Debug;

import java.io.StringWriter;

import junit.framework.TestCase;
import junit.textui.TestRunner;

public class XmlDataObjectTest extends TestCase {
	public static void main(String[] args) {
		TestRunner.run(XmlDataObjectTest.class);
	}

	public void testGetNode() throws Exception {
		XmlDataObject xmld = new XmlDataObject();
		xmld.setName("root");
		XmlDataObject sub = new XmlDataObject();
		sub.setName("sub");
		sub.addAttribute("id", "1002");
		sub.addAttribute("name", "sample_user");
		sub.addNodeValue("class", "q9801");
		XmlDataObject score = new XmlDataObject("socre");
		score.addNodeValue("chiness", "90");
		score.addNodeValue("mithe", "89");
		sub.addNode(score);
		xmld.addNode(sub);
		XMLDataManager dm = XMLDataManager.getInstance();
		StringWriter writer = new StringWriter();
		dm.insert(xmld, writer);
		Debug.println(writer);
		// Paths start at xmld's children, so the paths beginning with "root" find nothing, while
		// the "sub" forms resolve.
		String[] path = new String[] { null, "", "/", "/root", "root",
				"root/sub", "root/sub/class", "root/sub/socre",
				"root/sub/socre/chiness/", "sub/", "sub/class",
				"sub/socre", "sub/socre/chiness/", "sub/socre//mithe" };
		for (int i = 0; i < path.length; i++) {
			String string = path[i];
			try {
				Debug.println(string + ":" + xmld.getNode(string));
			} catch (RuntimeException e) {
				e.printStackTrace();
			}
		}

	}
}
