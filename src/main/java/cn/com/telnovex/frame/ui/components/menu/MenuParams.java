/*
 * Menu-specific settings that Menu.getProperties reads on top of the generic container parameters.
 */
package cn.com.telnovex.frame.ui.components.menu;

import cn.com.telnovex.frame.ui.components.ContainerParams;

public interface MenuParams extends ContainerParams{
	String getId();

	public abstract boolean isShadow();

	public abstract String getMinWidth();

	public abstract String getSubMenuAlign();
}
