/*
 * Keeps a drug class code's name and level under its codeId, with accessor bodies the container
 * generates. ejbCreate sets the key and then calls modifyDgcIF, so creation and later updates
 * write the same two fields. getDgcIF copies all three fields into a new DrugClassView.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.DrugClassView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one drug class code (table DGC); the primary key is codeId.
 */
public abstract class DgcIFEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getCodeId();
    public abstract void setCodeId(String codeId);
    public abstract String getCodeName();
    public abstract void setCodeName(String codeName);
    public abstract String getDrugClassLevel();
    public abstract void setDrugClassLevel(String drugClassLevel);

    public String ejbCreate(DrugClassView view) throws CreateException {
        setCodeId(view.getCodeId());
        modifyDgcIF(view);
        // Returns null, as a CMP ejbCreate must; the container takes the key from codeId.
        return null;
    }

    public void ejbPostCreate(DrugClassView view) throws CreateException {
    }

    /**
     * Each call returns a new view, so edits to it never reach the entity.
     */
    public DrugClassView getDgcIF() {
        DrugClassView view = new DrugClassView();
        view.setCodeId(getCodeId());
        view.setCodeName(getCodeName());
        view.setDrugClassLevel(getDrugClassLevel());
        return view;
    }

    /**
     * Writes every field but the primary key.
     */
    public void modifyDgcIF(DrugClassView view) {
        // Name and level are written as given. The view's codeId is left unread, since a key field
        // may not change after create.
        setCodeName(view.getCodeName());
        setDrugClassLevel(view.getDrugClassLevel());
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
