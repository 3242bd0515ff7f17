package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CheckItemInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the check item code entity bean (CkimIFEJB).
 */
public interface CkimIF extends EJBObject {
    public CheckItemInfoView getCkimIF() throws RemoteException;

    public void modifyCkimIF(CheckItemInfoView view) throws RemoteException;
}
