package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a parameter category (ParamCategoryEJB).
 */
public interface ParamCategory extends EJBLocalObject {
    public String getCatID();

    public Integer getCatNo();

    public String getCatName();

    public String getDescription();
}
