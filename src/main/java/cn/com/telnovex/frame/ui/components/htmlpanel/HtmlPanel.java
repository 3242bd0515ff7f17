/*
 * Turns HTML panel parameters into JavaScript source that builds an Ext.Panel. Its config object
 * holds the inherited panel properties followed by an html property. getConfig wraps
 * getProperties, which casts its input to HtmlPanelParams.
 */
package cn.com.telnovex.frame.ui.components.htmlpanel;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.panel.Panel;

/**
 * HTML面板，用于显示HTML或者HTML片段
 */
public class HtmlPanel extends Panel{

	/**
	 * 面板，支持自定义html内容
	 */
	public String getConfig(Parameters in) {
		return " new Ext.Panel({" + this.getProperties(in) + "}) ";
	}
	
	/**
	 * 格式化字符串用于HTML转换
	 * @param html
	 * @return String
	 */
	private String formatHtml(String html){
		if(html!=null){
			// Each ' becomes \' so the markup stays inside the single-quoted literal, and CR, LF
			// and tab characters are then removed, e.g. it's + newline + ok becomes it\'sok.
			html = html.replaceAll("'", "\\\\'");
			html = html.replaceAll("\\\r", "");
			html = html.replaceAll("\\\n", "");
			html = html.replaceAll("\\\t", "");
		}
		return html;
	}
	
	protected String getProperties(Parameters in) {
		HtmlPanelParams p  = (HtmlPanelParams) in;
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		sb.append(", html:'")
		.append(p.getHtml() == null ? "" : formatHtml(p.getHtml()))
		.append("'");

		// Removes the leading comma left when the inherited properties are empty.
		if(sb.indexOf(",")==0){
			sb.deleteCharAt(0);		
			}
		return sb.toString();
	}
	
}
