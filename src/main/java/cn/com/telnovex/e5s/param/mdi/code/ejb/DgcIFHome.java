/*
 * Remote home for creating a drug class code from a DrugClassView or finding one by its codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.DrugClassView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the drug class code entity bean.
 */
public interface DgcIFHome extends EJBHome {
    /**
     * A codeId that already exists fails with CreateException.
     */
    public DgcIF create(DrugClassView view) throws CreateException, RemoteException;

    public DgcIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
