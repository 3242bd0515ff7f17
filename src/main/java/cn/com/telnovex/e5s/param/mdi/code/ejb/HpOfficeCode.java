package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the hospital office code entity bean (HpOfficeCodeEJB).
 */
public interface HpOfficeCode extends EJBObject {
    public CodeInfoView getHpOfficeCodeIF() throws RemoteException;

    public void modifyHpOfficeCodeIF(CodeInfoView view) throws RemoteException;
}
