/*
 * Builds a Separator by reflective instantiation and copies the ItemConfig's readable properties
 * onto it with BeanUtils through a BeanMap view. It ignores any child items and wraps every
 * failure in a RuntimeException after printing it.
 */
package cn.com.telnovex.frame.webcomponent.factory;

import cn.com.telnovex.frame.webcomponent.Separator;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.ComponentFactory;
import cn.com.telnovex.frame.webcomponent.config.ItemConfig;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.BeanMap;

public class SeparatorFactory extends ComponentFactory {
	public Component construct(ItemConfig config) {
		Separator separator = null;
		try {
			separator = (Separator) Class.forName(componentClazzName).newInstance();
			Map values = new BeanMap(config);
			BeanUtils.populate(separator, values);
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Failed to construct separator", e);
		}
		return separator;
	}
    private static String componentClazzName = Separator.class.getName();
}
