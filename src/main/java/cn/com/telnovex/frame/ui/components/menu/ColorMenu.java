/*
 * Builds the script that constructs a color picker menu, reusing the properties Menu emits and
 * adding none of its own.
 */
package cn.com.telnovex.frame.ui.components.menu;

import cn.com.telnovex.frame.ui.components.Parameters;

public class ColorMenu extends Menu {

	public String getConfig(Parameters Parameters) {
		StringBuilder config = new StringBuilder();
		// Output has the form "  new Ext.menu.ColorMenu({...}) " with a trailing space.
		config.append("  new Ext.menu.ColorMenu(").append("{").append(
				getProperties(Parameters)).append("}").append(") ");
		return config.toString();
	}

	protected String getProperties(Parameters Parameters) {
		StringBuffer props = new StringBuffer();
		props.append(super.getProperties(Parameters));
		
		return props.toString();
	}
}
