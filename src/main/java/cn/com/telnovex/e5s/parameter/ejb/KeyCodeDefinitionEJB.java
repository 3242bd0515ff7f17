/*
 * Holds one value of a table parameter row, keyed by the pair of keyCode and keyID, with value as
 * the only field that is not part of the key. Creation sets only the two key fields, so value
 * stays empty until setValue is called through the local view. findByKeyCode in the home returns
 * every value of one row.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of the value of one key of a table parameter row (table KEYCODEDEFINITION).
 */
public abstract class KeyCodeDefinitionEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getKeyCode();
    public abstract void setKeyCode(String keyCode);
    public abstract String getKeyID();
    public abstract void setKeyID(String keyID);
    public abstract String getValue();
    public abstract void setValue(String value);

    /**
     * Takes keyID first and keyCode second, the reverse of the KeyCodeDefinitionPK constructor.
     * For example, create("K1", "R9") matches new KeyCodeDefinitionPK("R9", "K1").
     */
    public KeyCodeDefinitionPK ejbCreate(String keyID, String keyCode) throws CreateException {
        setKeyID(keyID);
        setKeyCode(keyCode);
        // Under container-managed persistence the container builds the key object from the two
        // fields, so null is returned.
        return null;
    }

    public void ejbPostCreate(String keyID, String keyCode) throws CreateException {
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
