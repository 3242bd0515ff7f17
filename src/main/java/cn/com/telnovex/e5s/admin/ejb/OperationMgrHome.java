package cn.com.telnovex.e5s.admin.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the operation manager session bean.
 */
public interface OperationMgrHome extends EJBHome {
	public OperationMgr create() throws RemoteException, CreateException;
}
