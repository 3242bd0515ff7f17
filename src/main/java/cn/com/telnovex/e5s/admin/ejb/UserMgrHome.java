package cn.com.telnovex.e5s.admin.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the user manager session bean.
 */
public interface UserMgrHome extends EJBHome {
	public UserMgr create() throws RemoteException, CreateException;
}
