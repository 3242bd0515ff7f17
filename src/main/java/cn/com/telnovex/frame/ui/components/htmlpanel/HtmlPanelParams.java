/*
 * Adds the HTML content accessor that HtmlPanel reads to fill its html property.
 */
package cn.com.telnovex.frame.ui.components.htmlpanel;

import cn.com.telnovex.frame.ui.components.panel.PanelParams;

public interface HtmlPanelParams extends PanelParams{

	/**
	 * 获得HTML内容或HTML片段
	 * @return html
	 */
	public String getHtml();
	
}
