/*
 * Loads a properties file into the wrapped propt object and reads typed values from it, falling
 * back to a default when a key is missing. loadLeostudioProperty looks first under the config root
 * and then at the class path root, while loadProperty takes a path or a stream directly. The
 * getters read only propt, so entries put or loaded into the inherited Properties of this object
 * are never seen by them. configRoot and webHome are static caches filled on first use.
 */
package cn.com.telnovex.e5s.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

public class JProperties extends java.util.Properties
{

  /**
   * Store behind every getter; only loadProperty(InputStream) fills it, and it stays empty until a
   * load succeeds.
   */
  private java.util.Properties propt;

  public JProperties()
  {
    propt = new java.util.Properties();
  }

  /**
   * 加载leostudio的配置文件，先从配置根目录（getConfigRoot）下查找，找不到则从ClassPath根目录装载.
   * 
   * @param fileName String - 单纯的配置文件名，例如"mozart_cc.properties"
   * @throws IOException
   */
  public void loadLeostudioProperty(String fileName) throws IOException
  {
    // getConfigRoot always ends with a separator, so with WEB_HOME "/srv/web" and no
    // leostudio.config.home this gives "/srv/web/config/jndi.properties".
    String strConfig = getConfigRoot() + fileName;

    InputStream inputstream = null;
    File configbyfile = new File(strConfig);
    if(configbyfile.exists())
    {
      // If opening an existing path still fails, the trace is printed and inputstream stays null,
      // so the class path lookup below runs instead.
      try
      {
        inputstream = new FileInputStream(configbyfile);
        if(inputstream != null)
          System.out.println("<DEBUG> <leostudio load config file[" + configbyfile + "] by File Path.>");
      }
      catch(FileNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    if(inputstream == null)
    {
      // The leading slash makes getResourceAsStream resolve from the class path root rather than
      // from this class's package.
      strConfig = "/" + fileName;
      inputstream = this.getClass().getResourceAsStream(strConfig);
      if(inputstream != null)
        System.out.println("<DEBUG> <leostudio load config file[" + strConfig + "] by Class Path.>");
    }
    if(inputstream == null)
    {
      throw new NullPointerException("未在文件系统或资源文件中找到该配置文件[" + fileName + "]。");
    }
    else
    {
      loadProperty(inputstream);
      // The stream is opened in this method, so it is closed here once loading has finished.
      inputstream.close();
    }
  }

  /**
   * 加载配置文件，该文件可以是文件系统存在的路径指定的文件，也可以是ClassPath中的资源
   * 
   * @param fileName String
   * @throws IOException
   */
  public void loadProperty(String fileName) throws IOException
  {
    // getConfigFileResource throws instead of returning null, so is is never null here.
    InputStream is = getConfigFileResource(fileName);
    loadProperty(is);
    is.close();
  }

  public void loadProperty(InputStream is) throws NullPointerException,
    IOException
  {
    if(is == null)
      throw new NullPointerException();
    else
    {
      // Properties.load adds to existing entries, so a later load overwrites only the keys it
      // repeats.
      propt.load(is);
    }
  }

  public String getString(String key)
  {
    return getString(key, "");
  }

  public String getString(String key, String defaultValue)
  {
    // A null key gives null rather than the default, and a null default becomes "", so a missing
    // key then yields "".
    if(key == null)
      return null;
    if(propt == null)
      return defaultValue;
    if(defaultValue == null)
      defaultValue = "";
    return propt.getProperty(key, defaultValue);
  }

  public int getInt(String key)
  {
    return getInt(key, 0);
  }

  public int getInt(String key, int defaultValue)
  {
    int n = 0;

    if(key == null)
      return defaultValue;
    if(propt == null)
      return defaultValue;
    String str = propt.getProperty(key);

    // A missing key gives defaultValue, but a present value that is not an integer, such as "1.5",
    // gives 0.
    if(str == null)
      return defaultValue;
    try
    {
      n = Integer.parseInt(str);
    }
    catch(NumberFormatException e)
    {
      n = 0;
    }

    return n;
  }

  public long getLong(String key)
  {
    return getLong(key, 0L);
  }

  public long getLong(String key, long defaultValue)
  {
    long n = 0L;
    if(key == null)
      return defaultValue;
    if(propt == null)
      return defaultValue;
    String str = propt.getProperty(key);

    // A missing key makes parseLong(null) throw NumberFormatException, so both missing and
    // malformed values end up as defaultValue.
    try
    {
      n = Long.parseLong(str);
    }
    catch(Exception e)
    {
      n = defaultValue;
    }

    return n;
  }

  public boolean getBoolean(String key)
  {
    return getBoolean(key, false);
  }

  public boolean getBoolean(String key, boolean defaultValue)
  {
    if(key == null)
      return defaultValue;
    if(propt != null)
    {
      String str = propt.getProperty(key);
      if(str == null)
        return defaultValue;
      // Only "true" in any letter case counts as true; other present values such as "yes" or "1"
      // give false.
      if(str.equalsIgnoreCase("true"))
        return true;
      else
        return false;
    }
    else
    {
      return defaultValue;
    }
  }

  public String[] getStrArray(String key)
  {
    // Default delimiters are whitespace characters, so "a b\tc" splits into three tokens.
    return getStrArray(key, " \t\n\r\f", "");
  }

  public String[] getStrArray(String key, String delim)
  {
    return getStrArray(key, delim, "");
  }

  public String[] getStrArray(String key, String delim, String defaultValue)
  {
    if(key == null)
      return null;
    if(defaultValue == null)
      defaultValue = "";
    // A missing key with the "" default gives a zero-length array; spaces next to a custom
    // delimiter are kept, so "a, b" split on "," gives "a" and " b".
    String str = getString(key, defaultValue);
    StringTokenizer st = new StringTokenizer(str, delim);
    int n = st.countTokens();
    String[] result = new String[n];

    int i = 0;
    while(st.hasMoreElements())
    {
      result[i] = (String)st.nextElement();
      i++;
    }
    return result;
  }

  /**
   * 读入配置文件
   * 
   * @param filepath
   *          String ：配置文件的路径及文件名
   * @return InputStream ：配置文件的输入流
   */
  public InputStream getConfigFileResource(String filepath)
  {
    InputStream inputstream = null;
    File configbyfile = new File(filepath);
    // An existing path is read as a file; otherwise the same string is tried as a resource, and a
    // name without a leading slash is resolved against this class's package.
    if(configbyfile.exists())
    {
      try
      {
        inputstream = new FileInputStream(configbyfile);
        if(inputstream != null)
          System.out.println("<DEBUG> <leostudio load config file[" + configbyfile + "] by File Path.>");
      }
      catch(FileNotFoundException e)
      {
        e.printStackTrace();
      }
    }
    else
    {
      inputstream = this.getClass().getResourceAsStream(filepath);
      if(inputstream != null)
        System.out.println("<DEBUG> <leostudio load config file[" + configbyfile + "] by Class Path.>");
    }
    if(inputstream == null)
    {
      throw new NullPointerException("未在文件系统或资源文件中找到该配置文件[" + filepath + "]。");
    }
    return inputstream;
  }

  /**
   * Computed once, so system property changes after the first call have no effect.
   */
  protected static String configRoot = null;
  protected static String webHome = null;

  /**
   * getRoot 取得一般资源文件之Root目录：存在WEB_HOME系统属性时为该目录加路径分隔符，否则为空串
   * 
   * @return String
   */
  public static String getRoot()
  {
    if(webHome == null)
    {
      String home = System.getProperty("WEB_HOME");
      if(home != null && home.length() > 0)
      {
        // "/srv/web" becomes "/srv/web/"; a missing or empty WEB_HOME becomes "", so paths resolve
        // against the working directory.
        home += File.separator;
      }
      else
        home = "";
      webHome = home;
    }
    return webHome;
  }

  /**
   * getConfigRoot 取得配置文件之Root目录，如果存在则以leostudio.config.home为准，不存在则为getRoot()下的config目录
   * 
   * @return String
   */
  public static String getConfigRoot()
  {
    if(configRoot == null)
    {
      String leostudio_config_home = System.getProperty("leostudio.config.home");
      if(leostudio_config_home == null || "".equals(leostudio_config_home))
      {
        String strPath = getRoot();
        strPath = strPath + "config" + File.separator;
        configRoot = strPath;
      }
      else
      {
        // leostudio.config.home takes precedence over WEB_HOME when set and non-empty.
        configRoot = leostudio_config_home + File.separator;
      }
      System.out.print("---- config home is:" + configRoot);
    }
    return configRoot;
  }

}
