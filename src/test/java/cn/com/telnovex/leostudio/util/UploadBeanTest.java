/*
 * Tests hand-built multipart bodies. Each body is sent through a proxied request into UploadBean,
 * and the request map it builds is checked. One body mixes a plain field, an allowed file, a file
 * with a refused extension and a file in a field with no limits. Two more bodies check the
 * per-field size limit and the whole-request limit.
 */
package cn.com.telnovex.leostudio.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.HashMap;

import javax.servlet.ReadListener;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;

import org.junit.Test;

/**
 * The upload limits of config/upload.properties: a file is kept only under its field's size and
 * extension limits, other fields' files are refused, and a request over fileMaxSize is not read.
 */
public class UploadBeanTest {

    private static String part(String name, String fileName, String content) {
        return "--XyZ\r\nContent-Disposition: form-data; name=\"" + name + "\""
            + (fileName == null ? "" : "; filename=\"C:\\docs\\" + fileName + "\"\r\nContent-Type: text/plain")
            + "\r\n\r\n" + content + "\r\n";
    }

    private static HashMap upload(String body) throws Exception {
        // ISO-8859-1 turns each char into one byte, so the content length equals the string length
        // and saved files compare back byte for byte.
        byte[] bytes = body.getBytes("ISO-8859-1");
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        ServletInputStream stream = new ServletInputStream() {
            public int read() { return in.read(); }
            public int read(byte[] b, int off, int len) { return in.read(b, off, len); }
            public boolean isFinished() { return in.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener l) { }
        };
        // Only getContentLength and getInputStream are answered; every other request method
        // returns null.
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(
            HttpServletRequest.class.getClassLoader(), new Class[] {HttpServletRequest.class},
            (proxy, method, args) -> method.getName().equals("getContentLength") ? (Object) bytes.length
                : method.getName().equals("getInputStream") ? stream : null);
        new File("target/upload/doc").mkdirs();
        new File("target/upload/img").mkdirs();
        UploadBean bean = new UploadBean();
        bean.initialize(request, null);
        bean.upload();
        return bean.getRequestMap();
    }

    @Test
    public void filesAreKeptWithinTheirFieldsLimits() throws Exception {
        StringBuilder big = new StringBuilder();
        for (int i = 0; i < 10241; i++) {
            big.append('x');
        }
        HashMap map = upload(part("title", null, "report") + part("doc", "note.txt", "hello")
            + part("img", "run.exe", "MZ") + part("other", "a.txt", "a")
            + "--XyZ--\r\n");
        assertEquals("report", map.get("title"));
        String saved = (String) map.get("doc");
        assertTrue(saved, saved.contains("upload" + File.separator + "doc" + File.separator + "uploadnote"));
        assertEquals("hello", new String(Files.readAllBytes(new File(saved).toPath()), "ISO-8859-1"));
        // img refuses the .exe extension, and "other" has no limits of its own, so both files are
        // dropped.
        assertNull(map.get("img"));
        assertNull(map.get("other"));

        assertFalse(upload(part("doc", "big.txt", big.toString()) + "--XyZ--\r\n").containsKey("doc"));
        StringBuilder huge = new StringBuilder(part("title", null, "t"));
        // The loop grows the body past 1048576 chars, so the whole request is refused and even the
        // small title field is missing.
        while (huge.length() <= 1048576) {
            huge.append(big);
        }
        assertTrue(upload(huge + "--XyZ--\r\n").isEmpty());
    }
}
