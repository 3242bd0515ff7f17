/*
 * Finds the file-system path of the class-path root from the context class loader, or from this
 * class's loader when there is none.
 */
package cn.com.telnovex.frame.webcomponent.util;

import java.net.URL;

public class ClassPathHelper {
	public static String getClassPath() {

		ClassLoader loader = null;
		loader = Thread.currentThread().getContextClassLoader();

		//如果上下文装载器为null
		if (loader == null) {
			//获取默认的类装载器
			loader = ClassPathHelper.class.getClassLoader();
		}
		// The lookup of "/" is tried first and "" second. If both find nothing, url stays null and
		// getPath throws NullPointerException.
		URL url = loader.getResource("/");
		if (url == null) {
			url = loader.getResource("");
		}
		return url.getPath();
	}

}
