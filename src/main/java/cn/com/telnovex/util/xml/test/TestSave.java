/*
 * Builds XmlDataObject trees by hand and runs them through XMLDataManager: insert with a writer
 * from XmlUtil.getWriter keyed by the object's name, find it again by name, then rename it and
 * insert it once more. Each step's tree is logged at error level, and any exception is logged with
 * its stack trace instead of being thrown.
 */
package cn.com.telnovex.util.xml.test;

import cn.com.telnovex.util.xml.XMLDataManager;
import cn.com.telnovex.util.xml.XmlAttribute;
import cn.com.telnovex.util.xml.XmlDataObject;
import cn.com.telnovex.util.xml.XmlUtil;
import cn.com.telnovex.util.xml.debug.Debug;

public class TestSave
{
	public static void main(String[] args)
	{
		// main runs test1 only.
		TestSave t=new TestSave();
		t.test1();
	}

	protected void test1()
	{
		XMLDataManager dm=XMLDataManager.getInstance();
		try
		{
			XmlDataObject do1=new XmlDataObject("test");
			XmlAttribute attribute=new XmlAttribute();
			attribute.setName("id");
			attribute.setValue("this is a attribute test.");
			do1.addAttribute(attribute);
			do1.addNodeValue("key","i love ypu.");
			do1.addNodeValue("ID","100244");
			// These values contain <, >, & and non-ASCII text, characters XML must escape or
			// encode when written.
			do1.addNodeValue("vlauechange","EOLELKJD<>LDKJFLSJ&");
			do1.addNodeValue("COMMENT","去日中文测试<>LDKJFLSJ&");

			XmlDataObject sub=new XmlDataObject();
			sub.setName("subnode");
			sub.addAttribute("id","sub node value1");
			sub.addAttribute("name","sub node value2");

			XmlDataObject subsubnode=new XmlDataObject("data");
			subsubnode.addAttribute("data","dataid");
			subsubnode.addNodeValue("subsubnode1","node value。");
			subsubnode.addNodeValue("subsubnode2","node value。");
			sub.addNode(subsubnode);
			// subsubnode is reassigned to a new object before each addNode, so sub gets three
			// distinct "data" children; the third repeats the second's attribute and values
			// exactly.
			subsubnode=new XmlDataObject("data");
			subsubnode.addAttribute("data","dataid2");
			subsubnode.addNodeValue("subsubnode3","node value。");
			subsubnode.addNodeValue("subsubnode4","node value。");
			subsubnode.addNodeValue("subsubnode5","node value。");
			sub.addNode(subsubnode);
			subsubnode=new XmlDataObject("data");
			subsubnode.addAttribute("data","dataid2");
			subsubnode.addNodeValue("subsubnode3","node value。");
			subsubnode.addNodeValue("subsubnode4","node value。");
			subsubnode.addNodeValue("subsubnode5","node value。");
			sub.addNode(subsubnode);
			sub.addNodeValue("data3","data2 value");
			do1.addNode(sub);
			Debug.error(do1);
			dm.insert(do1,XmlUtil.getWriter(do1.getName()));
			do1=dm.find("test",null);
			Debug.error(do1);
			// Renaming before the second insert makes XmlUtil.getWriter receive "test2" instead of
			// "test".
			do1.setName("test2");
			dm.insert(do1,XmlUtil.getWriter(do1.getName()));
		} catch(Exception ex)
		{
  		Debug.error(ex);
		}
	}

	public void test2()
	{
		XMLDataManager dm=XMLDataManager.getInstance();
		try
		{
			// Same round trip as test1 with a smaller tree: two sibling "data" nodes that differ
			// only in their attribute name, data1 or data2, and carry no node values.
			XmlDataObject do1=new XmlDataObject("test");
			XmlDataObject subsubnode=new XmlDataObject("data");
			subsubnode.addAttribute("data1","dataid");
			do1.addNode(subsubnode);
			subsubnode=new XmlDataObject("data");
			subsubnode.addAttribute("data2","dataid2");
			do1.addNode(subsubnode);
			Debug.error(do1);
			dm.insert(do1,XmlUtil.getWriter(do1.getName()));
			do1=dm.find("test",null);
			Debug.error(do1);
			do1.setName("test2");
			dm.insert(do1,XmlUtil.getWriter(do1.getName()));
		} catch(Exception ex)
		{
  		Debug.error(ex);
		}
	}
}
