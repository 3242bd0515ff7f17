/*
 * Streams a file from the server's file system into an HTTP response, setting all headers before
 * any body bytes are written.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.transfers.AjaxDownLoadTransferCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * Sends the file of the given path to the browser; onlineOpen shows it in the browser instead of
 * saving it.
 */
public class AjaxDownLoadTrasferCommand implements AjaxDownLoadTransferCommand {

	public void downLoad(String name, HttpServletResponse response, boolean onlineOpen) throws Exception {
		File file = new File(name);
		InputStream in = new FileInputStream(file);
		// reset discards anything already buffered, headers included, so the headers set next are
		// the only ones; it must run before the output stream is written.
		response.reset();
		response.setContentType(onlineOpen ? "application/octet-stream" : "application/x-download");
		// The name is URL-encoded as UTF-8, so a space in the file name is sent as '+'.
		response.setHeader("Content-Disposition", (onlineOpen ? "inline" : "attachment") + ";filename="
				+ URLEncoder.encode(file.getName(), "UTF-8"));
		response.setContentLength((int) file.length());
		try {
			OutputStream out = response.getOutputStream();
			byte[] buffer = new byte[8192];
			// read returns -1 at end of file, which stops the loop.
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			out.flush();
		} finally {
			// Runs even when writing fails, so the file handle is released on both paths.
			in.close();
		}
	}
}
