package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.transfers.AjaxDownLoadTransferCommand;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;

import javax.servlet.http.HttpServletResponse;

/**
 * Sends a file of the download directory (property downloadDir, by default the system's temporary
 * directory) to the browser; onlineOpen shows it in the browser instead of saving it.
 */
public class AjaxDownLoadTrasferCommand implements AjaxDownLoadTransferCommand {

	private String downloadDir = System.getProperty("java.io.tmpdir");

	public void downLoad(String name, HttpServletResponse response, boolean onlineOpen) throws Exception {
		File dir = new File(downloadDir).getCanonicalFile();
		File file = new File(dir, name == null ? "" : name).getCanonicalFile();
		if (!file.isFile() || !file.getPath().startsWith(dir.getPath() + File.separator))
			throw new FileNotFoundException(name);
		response.reset();
		response.setContentType(onlineOpen ? "application/octet-stream" : "application/x-download");
		response.setHeader("Content-Disposition", (onlineOpen ? "inline" : "attachment") + ";filename="
				+ URLEncoder.encode(file.getName(), "UTF-8"));
		response.setContentLength((int) file.length());
		InputStream in = new FileInputStream(file);
		try {
			OutputStream out = response.getOutputStream();
			byte[] buffer = new byte[8192];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			out.flush();
		} finally {
			in.close();
		}
	}

	public String getDownloadDir() {
		return downloadDir;
	}

	public void setDownloadDir(String downloadDir) {
		this.downloadDir = downloadDir;
	}
}
