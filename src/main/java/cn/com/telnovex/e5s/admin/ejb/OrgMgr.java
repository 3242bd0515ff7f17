/*
 * Remote business interface for department management. Each method can fail with RemoteException
 * from the remote call or with GeneralException from the bean.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.exception.GeneralException;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * Remote interface of the department (organization) manager session bean (OrgMgrEJB).
 */
public interface OrgMgr extends EJBObject {
	/**
	 * The three createOrg overloads differ only in their arguments: a view alone, an explicit
	 * orgId with the view, or the view with the isCreateDataPart flag.
	 */
	public boolean createOrg(OrgView orgInfor) throws RemoteException, GeneralException;

	public boolean createOrg(String orgId, OrgView orgView) throws RemoteException, GeneralException;

	public boolean createOrg(OrgView orgView, boolean isCreateDataPart) throws RemoteException, GeneralException;

	public boolean modifyOrg(String orgId, OrgView orgInfor) throws RemoteException, GeneralException;

	public boolean deleteOrgList(ArrayList orgViewList) throws RemoteException, GeneralException;

	public ArrayList getChildOrgList(String fatherOrgId) throws RemoteException, GeneralException;

	public OrgView getOrgDetails(String orgId) throws RemoteException, GeneralException;

	public ArrayList getOrgRoles(String orgId) throws RemoteException, GeneralException;

	/**
	 * Takes a data part id, not an organization id.
	 */
	public ArrayList getOrgUserList(String dataPartId) throws RemoteException, GeneralException;

	public RoleView getDefaultManager(String orgId) throws RemoteException, GeneralException;
}
