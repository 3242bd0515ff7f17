/*
 * Menu bar settings read by Menubars; getActiveItem comes from an inherited interface.
 */
package cn.com.telnovex.frame.ui.components.menubars;

import cn.com.telnovex.frame.ui.components.layout.LayoutParams;

public interface MenubarsParams extends LayoutParams {
	String getDataset();
	String getServiceId();
	
	String getTabpanel();
	String getRootId();
}
