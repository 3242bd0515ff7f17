/*
 * Toolbar fill item rendered as a fixed Ext.Toolbar.Fill constructor call, whatever parameters are
 * passed.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 
 * <pre>
 * 代表一个填充Item。
 * </pre>
 */
public class Fill extends TButton {

	public String getConfig(Parameters bp) {
		return "new Ext.Toolbar.Fill()";
	}
}
