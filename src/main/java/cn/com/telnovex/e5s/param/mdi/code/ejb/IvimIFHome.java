/*
 * create passes the view on to the bean's ejbCreate, which takes codeId from it as the key;
 * findByPrimaryKey takes that codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the invoice item code entity bean.
 */
public interface IvimIFHome extends EJBHome {
    public IvimIF create(CodeInfoView view) throws CreateException, RemoteException;

    public IvimIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
