/*
 * Finds and caches EJB home interfaces by home class name. lookupHome checks its per-instance
 * cache first; on a miss it takes the bean's metadata from the shared ConfigurationData, opens an
 * InitialContext with that bean's JNDI properties, looks up the JNDI name, narrows the result and
 * caches it. ConfigurationData is loaded once, from the XML path given on the first call.
 */
package cn.com.telnovex.e5s.utility;

import java.rmi.RemoteException;
import java.util.Hashtable;
import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class HomeFactory {
    private static HomeFactory singleton = null;
    /**
     * Filled only once; later getConfigurationData calls return it and ignore the xmlpath and home
     * name they pass.
     */
    private static ConfigurationData configuration = null;
    private Hashtable homeCache = new Hashtable();
    private static Properties jndiProperties = null;

    private HomeFactory() {
    }

    public static HomeFactory getSingleton() {
        if (singleton == null) {
            singleton = new HomeFactory();
        }
        return singleton;
    }

    public static ConfigurationData getConfigurationData(String homeClassName,
            String xmlpath) {
        if (configuration != null) {
            return configuration;
        }
        configuration = ConfigurationData.getSingleton(xmlpath);
        // Only the home name from the very first call reaches setEnterpriseBeanMetaData.
        ConfigurationData.setEnterpriseBeanMetaData(ConfigurationData.
                                                getEnterpriseBeanMetaData(
                                                        homeClassName));
        return configuration;
    }

    /**
     * Also stores the properties in the static jndiProperties field, which lookupHome does not
     * read.
     */
    public static Properties getJndiProperties(String homeClassName, String xmlpath) {
        getConfigurationData(homeClassName, xmlpath);
        EnterpriseBeanMetaData enterpriseBeanMetaData = ConfigurationData.
                getEnterpriseBeanMetaData(homeClassName);
        jndiProperties = enterpriseBeanMetaData.getJndiProperties();
        return jndiProperties;
    }

    public Object lookupHome(String homeClassName, String xmlpath) throws
            RemoteException, Exception {
        try {
            Object home = homeCache.get(homeClassName);
            if (home != null) {
                return home;
            }
            ConfigurationData aConfigurationData =
                    getConfigurationData(homeClassName, xmlpath);
            EnterpriseBeanMetaData enterpriseBeanMetaData = ConfigurationData.
                    getEnterpriseBeanMetaData(homeClassName);
            Context initialContext = new InitialContext(enterpriseBeanMetaData.
                    getJndiProperties());
            String lookupString = enterpriseBeanMetaData.getJndiName();
            Object anObject = null;
            try {
                // The context is closed whether or not the lookup succeeds; a NamingException from
                // the lookup still reaches the outer catch and yields null.
                anObject = initialContext.lookup(lookupString);
            } finally {
                try {
                    initialContext.close();
                } catch (NamingException ce) {
                    ce.printStackTrace();
                }
            }
            // A narrowing failure is printed and leaves home null, so null is returned and nothing
            // is cached; the next call for that name repeats the whole lookup.
            try {
                home = aConfigurationData.narrowObject(anObject);
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (home == null) {
                return null;
            }
            homeCache.put(homeClassName, home);
            return home;
        } catch (NamingException ne) {
            ne.printStackTrace();
            return null;
        }
    }
}
