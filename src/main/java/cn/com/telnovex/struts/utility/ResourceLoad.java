/*
 * Opens a configuration stream, trying the path first as a file on disk and then as a class path
 * resource, and throws NullPointerException when neither exists. The caller receives an open
 * stream.
 */
package cn.com.telnovex.struts.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class ResourceLoad
{
  private ResourceLoad()
  {
  }

  public static ResourceLoad getInstance()
  {
    return new ResourceLoad();
  }

  public InputStream getConfigFileResource(String filepath)
  {
    InputStream inputstream = null;
    File configbyfile = new File(filepath);
    if (configbyfile.exists()) {
      try {
        inputstream = new FileInputStream(configbyfile);
        if (inputstream != null)
        {
          System.out.println(
            "<DEBUG> <frame.jar load config file[" + configbyfile + "] by File Path.>");
        }
      } catch (FileNotFoundException e) {
        e.printStackTrace();
      }
    }
    else
    {
      // A path beginning with a slash resolves from the class path root, while other paths resolve
      // against this class's package.
      inputstream = getClass().getResourceAsStream(filepath);
      if (inputstream != null) {
        System.out.println(
          "<DEBUG> <frame.jar load config file[" + configbyfile + "] by Class Path.>"
        );
      }

    }

    // The exception message names the missing path, so startup errors show which file was
    // expected.
    if (inputstream == null) {
      throw new NullPointerException("未在文件系统或资源文件中找到该配置文件[" + filepath + "]。");
    }

    return inputstream;
  }
}
