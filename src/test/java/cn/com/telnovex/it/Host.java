package cn.com.telnovex.it;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

import org.apache.tomee.embedded.Configuration;
import org.apache.tomee.embedded.Container;

/**
 * The started application for the integration tests: one TomEE embedded per test run, with the
 * exploded war that the build made, on a free port of localhost. Requests keep one session.
 */
public final class Host {
    public static final String CONTEXT = "query";
    private static Container container;
    private static ClassLoader application;
    private static int port;
    private static String cookie;

    private Host() {
    }

    public static synchronized String url(String path) throws Exception {
        if (container == null) {
            Configuration configuration = new Configuration().randomHttpPort();
            configuration.setStopPort(-1);
            configuration.property("connector.URIEncoding", "GBK");
            container = new Container(configuration);
            application = container.deploy(CONTEXT, new File("target/" + CONTEXT).getAbsoluteFile()).getClassLoader();
            container.deploy("ROOT", new File("src/main/root").getAbsoluteFile(), true); // files named outside the context
            port = configuration.getHttpPort();
            Runtime.getRuntime().addShutdownHook(new Thread(container::close));
        }
        return "http://localhost:" + port + "/" + CONTEXT + "/" + path;
    }

    /** The class loader of the deployed application (a test reaches its settings through it). */
    public static ClassLoader applicationClassLoader() throws Exception {
        url("");
        return application;
    }

    /** Forgets the session cookie, so that the next request starts a new session. */
    public static void newSession() {
        cookie = null;
    }

    public static Response get(String path) throws Exception {
        return request(path, null, null);
    }

    /** The id of the session that the requests keep ("" before the first), as DWR calls name it. */
    public static String sessionId() {
        return cookie == null ? "" : cookie.substring(cookie.indexOf('=') + 1);
    }

    /**
     * Posts the form fields, encoded as the application reads them (GBK); a field posted more than
     * once (the rows of a grid) takes a String[].
     */
    public static Response post(String path, Map<String, ?> form) throws Exception {
        StringBuilder body = new StringBuilder();
        for (Map.Entry<String, ?> e : form.entrySet()) {
            for (Object value : e.getValue() instanceof String[] ? (String[]) e.getValue() : new Object[] {e.getValue()}) {
                if (body.length() > 0) {
                    body.append('&');
                }
                body.append(URLEncoder.encode(e.getKey(), "GBK")).append('=')
                    .append(URLEncoder.encode((String) value, "GBK"));
            }
        }
        return post(path, "application/x-www-form-urlencoded", body.toString().getBytes("ISO-8859-1"));
    }

    /** Posts a body of the given type (e.g. multipart/form-data). */
    public static Response post(String path, String contentType, byte[] body) throws Exception {
        return request(path, contentType, body);
    }

    private static Response request(String path, String contentType, byte[] body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(url(path)).openConnection();
        c.setInstanceFollowRedirects(false);
        if (cookie != null) {
            c.setRequestProperty("Cookie", cookie);
        }
        if (body != null) {
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", contentType);
            try (OutputStream out = c.getOutputStream()) {
                out.write(body);
            }
        }
        String setCookie = c.getHeaderField("Set-Cookie");
        if (setCookie != null) {
            cookie = setCookie.split(";")[0];
        }
        int status = c.getResponseCode();
        InputStream in = status >= 400 ? c.getErrorStream() : c.getInputStream();
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        if (in != null) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) {
                bytes.write(buffer, 0, n);
            }
            in.close();
        }
        String type = c.getContentType();
        String charset = type != null && type.contains("charset=")
            ? type.substring(type.indexOf("charset=") + 8).trim() : "UTF-8";
        return new Response(status, c.getHeaderField("Location"), type, bytes.toByteArray(), charset);
    }

    public static final class Response {
        public final int status;
        public final String location;
        public final String contentType;
        public final byte[] bytes;
        public final String body;

        Response(int status, String location, String contentType, byte[] bytes, String charset)
            throws Exception {
            this.status = status;
            this.location = location;
            this.contentType = contentType;
            this.bytes = bytes;
            this.body = new String(bytes, charset);
        }
    }
}
