/*
 * Keeps a check item's name, standard score and active flag under its codeId, with accessor bodies
 * the container generates. ejbCreate sets the key and then calls modifyCkimIF, so a new row and a
 * later update write the same three fields. getCkimIF copies all four fields into a new
 * CheckItemInfoView, so edits to that view never reach the entity.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CheckItemInfoView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one check item code (table CKIM); the primary key is codeId.
 */
public abstract class CkimIFEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getCodeId();
    public abstract void setCodeId(String codeId);
    public abstract String getCodeName();
    public abstract void setCodeName(String codeName);
    public abstract double getStandScore();
    public abstract void setStandScore(double standScore);
    public abstract String getActiveFlag();
    public abstract void setActiveFlag(String activeFlag);

    public String ejbCreate(CheckItemInfoView view) throws CreateException {
        setCodeId(view.getCodeId());
        modifyCkimIF(view);
        // Returns null, as a CMP ejbCreate must; the container takes the key from codeId.
        return null;
    }

    public void ejbPostCreate(CheckItemInfoView view) throws CreateException {
    }

    public CheckItemInfoView getCkimIF() {
        CheckItemInfoView view = new CheckItemInfoView();
        view.setCodeId(getCodeId());
        view.setCodeName(getCodeName());
        view.setStandScore(getStandScore());
        view.setActiveFlag(getActiveFlag());
        return view;
    }

    /**
     * Writes every field but the primary key.
     */
    public void modifyCkimIF(CheckItemInfoView view) {
        setCodeName(view.getCodeName());
        // The score is written as given, with no range check.
        setStandScore(view.getStandScore());
        // The view's codeId is never read in this method, since a key field may not change after
        // create.
        setActiveFlag(view.getActiveFlag());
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
