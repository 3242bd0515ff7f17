/*
 * Renders the JavaScript constructor text for an Ext.TabPanel, reusing the Panel property list and
 * adding tab settings read from TabPanelParams.
 */
package cn.com.telnovex.frame.ui.components.tabpanel;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.panel.Panel;

public class TabPanel extends Panel {

	public String getConfig(Parameters bp) {
		return "  new Ext.TabPanel({" +
				getProperties(bp) + "}) ";
	}

	protected String getProperties(Parameters p) {
		TabPanelParams params = (TabPanelParams) p;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		// enableTabScroll is always written, as true or false, unlike the optional keys below.
		if(params.isEnableTabScroll())
		sb.append(",enableTabScroll : ").append(params.isEnableTabScroll());
		else
			sb.append(",enableTabScroll : ").append(false);
		if (params.getActiveTab() != null)
			sb.append(",activeTab : ").append(params.getActiveTab());
		// A minimum width also turns on resizeTabs; e.g. minTabWidth "80" yields ",resizeTabs :
		// true, minTabWidth : 80". These values go in unquoted, so they must be valid script
		// expressions.
		if (params.getMinTabWidth() != null)
			sb.append(",resizeTabs : true, minTabWidth : ").append(
					params.getMinTabWidth());
		if (params.getTabWidth() != null)
			sb.append(",tabWidth : ").append(params.getTabWidth());
		// Only whether a tab menu name is set matters; its text is not written, and a TabCloseMenu
		// plugin is added instead.
		if(params.getTabMenu() != null)
			sb.append(",plugins: new Ext.ux.TabCloseMenu()");
		// These two flags are written only when true; false leaves the key out.
		if(params.isLayoutOnTabChange())
			sb.append(",layoutOnTabChange: ").append(params.isLayoutOnTabChange());
		if(params.isAutoFitHeight())
			sb.append(",autoFitHeight: ").append(params.isAutoFitHeight());
		return sb.toString();
	}
}
