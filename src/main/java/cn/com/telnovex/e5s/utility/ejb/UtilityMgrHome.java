package cn.com.telnovex.e5s.utility.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface of the UtilityMgr session bean
 *
 */
public interface UtilityMgrHome extends EJBHome{
	/**
	 * Takes no arguments, matching the no-argument ejbCreate of UtilityMgrBean.
	 */
	public UtilityMgr create() throws RemoteException, CreateException;
}
