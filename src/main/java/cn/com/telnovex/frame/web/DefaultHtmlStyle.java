/*
 * Reads the default button and link CSS class names from SystemConfig and passes each through
 * getStyleNvl, so an unset setting and an empty one both come back as null.
 */
package cn.com.telnovex.frame.web;

import cn.com.telnovex.frame.constant.SystemConfig;

/**
 * 默认界面样式
 */
public class DefaultHtmlStyle {
	
	/**
	 * 获取默认的按钮样式
	 * @return 按钮样式
	 */
	public static String getDefaultButtonStyleClass(){
		return getStyleNvl(SystemConfig.getProp("web.style.default.button"));
	}
	
	/**
	 * 获取默认的超链接样式
	 * @return 超链接样式
	 */
	public static String getDefaultLinkStyleClass(){
		return getStyleNvl(SystemConfig.getProp("web.style.default.link"));
	}
	
	/**
	 * Example: "" gives null and "btn" gives "btn"; a blank " " is returned unchanged because
	 * nothing is trimmed.
	 */
	protected static String getStyleNvl(String style){
		if(style!=null && !"".equals(style))return style;
		return null;
	}
	
}
