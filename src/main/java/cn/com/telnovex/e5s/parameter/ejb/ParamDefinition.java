package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of the definition of a simple or table parameter (paramType S or T) (ParamDefinitionEJB).
 */
public interface ParamDefinition extends EJBLocalObject {
    public String getParamID();

    public Integer getParamNo();

    public String getParamName();

    public String getDataType();

    public String getCodeType();

    public Integer getIsCode();

    public String getDescription();

    public String getCatID();
}
