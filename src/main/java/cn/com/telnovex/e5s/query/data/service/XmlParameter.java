/*
 * Turns the child nodes of one XML group into a map. Each child must be named "data", and its name
 * and value attributes become a key and its value.
 */
package cn.com.telnovex.e5s.query.data.service;

import cn.com.telnovex.util.xml.XmlDataObject;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class XmlParameter {

	public Map getValues(XmlDataObject dataLsXdo) {

		// A null node yields null, not an empty map.
		if (dataLsXdo == null)
			return null;

		Collection groupList = dataLsXdo.getNodes();
		Iterator iterator = groupList.iterator();
		XmlDataObject dataXdo = null;
		String fieldName = null;
		String fieldValue = null;
		Map map = new HashMap();
		while (iterator.hasNext()) {
			dataXdo = (XmlDataObject) iterator.next();
			// A child with any other name throws IllegalArgumentException and no map is returned.
			if (!dataXdo.getName().equals(data))
				throw new IllegalArgumentException("解释" + data+ "节点出错，节点名称必须为"+data);
			fieldName = dataXdo.getAttributeValue(data_attrib_name);
			fieldValue = dataXdo.getAttributeValue(data_attrib_value);
			// Duplicate names overwrite each other; for example, two data nodes named A with
			// values 1 then 2 leave A=2.
			map.put(fieldName, fieldValue);
		}
		return map;
	}

	String data = "data";
	String data_attrib_name = "name";
	String data_attrib_value = "value";




}
