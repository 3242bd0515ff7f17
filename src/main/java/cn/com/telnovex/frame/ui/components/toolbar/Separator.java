/*
 * Toolbar separator item; it renders only the fixed Ext.Toolbar.Separator() constructor and reads
 * no parameters.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.Parameters;

/**
 * 
 * <pre>
 * 代表一个分割条Item。
 * </pre>
 */
public class Separator extends TButton {
	public String getConfig(Parameters bp) {
		return "new Ext.Toolbar.Separator()";
	}
}
