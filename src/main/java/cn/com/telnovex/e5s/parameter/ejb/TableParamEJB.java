/*
 * Container-managed entity bean for one dated version of a table parameter row, keyed by keyCode
 * and startDate. It holds only version metadata (operator, operateTime, isNew). The cells of the
 * version are ParamValues rows that share the same keyCode and startDate. create sets the two key
 * fields, and the rest is written through the TableParam local view.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one version of a table parameter row, in force from its start date; isNew 1 marks the latest (table TABLEPARAM).
 */
public abstract class TableParamEJB implements EntityBean {
    /**
     * Holds the context the container passes in, from setEntityContext until unsetEntityContext
     * clears it.
     */
    private EntityContext ctx;

    public abstract String getKeyCode();
    public abstract void setKeyCode(String keyCode);
    public abstract java.sql.Date getStartDate();
    public abstract void setStartDate(java.sql.Date startDate);
    public abstract String getOperator();
    public abstract void setOperator(String operator);
    public abstract java.sql.Date getOperateTime();
    public abstract void setOperateTime(java.sql.Date operateTime);
    /**
     * isNew is an Integer, so an unset column reads back as null rather than 0.
     */
    public abstract Integer getIsNew();
    public abstract void setIsNew(Integer isNew);

    /**
     * Returns null for container-managed persistence, and the container builds the TableParamPK
     * from keyCode and startDate.
     */
    public TableParamPK ejbCreate(String keyCode, java.sql.Date startDate) throws CreateException {
        setKeyCode(keyCode);
        setStartDate(startDate);
        return null;
    }

    /**
     * Has no work after insert, but it must exist with the same arguments as ejbCreate.
     */
    public void ejbPostCreate(String keyCode, java.sql.Date startDate) throws CreateException {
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
