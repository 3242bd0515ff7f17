/*
 * Fills form beans with framework DataObjects, driven by PropertyMap entries. load reads the entry
 * list from an XML resource. toForm takes, for each entry, the whole source bean or one of its
 * properties. It imports that under the entry's model name and key, and sets the result on the
 * target bean. toCollection normalizes property values before that import.
 */
package cn.com.telnovex.leostudio.tools;

import cn.com.freecom.frame.core.bean.BeanPropertyUtils;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.freecom.frame.core.dao.DataObjectUtil;
import cn.com.freecom.frame.core.dao.mapping.ConfigMapping;
import cn.com.freecom.frame.core.dao.mapping.PropertyMap;
import cn.com.freecom.frame.core.xml.DefaultXmlParser;

import java.io.Reader;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Config {
	public Collection config = new ArrayList();
	/**
	 * Replaces config with the entries stored under the tools-config-mapping property of the
	 * resource file.
	 */
	public void load() {
		String file = "/cn/com/telnovex/leostudio/tools/tools-config-mapping.xml";
		DefaultXmlParser parser = new DefaultXmlParser();
		Reader reader = parser.getReaderByResource(file);
		ConfigMapping map = ConfigMapping.getInstance(reader);
		config = map.getProperty("tools-config-mapping");
	}

	public void toForm(Object targetBean, Object sourceBean,
			Collection reportConfigProperty) throws NoSuchMethodException {
		Iterator iter = reportConfigProperty.iterator();
		while (iter.hasNext()) {
			PropertyMap propertyMap = (PropertyMap) iter.next();
			Object valueObjectValue = null;

			// When no source property is named, the whole source bean becomes a single DataObject.
			if (propertyMap.getConfigPropertyName() == null) {
				Object dataBeanValue = sourceBean;
				DataObject do1 = DataObjectUtil.importValue(
						dataBeanValue, propertyMap.getModelName(),
						propertyMap.getKey());

				valueObjectValue = do1;
			} else {

				Object dataBeanValue = BeanPropertyUtils.getProperty(
						sourceBean, propertyMap.getConfigPropertyName());
				// A missing property is imported as an empty list rather than null.
				if (dataBeanValue == null) {
					dataBeanValue = new ArrayList();
				}

				Collection sourceBeanColl = toCollection(dataBeanValue);
				Collection dataObjectColl = DataObjectUtil.importValue(
						sourceBeanColl, propertyMap.getModelName(), propertyMap
								.getKey());

				valueObjectValue = dataObjectColl;
			}
			BeanPropertyUtils.setProperty(targetBean, propertyMap.getFormPropertyName(),
					valueObjectValue);

		}
	}

	/**
	 * 转换为Collection类型
	 * 
	 * @param object
	 * @return
	 */
	public Collection toCollection(Object object) {
		// A Collection comes back as the same instance. An array is copied into a new list without
		// its null elements, e.g. {a, null, b} gives [a, b]. Anything else, including null, gives
		// null.
		Collection result = null;
		if (object instanceof Collection) {
			result = (Collection) object;
		} else if (object instanceof Object[]) {
			result = new ArrayList();
			Object[] temp = (Object[]) object;
			if (temp != null) {
				for (int i = 0; i < temp.length; i++) {
					if(temp[i] != null){
						result.add(temp[i]);	
					}
					
				}
				
				return result;
			}

		}
		return result;
	}
}
