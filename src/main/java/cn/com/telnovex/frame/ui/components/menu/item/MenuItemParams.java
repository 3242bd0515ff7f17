/*
 * Settings for a menu item; getMenu comes from MenuContainer and, when set, becomes the item's
 * submenu.
 */
package cn.com.telnovex.frame.ui.components.menu.item;

import cn.com.telnovex.frame.ui.components.ComponentParams;
import cn.com.telnovex.frame.ui.components.menu.MenuContainer;

public interface MenuItemParams extends MenuContainer,ComponentParams {

	String getText();

	String getIcon();

	String getIconClass();

	Boolean getChecked();

	String getHtml();

	String getGroup();

}
