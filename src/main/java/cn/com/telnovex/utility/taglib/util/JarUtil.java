package cn.com.telnovex.utility.taglib.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads a text resource (UTF-8) from the class path, inside a jar or not; null when it is not
 * there.
 */
public class JarUtil {

	public static String getTextFromJar(String path, Class clazz) {
		InputStream in = clazz.getResourceAsStream(path.startsWith("/") ? path : "/" + path);
		if (in == null)
			return null;
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; (n = in.read(buffer)) > 0;)
				out.write(buffer, 0, n);
			return out.toString("UTF-8");
		} catch (IOException e) {
			return null;
		} finally {
			try {
				in.close();
			} catch (IOException e) {
			}
		}
	}
}
