/*
 * Builds a MenuItem from an ItemConfig via BeanMap and BeanUtils and, when children exist,
 * attaches a submenu built from the first one. A child-type violation surfaces as a
 * RuntimeException, while other failures are only printed.
 */
package cn.com.telnovex.frame.webcomponent.factory;

import cn.com.telnovex.frame.webcomponent.Menu;
import cn.com.telnovex.frame.webcomponent.MenuItem;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.ComponentFactory;
import cn.com.telnovex.frame.webcomponent.config.ItemConfig;
import cn.com.telnovex.frame.webcomponent.exception.NotSupportConstruction;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.BeanMap;

public class MenuItemFactory extends ComponentFactory {

	public Component construct(ItemConfig config) {
		MenuItem menuItem = null;
		try {
			menuItem = (MenuItem) Class.forName(componentClazzName).newInstance();
			Map values = new BeanMap(config);
			BeanUtils.populate(menuItem, values);
			// Children are optional here, unlike in MenuButtonFactory. Only the first is read, and
			// it must be typed exactly "Menu".
			if(config.hasChild()){
				ItemConfig subconfig = (ItemConfig)config.getSubitems().get(0);
				String type = "Menu";
				if(SubItemType.equals(subconfig.getType())==false)
					throw new NotSupportConstruction("MenuItem的子节点只能为"+type+",不能是"+subconfig.getType());
				menuItem.addItem((Menu)ComponentFactory.create(subconfig));
			}
		} catch (NotSupportConstruction e) {
			throw new RuntimeException(e);
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return menuItem;
	}
    private static String componentClazzName = MenuItem.class.getName();
    private static String SubItemType = "Menu";
}
