/*
 * Keeps a charge code's name under its codeId, with accessor bodies the container generates.
 * ejbCreate sets the key and then calls modifyCgcdIF, so creation and later updates write the name
 * the same way. getCgcdIF copies both fields into a new CodeInfoView.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one charge code code (table CGCD); the primary key is codeId.
 */
public abstract class CgcdIFEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getCodeId();
    public abstract void setCodeId(String codeId);
    public abstract String getCodeName();
    public abstract void setCodeName(String codeName);

    public String ejbCreate(CodeInfoView view) throws CreateException {
        setCodeId(view.getCodeId());
        modifyCgcdIF(view);
        // Returns null, as a CMP ejbCreate must; the container takes the key from codeId.
        return null;
    }

    public void ejbPostCreate(CodeInfoView view) throws CreateException {
    }

    public CodeInfoView getCgcdIF() {
        CodeInfoView view = new CodeInfoView();
        view.setCodeId(getCodeId());
        view.setCodeName(getCodeName());
        // Each call returns a new view, so edits to it never reach the entity.
        return view;
    }

    /**
     * Writes every field but the primary key.
     */
    public void modifyCgcdIF(CodeInfoView view) {
        // The view's codeId is not read here, since a key field may not change after create.
        setCodeName(view.getCodeName());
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
