/*
 * Builds the script that constructs a date picker menu from the properties Menu already emits,
 * adding none of its own.
 */
package cn.com.telnovex.frame.ui.components.menu;

import cn.com.telnovex.frame.ui.components.Parameters;

public class DateMenu extends Menu {

	public String getConfig(Parameters out) {
		StringBuilder config = new StringBuilder();
		config.append("  new Ext.menu.DateMenu(").append("{").append(
				getProperties(out)).append("}").append(")");
		return config.toString();
	}

	protected String getProperties(Parameters out) {
		// Throws ClassCastException if the parameters do not implement MenuParams.
		MenuParams p = (MenuParams) out;
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(p));
		
		return props.toString();
	}

}
