/*
 * Returns the file path of the class-path root, found through the thread's context class loader
 * or, if that is null, this class's own loader.
 */
package cn.com.telnovex.frame.ui.util;

import java.net.URL;

public class ClassPathHelper
{
  public static String getClassPath()
  {
    ClassLoader loader = null;
    loader = Thread.currentThread().getContextClassLoader();
    if (loader == null)
    {
      loader = ClassPathHelper.class.getClassLoader();
    }

    URL url = loader.getResource("/");
    if (url == null) url = loader.getResource("");
    return url.getPath();
  }
}
