/*
 * Builds a Toolbar from an ItemConfig and adds one component per child config, in config order,
 * each created through ComponentFactory.create. Any failure is printed and rethrown inside a
 * RuntimeException.
 */
package cn.com.telnovex.frame.webcomponent.factory;

import cn.com.telnovex.frame.webcomponent.Toolbar;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.ComponentFactory;
import cn.com.telnovex.frame.webcomponent.config.ItemConfig;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.BeanMap;

public class ToolbarFactory extends ComponentFactory {
	public Component construct(ItemConfig config) {
		Toolbar toolbar = null;
		try {
			toolbar = (Toolbar) Class.forName(componentClazzName).newInstance();
			Map values = new BeanMap(config);
			BeanUtils.populate(toolbar, values);
			if(config.hasChild()){
				Iterator iter = config.getSubitems().iterator();
				while(iter.hasNext()){
					ItemConfig subconfig = (ItemConfig)iter.next();
					// Unlike MenuFactory, no default type is filled in, so each child's own type
					// is passed to create unchanged.
					toolbar.addItem(ComponentFactory.create(subconfig));
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException("Failed to construct toolbar", e);
		}
		return toolbar;
	}
    private static String componentClazzName = Toolbar.class.getName();
}
