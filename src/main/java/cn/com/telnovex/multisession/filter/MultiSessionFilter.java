/*
 * Wraps requests that need a window session. init passes every filter init parameter to the
 * multi-session service. doFilter lets through requests that need no window session. The rest go
 * through an embedded IntercurrentControlFilter, which calls back process so that
 * startWindowSession and endWindowSession bracket the chain while only one request per HTTP
 * session runs. A request attribute prevents re-entry on forwards and includes.
 */
package cn.com.telnovex.multisession.filter;

import cn.com.telnovex.multisession.MultiSessionHelper;
import cn.com.telnovex.multisession.MultiSessionService;

import java.io.IOException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public class MultiSessionFilter implements Filter, IntercurrentControlProcess {

	static String CONTROL_FILTER_PROCESSING = "MULTI_SESSION_FILTER_PROCESSING_FLAG";
	static String CONTROL_FILTER_PROCESSING_VALUE = "true";

	/**
	 * Only its process method is used here, so its per-session guard applies but its own attribute
	 * check does not.
	 */
	IntercurrentControlFilter filter = new IntercurrentControlFilter();

	public void destroy() {
	}

	public void doFilter(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {

		if (request.getAttribute(CONTROL_FILTER_PROCESSING) == null) {
			request
					.setAttribute(CONTROL_FILTER_PROCESSING,
							CONTROL_FILTER_PROCESSING_VALUE);
			MultiSessionService ms = MultiSessionHelper
					.getMultiSessionService();
			// Requests needing no window session skip the per-session guard entirely and are never
			// blocked.
			if (!ms.isRequiredWindowSession(request, response)) {
				chain.doFilter(request, response);
				return;
			}
			filter.process(request, response, chain, this);
		} else {
			chain.doFilter(request, response);
		}
	}

	public void process(ServletRequest request, ServletResponse response,
			FilterChain chain) throws IOException, ServletException {
		MultiSessionService ms = MultiSessionHelper.getMultiSessionService();
		// The requirement is checked again after the session slot is claimed, and a request that
		// no longer qualifies continues the chain without a window session.
		if (ms.isRequiredWindowSession(request, response)) {
			try {
				ms.startWindowSession(request, response);
				chain.doFilter(request, response);
			} finally {
				// Runs even when the chain throws, so every started window session is ended.
				ms.endWindowSession(request, response);
			}
		} else {
			chain.doFilter(request, response);
		}
	}

	public void init(FilterConfig config) throws ServletException {
		Enumeration enumeration = config.getInitParameterNames();
		Map values = new HashMap();

		// Every init parameter is copied as a name-to-string pair into the map that configures the
		// shared service.
		while (enumeration.hasMoreElements()) {
			String key = (String) enumeration.nextElement();
			String value = config.getInitParameter(key);
			values.put(key, value);
		}
		MultiSessionService ms = MultiSessionHelper.getMultiSessionService();
		ms.init(values);
	}

}
