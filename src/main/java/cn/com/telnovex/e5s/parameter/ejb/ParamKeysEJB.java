/*
 * Container-managed entity bean for one key column of a table parameter. The container supplies
 * the abstract paramID, keyID, keyNo and width accessors, and the lifecycle callbacks do nothing.
 * It has no ejbCreate, and its home offers only finders, so rows are read but not created through
 * it.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a key column of a table parameter (table PARAMKEYS).
 */
public abstract class ParamKeysEJB implements EntityBean {
    /**
     * Holds the context the container passes in, from setEntityContext until unsetEntityContext
     * clears it.
     */
    private EntityContext ctx;

    public abstract String getParamID();
    public abstract void setParamID(String paramID);
    public abstract String getKeyID();
    public abstract void setKeyID(String keyID);
    public abstract Integer getKeyNo();
    public abstract void setKeyNo(Integer keyNo);
    public abstract Integer getWidth();
    public abstract void setWidth(Integer width);

    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void ejbLoad() {}
    public void ejbStore() {}
    public void ejbRemove() {}
    public void setEntityContext(EntityContext ctx) {
        this.ctx = ctx;
    }
    public void unsetEntityContext() {
        this.ctx = null;
    }
}
