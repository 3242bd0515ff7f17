/*
 * Holds the key code of one table parameter row together with the paramID that links it to its
 * parameter. Creation sets only keyCode, the primary key, so paramID must be set afterwards
 * through setParamID on the local view. findByParamID in the home lists the rows of one parameter.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of the key code of one table parameter row (table KEYCODE).
 */
public abstract class KeyCodeEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getKeyCode();
    public abstract void setKeyCode(String keyCode);
    public abstract String getParamID();
    public abstract void setParamID(String paramID);

    public String ejbCreate(String keyCode) throws CreateException {
        setKeyCode(keyCode);
        // The container builds the String key from keyCode, so null is returned.
        return null;
    }

    public void ejbPostCreate(String keyCode) throws CreateException {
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
