/*
 * Toolbar spacer item; it renders only the fixed Ext.Toolbar.Spacer() constructor and reads no
 * parameters.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 
 * <pre>
 * 代表一个间隔条Item。
 * </pre>
 */
public class Spacer extends TButton {
	public String getConfig(Parameters bp) {
		return "new Ext.Toolbar.Spacer()";
	}
}
