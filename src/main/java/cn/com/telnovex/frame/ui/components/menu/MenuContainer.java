/*
 * Contract for parameters that carry a menu as ready-made script text.
 */
package cn.com.telnovex.frame.ui.components.menu;

public interface MenuContainer {
	void setMenu(String Menu);

	String getMenu();
}
