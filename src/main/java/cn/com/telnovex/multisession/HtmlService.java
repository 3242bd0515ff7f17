package cn.com.telnovex.multisession;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

/**
 * HTML 经常需要在font/button等组件中引用窗口ID，通常的写法是：
 * <p>
 * <font xxxx onclick="doxxx.xxx?windowId=<%=windowId %>>
 * <p>
 * 使用本接口写法如下<br>
 * <p>
 * window:<%=h.getWindowIdHidden(request,response) %>
 * <p>
 * <font xxx onClick="doxxx()"">
 */

public interface HtmlService {

	/**
	 * 获取隐藏窗口ID
	 * 
	 * @return
	 */
	public String getWindowIdHidden(ServletRequest request,
			ServletResponse response);

	/**
	 * 获取隐藏窗口ID
	 * 
	 * @return
	 */
	public String getWindowIdHidden(ServletRequest request,
			ServletResponse response, boolean flag);

	/**
	 * 
	 * 设置窗口ID, 生成链接时会自动加入windowId=xxxx
	 * 
	 * @return
	 */
	public String getWindowIdLink(ServletRequest request,
			ServletResponse response);

	public String getWindowLinkUrl(ServletRequest request,
			ServletResponse response, String url);

	/**
	 * 
	 * windowId=xxx
	 */
	public String getWindowIdLink(ServletRequest request,
			ServletResponse response, boolean flag);
}
