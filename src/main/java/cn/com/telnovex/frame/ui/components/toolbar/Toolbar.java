/*
 * Renders a plain Ext.Toolbar constructor; its properties are only those of BaseContainer, and the
 * cast to ToolbarParams requires callers to pass that type.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.BaseContainer;
import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 
 * <pre>
 * 代表一个工具条。
 * </pre>
 */
public class Toolbar extends BaseContainer {

	public String getConfig(Parameters bp) {
		return " new Ext.Toolbar({" + getProperties(bp) + "})";
	}

	protected String getProperties(Parameters bp) {
		ToolbarParams p = (ToolbarParams) bp;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));

		return sb.toString();
	}

}
