/*
 * Opens a configuration stream, first by treating the path as a file system path and, when no such
 * file exists, as a class path resource. getInstance returns a new instance on each call.
 */
package cn.com.telnovex.frame.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourceLoad {
	private ResourceLoad() {
		// default
	}

	public static ResourceLoad getInstance() {
		return new ResourceLoad();
	}

	/**
	 * 获得配置文件资源
	 */
	public InputStream getConfigFileResource(String filepath) {
		InputStream inputstream = null;
		File configbyfile = new File(filepath);
		// An existing file always wins over a class path resource with the same path.
		if (configbyfile.exists()) {
			try {
				inputstream = new FileInputStream(configbyfile);
				if (inputstream != null) {
					System.out.println("<DEBUG> <frame.jar load config file[" + configbyfile + "] by File Path.>");
				}
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
		} else {
			// Class.getResourceAsStream resolves a path without a leading "/" relative to this
			// class's package, so a class path root lookup needs "/name".
			inputstream = this.getClass().getResourceAsStream(filepath);
			if (inputstream != null) {
				System.out.println("<DEBUG> <frame.jar load config file[" + configbyfile + "] by Class Path.>");
			}
		}

		// A lookup that finds nothing, or a file that exists but cannot be opened, ends here as a
		// NullPointerException that names the path, and the caller must close the stream it gets
		// back.
		if (inputstream == null) {
			throw new NullPointerException("未在文件系统或资源文件中找到该配置文件[" + filepath + "]。");
		}

		return inputstream;
	}

}
