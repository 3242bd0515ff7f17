package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a key column of a table parameter (ParamKeysEJB).
 */
public interface ParamKeys extends EJBLocalObject {
    public String getKeyID();

    public Integer getKeyNo();

    public Integer getWidth();
}
