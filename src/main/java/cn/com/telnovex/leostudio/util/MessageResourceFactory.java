package cn.com.telnovex.leostudio.util;

import cn.com.telnovex.leostudio.logging.Log;
import cn.com.telnovex.leostudio.logging.LogFactory;

import java.io.Serializable;

import org.apache.struts.util.RequestUtils;

public abstract class MessageResourceFactory implements Serializable {

    /**
     * Create (if necessary) and return a <code>MessageResource</code>
     * instance based on the specified configuration parameter.
     *
     * @param config Configuration parameter (identifies which message
     *  resources are requested)
     */
    public abstract MessageResource createResource(String config);


    protected boolean returnNull = true;

    public boolean getReturnNull()
    { return returnNull; }

    public void setReturnNull(boolean rn)
    { returnNull = rn; }

	protected static transient Class clazz = null;

	/** 
	* <code>Log</code> instance for this class.
	*/
	private static Log LOG = LogFactory.getLog(MessageResourceFactory.class);

    /** 
     * Resource factory class
     */
    protected static String factoryClass =
    	"cn.com.telnovex.leostudio.util.PropertyMessageResourceFactory";

    /**
     * Gets the resource factory for this application
     */
    public static String getFactoryClass()
    { return factoryClass; }

    /**
     * Sets the resource factory for this application
     */
    public static void setFactoryClass(String factoryClass)
    { 
		MessageResourceFactory.factoryClass = factoryClass;
		clazz = null;
    }

    /**
     * Creates a default resource factory for this application
     */
	 
    public static MessageResourceFactory createFactory() {
		try {
			
			if (clazz == null) {
			 clazz = RequestUtils.applicationClass(factoryClass);
			}
			MessageResourceFactory factory = (MessageResourceFactory)clazz.newInstance();
			return factory;
		} catch (Throwable t) {
			LOG.error("MessageResourceFactory.createFactory", t);
			return null;
		}
    }

}
