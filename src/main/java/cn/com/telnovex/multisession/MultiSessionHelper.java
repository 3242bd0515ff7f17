/*
 * Static facade whose three getters each delegate to ServiceUtil, so callers obtain the HTML,
 * multi-session and window-session-manager services without referencing the impl package.
 */
package cn.com.telnovex.multisession;

import cn.com.telnovex.multisession.impl.ServiceUtil;

public class MultiSessionHelper {
	public static HtmlService getHtmlService() {
		return ServiceUtil.getHtmlService();
	}

	/**
	 * 
	 * @return Multi Session Service
	 */
	public static MultiSessionService getMultiSessionService() {
		return ServiceUtil.getMultiSessionService();
	}

	public static WindowSessionManager getWindowSessionManager() {
		return ServiceUtil.getWindowSessionManager();
	}

}
