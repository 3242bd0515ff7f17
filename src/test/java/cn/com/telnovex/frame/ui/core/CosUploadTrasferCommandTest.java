/*
 * Drives CosUploadTrasferCommand.parseRequest with a hand-built multipart body and proxied servlet
 * objects. It then checks the parsed service ID, the response dataset names and the field values.
 * It also checks that the uploaded file is saved under the context root joined with the temp
 * directory, and that CleanTempFile removes it. Each proxy answers calls from a fixed rule: the
 * context returns the temp root for every call, the session returns the context, and the request
 * answers only the methods the parser reads.
 */
package cn.com.telnovex.frame.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import cn.com.telnovex.frame.service.server.AjaxServiceData;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.lang.reflect.Proxy;
import java.nio.file.Files;

import javax.servlet.ReadListener;
import javax.servlet.ServletContext;
import javax.servlet.ServletInputStream;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.junit.Test;

/** The COS upload command, the other class of bean ajax.transfer.upload: fields and files of a multipart post. */
public class CosUploadTrasferCommandTest {

    @Test
    public void fieldsFillTheRequestDatasetAndFilesAreSavedUntilCleaned() throws Exception {
        File root = Files.createTempDirectory("cos").toFile();
        new File(root, "up").mkdir();
        String b = "XyZ";
        // Each part opens with two dashes and the boundary, and its headers end at a blank line.
        // The closing boundary has trailing dashes. The file part's filename a.txt becomes the
        // name of the saved file.
        String body = "--" + b + "\r\nContent-Disposition: form-data; name=\"serviceID\"\r\n\r\n/ui/otp#b_square\r\n"
            + "--" + b + "\r\nContent-Disposition: form-data; name=\"requestDataSet\"\r\n\r\nID\r\n"
            + "--" + b + "\r\nContent-Disposition: form-data; name=\"responseDataSet\"\r\n\r\nNAME\r\n"
            + "--" + b + "\r\nContent-Disposition: form-data; name=\"ID\"\r\n\r\n7\r\n"
            + "--" + b + "\r\nContent-Disposition: form-data; name=\"file\"; filename=\"a.txt\"\r\nContent-Type: text/plain\r\n\r\nhello\r\n"
            + "--" + b + "--\r\n";
        // The content length reported below is this byte count. The body is plain ASCII, so it
        // equals the character count.
        byte[] bytes = body.getBytes("UTF-8");
        ByteArrayInputStream in = new ByteArrayInputStream(bytes);
        ServletInputStream stream = new ServletInputStream() {
            public int read() { return in.read(); }
            // The stream reports itself finished once the byte buffer is drained.
            public boolean isFinished() { return in.available() == 0; }
            public boolean isReady() { return true; }
            public void setReadListener(ReadListener listener) { }
        };
        ServletContext context = (ServletContext) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { ServletContext.class }, (p, m, a) -> root.getPath());
        HttpSession session = (HttpSession) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpSession.class }, (p, m, a) -> context);
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
            new Class[] { HttpServletRequest.class }, (p, m, a) -> {
                switch (m.getName()) {
                    case "getContentType": return "multipart/form-data; boundary=" + b;
                    case "getContentLength": return bytes.length;
                    case "getInputStream": return stream;
                    case "getCharacterEncoding": return "UTF-8";
                    case "getSession": return session;
                    // Any other request method, such as header or parameter lookups, returns null.
                    default: return null;
                }
            });
        CosUploadTrasferCommand command = new CosUploadTrasferCommand();
        command.setTempDir("/up");
        command.setMaxSize(1024);

        AjaxServiceData data = command.parseRequest(request);
        assertEquals("/ui/otp#b_square", data.getServiceId());
        // The command adds otp.ajax.message after the response dataset named in the form.
        assertEquals("NAME,otp.ajax.message", String.join(",", data.getResponseDatasetNames()));
        assertEquals("7", data.getData().get("ID"));
        File saved = new File(root, "up/a.txt");
        assertEquals("hello", new String(Files.readAllBytes(saved.toPath()), "UTF-8"));
        command.CleanTempFile();
        assertFalse(saved.exists());
        new File(root, "up").delete();
        root.delete();
    }
}
