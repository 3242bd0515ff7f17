/*
 * Container-managed entity bean for one value cell of a table parameter row version. The row's
 * keyCode, the version's startDate and the column's valueID together form its key. create fills
 * only those three fields, and the value itself is written later through setValue on the local
 * view.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one value of a table parameter row version (table PARAMVALUES).
 */
public abstract class ParamValuesEJB implements EntityBean {
    /**
     * Holds the context the container passes in, from setEntityContext until unsetEntityContext
     * clears it.
     */
    private EntityContext ctx;

    public abstract String getKeyCode();
    public abstract void setKeyCode(String keyCode);
    public abstract java.sql.Date getStartDate();
    public abstract void setStartDate(java.sql.Date startDate);
    public abstract String getValueID();
    public abstract void setValueID(String valueID);
    public abstract String getValue();
    public abstract void setValue(String value);

    /**
     * Under container-managed persistence, ejbCreate returns null and the container builds the
     * ParamValuesPK from the three fields set here. value stays unset until setValue is called.
     */
    public ParamValuesPK ejbCreate(String keyCode, java.sql.Date startDate, String valueID) throws CreateException {
        setKeyCode(keyCode);
        setStartDate(startDate);
        setValueID(valueID);
        return null;
    }

    /**
     * Has no work after insert, but it must exist with the same arguments as ejbCreate.
     */
    public void ejbPostCreate(String keyCode, java.sql.Date startDate, String valueID) throws CreateException {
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
