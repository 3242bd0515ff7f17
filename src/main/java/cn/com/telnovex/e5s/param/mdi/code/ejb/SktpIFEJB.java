/*
 * Holds one sick type code as codeId and codeName, persisted by the container through the abstract
 * accessors. ejbCreate sets the key, then calls modifySktpIF, so create and later updates copy the
 * name through the same method. getSktpIF builds a new CodeInfoView from both fields on each call.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one sick type code (table SKTP); the primary key is codeId.
 */
public abstract class SktpIFEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getCodeId();
    public abstract void setCodeId(String codeId);
    public abstract String getCodeName();
    public abstract void setCodeName(String codeName);

    /**
     * The key is set only during creation, as a container-managed primary key cannot change
     * afterwards.
     */
    public String ejbCreate(CodeInfoView view) throws CreateException {
        setCodeId(view.getCodeId());
        modifySktpIF(view);
        // The container builds the key from codeId, so null is returned.
        return null;
    }

    public void ejbPostCreate(CodeInfoView view) throws CreateException {
    }

    public CodeInfoView getSktpIF() {
        CodeInfoView view = new CodeInfoView();
        view.setCodeId(getCodeId());
        view.setCodeName(getCodeName());
        return view;
    }

    /**
     * Writes every field but the primary key.
     */
    public void modifySktpIF(CodeInfoView view) {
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
