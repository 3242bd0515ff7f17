/*
 * Container-managed entity bean for one value column of a table parameter, keyed by paramID and
 * valueID. It holds the column's position, display name, width, data type and whether it is a code
 * item with a code type. It has no ejbCreate, and its home only finds, so definitions are
 * read-only through this bean.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a value column of a table parameter (table VALUEDEFINITION).
 */
public abstract class ValueDefinitionEJB implements EntityBean {
    /**
     * Holds the context the container passes in, from setEntityContext until unsetEntityContext
     * clears it.
     */
    private EntityContext ctx;

    public abstract String getParamID();
    public abstract void setParamID(String paramID);
    public abstract String getValueID();
    public abstract void setValueID(String valueID);
    /**
     * Position of the column within its parameter. It is an Integer and may be null if the column
     * is empty.
     */
    public abstract Integer getValueNo();
    public abstract void setValueNo(Integer valueNo);
    public abstract String getValueName();
    public abstract void setValueName(String valueName);
    public abstract Integer getWidth();
    public abstract void setWidth(Integer width);
    public abstract String getDataType();
    public abstract void setDataType(String dataType);
    /**
     * Stored as an Integer flag, not a boolean, so callers must compare its value; it can also be
     * null.
     */
    public abstract Integer getIsCode();
    public abstract void setIsCode(Integer isCode);
    /**
     * Names the code type used when isCode marks the column as a code item.
     */
    public abstract String getCodeType();
    public abstract void setCodeType(String codeType);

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
