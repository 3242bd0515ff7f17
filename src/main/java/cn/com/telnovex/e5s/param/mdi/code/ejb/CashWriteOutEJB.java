/*
 * Keeps a cash write-out directory code's name, settlement item code, attribute type and per-pay
 * proportion under its code, with accessor bodies the container generates. ejbCreate sets the key
 * and then reuses modifyCashWriteOut, so creating and updating write the same four fields.
 * getCashWriteOutInfo copies all five fields into a new view for remote callers.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;

/**
 * Container-managed entity bean of one cash write-out directory code (table CSWOCT); the primary key is writeOutDirCode.
 */
public abstract class CashWriteOutEJB implements EntityBean {
    private EntityContext ctx;

    public abstract String getWriteOutDirCode();
    public abstract void setWriteOutDirCode(String writeOutDirCode);
    public abstract String getWriteOutDirName();
    public abstract void setWriteOutDirName(String writeOutDirName);
    public abstract String getSettleItemCode();
    public abstract void setSettleItemCode(String settleItemCode);
    public abstract String getAttributeType();
    public abstract void setAttributeType(String attributeType);
    public abstract double getProportionOfPerPay();
    public abstract void setProportionOfPerPay(double proportionOfPerPay);

    /**
     * Returns null, as a CMP ejbCreate must; the container takes the key from writeOutDirCode.
     */
    public String ejbCreate(CashWriteOutView view) throws CreateException {
        setWriteOutDirCode(view.getWriteOutDirCode());
        // The key is set first, and the other fields are written by the same method that later
        // updates use.
        modifyCashWriteOut(view);
        return null;
    }

    public void ejbPostCreate(CashWriteOutView view) throws CreateException {
    }

    public CashWriteOutView getCashWriteOutInfo() {
        CashWriteOutView view = new CashWriteOutView();
        view.setWriteOutDirCode(getWriteOutDirCode());
        view.setWriteOutDirName(getWriteOutDirName());
        view.setSettleItemCode(getSettleItemCode());
        view.setAttributeType(getAttributeType());
        view.setProportionOfPerPay(getProportionOfPerPay());
        return view;
    }

    /**
     * Writes every field but the primary key.
     */
    public void modifyCashWriteOut(CashWriteOutView view) {
        // The view's writeOutDirCode is never read here, so a view for another code still updates
        // only this row. The EJB rules bar changing a key field after create.
        setWriteOutDirName(view.getWriteOutDirName());
        setSettleItemCode(view.getSettleItemCode());
        setAttributeType(view.getAttributeType());
        // The double is stored as given with no range check, so any value, negative included, is
        // written.
        setProportionOfPerPay(view.getProportionOfPerPay());
    }

    public void ejbActivate() {}
    public void ejbPassivate() {}
    public void ejbLoad() {}
    public void ejbStore() {}
    public void ejbRemove() {}
    public void setEntityContext(EntityContext ctx) {
        this.ctx = ctx;
    }
    /**
     * Sets the context back to null, so it is held only between setEntityContext and this call.
     */
    public void unsetEntityContext() {
        this.ctx = null;
    }
}
