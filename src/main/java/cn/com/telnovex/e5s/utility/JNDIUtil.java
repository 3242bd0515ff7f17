package cn.com.telnovex.e5s.utility;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

/**
 * Singleton holding the JNDI connection settings read from jndi.properties; getInstance builds a
 * new instance only while none exists or the last one has initial set to false.
 */
public class JNDIUtil
{
  protected static Boolean isInit = new Boolean(false);

  protected String url = null;

  protected String user = null;

  protected String password = null;

  protected String jndiFactory = null;

  private static JNDIUtil me = null;

  private boolean initial;

  /**
   * Constructor
   * 
   * @throws Exception
   */
  private JNDIUtil() throws Exception
  {
    try
    {
      // initPatam catches its own load errors, so initial becomes false only if something else
      // escapes it.
      initPatam();
      initial = true;
    }
    catch(Exception e)
    {
      initial = false;
      throw new Exception(
        "JNDIUtil:Failed to create InitialContext!",
        e);
    }
  }

  public static synchronized JNDIUtil getInstance() throws Exception
  {
    // The check and the assignment are synchronized, so concurrent first calls share one instance.
    if(me == null || me.initial == false)
    {
      me = new JNDIUtil();
    }
    return me;
  }

  /**
   * getEnvProperty
   * 
   * @param jndiName String
   * @return Object
   */
  public Object getEnvProperty(String jndiName) throws Exception
  {
    try
    {
      // The lookup uses the default local context, not the configured URL; NamingException is
      // rethrown with the name in the message.
      Object obj = getLocalContext().lookup(jndiName);
      return obj;
    }
    catch(NamingException e)
    {
      throw new Exception("JNDIUtil:Failed to faind env property " + jndiName + " !",
        e);
    }
  }

  /**
   * Retrieves initial directory context that represents the global JNDI root
   * for a J2EE server.
   * 
   * @throws Exception
   * @return Context
   */
  public static Context getInitialContext() throws Exception
  {
    JNDIUtil jndi = getInstance();
    String jndiFactory = jndi.jndiFactory;
    String url = jndi.url;
    String user = jndi.user;
    String password = jndi.password;

    return getInitialContext(jndiFactory, url, user, password);
  }

  /**
   * Retrieves initial directory context that represents the local JNDI.
   * 
   * @throws Exception
   * @return Context
   */
  public static Context getLocalContext() throws Exception
  {
    return new InitialContext();
  }

  /**
   * Retrieves initial directory context.
   * 
   * @param jndiFactory String
   * @param url String
   * @throws Exception
   * @return Context
   */
  public static Context getInitialContext(String jndiFactory, String url)
    throws Exception
  {

    return getInitialContext(jndiFactory, url, null, null);
  }

  /**
   * Retrieves initial directory context.
   * 
   * @param jndiFactory String
   * @param url String
   * @param user String
   * @param password String
   * @throws Exception
   * @return Context
   */
  protected static Context getInitialContext(String jndiFactory, String url,
    String user, String password) throws Exception
  {
    Properties properties = null;
    try
    {
      // A null or blank URL ignores the factory and credentials and returns the default context. A
      // missing JNDI_URL key is read as "", so it ends up here.
      if (url == null || "".equals(url.trim()))
      {
        return new InitialContext();
      }
      else
      {
        properties = new Properties();
        properties.put(Context.INITIAL_CONTEXT_FACTORY, jndiFactory);
        properties.put(Context.PROVIDER_URL, url);
        // Credentials are set only for a non-empty user; a null password is sent as "".
        if (user != null && user.length() > 0)
        {
          properties.put(Context.SECURITY_PRINCIPAL, user);
          properties.put(Context.SECURITY_CREDENTIALS, password == null ? ""
            : password);
        }
        return new InitialContext(properties);
      }
    }
    catch (Exception exception)
    {
      throw exception;
    }
  }

  private void initPatam()
  {
    JProperties prop;
    // isInit is static, so the file is read only by the first instance built; later instances skip
    // loading and keep their fields null.
    if(!isInit.booleanValue())
    {

      synchronized (isInit)
      {
        String strASConfig;
        try
        {
          strASConfig = "jndi.properties";
          prop = new JProperties();
          prop.loadLeostudioProperty(strASConfig);
          url = prop.getString("JNDI_URL", url);
          jndiFactory = prop.getString("JNDI_FACTORY", jndiFactory);
          user = prop.getString("USER", user);
          // getString maps a null default to "", so a missing key stores "" rather than null.
          password = prop.getString("PASSWD", password);
        }
        catch(Exception e)
        {
          e.printStackTrace();
        }
        // Set even when loading failed, so a failed read is not retried.
        isInit = new Boolean(true);
      }
    }
  }
}
