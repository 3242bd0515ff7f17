/*
 * Builds a Menu from an ItemConfig and adds a component for every child config, created
 * recursively through ComponentFactory.create. Failures are wrapped in a RuntimeException.
 */
package cn.com.telnovex.frame.webcomponent.factory;

import cn.com.telnovex.frame.webcomponent.Menu;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.ComponentFactory;
import cn.com.telnovex.frame.webcomponent.config.ItemConfig;

import java.util.Iterator;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.BeanMap;

public class MenuFactory extends ComponentFactory {
	public Component construct(ItemConfig config) {
		Menu menu = null;
		try {
			menu = (Menu) Class.forName(componentClazzName).newInstance();
			Map values = new BeanMap(config);
			BeanUtils.populate(menu, values);
			if (config.hasChild()) {
				Iterator iter = config.getSubitems().iterator();
				while (iter.hasNext()) {
					ItemConfig subconfig = (ItemConfig) iter.next();
					// Children without a type default to "MenuItem". setType writes the default
					// back into the child config, so the config tree keeps it after construction.
					String type = (subconfig.getType() == null ? SubItemType
							: subconfig.getType());
					subconfig.setType(type);
					menu.addItem(ComponentFactory.create(subconfig));
				}
			}
		} catch (Exception e) {
			throw new RuntimeException("Failed to construct menu", e);
		}
		return menu;
	}
    private static String componentClazzName = Menu.class.getName();
    private static String SubItemType = "MenuItem";
}
