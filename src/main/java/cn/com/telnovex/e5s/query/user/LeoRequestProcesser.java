/*
 * A servlet filter that turns requests whose service-ID parameter is "qry_qrylistall" into a
 * redirect to the list-all-queries action, carrying the classId parameter. Every other request
 * goes down the filter chain unchanged.
 */
package cn.com.telnovex.e5s.query.user;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class LeoRequestProcesser implements Filter{

	/**
	 * Logs under the category name of the execute-query action, so these debug lines appear with
	 * that action's output.
	 */
	Category cat = Category.getInstance("cn.com.telnovex.e5s.query.action.ExecuteQueryAction");
	public void destroy() {
	}

	public void doFilter(ServletRequest servletRequest,
			ServletResponse servletResponse, FilterChain filterChain)
			throws IOException, ServletException {
		String requestserviceid = servletRequest.getParameter("leostudio.request.serviceID");
		if("qry_qrylistall".equals(requestserviceid)){
			String classid = servletRequest.getParameter("classId");
			// If classId is absent, string concatenation puts the text "null" into the URL.
			String url = "/query/ListAllQuery.do?classId="+classid;
			cat.debug("driect to " + url);
			((HttpServletResponse)servletResponse).sendRedirect(url);
			// Returning here stops the chain, so no later filter or servlet writes to the
			// redirected response.
			return;
		}
		filterChain.doFilter(servletRequest, servletResponse);
	}

	public void init(FilterConfig filterConfig) throws ServletException {
	}

}
