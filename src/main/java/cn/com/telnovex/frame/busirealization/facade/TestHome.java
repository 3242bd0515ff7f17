/*
 * Remote home interface whose create call returns the Test remote view of TestBean.
 */
package cn.com.telnovex.frame.busirealization.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface TestHome extends EJBHome {
    public Test create() throws RemoteException, CreateException;

}
