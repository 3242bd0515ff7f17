/*
 * Turns menu parameters into a script that creates a menu, adding shadow, minimum width and
 * submenu alignment to the base container properties.
 */
package cn.com.telnovex.frame.ui.components.menu;

import cn.com.telnovex.frame.ui.components.BaseContainer;
import cn.com.telnovex.frame.ui.components.Parameters;

public class Menu extends BaseContainer {
	public String getConfig(Parameters Parameters) {
		StringBuilder config = new StringBuilder();
		config.append("new Ext.menu.Menu(").append("{").append(
				getProperties(Parameters)).append("}").append(")");
		return config.toString();
	}

	protected String getProperties(Parameters Parameters) {

		MenuParams params = (MenuParams) Parameters;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(Parameters));

		// Shadow is always written, so a false value yields shadow : false rather than being left
		// out.
		if (params.isShadow()) {
			props.append(",shadow : true");
		} else {
			props.append(",shadow : false");
		}
		// Both values are quoted as strings, e.g. a minimum width of 120 gives minWidth : '120'.
		if (params.getMinWidth() != null) {
			props.append(",minWidth : '").append(params.getMinWidth()).append(
					"'");
		}
		if (params.getSubMenuAlign() != null) {
			props.append(",subMenuAlign : '").append(params.getSubMenuAlign())
					.append("'");
		}
		return props.toString();

	}

}
