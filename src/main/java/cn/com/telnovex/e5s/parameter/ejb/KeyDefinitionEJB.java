/*
 * Holds the definition of one key column: its id, name, data type, a code flag and code type. It
 * is persisted by the container. The bean has no ejbCreate and its home offers only
 * findByPrimaryKey, so rows cannot be created through this bean. The local view exposes getters
 * only, so callers cannot change them either.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of the definition of a key column (table KEYDEFINITION).
 */
public abstract class KeyDefinitionEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getKeyID();
    public abstract void setKeyID(String keyID);
    public abstract String getKeyName();
    public abstract void setKeyName(String keyName);
    public abstract String getDataType();
    public abstract void setDataType(String dataType);
    public abstract Integer getIsCode();
    public abstract void setIsCode(Integer isCode);
    public abstract String getCodeType();
    public abstract void setCodeType(String codeType);

    /**
     * The container loads and stores these fields itself, so the lifecycle callbacks are left
     * empty.
     */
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
