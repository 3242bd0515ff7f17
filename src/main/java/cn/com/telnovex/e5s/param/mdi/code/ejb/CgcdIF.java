package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the charge code code entity bean (CgcdIFEJB).
 */
public interface CgcdIF extends EJBObject {
    public CodeInfoView getCgcdIF() throws RemoteException;

    public void modifyCgcdIF(CodeInfoView view) throws RemoteException;
}
