/*
 * Tab panel tag that extends PanelTag but uses a TabPanel component in place of PanelTag's. It
 * adds tab settings for the active tab, tab widths, tab scrolling, a tab menu, automatic height
 * fitting and relayout on tab change. The component can read these settings through
 * TabPanelParams. release clears them and then calls PanelTag's release.
 */
package cn.com.telnovex.otptag.tabpanel;

import cn.com.telnovex.frame.ui.components.tabpanel.TabPanel;
import cn.com.telnovex.frame.ui.components.tabpanel.TabPanelParams;
import cn.com.telnovex.otptag.panel.PanelTag;

import javax.servlet.jsp.JspException;

public class TabPanelTag extends PanelTag implements TabPanelParams {
	
	/**
	 * The string settings stay null and the flags stay false until the page sets them as
	 * attributes.
	 */
	private String activeTab  ;

	private String minTabWidth ;
	
	private String tabWidth ;
	
	private boolean enableTabScroll ;
	
	private String tabMenu ;
	
	private boolean autoFitHeight ;
	
	private boolean layoutOnTabChange ;
		
	public int doStartTag() throws JspException {

		// The inherited component field is given a fresh TabPanel before the body is evaluated, so
		// each start of the tag has its own instance.
		component = new TabPanel() ;
		
		return EVAL_BODY_INCLUDE ;
	
	}
	
/**
 * Resets every tab setting to null or false, then calls PanelTag.release so the inherited state is
 * reset as well.
 */
public void release() {
		
		activeTab = null ;
		
		minTabWidth = null ;
		
		tabWidth = null ;
		
		enableTabScroll = false ;
		
		tabMenu = null ;
		
		layoutOnTabChange = false ;
		
		autoFitHeight = false ;
		
		super.release() ;
	}

	public String getActiveTab() {
		return activeTab;
	}

	public void setActiveTab(String activeTab) {
		this.activeTab = activeTab;
	}

	public boolean isEnableTabScroll() {
		return enableTabScroll;
	}

	public void setEnableTabScroll(boolean enableTabScroll) {
		this.enableTabScroll = enableTabScroll;
	}

	public String getMinTabWidth() {
		return minTabWidth;
	}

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

	public void setTabWidth(String tabWidth) {
		this.tabWidth = tabWidth;
	}

	public boolean isLayoutOnTabChange() {
		return layoutOnTabChange;
	}

	public void setLayoutOnTabChange(boolean layoutOnTabChange) {
		this.layoutOnTabChange = layoutOnTabChange;
	}

	public boolean isAutoFitHeight() {
		return autoFitHeight;
	}

	public void setAutoFitHeight(boolean autoFitHeight) {
		this.autoFitHeight = autoFitHeight;
	}
}
