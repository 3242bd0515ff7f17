/*
 * Brackets each servlet request with begin and end timestamps in CommonCountTime, then prints and
 * clears the recorded times.
 */
package cn.com.telnovex.util;

import java.io.IOException;
import java.util.Date;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;

public class CommonCountFilter implements Filter{

	public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain)
			throws IOException, ServletException {
		String uri =((HttpServletRequest) request).getRequestURI();
		try {
			CommonCountTime.setDebug(true);
			CommonCountTime.addCurrentTimeToList("<"+new Date()+">Request Process Begin[CommonCountFilter(46)],uri="+uri);
			// Placing the end mark and print in finally records them even when later processing
			// throws. It also empties the shared list so the next request starts afresh.
			chain.doFilter(request, response);
		} finally {
			CommonCountTime.addCurrentTimeToList("<"+new Date()+">Request Process End[CommonCountFilter(51)],uri="+uri);
			CommonCountTime.printAllTime();
		}
	}

	public void destroy(){
	}

	public void init(FilterConfig arg0) throws ServletException {
	}
}
