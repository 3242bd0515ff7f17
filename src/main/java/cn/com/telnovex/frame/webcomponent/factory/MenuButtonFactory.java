/*
 * Builds a MenuButton whose properties are copied from the ItemConfig by BeanUtils through a
 * BeanMap view, then attaches one Menu built from the first child config. Every failure, including
 * a missing or wrongly typed child, is printed and rethrown wrapped in a RuntimeException.
 */
package cn.com.telnovex.frame.webcomponent.factory;

import cn.com.telnovex.frame.webcomponent.Menu;
import cn.com.telnovex.frame.webcomponent.MenuButton;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.ComponentFactory;
import cn.com.telnovex.frame.webcomponent.config.ItemConfig;
import cn.com.telnovex.frame.webcomponent.exception.NotSupportConstruction;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.BeanMap;

public class MenuButtonFactory extends ComponentFactory {
	public Component construct(ItemConfig config) {
		MenuButton menuButton = null;
		try {
			menuButton = (MenuButton) Class.forName(componentClazzName)
					.newInstance();
			Map values = new BeanMap(config);
			BeanUtils.populate(menuButton, values);
			if (config.hasChild() == false) {
				throw new NotSupportConstruction("MenuButton必须有子节点Menu");
			} else {
				// Only the first child is read, and any further child configs are ignored. Its
				// type must equal "Menu" exactly, so a child with a null type is rejected too.
				ItemConfig subconfig = (ItemConfig) config.getSubitems().get(0);
				String type = "Menu";
				if (SubItemType.equals(subconfig.getType()) == false)
					throw new NotSupportConstruction("MenuButton的子节点只能为" + type
							+ ",不能是" + subconfig.getType());
				menuButton.addItem((Menu) ComponentFactory
						.create(subconfig));
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
		return menuButton;
	}
    private static String componentClazzName = MenuButton.class.getName();
    private static String SubItemType = "Menu";
}
