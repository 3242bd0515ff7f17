/*
 * Remote home whose create method hands out the Command remote view of the bean.
 */
package cn.com.telnovex.frame.busirealization.facade;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface CommandHome extends EJBHome {
	public Command create()

		throws RemoteException, CreateException;

}
