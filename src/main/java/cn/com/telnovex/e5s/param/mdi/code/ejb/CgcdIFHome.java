/*
 * Remote home for creating a charge code from a CodeInfoView or finding one by its codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the charge code code entity bean.
 */
public interface CgcdIFHome extends EJBHome {
    /**
     * Creating a codeId that already exists fails with CreateException.
     */
    public CgcdIF create(CodeInfoView view) throws CreateException, RemoteException;

    public CgcdIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
