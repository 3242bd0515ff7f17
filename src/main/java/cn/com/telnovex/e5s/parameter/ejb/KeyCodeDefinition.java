package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the value of one key of a table parameter row (KeyCodeDefinitionEJB).
 */
public interface KeyCodeDefinition extends EJBLocalObject {
    public String getKeyID();

    public String getValue();

    public void setValue(String value);
}
