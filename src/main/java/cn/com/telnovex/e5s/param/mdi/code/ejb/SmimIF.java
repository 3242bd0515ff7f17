package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the settle item code entity bean (SmimIFEJB).
 */
public interface SmimIF extends EJBObject {
    public SettleItemInfoView getSmimIF() throws RemoteException;

    public void modifySmimIF(SettleItemInfoView view) throws RemoteException;
}
