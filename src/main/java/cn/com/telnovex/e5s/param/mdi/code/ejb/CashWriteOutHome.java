/*
 * Remote home for creating a cash write-out directory code from a view or finding one by its code.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the cash write-out directory code entity bean.
 */
public interface CashWriteOutHome extends EJBHome {
    /**
     * A code that already exists fails with CreateException.
     */
    public CashWriteOut create(CashWriteOutView view) throws CreateException, RemoteException;

    /**
     * An unknown code fails with FinderException.
     */
    public CashWriteOut findByPrimaryKey(String key) throws FinderException, RemoteException;
}
