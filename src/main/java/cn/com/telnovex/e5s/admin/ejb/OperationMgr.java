package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;

import java.rmi.RemoteException;
import java.util.Hashtable;

import javax.ejb.EJBObject;

/**
 * Remote interface of the operation manager session bean: the operations that OperatePermission
 * checks, each with the permissions it needs.
 */
public interface OperationMgr extends EJBObject {
	/**
	 * Operation name to its OperationView.
	 */
	public Hashtable getOperPermList() throws RemoteException, GeneralException;
}
