package cn.com.telnovex.portal.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * SSO v1's filter: excluded paths (lower-cased, and every path under an excluded one) go through
 * untouched; a request the application's check refuses and that has no ticket goes to the log-on page.
 */
public class SSOFilterTest {

    private String redirect;
    private int served;

    /** The application's check, named by checkClassName: nobody is logged on. */
    public Boolean loggedOn(HttpServletRequest request, HttpServletResponse response) {
        return Boolean.FALSE;
    }

    @Test
    public void excludedPathsPassAndOthersGoToTheLogOnPage() throws Exception {
        Map params = new HashMap();
        params.put("checkClassName", getClass().getName());
        params.put("checkMethodName", "loggedOn");
        params.put("filterExclude", "/sso/logout.jsp;/sso/public");
        params.put("loginUrl", "/query/index.jsp");
        params.put("ssoTicketCookieName", "TICKET");
        SSOFilter filter = new SSOFilter();
        filter.init(proxy(FilterConfig.class, params));
        FilterChain chain = (req, res) -> served++;

        filter.doFilter(request("/sso/logout.jsp"), response(), chain);
        filter.doFilter(request("/SSO/Public/Page.jsp"), response(), chain);
        assertEquals(2, served);
        assertNull(redirect);

        filter.doFilter(request("/sso/index.jsp"), response(), chain);
        assertEquals(2, served);
        assertEquals("/query/index.jsp", redirect);
    }

    private HttpServletRequest request(String servletPath) {
        Map attributes = new HashMap();
        attributes.put("getServletPath", servletPath);
        attributes.put("getSession", proxy(HttpSession.class, new HashMap()));
        return proxy(HttpServletRequest.class, attributes);
    }

    private HttpServletResponse response() {
        return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, (p, m, a) -> {
                redirect = (String) a[0];
                return null;
            });
    }

    /**
     * A request, session, filter config or servlet context over one map: getters with no argument
     * answer the method's name, getAttribute and getInitParameter their argument, setAttribute stores.
     */
    private <T> T proxy(Class<T> type, Map values) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[] {type}, (p, m, a) -> {
            if (m.getName().equals("getServletContext")) {
                return proxy(ServletContext.class, values);
            }
            if (m.getName().equals("setAttribute")) {
                values.put(a[0], a[1]);
                return null;
            }
            return values.get(a == null ? m.getName() : a[0]);
        }));
    }
}
