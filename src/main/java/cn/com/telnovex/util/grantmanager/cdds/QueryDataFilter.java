/*
 * Servlet filter that guards query requests. A request with a non-empty "cqap.query.data"
 * parameter goes through process, which asks a grant service whether the current user may start
 * that service id, then either continues the chain or answers 403. Other requests pass straight
 * through. Every request is bracketed by timing marks, and the collected times are printed in
 * finally.
 */
package cn.com.telnovex.util.grantmanager.cdds;

import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.CommonCountTime;
import cn.com.telnovex.util.grantmanager.IQueryGrant;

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

/**
 * 重点查询流程处理
 *
 */
public class QueryDataFilter implements Filter
{

    private transient Category cat = Category.getInstance(this.getClass());
    /**
     * Request parameter whose value is the service id to check; its presence alone switches the
     * filter into checking mode, and a missing or empty value skips the check.
     */
    static String QUERYDATA_FILTER
                   = "cqap.query.data";

    public void destroy()
    {

    }

    /**
     * @param request ServletRequest
     * @param response ServletResponse
     * @param filterChain FilterChain
     * @throws IOException
     * @throws ServletException
     */
    public void doFilter(ServletRequest request, ServletResponse response,
                         FilterChain filterChain) throws
            IOException, ServletException
    {
        String uri = ( (HttpServletRequest) request).getRequestURI();
        try{
            CommonCountTime.addCurrentTimeToList("请求处理开始[QueryDataFilter()],uri="+uri);

       if(request.getParameter(QUERYDATA_FILTER)!=null&&!request.getParameter(QUERYDATA_FILTER).equals(""))
            {
                this.process(request, response, filterChain);
            }
            else
            {
                filterChain.doFilter(request, response);
            }
        }catch(Exception e)
        {
                cat.error("执行QueryDataFilter失败:" + e.getMessage(), e);
                // After logging, IO, servlet and runtime exceptions are rethrown as they are; any
                // other exception is wrapped so it fits the declared throws.
                if (e instanceof IOException) throw (IOException) e;
                if (e instanceof ServletException) throw (ServletException) e;
                if (e instanceof RuntimeException) throw (RuntimeException) e;
                throw new ServletException(e);
        }finally
        {
            CommonCountTime.addCurrentTimeToList("请求处理结束[QueryDataFilter()],uri="+uri);
            CommonCountTime.printAllTime();
        }
    }

    protected void process(ServletRequest request, ServletResponse response,
                           FilterChain filterChain) throws
    IOException, ServletException
    {

        boolean granted;
        try{
        UserView userView = ( (UserView) ContextHelper.getUserView(
                (HttpServletRequest) request));

        // The service is looked up by the class name of QuerySerGrantImpl, whose
        // checkDataGrant(String) hands the id to QueryGrantComon.checkQueryData, which returns
        // true unless startPermission throws.
        IQueryGrant queryGrant = (IQueryGrant)ServiceFactory.getService("cn.com.telnovex.util.grantmanager.cdds.QuerySerGrantImpl");
        String serviceId=request.getParameter(QUERYDATA_FILTER);
        granted = queryGrant.checkDataGrant(serviceId,userView);
        }catch(Exception e){
            cat.error("权限校验失败:" + e.getMessage());
            // Any failure while fetching the user, the service or the answer counts as a denial
            // rather than an error.
            granted = false;
        }
        // The chain call sits outside the try, so errors from later filters or the target reach
        // doFilter's handler instead of being turned into a 403.
        if(granted)
        {
            filterChain.doFilter(request,response);
        }
        else
        {
            ((HttpServletResponse) response).sendError(HttpServletResponse.SC_FORBIDDEN);
        }
    }

    public void init(FilterConfig filterConfig) throws ServletException
    {

    }

}
