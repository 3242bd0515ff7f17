/*
 * create hands the view to the bean's ejbCreate, which reads codeId as the key; findByPrimaryKey
 * looks a settle item up by that codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.SettleItemInfoView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the settle item code entity bean.
 */
public interface SmimIFHome extends EJBHome {
    public SmimIF create(SettleItemInfoView view) throws CreateException, RemoteException;

    public SmimIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
