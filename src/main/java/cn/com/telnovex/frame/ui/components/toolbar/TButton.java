/*
 * Renders a toolbar button as a constructor call whose class name comes from getItemType, so
 * subclasses can change the class while keeping the Button properties.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.button.Button;
import cn.com.telnovex.frame.ui.components.button.ButtonParams;

/**
 * 
 * <pre>
 * 代表一个工具条上的按钮Item。
 * </pre>
 */
public class TButton extends Button {

	public String getConfig(Parameters bp) {
		ButtonParams p = (ButtonParams) bp;
		StringBuffer sb = new StringBuffer();
		sb.append("  new ").append(getItemType());
		sb.append("({").append(super.getProperties(p)).append("  }) ");

		return sb.toString();
	}

	/**
	 * Overridden by TMenuButton, which emits Ext.Toolbar.MenuButton instead.
	 */
	protected String getItemType() {
		return "Ext.Toolbar.Button";
	}

	protected String getProperties(Parameters p ) {
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		return sb.toString();
	}

}
