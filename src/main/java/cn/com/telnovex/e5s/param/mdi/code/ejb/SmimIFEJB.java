/*
 * Holds one settle item code as codeId, codeName and invoiceItemId, persisted by the container
 * through the abstract accessors. ejbCreate sets the key and lets modifySmimIF copy the other two
 * fields, so create and update share that path. getSmimIF copies all three fields into a new
 * SettleItemInfoView.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one settle item code (table SMIM); the primary key is codeId.
 */
public abstract class SmimIFEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getCodeId();
    public abstract void setCodeId(String codeId);
    public abstract String getCodeName();
    public abstract void setCodeName(String codeName);
    /**
     * A new persisted field needs lines in both getSmimIF and modifySmimIF, or it is lost on read
     * or on write.
     */
    public abstract String getInvoiceItemId();
    public abstract void setInvoiceItemId(String invoiceItemId);

    /**
     * The key is written only here because a container-managed primary key cannot change after
     * creation.
     */
    public String ejbCreate(SettleItemInfoView view) throws CreateException {
        setCodeId(view.getCodeId());
        modifySmimIF(view);
        // The container derives the key from codeId, so null is returned.
        return null;
    }

    public void ejbPostCreate(SettleItemInfoView view) throws CreateException {
    }

    public SettleItemInfoView getSmimIF() {
        SettleItemInfoView view = new SettleItemInfoView();
        view.setCodeId(getCodeId());
        view.setCodeName(getCodeName());
        view.setInvoiceItemId(getInvoiceItemId());
        return view;
    }

    /**
     * Writes every field but the primary key.
     */
    public void modifySmimIF(SettleItemInfoView view) {
        setCodeName(view.getCodeName());
        setInvoiceItemId(view.getInvoiceItemId());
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
