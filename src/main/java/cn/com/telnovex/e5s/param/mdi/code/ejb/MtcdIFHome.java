/*
 * create passes the view to the bean's ejbCreate, which takes its codeId as the key;
 * findByPrimaryKey looks a row up by that codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the medical type code entity bean.
 */
public interface MtcdIFHome extends EJBHome {
    public MtcdIF create(CodeInfoView view) throws CreateException, RemoteException;

    public MtcdIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
