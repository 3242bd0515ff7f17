package cn.com.telnovex.e5s.admin.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the role manager session bean.
 */
public interface RoleMgrHome extends EJBHome {
	public RoleMgr create() throws RemoteException, CreateException;
}
