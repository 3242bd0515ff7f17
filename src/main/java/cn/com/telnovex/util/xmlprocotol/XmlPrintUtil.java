/*
 * Reads and writes name/value pairs kept as "data" child nodes with "name" and "value" attributes.
 * addElement, getResult and getResultData append such nodes to a parent; getValue reads them back.
 */
package cn.com.telnovex.util.xmlprocotol;

import cn.com.telnovex.util.xml.XmlDataObject;

import java.util.Collection;
import java.util.Iterator;

/**
 * 打印XML的操作对象
 * <B>功能：</B>
 * <BR>
 * 1.打印XML的操作对象<BR>
 */

public class XmlPrintUtil
{
	public static String getValue(XmlDataObject xmldatao,String path,String key)
	{

		if(xmldatao!=null)
		{
			// Returns the "value" attribute of the first node under path whose "name" equals key;
			// null elements are skipped, and a null object, a null collection or no match all give
			// null.
			Collection coll=xmldatao.getNodes(path);
			if(coll!=null)
			{
				Iterator iter=coll.iterator();
				while(iter.hasNext())
				{
					XmlDataObject element=(XmlDataObject)iter.next();
					if(element!=null)
					{
						String ename=element.getAttributeValue("name");
						if(ename!=null&&ename.equals(key))
						{
							return element.getAttributeValue("value");
						}
					}
				}
			} else
			{
				return null;
			}
		}

		return null;
	}
	/**
	 * xmldatao must be non-null; the new node is appended, so repeating a name adds a duplicate
	 * that getValue will never reach past the first.
	 */
	public static void addElement(XmlDataObject xmldatao,String name,String value)
	{
			XmlDataObject node=new XmlDataObject();
			node.setName("data");
			node.addAttribute("name",name);
			node.addAttribute("value",value);
			xmldatao.addNode(node);
	}
	/**
	 * Appends returnCode and then returnMessage as two separate "data" nodes, in that order.
	 */
	public static void getResult(XmlDataObject group,String resultCode,String resultMessage)
	{
		XmlDataObject data=new XmlDataObject("data");
		data.addAttribute("name","returnCode");
		data.addAttribute("value",resultCode);
		group.addNode(data);
		data=new XmlDataObject("data");
		data.addAttribute("name","returnMessage");
		data.addAttribute("value",resultMessage);
		group.addNode(data);
	}
	public static void getResultData(XmlDataObject group,String name,String value){
		XmlDataObject data=new XmlDataObject("data");
		data.addAttribute("name",name);
		data.addAttribute("value",value);
		group.addNode(data);
	}
}
