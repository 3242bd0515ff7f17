/*
 * Integration tests that drive the running application over HTTP and check what it leaves in the
 * H2 store it shares with the test. Most calls go through the private request helper, which sends
 * only the cookie a test passes in, so each check controls its own session. browse adds a
 * CookieManager where cookies must be kept between calls, and the download tests use Host's shared
 * session instead. A @BeforeClass step seeds two SSO v1 tickets before the tests run, and one test
 * expects a sign-on to have removed the older of them. Replies land in the small Reply holder, and
 * "k=v;" messages are compared as sets, so item order does not matter.
 */
package cn.com.telnovex.it;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Proxy;
import java.net.CookieManager;
import java.net.CookiePolicy;
import java.net.HttpURLConnection;
import java.net.Socket;
import java.net.URI;
import java.net.URL;
import java.net.URLClassLoader;
import java.net.URLEncoder;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.servlet.ServletConfig;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Portal and integration: SSO v1 (sign-on, filter, log-out), the SSO v2 ticket server and client, the HTTP integration
 * (ProcHttpServlet, the configuration service, RemoteCall), the linker, the download registry and
 * its pages kept per browser window.
 */
public class PortalIT {

    // ---- SSO v2 ticket server

    @Test
    public void ssoServerIssuesTicketsAndAnswersEachApplicationsUser() throws Exception {
        // Two sign-ons must give distinct tickets, and one ticket maps to a different user per
        // application id: admin's ticket is "admin" for "02" but "demo_user" for "01". An unknown
        // ticket answers an empty body rather than an error.
        String admin = ssoLogon("admin");
        String weblogic = ssoLogon("weblogic");
        assertFalse(admin.equals(weblogic));
        assertEquals("admin", userOf(admin, "02"));
        assertEquals("demo_user", userOf(admin, "01"));
        assertEquals("demo_trainee", userOf(weblogic, "03"));
        assertEquals("", userOf("no-such-ticket", "02"));

        // a wrong password gets no ticket
        Reply refused = request("POST", "sso2/login.jsp", "userId=admin&password=wrong", null, null);
        // A refused log-on must set no ticket cookie at all; cookie() gives null both when there
        // is no Set-Cookie header and when none has that name.
        assertNull(cookie(refused, "JPANSKY_SSO_TICKET_ID"));

        // log-out drops the ticket
        request("GET", "sso2/logout.jsp", null, "JPANSKY_SSO_TICKET_ID=" + admin, null);
        // After log-out, admin's ticket answers "" while weblogic's still resolves, so log-out
        // drops only the ticket sent in the cookie.
        assertEquals("", userOf(admin, "02"));
        assertEquals("demo_trainee", userOf(weblogic, "03"));
    }

    /**
     * Signs on with the shared demo password and returns the ticket cookie's value, failing the
     * test at once when no ticket is set, so callers can use the result without a check.
     */
    private String ssoLogon(String user) throws Exception {
        Reply reply = request("POST", "sso2/login.jsp", "userId=" + user + "&password=888888", null, null);
        String ticket = cookie(reply, "JPANSKY_SSO_TICKET_ID");
        assertNotNull(ticket);
        return ticket;
    }

    /**
     * The ticket is URL-encoded so that any character of the cookie value reaches the server
     * unchanged; the reply body is returned as it is, "" meaning no user.
     */
    private String userOf(String ticket, String app) throws Exception {
        return request("GET", "sso2/GetUserInfo?ticketId=" + URLEncoder.encode(ticket, "UTF-8") + "&appId=" + app,
            null, null, null).body;
    }

    // ---- SSO v1

    /** Tickets of earlier sign-ons, in the store before the first sign-on of this run: one is eight days old. */
    @BeforeClass
    public static void ticketsOfEarlierSignOns() throws Exception {
        // CREATETIME is SYSDATE minus the bound day count: 8 puts the stale ticket eight days
        // back, past the seven-day limit the cleanup test checks, and 1 puts the earlier ticket
        // one day back, so it must survive. The CAST makes the bound value subtract as whole days.
        try (Connection c = database();
             PreparedStatement insert = c.prepareStatement(
                 "INSERT INTO FR_SSO_TICKET (TICKETID, USERID, CREATETIME) VALUES (?, ?, SYSDATE - CAST(? AS INTEGER))")) {
            insert.setString(1, "stale-ticket");
            insert.setString(2, "sysadm");
            insert.setInt(3, 8);
            insert.executeUpdate();
            insert.setString(1, "earlier-ticket");
            insert.setString(2, "admin");
            insert.setInt(3, 1);
            insert.executeUpdate();
        }
    }

    @Test
    public void ssoSignOnWritesATicketThatLogsRequestsInUntilLogOut() throws Exception {
        // One CookieManager per test acts as one browser that accepts every cookie; the null store
        // argument gives the default in-memory store.
        CookieManager browser = new CookieManager(null, CookiePolicy.ACCEPT_ALL);
        String ticket = cookie(browse(browser, "POST", "sso/login.jsp", "logonid=sysadm&password=111111"),
            "TELNOVEX_SSO_TICKET");
        // The sign-on must have written a ticket row for sysadm, read back straight from the
        // database.
        assertEquals("sysadm", ticketUser(ticket));
        assertEquals("sysadm", userOn(browse(browser, "GET", "sso/index.jsp", null)));
        // A seeded ticket, written before any sign-on of this run, logs a request in, so the
        // filter accepts any ticket present in the store.
        assertEquals("admin", userOn(request("GET", "sso/index.jsp", null, "TELNOVEX_SSO_TICKET=earlier-ticket", null)));
        assertNull(cookie(request("POST", "sso/login.jsp", "logonid=sysadm&password=wrong", null, null),
            "TELNOVEX_SSO_TICKET"));

        // Log-out through the same browser must delete the ticket row, after which the protected
        // page redirects (302) instead of showing the user.
        browse(browser, "GET", "sso/logout.jsp", null);
        assertNull(ticketUser(ticket));
        assertEquals(302, browse(browser, "GET", "sso/index.jsp", null).status);
    }

    /** A request of a browser: it sends the cookies that it keeps for the address, and keeps those of the reply. */
    private static Reply browse(CookieManager browser, String method, String path, String form) throws Exception {
        // The full URI lets the CookieManager match the cookies it stored for this host and path.
        URI uri = new URI(Host.url(path));
        // CookieManager.get returns a map whose "Cookie" entry is a list that may be empty; an
        // empty list means no Cookie header is sent.
        List<String> cookies = browser.get(uri, new HashMap<>()).get("Cookie");
        // Several cookies are joined with "; " into a single Cookie header value.
        Reply reply = request(method, path, form, cookies.isEmpty() ? null : String.join("; ", cookies), null);
        if (reply.cookies != null) {
            // The reply's Set-Cookie values are stored against the same URI, so the next browse
            // sends them back.
            browser.put(uri, Collections.singletonMap("Set-Cookie", reply.cookies));
        }
        return reply;
    }

    @Test
    public void ssoFilterLetsExcludedPagesThroughAndSendsAnUnknownTicketToTheLogOnPage() throws Exception {
        // The log-out and log-on pages answer 200 with no ticket at all, so the filter lets them
        // through.
        assertEquals(200, request("GET", "sso/logout.jsp", null, null, null).status);
        assertEquals(200, request("GET", "sso/login.jsp", null, null, null).status);
        // An unknown ticket is redirected to the log-on page under the /query context rather than
        // refused with an error.
        Reply unknown = request("GET", "sso/index.jsp", null, "TELNOVEX_SSO_TICKET=no-such-ticket", null);
        assertEquals(302, unknown.status);
        assertTrue(unknown.location.endsWith("/query/sso/login.jsp"));
    }

    @Test
    public void theFirstSignOnAfterTheStartClearsTicketsOlderThanSevenDays() throws Exception {
        // Relies on the rows from ticketsOfEarlierSignOns: after one sign-on the eight-day-old
        // ticket is gone, while the one-day-old ticket still belongs to admin.
        ssoSignOn("admin", "888888");
        assertNull(ticketUser("stale-ticket"));
        assertEquals("admin", ticketUser("earlier-ticket"));
    }

    private String ssoSignOn(String user, String password) throws Exception {
        // Unlike ssoLogon for v2, a successful v1 sign-on must answer a redirect (302) as well as
        // set the ticket cookie.
        Reply reply = request("POST", "sso/login.jsp", "logonid=" + user + "&password=" + password, null, null);
        assertEquals(302, reply.status);
        String ticket = cookie(reply, "TELNOVEX_SSO_TICKET");
        assertNotNull(ticket);
        return ticket;
    }

    /**
     * Reads a ticket's user straight from the store; null means there is no row, which tells the
     * tests that log-out or the cleanup removed it.
     */
    private static String ticketUser(String ticket) throws Exception {
        try (Connection c = database();
             PreparedStatement select = c.prepareStatement("SELECT USERID FROM FR_SSO_TICKET WHERE TICKETID = ?")) {
            select.setString(1, ticket);
            ResultSet rs = select.executeQuery();
            return rs.next() ? rs.getString(1) : null;
        }
    }

    private static Connection database() throws Exception {
        // AUTO_SERVER lets the test open the same database file that the running server holds, and
        // MODE=Oracle makes SYSDATE and the date arithmetic above work.
        return DriverManager.getConnection("jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE", "sa", "");
    }

    /** The user that a page behind the SSO filters shows. */
    private static String userOn(Reply page) {
        // Takes the text of the first span with id "user"; null when the page has none, as with a
        // redirect's empty body.
        Matcher m = Pattern.compile("<span id=\"user\">([^<]*)</span>").matcher(page.body);
        return m.find() ? m.group(1) : null;
    }

    // ---- SSO v2 client (its fetch of a ticket's user over HTTP needs GET_USER_URL at this run's
    // port, which sso_client.properties can't name: SSOFilterTest runs it in-process)

    @Test
    public void ssoClientLetsALoggedInSessionThroughAndLogsItOut() throws Exception {
        // Without a session, the v2 client sends the request to the v2 log-on page.
        Reply anonymous = request("GET", "sso2/app/index.jsp", null, null, null);
        assertEquals(302, anonymous.status);
        assertTrue(anonymous.location.endsWith("/query/sso2/login.jsp"));

        // Signs on through v1 and then opens a v1 page with the ticket, so the application starts
        // a session; that JSESSIONID is what the v2 client then shows as logged in.
        String session = "JSESSIONID=" + cookie(request("GET", "sso/index.jsp", null,
            "TELNOVEX_SSO_TICKET=" + ssoSignOn("admin", "888888"), null), "JSESSIONID");
        assertEquals("admin", userOn(request("GET", "sso2/app/index.jsp", null, session, null)));
        // The logout parameter on a protected page ends the login, so the next request on the same
        // session is redirected again.
        request("GET", "sso2/app/index.jsp?pansky.sso2.filter.logout=true", null, session, null);
        assertEquals(302, request("GET", "sso2/app/index.jsp", null, session, null).status);
    }

    // ---- HTTP integration

    @Test
    public void procHttpRunsTheConfiguredBeanWithConvertedParameters() throws Exception {
        // ProcHttp takes its parameters as "k=v;" pairs or, for the JSON item, as a JSON object,
        // and answers them as "k=v;" items.
        assertEquals(set("a=1", "b=2"), items(procHttp("LINKER.TEST", "a=1;b=2;").body));
        assertEquals(set("x=1"), items(procHttp("LINKER.TEST.JSON", "{\"x\":\"1\"}").body));
        // An item with no configuration answers 500 with a message that names the item.
        Reply unknown = procHttp("NO.SUCH.ITEM", "a=1;");
        assertEquals(500, unknown.status);
        assertTrue(unknown.body.contains("配置中不存在NO.SUCH.ITEM的功能项配置"));
    }

    @Test
    public void servingTheConfigurationKeepsItLoaded() throws Exception {
        // a client in remote mode (the application's classes and libraries in a loader of their own) loads the served items
        List<URL> classes = new ArrayList<>();
        // Builds a loader over the exploded war's classes and all of its jars, with the test's
        // loader as parent, so the client servlet runs as in a separate application.
        classes.add(new File("target/query/WEB-INF/classes").toURI().toURL());
        // listFiles returns null when the directory is missing, so this needs the build to have
        // made target/query.
        for (File jar : new File("target/query/WEB-INF/lib").listFiles()) {
            classes.add(jar.toURI().toURL());
        }
        ClassLoader client = new URLClassLoader(classes.toArray(new URL[0]), getClass().getClassLoader());
        // Init parameters for the servlet: remote mode, and this run's configuration service as
        // the address.
        Map<String, String> init = new HashMap<>();
        init.put("configCall", "remote");
        init.put("url", Host.url("integrate/LoadConfigService"));
        Object servlet = client.loadClass("cn.com.telnovex.portal.integrate.client.servlet.LoadRemoteConfigServlet")
            .getConstructor().newInstance();
        // The context class loader is switched to the client loader only for init and restored in
        // finally, so a failing init cannot leave the test thread on it.
        ClassLoader own = Thread.currentThread().getContextClassLoader();
        Thread.currentThread().setContextClassLoader(client);
        try {
            // The ServletConfig is a dynamic proxy that answers each call by looking up its first
            // argument in init, which serves getInitParameter(name).
            servlet.getClass().getMethod("init", ServletConfig.class).invoke(servlet, Proxy.newProxyInstance(client,
                new Class<?>[] { ServletConfig.class }, (proxy, method, args) -> init.get(args[0])));
        } finally {
            Thread.currentThread().setContextClassLoader(own);
        }
        // The loaded map is read through the client loader, from the class that init filled.
        Map<?, ?> loaded = (Map<?, ?>) client.loadClass("cn.com.telnovex.portal.integrate.config.HttpConfigContent")
            .getMethod("getHttpConfigMap").invoke(null);
        Object item = loaded.get("LINKER.TEST.JSON");
        // The served JSON item keeps its parameter bean name; then ProcHttp must still work, so
        // serving the configuration leaves the server's own copy loaded.
        assertEquals("java.util.HashMap", item.getClass().getMethod("getParamBeanName").invoke(item));
        assertEquals(set("a=1"), items(procHttp("LINKER.TEST", "a=1;").body));
    }

    @Test
    public void aReloadThatCannotReadTheTableKeepsTheLoadedConfiguration() throws Exception {
        // Renaming P_HTTPCONFIG_EXT makes the reload fail with 500; finally renames it back even
        // when the assertion fails, so later tests still find the table.
        try (Connection c = database(); java.sql.Statement ddl = c.createStatement()) {
            ddl.execute("ALTER TABLE P_HTTPCONFIG_EXT RENAME TO P_HTTPCONFIG_EXT_AWAY");
            try {
                assertEquals(500, request("GET", "integrate/LoadConfigService", null, null, null).status);
            } finally {
                ddl.execute("ALTER TABLE P_HTTPCONFIG_EXT_AWAY RENAME TO P_HTTPCONFIG_EXT");
            }
        }
        // After the failed reload, ProcHttp still runs LINKER.TEST, so the configuration loaded
        // before is kept.
        assertEquals(set("a=1"), items(procHttp("LINKER.TEST", "a=1;").body));
    }

    @Test
    public void remoteCallSendsTheParametersToTheItemsServiceAndAnswersItsResult() throws Exception {
        // the items' service is this run's application
        try (Connection c = database();
             PreparedStatement update = c.prepareStatement("UPDATE P_HTTPCONFIG_EXT SET SYSTEM_URL = ?")) {
            update.setString(1, Host.url("").replaceAll("/$", ""));
            update.executeUpdate();
        }
        // Reloads the configuration so the new SYSTEM_URL is read before the calls below.
        request("GET", "integrate/LoadConfigService", null, null, null);
        // Chinese keys and values travel GBK-encoded and must come back intact.
        assertEquals(set("城市=杭州", "数量=7"), items(remoteCall("LINKER.TEST", "城市=杭州;数量=7;")));
        assertEquals(set("k=v2"), items(remoteCall("LINKER.TEST.JSON", "{\"k\":\"v2\"}")));
        // the service refuses a parameter that is not JSON: the call fails, it does not answer null
        Reply failed = request("GET", "integrate/RemoteCall.jsp?FuncItemID=LINKER.TEST.JSON&Params=" + URLEncoder.encode("{bad", "GBK"),
            null, null, null);
        // A Params value that does not parse as JSON must fail the call with 500 and the exception
        // name in the body.
        assertEquals(500, failed.status);
        assertTrue(failed.body.contains("FailCallException"));
    }

    /**
     * Sends Params GBK-encoded and trims the body, so whitespace around the JSP's output does not
     * reach the comparison.
     */
    private String remoteCall(String item, String params) throws Exception {
        return request("GET", "integrate/RemoteCall.jsp?FuncItemID=" + item + "&Params=" + URLEncoder.encode(params, "GBK"),
            null, null, null).body.trim();
    }

    @Test
    public void remoteCallRefusesAnUnconfiguredItem() throws Exception {
        // An unconfigured item in RemoteCall gives 500 with NoFoundConfigException in the body.
        Reply reply = request("GET", "integrate/RemoteCall.jsp?FuncItemID=NO.SUCH.ITEM&Params=a", null, null, null);
        assertEquals(500, reply.status);
        assertTrue(reply.body.contains("NoFoundConfigException"));
    }

    private Reply procHttp(String item, String params) throws Exception {
        // Params is encoded as GBK, the charset the application reads.
        return request("GET", "integrate/ProcHttp?FuncItemID=" + item + "&Params=" + URLEncoder.encode(params, "GBK"),
            null, null, null);
    }

    // ---- linker

    @Test
    public void acceptServletRunsALocalServiceOnItsMessage() throws Exception {
        // The service's host is the started application's address (FR_LINK_HOSTINFO): the request names it.
        String reply = decode(request("POST", "linker/AcceptServlet",
            "USERID=u1&SERVICEID=linker.test&XMLDATA=" + encode("a=1;junk;b=x=y;"), null, "localhost:8080").body);
        // Passing a host sends the request over the raw socket with Host: localhost:8080. The
        // decoded answer leaves out "junk", which has no "=", and keeps "b=x=y" whole.
        assertEquals(set("a=1", "b=x=y"), items(reply));
    }

    @Test
    public void linkerAnswersUrlsAndRunsNamedServices() throws Exception {
        // The URL of test.get.url names localhost:8080, not this run's port. An unknown service
        // answers an empty body.
        assertEquals("http://localhost:8080/query/download/InforList.jsp",
            decode(request("POST", "linker/AcceptServlet", "USERID=u1&SERVICEID=test.get.url", null, null).body));
        assertEquals("", request("POST", "linker/AcceptServlet", "USERID=u1&SERVICEID=no.such.service", null, null).body);
        // ServerServlet runs the class named by PATHNAME; a class that does not exist answers 500.
        assertEquals(set("k=v"), items(decode(request("POST", "linker/ServerServlet",
            "USERID=u1&PATHNAME=cn.com.telnovex.linker.example.TestService&XMLDATA=" + encode("k=v;"), null, null).body)));
        assertEquals(500, request("POST", "linker/ServerServlet",
            "USERID=u1&PATHNAME=cn.com.telnovex.linker.example.NoSuchService&XMLDATA=" + encode("k=v;"), null, null).status);
    }

    private static String encode(String message) throws Exception {
        // The message goes to GBK bytes, then Base64, then URL encoding, since Base64's '+', '/'
        // and '=' have meanings in a form body.
        return URLEncoder.encode(Base64.getEncoder().encodeToString(message.getBytes("GBK")), "UTF-8");
    }

    private static String decode(String base64) throws Exception {
        // The MIME decoder accepts line breaks inside the reply's Base64, and trim drops
        // whitespace around it; the bytes are read as GBK.
        return new String(Base64.getMimeDecoder().decode(base64.trim()), "GBK");
    }

    // ---- download registry and its windows

    @Test
    public void filesAreRegisteredChangedListedAndCountedOnDownload() throws Exception {
        // The download tests use Host's shared session; a new session keeps windows opened by
        // other tests out of the lists.
        Host.newSession();
        int first = register("Guide", "http://localhost/guide.zip", "1");
        int second = register("Tools", "http://localhost/tools.zip", "0");
        // An empty State filters nothing, so both new files are listed.
        String list = Host.get("download/InforList.jsp?Read=Y&State=").body;
        assertTrue(list.contains("<td>" + first + "</td><td>Guide</td>"));
        assertTrue(list.contains("<td>" + second + "</td><td>Tools</td>"));

        // A LinkedHashMap keeps the fields in the posted body in insertion order.
        Map<String, String> update = new LinkedHashMap<>();
        update.put("executeType", "update");
        update.put("UpdateId", "" + second);
        update.put("UpdateTitle", "Tools 2");
        update.put("UpdateCode", "Q");
        update.put("UpdateState", "1");
        update.put("UpdateRemark", "");
        // The update goes to the same FileUpload servlet as a create, chosen by executeType, and
        // answers a redirect.
        assertEquals(302, Host.post("download/FileUpload", update).status);
        assertTrue(Host.get("download/Detail.jsp?id=" + second).body.contains("value=\"Tools 2\""));

        // A download redirects to the registered URL; two downloads make the count 2, and an
        // unknown id gives 404.
        Host.Response download = Host.get("download/Download.jsp?id=" + first);
        assertEquals(302, download.status);
        assertEquals("http://localhost/guide.zip", download.location);
        Host.get("download/Download.jsp?id=" + first);
        assertTrue(Host.get("download/Detail.jsp?id=" + first).body.contains("<span id=\"count\">2</span>"));
        assertEquals(404, Host.get("download/Download.jsp?id=999999").status);
    }

    @Test
    public void eachWindowKeepsItsOwnListAndANewWindowStartsFromItsOpener() throws Exception {
        Host.newSession();
        // The two files get states 7 and 8, so the filters below can tell them apart.
        register("Window", "http://localhost/w.zip", "7");
        register("Other window", "http://localhost/o.zip", "8");
        // A list request without a jwindowid gets a new window id, found in the page's links; the
        // first window keeps the State=7 filter and the second the empty one.
        String one = windowOf(Host.get("download/InforList.jsp?Read=Y&State=7").body);
        String two = windowOf(Host.get("download/InforList.jsp?State=").body);
        assertFalse(one.equals(two));
        // Reopening a window by its id keeps that window's filter: one row for state 7, more rows
        // for the unfiltered one.
        assertEquals(1, rows(Host.get("download/InforList.jsp?jwindowid=" + one).body));
        assertTrue(rows(Host.get("download/InforList.jsp?jwindowid=" + two).body) > 1);

        // jwindow.new=true gives a new id that starts with its opener's filter, one row; changing
        // that window's State to 8 leaves the opener still showing Window.
        String opened = Host.get("download/InforList.jsp?jwindowid=" + one + "&jwindow.new=true").body;
        assertFalse(one.equals(windowOf(opened)));
        assertEquals(1, rows(opened));
        String changed = Host.get("download/InforList.jsp?State=8&jwindowid=" + windowOf(opened)).body;
        assertTrue(changed.contains("<td>Other window</td>"));
        assertTrue(Host.get("download/InforList.jsp?jwindowid=" + one).body.contains("<td>Window</td>"));
    }

    /**
     * Creates a file through the form, then finds its id in the full list; with older rows of the
     * same title in the database, the last matching row wins.
     */
    private int register(String title, String url, String state) throws Exception {
        Map<String, String> form = new LinkedHashMap<>();
        form.put("executeType", "create");
        form.put("CreateTitle", title);
        form.put("createFileURL", url);
        form.put("createCode", "Q");
        form.put("createState", state);
        form.put("CreateRemark", "");
        Host.Response created = Host.post("download/FileUpload", form);
        assertEquals(302, created.status);
        assertTrue(created.location.endsWith("/query/download/InforList.jsp?Read=Y"));
        Matcher m = Pattern.compile("<td>(\\d+)</td><td>" + Pattern.quote(title) + "</td>")
            .matcher(Host.get("download/InforList.jsp?Read=Y&State=").body);
        int id = -1;
        while (m.find()) {
            id = Integer.parseInt(m.group(1));
        }
        // id stays -1 when no row matches, which fails the test.
        assertTrue(id > 0);
        return id;
    }

    private static String windowOf(String page) {
        // Takes the first jwindowid link in the page; window ids are lowercase hex.
        Matcher m = Pattern.compile("jwindowid=([0-9a-f]+)").matcher(page);
        assertTrue(m.find());
        return m.group(1);
    }

    private static int rows(String page) {
        // With limit -1 the trailing empty pieces are kept, so n occurrences of the row class
        // always give n+1 pieces: two rows give three pieces, hence 2.
        return page.split("class=\"file\"", -1).length - 1;
    }

    // ---- helpers

    private static Set<String> set(String... items) {
        return new HashSet<>(Arrays.asList(items));
    }

    /** The items of a "k=v;k=v;" message. */
    private static Set<String> items(String message) {
        // Keeps the non-empty pieces between ";" separators, so "a=1;;b=2;" gives {a=1, b=2}.
        Set<String> items = new HashSet<>();
        for (String item : message.split(";")) {
            if (!item.isEmpty()) {
                items.add(item);
            }
        }
        return items;
    }

    /**
     * On the socket path only status and body are filled in; location, contentType and cookies
     * stay null.
     */
    private static final class Reply {
        int status;
        String location;
        String contentType;
        String body;
        List<String> cookies;
    }

    /**
     * Returns a named cookie's value up to its first ';', so "T=abc; Path=/" gives "abc"; null
     * when there is no such cookie.
     */
    private static String cookie(Reply reply, String name) {
        if (reply.cookies != null) {
            for (String c : reply.cookies) {
                if (c.startsWith(name + "=")) {
                    return c.substring(name.length() + 1, c.indexOf(';') < 0 ? c.length() : c.indexOf(';'));
                }
            }
        }
        return null;
    }

    /**
     * A request of its own, without Host's session: with a cookie, and with the Host header that a
     * client of the address names (sent over a plain socket, since HttpURLConnection sets its own).
     */
    private static Reply request(String method, String path, String form, String cookie, String host)
        throws Exception {
        // Given a host, the request goes over a plain socket so the Host header can be chosen;
        // form must not be null there, since its length is the Content-Length.
        URL url = new URL(Host.url(path));
        Reply reply = new Reply();
        if (host != null) {
            try (Socket socket = new Socket(url.getHost(), url.getPort())) {
                OutputStream out = socket.getOutputStream();
                // HTTP/1.0 makes the server close the connection after the reply, so read() ends
                // at end of stream.
                out.write((method + " " + url.getFile() + " HTTP/1.0\r\nHost: " + host
                    + "\r\nContent-Type: application/x-www-form-urlencoded\r\nContent-Length: " + form.length()
                    + "\r\n\r\n" + form).getBytes("ISO-8859-1"));
                out.flush();
                String response = new String(read(socket.getInputStream()), "GBK");
                // In a status line such as "HTTP/1.0 200 OK" the code sits at characters 9 to 11;
                // the body is everything after the first blank line.
                reply.status = Integer.parseInt(response.substring(9, 12));
                reply.body = response.substring(response.indexOf("\r\n\r\n") + 4);
            }
            return reply;
        }
        // Redirects are not followed, so tests can check a 302 and its Location.
        HttpURLConnection c = (HttpURLConnection) url.openConnection();
        c.setInstanceFollowRedirects(false);
        c.setRequestMethod(method);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (form != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            // Writing the body is enough; getResponseCode then sends the request and reads the
            // answer.
            c.getOutputStream().write(form.getBytes("ISO-8859-1"));
        }
        reply.status = c.getResponseCode();
        reply.location = c.getHeaderField("Location");
        reply.contentType = c.getContentType();
        // Every Set-Cookie header is kept, as a list that is null when there is none.
        reply.cookies = c.getHeaderFields().get("Set-Cookie");
        // The error stream serves statuses of 400 and up and may be null, giving an empty body;
        // the charset comes from Content-Type, otherwise UTF-8.
        InputStream in = reply.status >= 400 ? c.getErrorStream() : c.getInputStream();
        String type = reply.contentType == null ? "" : reply.contentType;
        reply.body = in == null ? "" : new String(read(in),
            type.contains("charset=") ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8");
        return reply;
    }

    private static byte[] read(InputStream in) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        // read returns -1 at end of stream, which ends the loop.
        for (int n; (n = in.read(buffer)) > 0; ) {
            bytes.write(buffer, 0, n);
        }
        return bytes.toByteArray();
    }
}
