package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the medical type code entity bean (MtcdIFEJB).
 */
public interface MtcdIF extends EJBObject {
    public CodeInfoView getMtcdIF() throws RemoteException;

    public void modifyMtcdIF(CodeInfoView view) throws RemoteException;
}
