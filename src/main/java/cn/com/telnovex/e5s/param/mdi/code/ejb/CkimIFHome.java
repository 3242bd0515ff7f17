/*
 * Remote home for creating a check item code from a CheckItemInfoView or finding one by its
 * codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CheckItemInfoView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the check item code entity bean.
 */
public interface CkimIFHome extends EJBHome {
    public CkimIF create(CheckItemInfoView view) throws CreateException, RemoteException;

    /**
     * An unknown codeId fails with FinderException.
     */
    public CkimIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
