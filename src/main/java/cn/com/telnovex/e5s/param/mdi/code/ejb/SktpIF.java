package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the sick type code entity bean (SktpIFEJB).
 */
public interface SktpIF extends EJBObject {
    public CodeInfoView getSktpIF() throws RemoteException;

    public void modifySktpIF(CodeInfoView view) throws RemoteException;
}
