package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the definition of a key column (KeyDefinitionEJB).
 */
public interface KeyDefinition extends EJBLocalObject {
    public String getKeyName();

    public String getDataType();

    public Integer getIsCode();

    public String getCodeType();
}
