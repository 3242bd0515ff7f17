/*
 * Container-managed entity bean for one dated value of a simple parameter, keyed by paramID and
 * startDate. create sets only the key fields. value, operator, operateTime and the isNew marker
 * are written afterwards through the SimpleParam local view. Several dated rows can exist for one
 * paramID, which is why the home also offers findByParamID and findLatest.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one value of a simple parameter, in force from its start date; isNew 1 marks the latest (table SIMPLEPARAM).
 */
public abstract class SimpleParamEJB implements EntityBean {
    /**
     * Holds the context the container passes in, from setEntityContext until unsetEntityContext
     * clears it.
     */
    private EntityContext ctx;

    public abstract String getParamID();
    public abstract void setParamID(String paramID);
    public abstract java.sql.Date getStartDate();
    public abstract void setStartDate(java.sql.Date startDate);
    public abstract String getValue();
    public abstract void setValue(String value);
    public abstract String getOperator();
    public abstract void setOperator(String operator);
    public abstract java.sql.Date getOperateTime();
    public abstract void setOperateTime(java.sql.Date operateTime);
    /**
     * isNew is an Integer, so a row whose column was never set reads back as null rather than 0.
     */
    public abstract Integer getIsNew();
    public abstract void setIsNew(Integer isNew);

    /**
     * Returns null as container-managed persistence requires, and the container forms the
     * SimpleParamPK from paramID and startDate. The other fields stay unset here.
     */
    public SimpleParamPK ejbCreate(String paramID, java.sql.Date startDate) throws CreateException {
        setParamID(paramID);
        setStartDate(startDate);
        return null;
    }

    /**
     * Has no work after insert, but it must exist with the same arguments as ejbCreate.
     */
    public void ejbPostCreate(String paramID, java.sql.Date startDate) throws CreateException {
    }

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
