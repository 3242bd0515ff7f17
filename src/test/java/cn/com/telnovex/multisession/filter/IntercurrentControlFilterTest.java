/*
 * Tests the filter by calling it again from inside its own chain, which makes two requests of one
 * session overlap on a single thread. Each request proxy keeps its attributes in its own map and
 * throws on any other call, so an unexpected request method fails the test. The session proxy
 * answers every call with the session id.
 */
package cn.com.telnovex.multisession.filter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/** One request per session at a time: a second one of the same session is turned away meanwhile. */
public class IntercurrentControlFilterTest {

    /**
     * One filter serves every call, so the mark left by a running request is seen by the nested
     * calls.
     */
    private final IntercurrentControlFilter filter = new IntercurrentControlFilter();
    private final StringWriter written = new StringWriter();

    @Test
    public void secondRequestOfTheSameSessionWaitsForTheFirst() throws Exception {
        // A one-element array lets the chain lambdas increment a shared count.
        final int[] served = new int[1];
        final ServletResponse response = response();
        FilterChain inner = (req, res) -> served[0]++;
        // While session s1's request is in the chain, another s1 request and an s2 request arrive.
        FilterChain outer = (req, res) -> {
            served[0]++;
            filter.doFilter(request("s1"), response, inner);
            filter.doFilter(request("s2"), response, inner);
        };
        // Trace: outer counts 1, the nested s1 request is turned away uncounted, and the nested s2
        // request reaches inner, giving 2.
        filter.doFilter(request("s1"), response, outer);
        assertEquals(2, served[0]);
        // The refusal is written through the response's writer into the shared StringWriter.
        assertTrue(written.toString().contains("请求正在其它窗口中处理"));

        // The first request has finished: its session is let through again.
        filter.doFilter(request("s1"), response, inner);
        // The first s1 request has left the chain, so a new s1 request is counted (3).
        assertEquals(3, served[0]);
    }

    private HttpServletRequest request(String sessionId) {
        Map attributes = new HashMap();
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpSession.class}, (p, m, a) -> sessionId);
        return (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletRequest.class}, (p, m, a) -> {
                switch (m.getName()) {
                    case "getSession": return session;
                    case "getAttribute": return attributes.get(a[0]);
                    case "setAttribute": attributes.put(a[0], a[1]); return null;
                    default: throw new UnsupportedOperationException(m.getName());
                }
            });
    }

    private ServletResponse response() {
        // Autoflush makes printed refusals show up in written without an explicit flush.
        PrintWriter out = new PrintWriter(written, true);
        return (HttpServletResponse) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] {HttpServletResponse.class}, (p, m, a) -> "getWriter".equals(m.getName()) ? out : null);
    }
}
