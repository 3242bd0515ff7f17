/*
 * Looks up EJB home interfaces over JNDI and caches them by home class name in the one shared
 * instance that getSingleton returns. The configuration is loaded into a static field on first use
 * by getConfigurationData and reused after that. Each lookup checks the cache first. On a miss it
 * loads the configuration, builds an InitialContext from the JNDI properties that
 * EnterpriseBeanMetaData supplies, looks up its JNDI name and caches any non-null result. Naming
 * failures are printed and turn into a null return.
 */
package cn.com.telnovex.frame.utility;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class HomeFactory {

	private HomeFactory() {
		super();
	}

	private static HomeFactory singleton = null;
	
	private static ConfigurationData configuration = null;

	/**
	 * Both lookup methods share this cache, keyed by home class name, so each name should go
	 * through only one of them: a cached entry is cast to the calling method's home type.
	 */
	private Hashtable homeCache = new Hashtable();

	public static HomeFactory getSingleton() {
		if (singleton == null) {
			singleton = new HomeFactory();
		}
		return singleton;
	}
	public static ConfigurationData getConfigurationData(
			String homeClassName, String xmlpath) {
		// The configuration is loaded once per class, and kept only once its metadata was read.
		// Later calls ignore both arguments and return the first result, so the bean metadata set
		// below belongs to the first homeClassName seen.
		if (configuration != null) {
			return configuration;
		}
		ConfigurationData loaded = ConfigurationData.getSingleton(xmlpath);
		ConfigurationData.setEnterpriseBeanMetaData(ConfigurationData
				.getEnterpriseBeanMetaData(homeClassName));
		configuration = loaded;
		return configuration;
	}
	private static Properties jndiProperties = null;
	
	public static Properties getJndiProperties(
			String homeClassName, String xmlpath) {
		// This call is made for its side effect of loading the configuration on first use. The
		// properties come from EnterpriseBeanMetaData's static accessor and are also kept in the
		// static field.
		getConfigurationData(homeClassName, xmlpath);
        EnterpriseBeanMetaData ebean = ConfigurationData.getEnterpriseBeanMetaData(homeClassName);
        jndiProperties = EnterpriseBeanMetaData.getJndiProperties();
		return jndiProperties;
	}

	public EJBHome lookupHome(String homeClassName, String xmlpath)
			throws RemoteException, Exception {
		try {
			EJBHome home = (EJBHome) homeCache.get(homeClassName);
			if (home != null) {
				return home;
			}
			ConfigurationData configurationData = getConfigurationData(
					homeClassName, xmlpath);
			EnterpriseBeanMetaData ebean = null;
			ebean = ConfigurationData.getEnterpriseBeanMetaData(homeClassName);
			
			// The JNDI environment and the name used below both come from static accessors of
			// EnterpriseBeanMetaData.
			Context initialContext = new InitialContext(EnterpriseBeanMetaData.getJndiProperties());
			
			String lookupString = EnterpriseBeanMetaData.getJndiName();
			Object found = initialContext.lookup(lookupString);
			try {
				// If narrowing fails, the error is printed and then rethrown to the caller.
				home = configurationData.narrowObject(found);
			}
			catch (Exception e) {
				e.printStackTrace();
				throw e;
			}

			// A null result is returned without being cached, so the next call repeats the lookup.
			if (home == null)
				return null;
			homeCache.put(homeClassName, home);
			return home;
			
		} catch (NamingException ne) {
			ne.printStackTrace();
			return null;
		}
	}

	public EJBLocalHome lookupLocalHome(String homeClassName, String xmlpath)
			throws RemoteException, Exception {
		try {
			EJBLocalHome home = (EJBLocalHome) (homeCache.get(homeClassName));
			if (home != null) {
				return home;
			}
			ConfigurationData configurationData = getConfigurationData(
					homeClassName, xmlpath);
			EnterpriseBeanMetaData ebean = null;
			ebean = ConfigurationData.getEnterpriseBeanMetaData(homeClassName);
			
			Context initialContext = new InitialContext(EnterpriseBeanMetaData.getJndiProperties());
			
			String lookupString = EnterpriseBeanMetaData.getJndiName();
			Object found = initialContext.lookup(lookupString);
			try {
				// A null lookup result casts to null and is returned uncached; an object of
				// another type throws ClassCastException here.
				home = (EJBLocalHome) found;
			}
			catch (Exception e) {
				// As in lookupHome, a failed cast is printed and then rethrown.
				e.printStackTrace();
				throw e;
			}
			if (home == null)
				return null;
			homeCache.put(homeClassName, home);
			return home;
			
		} catch (NamingException ne) {
			ne.printStackTrace();
			return null;
		}
	}

}
