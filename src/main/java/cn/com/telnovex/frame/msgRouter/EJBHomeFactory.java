package cn.com.telnovex.frame.msgRouter;

import java.lang.reflect.Method;
import java.util.HashMap;

import javax.ejb.EJBHome;
import javax.ejb.EJBLocalHome;
import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;
import javax.rmi.PortableRemoteObject;

/**
 * Lazily created single factory that caches EJB homes looked up through JNDI. The cache key is the
 * JNDI name (the home class where a home is looked up by its class alone).
 */
public class EJBHomeFactory {
    private static EJBHomeFactory factory;
    private HashMap ejbHomes = null;
    private Context context = null;

    /**
     * Retrieve a Home Factory
     * 
     * Home Factory is used to get remote reference of other the given "homeClass" in EJB Tier.
     * You can only exec a EJB which use JAVA interface.
     */
    private EJBHomeFactory() {
        try {
             // If the InitialContext cannot be created, the error is printed and rethrown unchecked,
             // so no factory is kept and the next call tries again.
             context = new InitialContext();
             ejbHomes = new HashMap();
        }
        catch (NamingException ex) {
            ex.printStackTrace();
            throw new RuntimeException(ex);
        }
    }

    
     /**
     * Get Factory
     * 
     * Returns the shared factory instance, creating it on first use.
     *
     * @return EJBFactory
     */
    public static synchronized EJBHomeFactory getFactory(){
        // Created on the first call and reused afterwards.
        if (factory == null)
            factory = new EJBHomeFactory();

        return factory;
    }

    private Object cachedHome(Object key) {
        synchronized (ejbHomes) {
            return ejbHomes.get(key);
        }
    }

    
    /**
     * Get Home
     * 
     * Construct Home with JNDI.
     *
     * @param jndiName
     * @param homeClass
     * @return javax.ejb.EJBHome
     */
    public EJBHome getHome(String jndiName, Class homeClass){
        EJBHome theHome = (EJBHome)cachedHome(jndiName);

        try {
            if (theHome == null) {
                // narrow converts the looked-up remote stub to homeClass before the cast.
                theHome = (EJBHome)PortableRemoteObject.narrow(context.lookup(jndiName), homeClass);

                //put into pool
                synchronized (ejbHomes) {
                    ejbHomes.put(jndiName, theHome);
                }
            }
        }
        catch (NamingException ex) {
            // Lookup failures are printed, and null is returned when nothing was cached.
            ex.printStackTrace();
        }

        return theHome;
    }



     /**
     * Get Home
     * 
     * Construct Home with JNDI.
     *
     * @param jndiName
     * @param homeClass
     * @return javax.ejb.EJBLocalHome
     */
    public EJBLocalHome getLocalHome(String jndiName, Class homeClass){
        // Local homes share the same cache as remote homes.
        EJBLocalHome theLocalHome = (EJBLocalHome)cachedHome(jndiName);

        try {
            if (theLocalHome == null) {
                // Local homes are cast directly, without narrow.
                theLocalHome = (EJBLocalHome)context.lookup(jndiName);

                //put into pool
                synchronized (ejbHomes) {
                    ejbHomes.put(jndiName, theLocalHome);
                }
            }
        }
        catch (NamingException ex) {
            ex.printStackTrace();
        }

        return theLocalHome;
    }


   
    /**
     * Get Home
     * 
     * Construct Home by looking up the home class name.
     *
     * @param homeClass
     * @return javax.ejb.EJBHome
     */
    public EJBHome getHome(Class homeClass){
        EJBHome theHome = (EJBHome)cachedHome(homeClass);

        try {
            if (theHome == null) {
                // Here the JNDI name is the home class's fully qualified name.
                theHome = (EJBHome)PortableRemoteObject.narrow(context.lookup(homeClass.getName()), homeClass);

                //put into pool
                synchronized (ejbHomes) {
                    ejbHomes.put(homeClass, theHome);
                }
            }
        }
        catch (NamingException ex) {
            ex.printStackTrace();
        }

        return theHome;
    }

    
    /**
     * Get Remote reference
     * 
     * According to the JNDI and the Home Class, output a Remote reference.
     * homeClass is the functional class name.  And the Home Class is jsut "homeClass" + "Home".
     * "homeClass" + "Home" 's instance can cerate remote object.
     * 
     *
     * @param jndiName
     * @param homeClass
     * @param remoteClass
     * @return remote object
     */
    public Object getRemoteObject(String jndiName, Class homeClass, Class remoteClass){
        Object object = null;

        EJBHome theHome = (EJBHome)cachedHome(homeClass);

        try {
            if (theHome == null) {
                theHome =(EJBHome) PortableRemoteObject.narrow(context.lookup(jndiName), homeClass);

                //put into pool
                synchronized (ejbHomes) {
                    ejbHomes.put(homeClass, theHome);
                }
            }

            // Calls the home's no-argument create() by reflection. getDeclaredMethod sees only
            // methods declared on the home's runtime class. Any failure, including one thrown by
            // create, is printed and null is returned.
            Method method = theHome.getClass().getDeclaredMethod("create");
                  object = PortableRemoteObject.narrow(method.invoke(theHome), remoteClass);
        }
        catch (Exception ex) {
            ex.printStackTrace();
        }

        return object;
    }

    
    /**
     * Get Remote reference
     * 
     * According to the Home Class, output a Remote reference.
     * homeClass is the functional class name.  And the Home Class is jsut "homeClass" + "Home".
     * "homeClass" + "Home" 's instance can cerate remote object.
     *
     * @param homeClass
     * @param remoteClass
     * @return remote object
     */
    public Object getRemoteObject(Class homeClass, Class remoteClass){
        Object object = null;

        EJBHome theHome = (EJBHome)cachedHome(homeClass);

        try {
            if (theHome == null) {
                // Looked up under the home class's fully qualified name, as in getHome(Class).
                theHome = (EJBHome)PortableRemoteObject.narrow(context.lookup(homeClass.getName()), homeClass);

                //put into pool
                synchronized (ejbHomes) {
                     ejbHomes.put(homeClass, theHome);
                }
            }

            Method method = theHome.getClass().getDeclaredMethod("create");
                  object = PortableRemoteObject.narrow(method.invoke(theHome), remoteClass);                 
        }
        catch (Exception ex) {
              ex.printStackTrace();
        }

        return object;
    }
}
