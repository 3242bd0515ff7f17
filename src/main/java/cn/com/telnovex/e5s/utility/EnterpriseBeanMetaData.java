/*
 * Holds the lookup settings for one enterprise bean: JNDI name, home class name, narrowing method
 * and JNDI environment properties. HomeFactory reads the JNDI name and properties to build its
 * InitialContext.
 */
package cn.com.telnovex.e5s.utility;

import java.lang.reflect.Method;
import java.util.Properties;

public class EnterpriseBeanMetaData {
    public String beanType = null;
    public String jndiName = null;
    public String homeName = null;
    public String narrowMethodName = null;
    public Method narrowMethod = null;
    public Properties jndiProperties = null;
    public EnterpriseBeanMetaData() {
    }

    /**
     * Copies every field from the argument except beanType, which keeps its current value; the
     * Properties and Method objects are shared, not duplicated.
     */
    public void setEnterpriseBeanMetaData(EnterpriseBeanMetaData enterpriseBeanMetaData) {
        jndiName = enterpriseBeanMetaData.jndiName;
        homeName = enterpriseBeanMetaData.homeName;
        narrowMethodName = enterpriseBeanMetaData.narrowMethodName;
        jndiProperties = enterpriseBeanMetaData.jndiProperties;
        narrowMethod = enterpriseBeanMetaData.narrowMethod;
    }

    public Properties getJndiProperties() {
        return jndiProperties;
    }

    public String getJndiName() {
        return jndiName;
    }

    public String getHomeClass() {
        return homeName;
    }

    public String getNarrowMethodName() {
        return narrowMethodName;
    }

    public Method getNarrowMethod() {
        return narrowMethod;
    }
}
