package cn.com.telnovex.frame.utility;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Loaded values live in propt, not in this Properties itself, so the inherited get and getProperty
 * do not see them.
 */
public class JProperties  extends Properties {
  private Properties propt = new Properties();


	/**
	 * 自适应读取LeoStudio框架目录下的配置文件。
	 * 分两步读文件：
	 *  1. 先在文件系统目录下（config目录）读取该文件。
	 *  2. 若不能再文件系统读到该配置文件，再尝试在类路径中读取。
	 */                     
	public void loadLeostudioProperty(String fileName) throws IOException
	{
		InputStream input = null;
		// Example: with leostudio.config.home set to /etc/app, "jndi.properties" resolves to
		// /etc/app/jndi.properties on a system whose separator is "/".
		String strConfig = getConfigRoot() + fileName;
		File configFile = new File(strConfig);
		
		// 使用文件系统读取
		if(configFile.exists())
		{
    	try
    	{
				input = new FileInputStream(configFile);
				if(input!=null) System.out.println("<DEBUG> <leostudio load config file[" + configFile + "] by File Path.>");
			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}
  
	  // 使用类路径读取
		if(input==null)
		{
		  // The leading "/" makes the classpath lookup start at the root instead of this class's
		  // package.
		  strConfig = "/" + fileName;
			input = getClass().getResourceAsStream(strConfig);
			if(input!=null) System.out.println("<DEBUG> <leostudio load config file[" + strConfig + "] by Class Path.>");
    }
		
		// 容错处理
		if(input==null)
			throw new NullPointerException("未在文件系统或资源文件中找到该配置文件[" + fileName + "]。");

		InputStream is = input;
		
		try
		{
			loadProperty(is);
		}
		finally
		{
			// The stream is closed whether or not loading returns normally.
			is.close();
		}
	}

  /**
   * 重新从参数指定的配置文件中进行加载
   *
   * @param	fileName 配置文件名
   * @return	none.
   *
   * @throws	NullPointerException, IOException 来自后台的 loadProperty 方法
   */
  public void loadProperty(String fileName) throws IOException
  {  
  	InputStream is = getConfigFileResource(fileName);
    try {
      loadProperty(is);
    }
    finally {
      is.close();
    }
  }

  /**
   * 重新从InputStream中进行加载
   *
   * @param	is 输入对象，含有多个Key：Value属性对应字串
   * @return	none.
   *
   * @throws	NullPointerException, IOException 来自Proprt类的load方法
   */
  public void loadProperty(InputStream is) throws NullPointerException, IOException
  {
    if (is == null)
    {
      throw new NullPointerException();
    }
    // Loading adds or overwrites keys. Keys from earlier loads that are absent from the new stream
    // stay.
    propt.load(is);
  }

  /**
   *获得对应的取值
   *@param strKey key值字串
   *@return 如果key存在，返回其值；否则返回空字串
   */
  public String getString(String key) {
    return getString(key, "");
  }

  /**
   *获得对应的取值
   *@param strKey key值字串
   *@param defValue 默认值
   *@return 如果key存在，返回其值；否则返回defValue
   */
  public String getString(String key, String defaultValue) {
    // A null key gives null here, while the other getters return their default.
    if (key == null) return null;
    if (propt == null) return defaultValue;
    // A null default becomes "", so a non-null key never yields null.
    if (defaultValue == null) defaultValue = "";
    return propt.getProperty(key, defaultValue);
  }

  /**
   *获得对应的取值
   *@param strKey key值字串
   *@return 如果key存在，返回其值；否则返回0
   */
  public int getInt(String key) {
    return getInt(key, 0);
  }

  /**
   *获得对应的取值
   *@param strKey key值字串
   *@param defInt 默认值
   *@return 如果key存在，返回其值；否则返回defInt
   */
  public int getInt(String key, int defaultValue) {
    if (key == null) return defaultValue;
    if (propt == null) return defaultValue;
    String str = propt.getProperty(key);
    if (str == null) return defaultValue;
    int n;
    try {
        n = Integer.parseInt(str);
    }
    catch (NumberFormatException e) {
        // An unparsable value gives 0, not defaultValue. Only a missing key returns the default.
        n = 0;

    }
    return n;
  }
  /**
   *获得对应的取值
   *@param strKey key值字串
   *@return 如果key存在，返回其值；否则返回0
   */
  public long getLong(String key) {
    return getLong(key, 0);
  }

  /**
   *获得对应的取值
   *@param strKey key值字串
   *@param defLong 默认值
   *@return 如果key存在，返回其值；否则返回defLong
   */
  public long getLong(String key, long defaultValue) {
    if (key == null) return defaultValue;
    if (propt == null) return defaultValue;
    String str = propt.getProperty(key);
    long n;
    try {
        // A missing key makes parseLong(null) throw; that is caught, as is a bad value, and both
        // give defaultValue.
        n = Long.parseLong(str);
    }
    catch (Exception e) {
        n = defaultValue;
    }
    return n;
  }


  /**
   * 获取props对象中的boolean规则值
   * @param key String
   * @return boolean
   */
  public boolean getBoolean(String key) {
    return getBoolean(key, false);
  }

  /**
   * 获取props对象中的boolean规则值
   * @param key String
   * @param defaultValue boolean
   * @return boolean
   */
  public boolean getBoolean(String key, boolean defaultValue) {
    if (key == null) return defaultValue;
    if (propt != null) {
      String str = propt.getProperty(key);
      if (str == null) {
        return defaultValue;
      }
      else if (str.equalsIgnoreCase("true")) {
        return true;
      }
      else {
        return false;
      }
    }
    return defaultValue;
  }

  /**
   *获得对应的取值
   *@param strKey key值字串
   *@param delim 用于分隔的假定字符
   *@return 如果key存在，返回其值；否则返回"" 字串
   */
  public String[] getStrArray(String key) {
    return getStrArray(key, " \t\n\r\f", "");
  }

  /**
   *获得对应的取值
   *@param strKey key值字串
   *@param delim 用于分隔的假定字符
   *@return 如果key存在，返回其值；否则返回"" 字串
   */
  public String[] getStrArray(String key, String delim) {
    return getStrArray(key, delim, "");
  }

  /**
   *获得对应的取值
   *@param key key值字串
   *@param delim 用于分隔的假定字符
   *@param defValue 默认值
   *@return 如果key存在，返回其值；否则返回defValue 字串
   */
  public String[] getStrArray(String key, String delim, String defaultValue) {
    if (key == null) return null;
    if (defaultValue == null) defaultValue = "";
    String str = getString(key, defaultValue);
    // Example: "a, b" split on "," gives ["a", " b"], with no trimming. A missing key with the ""
    // default gives an empty array.
    StringTokenizer st = new StringTokenizer(str, delim);
    int n = st.countTokens();
    String[] result = new String[n];
    int i = 0;
    while (st.hasMoreElements()) {
      result[i] = (String) st.nextElement();
      i++;
    }
    return result;
  }
  /**
   * 自适应的读取资源文件
   * 分两步读文件：
   *  1. 先在文件系统目录下读取该文件。
   *  2. 若文件不存在，再尝试在类路径中读取。
   * 若全部都读不到，则抛出NullPointerException.
   *
   * @param	filepath 文件路径名或文件名.
   * @return	以流对象返回读到的资源文件.
   */
  public InputStream getConfigFileResource(String filepath)
	{
		InputStream input = null;
		File configFile = new File(filepath);
				
		//先在文件系统目录下读取该文件
	  if(configFile.exists())
		{
    	try
    	{
				input = new FileInputStream(configFile);
				if(input!=null) 
				System.out.println("<DEBUG> <leostudio load config file[" + configFile + "] by File Path.>");
			}
			catch(FileNotFoundException e)
			{
				e.printStackTrace();
			}
		}
		else //若文件不存在，再尝试在类路径中读取
		{		
			// Without a leading "/", filepath is resolved against this class's package. The
			// classpath is tried only when the file does not exist.
			input = getClass().getResourceAsStream(filepath);
			if(input!=null) 
			System.out.println("<DEBUG> <leostudio load config file[" + configFile + "] by Class Path.>");
    }
		// 容错处理
		if(input==null)
			throw new NullPointerException("未在文件系统或资源文件中找到该配置文件[" + filepath + "]。");
		return input;
	}
	
	

  protected static String configRoot = null;

  /**
   * 取 leostudio.war 目录
   */
  protected static String webHome = null;
  
  public static String getRoot(){

    // Cached after the first call, so later changes to WEB_HOME are not seen. Without WEB_HOME,
    // paths are relative to the working directory.
    if (webHome == null)
    {
      webHome = System.getProperty("WEB_HOME");
      if (webHome != null && webHome.length() > 0)
      {
        webHome = webHome + File.separator;
      }
      else
      {
        webHome = "";
      }
    }
    return webHome;
  }

  /**
   * 取 config 目录
   */
  public static String getConfigRoot()
  {
    if (configRoot == null)
    {
      //首先试着取得Framework的启动参数leostudio.config.home，若能取到，则使用它；
      //若不可取到，则使用leostudio.war解压后顶级目录+"config"+File.separator;
      String leostudio_config_home = System.getProperty("leostudio.config.home");
      // Without this property, the root is WEB_HOME + "config" + separator, e.g.
      // "/srv/web/config/", or just "config/" when WEB_HOME is unset.
      if (leostudio_config_home != null && !"".equals(leostudio_config_home))
        configRoot = leostudio_config_home + File.separator;
      else
      {
        String strPath = getRoot();

        strPath += "config" + File.separator;
        configRoot = strPath;
      }
      System.out.print("---- config home is:" + configRoot);
    }
    return configRoot;
  }
    

	
}
