/*
 * Toolbar fill item whose constructor-supplied cell style goes, between single quotes, into an
 * Ext.Toolbar.CustomStyleFill config; output depends only on that style.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 
 * <pre>
 * 代表一个定制样式填充Item。
 * </pre>
 */
public class CustomStyleFill extends TButton {
	private String tdStyle;

	public CustomStyleFill(String tdStyle) {
		this.tdStyle = tdStyle;
	}

	public String getConfig(Parameters bp) {
		return "new Ext.Toolbar.CustomStyleFill({tdStyle:'" +
				tdStyle + "'})";
	}
}
