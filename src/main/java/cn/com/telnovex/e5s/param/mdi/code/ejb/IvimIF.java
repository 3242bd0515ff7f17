package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the invoice item code entity bean (IvimIFEJB).
 */
public interface IvimIF extends EJBObject {
    public CodeInfoView getIvimIF() throws RemoteException;

    public void modifyIvimIF(CodeInfoView view) throws RemoteException;
}
