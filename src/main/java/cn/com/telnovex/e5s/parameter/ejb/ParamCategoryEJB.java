/*
 * Holds one parameter category: its id, number, name and description. It is persisted by the
 * container. The bean has no ejbCreate and its local view has getters only, so categories are read
 * here and never created or changed. They are reached through findByPrimaryKey or findAll in the
 * home.
 */
package cn.com.telnovex.e5s.parameter.ejb;

import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of a parameter category (table PARAMCATEGORY).
 */
public abstract class ParamCategoryEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getCatID();
    public abstract void setCatID(String catID);
    public abstract Integer getCatNo();
    public abstract void setCatNo(Integer catNo);
    public abstract String getCatName();
    public abstract void setCatName(String catName);
    public abstract String getDescription();
    public abstract void setDescription(String description);

    /**
     * The container handles loading and storing, so the callbacks have nothing to do.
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
