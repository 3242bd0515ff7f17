package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a value column of a table parameter (ValueDefinitionEJB).
 */
public interface ValueDefinition extends EJBLocalObject {
    public String getValueID();

    public Integer getValueNo();

    public String getValueName();

    public Integer getWidth();

    public String getDataType();

    public Integer getIsCode();

    public String getCodeType();
}
