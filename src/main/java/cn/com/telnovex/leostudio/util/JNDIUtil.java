/*
 * Holds JNDI connection settings read from jndi.properties under the configured root and opens
 * naming contexts with them. getInstance creates the singleton, whose constructor loads the
 * settings; getInitialContext copies the url, factory, user and password from it into a fresh
 * context environment, while getLocalContext and getEnvProperty use the default environment
 * instead. The isInit flag is static and checked under the class lock, so once it is set the
 * settings file is not read again.
 */
package cn.com.telnovex.leostudio.util;

import cn.com.telnovex.frame.utility.JProperties;
import cn.com.telnovex.leostudio.log.SimpleLog;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class JNDIUtil {

	protected static Boolean        isInit       = new Boolean(false);
	protected String                url          = null;  
	protected String                user         = null;
	protected String                password     = null;
	protected String				 jndiFactory  = null;

	private static JNDIUtil me = null; 
	private boolean initial; 

	private JNDIUtil() throws Exception {
		try {
			initPatam();
			initial = true;
		} catch (Exception ne) {
			this.initial = false;
			throw new Exception("JNDIUtil:Failed to create InitialContext!", ne);
		}
	}

	/**
	 * Synchronized so concurrent first callers share one instance; a new one is built when none
	 * exists or the held one is marked as not initialised.
	 */
	public static synchronized JNDIUtil getInstance() throws Exception {
		if (me == null || !me.initial)
			me = new JNDIUtil();
		return me;
	}
	
	/**
	 * Looks the name up in the default local context, not in one built from the loaded settings;
	 * naming failures are rewrapped with the name in the message.
	 */
	public Object getEnvProperty(String jndiName) throws Exception {
		try {
			Object obj = getLocalContext().lookup(jndiName);
			return obj;
		} catch (NamingException e) {
			throw new Exception("JNDIUtil:Failed to faind env property "
					+ jndiName + " !", e);
		}
	}

	/**
	 * 取INITIAL context
	 */
	public static Context getInitialContext() throws Exception {
		JNDIUtil jndi = getInstance();
		String jndiFactory = jndi.jndiFactory;
		String url = jndi.url;
		String user = jndi.user;
		String password = jndi.password;		
		return getInitialContext(jndiFactory,url,user,password);
	}
	
	
	/**
	 * 创建本地上下文
	 * 
	 * @return InitialContext
	 */
	public static Context getLocalContext() throws Exception {
		return new InitialContext();
	}

	
	public static Context getInitialContext(String jndiFactory,String url) throws Exception {
		return getInitialContext(jndiFactory,url,null,null);
	}
	
	private static Context getInitialContext(String jndiFactory,String url, String user,
			  String password) throws Exception {
		Properties properties = null;
		try {
			properties = new Properties();
			properties.put(Context.INITIAL_CONTEXT_FACTORY,jndiFactory); 
			properties.put(Context.PROVIDER_URL,url); 
			
			// Credentials are set only for a non-empty user, and a null password is sent as an
			// empty string.
			if (user != null && user.length()>0) {
				properties.put(Context.SECURITY_PRINCIPAL, user);
				properties.put(Context.SECURITY_CREDENTIALS, (password != null ? password : ""));
			}
			return new InitialContext(properties);
		} catch (Exception e) {
			throw e;
		}		
	}

	
	private void initPatam() {
		synchronized (JNDIUtil.class) {
			if (isInit.booleanValue()==true) return ;
			try {

				String strASConfig = SystemConfig.getConfigRoot()+"jndi.properties";
				JProperties prop = new JProperties();
				prop.loadProperty(strASConfig);

				url = prop.getString("JNDI_URL", url);
				jndiFactory = prop.getString("JNDI_FACTORY", jndiFactory);
				user = prop.getString("USER", user);
				password = prop.getString("PASSWD", password);

			} catch (Exception e) {
				// Any failure to read the file, including a missing file, falls back to a fixed
				// local URL and context factory with no user, so construction still succeeds.
				e.printStackTrace();
				url = "t3://127.0.0.1:80";
				user = null;
				password = null;
				jndiFactory = "weblogic.jndi.WLInitialContextFactory";
			}
			// 密码不写入日志
			String maskedPassword = (password == null ? null : "******");
			LogUtil.logInfo("JndiUtil.JNDI_URL=" + url);
			LogUtil.logInfo("JndiUtil.JNDI_FACTORY=" + jndiFactory);
			LogUtil.logInfo("JndiUtil.USER=" + user);
			LogUtil.logInfo("JndiUtil.PASSWD=" + maskedPassword);
			SimpleLog.getInitialLog().writeln("JndiUtil.JNDI_URL=" + url);
			SimpleLog.getInitialLog().writeln("JndiUtil.JNDI_FACTORY=" + jndiFactory);
			SimpleLog.getInitialLog().writeln("JndiUtil.USER=" + user);
			SimpleLog.getInitialLog().writeln("JndiUtil.PASSWD=" + maskedPassword);
			isInit = new Boolean(true);
		}
	}
}
