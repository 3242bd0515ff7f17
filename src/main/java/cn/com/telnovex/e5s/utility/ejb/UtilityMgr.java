/*
 * Remote interface of the session bean that adds, deletes and searches audit records; every call
 * may fail with RemoteException.
 */
package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.valueobject.AuditView;

import java.rmi.RemoteException;
import java.util.Collection;
import java.util.Date;

import javax.ejb.EJBObject;

/**
 * Remote interface of the UtilityMgr session bean: the audit records.
 */
public interface UtilityMgr extends EJBObject {
	/**
	 * Declares no GeneralException, unlike the other two methods, so callers handle only
	 * RemoteException here.
	 */
	public void addAuditInformation(AuditView aAuditView) throws RemoteException;

	public void delAuditInformations(String aDataPartID, Date aCutoffTime) throws RemoteException, GeneralException;

	public Collection search(String aDataPartID, String aCommandName, String aModuleName, String aOperator,
			Date aStartTime, Date aCutoffTime) throws RemoteException, GeneralException;
}
