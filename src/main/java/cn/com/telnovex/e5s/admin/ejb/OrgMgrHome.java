/*
 * Remote home for the organization-management session bean; create() returns a new OrgMgr remote
 * reference.
 */
package cn.com.telnovex.e5s.admin.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface OrgMgrHome extends EJBHome {
	/**
	 * 创建OrgMgrEJB的一个实例
	 * @return cn.com.telnovex.e5s.admin.ejb.OrgMgr
	 * @exception RemoteException
	 * @exception CreateException
	 */
	public OrgMgr create() throws RemoteException, CreateException;
}
