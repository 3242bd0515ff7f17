/*
 * Toolbar menu button: same output as TButton, but constructing Ext.Toolbar.MenuButton.
 */
package cn.com.telnovex.frame.ui.components.toolbar;

/**
 * 
 * <pre>
 * 代表一个工具条上的菜单按钮Item。
 * </pre>
 */
public class TMenuButton extends TButton {
	protected String getItemType() {
		return "Ext.Toolbar.MenuButton";
	}
}
