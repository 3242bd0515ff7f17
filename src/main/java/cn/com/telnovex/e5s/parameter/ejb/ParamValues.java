package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of one value of a table parameter row version (ParamValuesEJB).
 */
public interface ParamValues extends EJBLocalObject {
    public String getValueID();

    public String getValue();

    public void setValue(String value);
}
