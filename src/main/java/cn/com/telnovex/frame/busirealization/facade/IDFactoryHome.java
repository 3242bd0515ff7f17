/*
 * Remote home interface whose create call returns the IDFactory remote view of the id-generating
 * session bean.
 */
package cn.com.telnovex.frame.busirealization.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface IDFactoryHome extends EJBHome {
    public IDFactory create() throws RemoteException, CreateException;
}
