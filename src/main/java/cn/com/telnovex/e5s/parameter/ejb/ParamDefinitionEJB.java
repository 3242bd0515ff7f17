/*
 * Holds the definition of one parameter: its id, number, name, data type, code type and flag,
 * description, category id and paramType. The container persists these fields. The bean has no
 * ejbCreate, and its local view exposes getters only, so definitions are read and never written
 * here. Callers reach them through findByPrimaryKey or the finders by category in the home.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of the definition of a simple or table parameter (paramType S or T) (table PARAMDEFINITION).
 */
public abstract class ParamDefinitionEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getParamID();
    public abstract void setParamID(String paramID);
    public abstract Integer getParamNo();
    public abstract void setParamNo(Integer paramNo);
    public abstract String getParamName();
    public abstract void setParamName(String paramName);
    public abstract String getDataType();
    public abstract void setDataType(String dataType);
    public abstract String getCodeType();
    public abstract void setCodeType(String codeType);
    public abstract Integer getIsCode();
    public abstract void setIsCode(Integer isCode);
    public abstract String getDescription();
    public abstract void setDescription(String description);
    public abstract String getCatID();
    public abstract void setCatID(String catID);
    /**
     * paramType is persisted but is missing from the ParamDefinition local view, so callers cannot
     * read it directly.
     */
    public abstract String getParamType();
    public abstract void setParamType(String paramType);

    /**
     * The container loads and stores the fields itself, so the lifecycle callbacks are left empty.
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
