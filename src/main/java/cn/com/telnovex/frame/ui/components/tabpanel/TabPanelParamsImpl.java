/*
 * Mutable holder for tab panel settings, on top of the general panel settings from
 * PanelParamsImpl. Callers fill it through the setters before TabPanel reads it through the
 * getters; no value is checked or converted here.
 */
package cn.com.telnovex.frame.ui.components.tabpanel;

import cn.com.telnovex.frame.ui.components.panel.PanelParamsImpl;

public class TabPanelParamsImpl extends PanelParamsImpl implements
		TabPanelParams {
	/**
	 * Null by default, which leaves activeTab out of the generated config.
	 */
	private String activeTab;
	/**
	 * Kept as text and emitted verbatim; a non-null value also makes TabPanel enable resizeTabs.
	 */
	private String minTabWidth;
	private String tabWidth;
	/**
	 * Defaults to false, so TabPanel writes enableTabScroll : false unless the setter is called.
	 */
	private boolean enableTabScroll;
	/**
	 * TabPanel only tests this for null; any non-null name adds the TabCloseMenu plugin.
	 */
	private String tabMenu;
	/**
	 * Both flags default to false, and TabPanel omits their keys while they stay false.
	 */
	private boolean layoutOnTabChange;
	private boolean autoFitHeight;
	
	public TabPanelParamsImpl() {
		
	}
	
	public String getActiveTab() {
		return activeTab;
	}

	/**
	 * 设置当前激活的Tab的ID。
	 * 
	 * @param activeTab
	 */
	public void setActiveTab(String activeTab) {
		this.activeTab = activeTab;

	}

	/**
	 * 是否允许tabPanel的tab页超出tabPaenl的宽度时，出现左右滚动条，来显示所有的Tab页。
	 * 
	 * @return
	 */
	public boolean isEnableTabScroll() {
		return enableTabScroll;
	}

	public void setEnableTabScroll(boolean enableTabScroll) {
		this.enableTabScroll = enableTabScroll;
	}

	public String getMinTabWidth() {
		return minTabWidth;
	}

	/**
	 * 设置Tab的最小宽度。
	 * 
	 * @param minTabWidth
	 */
	public void setMinTabWidth(String minTabWidth) {
		this.minTabWidth = minTabWidth;
	}
	
	public String getTabMenu() {
		return tabMenu;
	}
	public void setTabMenu(String tabMenu) {
		this.tabMenu = tabMenu;
	}
	public String getTabWidth() {
		return tabWidth;
	}

	/**
	 * 设置Tab的宽度。
	 * 
	 * @param tabWidth
	 */
	public void setTabWidth(String tabWidth) {
		this.tabWidth = tabWidth;
	}

	/**
	 * 获取layoutOnTabChange的值
	 * @return
	 */
	public boolean isLayoutOnTabChange() {
		return layoutOnTabChange;
	}

	/**
	 * 设置layoutOnTabChange的值
	 * @param layoutOnTabChange
	 */
	public void setLayoutOnTabChange(boolean layoutOnTabChange) {
		this.layoutOnTabChange = layoutOnTabChange;
	}

	/**
	 * 获取autoFitHeight的值
	 * @return
	 */
	public boolean isAutoFitHeight() {
		return autoFitHeight;
	}

	/**
	 * 设置autoFitHeight的值
	 * @param autoFitHeight
	 */
	public void setAutoFitHeight(boolean autoFitHeight) {
		this.autoFitHeight = autoFitHeight;
	}

}
