/*
 * Servlet filter that guards requests carrying a non-empty cqap.query.data parameter: the value is
 * taken as a query service id and checked as a data grant for the current UserView, and the
 * request then either goes down the chain or gets 403. Requests without the parameter pass
 * straight through, and every request is bracketed by CommonCountTime start and end marks.
 */
package cn.com.telnovex.util.grantmanager;

import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.CommonCountTime;

import java.io.IOException;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.log4j.Category;

public class QueryDataFilter implements Filter {
    private transient Category cat = Category.getInstance(this.getClass());

    /**
     * Request parameter holding the service id to check; an empty value is treated as absent.
     */
    static String QUERYDATA_FILTER = "cqap.query.data";

    public QueryDataFilter() {

    }

    public void destroy() {

    }

    /**
     * 过滤器
     * @param request ServletRequest
     * @param response ServletResponse
     * @param chain FilterChain
     * @throws IOException
     * @throws ServletException
     */
    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain chain) throws IOException, ServletException {

        // Cast outside the try, so a non-HTTP request fails here without being logged or wrapped.
        String uri = ( (HttpServletRequest) request).getRequestURI();

        try {
            CommonCountTime.addCurrentTimeToList("请求处理开始[" +
                                                 "QueryDataFilter()]," + "uri=" +
                                                 uri);

            if (request.getParameter(QUERYDATA_FILTER) != null &&
                !request.getParameter(QUERYDATA_FILTER).equals("")) {                
                // 执行校验
                this.process(request, response, chain);
                
            } else {
                chain.doFilter(request, response);
            }
        }
        catch (Exception ex) {
            cat.error("执行QueryDataFilter失败:" + ex.getMessage(), ex);
            // IOException and ServletException are rethrown as they are; anything else is wrapped
            // in a ServletException.
            if (ex instanceof IOException) {
                throw (IOException) ex;
            }
            if (ex instanceof ServletException) {
                throw (ServletException) ex;
            }
            throw new ServletException(ex);
        }
        finally {
            // Runs on every exit, including thrown exceptions, so each start mark gets an end mark
            // before the times are printed.
            CommonCountTime.addCurrentTimeToList("请求处理结束[" +
                                                 "QueryDataFilter()]," + "uri=" +
                                                 uri);
            CommonCountTime.printAllTime();
        }
    }

    protected void process(ServletRequest request, ServletResponse response,
                           FilterChain chain) throws IOException,
        ServletException {
        // Starts false, so any failure in the user lookup, the service lookup or the check ends in
        // a refusal.
        boolean granted = false;
        try {

            UserView userView = (UserView) ContextHelper.getUserView(((HttpServletRequest) request));
            // Looked up on each call by QuerySerGrantImpl's class name rather than held in a
            // field.
            IQueryGrant queryGrant = (IQueryGrant)
                ServiceFactory.getService(
                "cn.com.telnovex.util.grantmanager.QuerySerGrantImpl");

            String serviceId = request.getParameter(this.QUERYDATA_FILTER);

            // 校验数据权限
            granted = queryGrant.checkDataGrant(serviceId, userView);
        }
        catch (Exception ex) {
            cat.error("校验数据权限失败:" + ex.getMessage(), ex);
        }

        // Only a true grant continues the chain; otherwise the response gets 403 and downstream
        // code never runs.
        if (granted) {
            chain.doFilter(request, response);
        } else {
            ((HttpServletResponse) response).sendError(
                HttpServletResponse.SC_FORBIDDEN);
        }

    }

    public void init(FilterConfig filterConfig) throws ServletException {

    }
}
