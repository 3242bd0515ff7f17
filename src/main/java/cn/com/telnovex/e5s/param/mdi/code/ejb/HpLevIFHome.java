/*
 * Remote home for creating a hospital level code from a CodeInfoView or finding one by its codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the hospital level code entity bean.
 */
public interface HpLevIFHome extends EJBHome {
    public HpLevIF create(CodeInfoView view) throws CreateException, RemoteException;

    /**
     * An unknown codeId fails with FinderException.
     */
    public HpLevIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
