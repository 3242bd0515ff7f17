package cn.com.telnovex.portal.sso;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import cn.com.telnovex.portal.sso2.client.ClientConstant;
import cn.com.telnovex.portal.sso2.client.ClientInitConfig;
import cn.com.telnovex.portal.sso2.client.SsoFilter;

import com.sun.net.httpserver.HttpServer;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletContext;
import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/**
 * The SSO filters. SSO v1's: excluded paths (lower-cased, and every path under an excluded one) go
 * through untouched; a request the application's check refuses and that has no ticket goes to the
 * log-on page; its log-out drops the ticket cookie of the configured domain. SSO v2's client
 * (SsoFilter): a ticket logs in, through the configured DisposeAppSession, the user that the ticket
 * server answers over HTTP for this application; a ticket the server doesn't
 * know goes to the log-on page. Its ticket server is the test's own on a free port (the application's,
 * GetUserInfoServlet, answers in PortalIT, whose random port GET_USER_URL can't name).
 */
public class SSOFilterTest {

    private static String loggedOn;
    private String redirect;
    private int served;

    /** The application's session of SSO v2, named by VERIFY_LOGIN_CLASS: it records whom it logs in. */
    public static class Application implements cn.com.telnovex.portal.sso2.client.DisposeAppSession {
        public boolean isAuthenticated(HttpServletRequest request, HttpServletResponse response) {
            return false;
        }

        public void doUserLogon(HttpServletRequest request, HttpServletResponse response, String uid) {
            loggedOn = uid;
        }

        public void doUserLogout(HttpServletRequest request, HttpServletResponse response) {
        }

        public boolean isSkipProcessWhenSessionRestored(HttpServletRequest request, HttpServletResponse response) {
            return false;
        }
    }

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

    @Test
    public void logOutDropsTheTicketCookieOfTheConfiguredDomain() {
        String name = InitConfig.cookie_ticketid;
        String domain = InitConfig.cookie_Domain;
        InitConfig.cookie_ticketid = "TICKET";
        InitConfig.cookie_Domain = "example.org";
        try {
            List<Cookie> cookies = new ArrayList<>();
            new SSOLogin().loginOut(request("/sso/logout.jsp"), (HttpServletResponse) Proxy.newProxyInstance(
                getClass().getClassLoader(), new Class[] {HttpServletResponse.class}, (p, m, a) -> {
                    if (m.getName().equals("addCookie")) {
                        cookies.add((Cookie) a[0]);
                    }
                    return null;
                }));
            assertEquals(1, cookies.size());
            assertEquals(0, cookies.get(0).getMaxAge());
            assertEquals("example.org", cookies.get(0).getDomain());
        } finally {
            InitConfig.cookie_ticketid = name;
            InitConfig.cookie_Domain = domain;
        }
    }

    @Test
    public void ssoClientLogsInTheUserTheTicketServerAnswersAndSendsAnUnknownTicketToTheLogOnPage()
        throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/sso2/GetUserInfo", exchange -> {
            byte[] user = ("ticketId=T1&appId=" + ClientInitConfig.SUB_APP_CODE)
                .equals(exchange.getRequestURI().getQuery()) ? "admin".getBytes("UTF-8") : new byte[0];
            exchange.sendResponseHeaders(200, user.length == 0 ? -1 : user.length);
            exchange.getResponseBody().write(user);
            exchange.close();
        });
        server.start();
        try {
            ClientInitConfig.GET_USER_URL = "http://localhost:" + server.getAddress().getPort() + "/sso2/GetUserInfo";
            ClientInitConfig.VERIFY_LOGIN_CLASS = Application.class.getName();
            SsoFilter filter = new SsoFilter();
            FilterChain chain = (req, res) -> served++;

            Map session = new HashMap();
            filter.doFilter(request("/sso2/app/index.jsp", ticket("T1"), session), response(), chain);
            assertEquals(1, served);
            assertEquals("admin", loggedOn);
            assertEquals("T1", session.get(ClientConstant.SSO_SESSION_TICKET_KEY));
            assertNull(redirect);

            loggedOn = null;
            filter.doFilter(request("/sso2/app/index.jsp", ticket("T2"), new HashMap()), response(), chain);
            assertEquals(1, served);
            assertNull(loggedOn);
            assertEquals(ClientInitConfig.LOGIN_URL, redirect);
        } finally {
            server.stop(0);
            ClientInitConfig.refresh();
        }
    }

    private static Cookie[] ticket(String ticket) {
        return new Cookie[] {new Cookie(ClientInitConfig.SSO_TICKET_COOKIE_NAME, ticket)};
    }

    private HttpServletRequest request(String servletPath) {
        return request(servletPath, null, new HashMap());
    }

    private HttpServletRequest request(String servletPath, Cookie[] cookies, Map session) {
        Map attributes = new HashMap();
        attributes.put("getServletPath", servletPath);
        attributes.put("getCookies", cookies);
        attributes.put("getSession", proxy(HttpSession.class, session));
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
