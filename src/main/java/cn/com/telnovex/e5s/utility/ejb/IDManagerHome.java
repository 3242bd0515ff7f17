package cn.com.telnovex.e5s.utility.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the id manager session bean.
 */
public interface IDManagerHome extends EJBHome {
	public IDManager create() throws RemoteException, CreateException;
}
