/*
 * Lets each HTTP session run only one request through the filter chain at a time. doFilter
 * surrounds process with start and end timing entries, which CommonCountTime prints afterwards.
 * process sets GBK encoding, then marks the request with an attribute on its first pass and claims
 * the session id in the shared data map through isProcessing. A second, concurrent request from
 * the same session gets a script reply that shows an alert and steps back, and does not enter the
 * chain. The id is released in a finally block when the chain returns.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.query.html.Constant;
import cn.com.telnovex.util.CommonCountTime;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class IntercurrentControlFilter implements Filter {

	public IntercurrentControlFilter() {
	}

	public void destroy() {
	}

	// session ids whose request is currently being processed
	HashMap data = new HashMap();

	/**
	 * Checks and claims in one synchronized step, so two racing requests cannot both get false.
	 */
	synchronized boolean isProcessing(final String sessionid) {
		if (data.containsKey(sessionid)) {
			return true;
		}
		data.put(sessionid, null);
		return false;
	}

	static String CONTROL_FILTER_PROCESSING = "CONTROL_FILTER_PROCESSING";

	static String CONTROL_FILTER_PROCESSING_VALUE = "true";

	public void doFilter(final ServletRequest request, final ServletResponse response,
			final FilterChain chain) throws IOException, ServletException {

		final String uri = ((HttpServletRequest) request).getRequestURI();
		try {
			CommonCountTime.setDebug(Constant.QUERY_EXECUTE_PRINTLOGS);
			CommonCountTime.addCurrentTimeToList("请求处理开始[IntercurrentControlFilter(46)],uri="
					+ uri);
			this.process(request, response, chain);
		} finally {
			// The finally block ensures the end entry and the printout happen even when the chain
			// throws.
			CommonCountTime.addCurrentTimeToList("请求处理结束[IntercurrentControlFilter(51)],uri="
					+ uri);
			CommonCountTime.printAllTime();
		}
	}

	protected void process(final ServletRequest request, final ServletResponse response,
			final FilterChain chain) throws IOException, ServletException {

		final String linkuri = ((HttpServletRequest) request).getHeader("Referer");// 上一个链接
		final String uri = ((HttpServletRequest) request).getRequestURI();
		final String queryString = ((HttpServletRequest) request).getQueryString();// 请求的参数
		System.out.println("linkuri=" + linkuri);
		System.out.println("uri=" + uri);
		System.out.println("queryString=" + queryString);

		final String encoding = "GBK";
		request.setCharacterEncoding(encoding);
		response.setContentType("text/html;charset=" + encoding);
		// The attribute marks a request already inside this filter. If the same request passes
		// through again, it goes straight down the chain instead of finding its own session id
		// claimed and being rejected.
		if (request.getAttribute(CONTROL_FILTER_PROCESSING) == null) {
			request.setAttribute(CONTROL_FILTER_PROCESSING, CONTROL_FILTER_PROCESSING_VALUE);
			// getSession() creates a session when none exists, so every request has an id to lock
			// on.
			final String sessionid = ((HttpServletRequest) request).getSession().getId();
			if (this.isProcessing(sessionid)) {
				response.setContentType("text/html;charset=GBK");
				response.getWriter().write(
						"<script language='javascript'>alert('请求正在其它窗口中处理,请稍候再试!');history.back(-1);</script>");
				// The rejected request returns without touching data, so the holder's entry stays
				// until its own finally block runs.
				return;
			}
			try {
				chain.doFilter(request, response);
			} finally {
				// Removal runs even when the chain throws, so a failed request does not leave its
				// session blocked.
				synchronized (this) {
					this.data.remove(sessionid);
				}
			}
		} else {
			chain.doFilter(request, response);
		}
	}

	public void init(final FilterConfig filterConfig) throws ServletException {

	}

}
