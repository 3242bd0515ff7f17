/*
 * Supplies JNDI contexts: a default local InitialContext, or a remote one built from a provider
 * URL, a factory class and optional credentials. The first instance reads the connection settings
 * once from jndi.properties through JProperties. The static getInitialContext() then passes those
 * settings from the shared instance to the four-argument overload.
 */
package cn.com.telnovex.frame.utility;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 *
 * <p> Description: 用于JNDI环境下的资源查找
 */

public class JNDIUtil {

  /**
   * This flag is set once the settings have been read, even if reading failed, so jndi.properties
   * is read only once.
   */
  protected static Boolean isInit = new Boolean(false);
  protected String url = null;
  protected String user = null;
  protected String password = null;
  protected String jndiFactory = null;
  private static JNDIUtil me = null;
  private boolean initial;

  private JNDIUtil() throws Exception {
    try {
      initPatam();
      initial = true;
    }
    catch (Exception e) {
      initial = false;
      throw new Exception("JNDIUtil:Failed to create InitialContext!", e);
    }
  }

  /**
   * 获得一个实例对象
   * @return 返回 JNDIUtil 实例
   */
  public static synchronized JNDIUtil getInstance() throws Exception {
    if (me == null || !me.initial) {
      me = new JNDIUtil();
    }
    return me;
  }

  /**
   * 取环境参数
   * @param jndiName 参数名称
   * @return Property 返回正确则为Property对象，错误则抛出异常
   */
  public Object getEnvProperty(String jndiName) throws Exception {
    try {
      Context ctx;
      ctx = getLocalContext();
      Object obj = ctx.lookup(jndiName);
      return (obj);
    }
    catch (NamingException e) {
      // Failures in creating the context or in looking up the name are wrapped in a plain
      // Exception that names the entry.
      throw new Exception("JNDIUtil:Failed to faind env property " + jndiName + " !", e);
    }
  }

  /**
   * 取远程InitialContext对象
   * @return 返回远程InitialContext对象
   */
  public static Context getInitialContext() throws Exception {
    JNDIUtil jndi = JNDIUtil.getInstance();
    String jndiFactory = jndi.jndiFactory;
    String url = jndi.url;
    String user = jndi.user;
    String password = jndi.password;
    return getInitialContext(jndiFactory, url, user, password);
  }

  /**
   * 本地调用
   * 返回本地InitialContext对象
   * @return 返回本地InitialContext对象
   */
  public static Context getLocalContext() throws Exception {
    // With no environment passed, standard JNDI takes its settings from system properties and from
    // any jndi.properties resource on the classpath.
    return new InitialContext();
  }
  /**
   * 返回远程InitialContext对象
   * @return 返回远程InitialContext对象
   */
  public static Context getInitialContext(String jndiFactory, String url) throws Exception {
     return getInitialContext(jndiFactory, url, null, null) ;
  }
  /**
  * 返回远程InitialContext对象
  * @return 返回远程InitialContext对象
  */
 protected static Context getInitialContext(String jndiFactory, String url, String user, String password) throws Exception {
   Properties properties = null ;
   try{
      // A null or whitespace-only URL, such as "  ", selects the default InitialContext and
      // ignores the factory and the credentials.
      if ( url == null || "".equals(url.trim()) ) {
        // url为空时使用本机的InitialContext
        return new InitialContext() ;
      }else {
        properties = new Properties();
        properties.put(Context.INITIAL_CONTEXT_FACTORY,jndiFactory);
        properties.put(Context.PROVIDER_URL, url);
        // Credentials are set only when user is non-empty, and in that case a null password is
        // sent as an empty string.
        if ( user != null && user.length()>0 ){//支持匿名访问
          properties.put(Context.SECURITY_PRINCIPAL, user);
          properties.put(Context.SECURITY_CREDENTIALS, password == null ? "" : password);
        }
      }
      return new InitialContext(properties);
    } catch (Exception e) {
      throw e ;
    }
 }


  //-------------------------- Internal methods ----------------------------------

	private void initPatam() {

        if ( isInit ) return ;
		synchronized (isInit) {
			try {
				String strASConfig = "jndi.properties";
				JProperties prop = new JProperties();
				prop.loadLeostudioProperty(strASConfig);

				// Passing a null field as the default makes JProperties substitute "", so a key
				// missing from a loaded file yields an empty string. If the file is not found, the
				// exception is printed and the fields stay null.
				url = prop.getString("JNDI_URL", url);
				jndiFactory = prop.getString("JNDI_FACTORY", jndiFactory);
				user = prop.getString("USER", user);
				password = prop.getString("PASSWD", password);
			}
			catch (Exception e) {
				e.printStackTrace();
			}

			isInit = new Boolean(true);

		}
	}

}
