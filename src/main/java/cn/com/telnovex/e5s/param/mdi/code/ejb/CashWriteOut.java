package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the cash write-out directory code entity bean (CashWriteOutEJB).
 */
public interface CashWriteOut extends EJBObject {
    public CashWriteOutView getCashWriteOutInfo() throws RemoteException;

    public void modifyCashWriteOut(CashWriteOutView view) throws RemoteException;
}
