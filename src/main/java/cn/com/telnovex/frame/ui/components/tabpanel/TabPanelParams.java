/*
 * Read-only settings that TabPanel turns into Ext.TabPanel options; string values are pasted into
 * the script unquoted and left out when null, and the tab menu name is only tested for null.
 */
package cn.com.telnovex.frame.ui.components.tabpanel;

import cn.com.telnovex.frame.ui.components.panel.PanelParams;

public interface TabPanelParams extends PanelParams {
	/**
	 * 获取当前激活的Tab页ID。
	 * 
	 * @return
	 */
	public String getActiveTab();

	/**
	 * 获取Tab页的最小宽度。
	 * 
	 * @return
	 */
	public String getMinTabWidth();

	/**
	 * 获取Tab页的宽度。
	 * 
	 * @return
	 */
	public String getTabWidth();

	/**
	 * 是否允许Tab页超出tabpanel宽度出现滚动条。
	 * 
	 * @return
	 */
	public boolean isEnableTabScroll();
	
	/**
	 * 获取TabMenu的名称
	 * @return
	 */
	public String getTabMenu();
	/**
	 * 获取layoutOnTabChange的值，PanelWidget中不用定义此字段。
	 * @return
	 */
	public boolean isLayoutOnTabChange();

	/**
	 * 获取autoFitHeight的值，PanelWidget中不用定义此字段。
	 * @return
	 */
	public boolean isAutoFitHeight();
	
}
