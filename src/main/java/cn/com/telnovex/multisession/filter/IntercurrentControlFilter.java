/*
 * Lets only one request per HTTP session pass through the chain at a time. The first request
 * records its session ID in a shared map and removes it in a finally block. A concurrent request
 * for the same session instead receives a GBK HTML notice with a refresh button. A request
 * attribute marks requests already seen, so forwards or includes that re-enter the filter go
 * straight down the chain.
 */
package cn.com.telnovex.multisession.filter;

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

	/**
	 * Keys are session IDs currently being processed; values are always null, so only key presence
	 * matters.
	 */
	HashMap data = new HashMap();

	public IntercurrentControlFilter() {
	}

	@Override
	public void destroy() {
	}

	/**
	 * Check and insert happen under one lock, so two simultaneous requests from the same session
	 * cannot both find the ID absent.
	 */
	synchronized boolean isProcessing(String sessionid) {
		if (data.containsKey(sessionid))
			return true;
		data.put(sessionid, null);
		return false;
	}

	static String CONTROL_FILTER_PROCESSING = "CONTROL_FILTER_PROCESSING";
	static String CONTROL_FILTER_PROCESSING_VALUE = "true";

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		if (request.getAttribute(CONTROL_FILTER_PROCESSING) == null) {
			request
					.setAttribute(CONTROL_FILTER_PROCESSING,
							CONTROL_FILTER_PROCESSING_VALUE);
			process(request, response, chain,
					new IntercurrentControlProcessChain());
		} else {
			chain.doFilter(request, response);
		}
	}

	protected void process(ServletRequest request, ServletResponse response,
			FilterChain chain, IntercurrentControlProcess process)
			throws IOException, ServletException {
		// getSession() creates a session when none exists, so every request gets an ID to lock on.
		String sessionid = ((HttpServletRequest) request).getSession().getId();
		if (isProcessing(sessionid)) {
			response.setContentType("text/html;charset=GBK");
			response.getWriter().write("请求正在其它窗口中处理,请稍候再试!");
			String buttonString = "<input type=button onclick='window.location.href=window.location.href' class=button1 value=刷新 />";
			response.getWriter().write(buttonString);
			// The rejected request leaves the map untouched, so the entry owned by the running
			// request stays until that request finishes.
			return;
		}
		try {
			process.process(request, response, chain);
		} finally {
			// Removal takes the same monitor as isProcessing because HashMap is not thread-safe.
			// It sits in finally so that an exception cannot leave a session blocked permanently.
			synchronized (this) {
				data.remove(sessionid);
			}
		}
	}

	@Override
	public void init(FilterConfig filterConfig) throws ServletException {
	}
}
