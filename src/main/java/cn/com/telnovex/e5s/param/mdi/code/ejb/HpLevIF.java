package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the hospital level code entity bean (HpLevIFEJB).
 */
public interface HpLevIF extends EJBObject {
    public CodeInfoView getHpLevIF() throws RemoteException;

    public void modifyHpLevIF(CodeInfoView view) throws RemoteException;
}
