/*
 * Emits the menu property for parameters that implement MenuContainer.
 */
package cn.com.telnovex.frame.ui.components.menu;

import cn.com.telnovex.frame.ui.components.Parameters;

public class MenuTool {

	public String write(Parameters Parameters) {
		MenuContainer params = (MenuContainer) Parameters;
		StringBuffer props = new StringBuffer();
		// The menu text is inserted unquoted, as script.
		props.append(",menu : ").append(params.getMenu());
		return props.toString();
	}
}
