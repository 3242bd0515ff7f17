/*
 * Stand-in for the freecom DAO framework's DataObjectUtil (outside code that no registry serves),
 * written from its caller: copies the readable properties of beans into DataObjects of a model.
 * The framework's data models, which would map properties to columns under the key, are not
 * rebuilt: each property is copied under its own name.
 */
package cn.com.freecom.frame.core.dao;

import cn.com.freecom.frame.core.bean.BeanPropertyUtils;

import java.beans.PropertyDescriptor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import org.apache.commons.beanutils.PropertyUtils;

public class DataObjectUtil {
	public static DataObject importValue(Object bean, String modelName, String key) throws NoSuchMethodException {
		DataObject result = new DataObject(modelName);
		PropertyDescriptor[] properties = PropertyUtils.getPropertyDescriptors(bean);
		for (int i = 0; i < properties.length; i++) {
			String name = properties[i].getName();
			if (properties[i].getReadMethod() != null && !"class".equals(name)) {
				result.setObject(name, BeanPropertyUtils.getProperty(bean, name));
			}
		}
		return result;
	}

	public static Collection importValue(Collection beans, String modelName, String key) throws NoSuchMethodException {
		ArrayList result = new ArrayList();
		for (Iterator iter = beans.iterator(); iter.hasNext();) {
			result.add(importValue(iter.next(), modelName, key));
		}
		return result;
	}
}
