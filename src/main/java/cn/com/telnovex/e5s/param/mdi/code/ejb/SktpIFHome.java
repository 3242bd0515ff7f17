/*
 * create hands the view to the bean's ejbCreate, which reads codeId as the key; findByPrimaryKey
 * looks a row up by that same codeId.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;
import javax.ejb.FinderException;

/**
 * Remote home of the sick type code entity bean.
 */
public interface SktpIFHome extends EJBHome {
    public SktpIF create(CodeInfoView view) throws CreateException, RemoteException;

    public SktpIF findByPrimaryKey(String key) throws FinderException, RemoteException;
}
