/*
 * Remote contract of the user manager. Every call crosses RMI, so a client gets the bean from
 * UserMgrHome.create and must handle RemoteException for transport failures and GeneralException
 * for rejected requests. Arguments such as UserView objects and ArrayLists are serialized to the
 * bean, so changes the bean makes to them never reach the caller, and results also come back as
 * copies. The create, modify, delete, allocate, revoke, grant, limit and cancel calls return a
 * boolean outcome, and list results are raw ArrayLists whose element types the interface does not
 * fix.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * Remote interface of the user manager session bean (UserMgrEJB): log-on check, users, their
 * roles and their granted and limited permissions.
 */
public interface UserMgr extends EJBObject {
	public boolean createUser(UserView userInfor) throws RemoteException, GeneralException;

	public boolean createAdminUser(UserView userView) throws RemoteException, GeneralException;

	public String findByLogonName(String logonName) throws RemoteException, GeneralException;

	/**
	 * Takes the log-on name and password as strings and answers with a boolean, so the caller
	 * learns only pass or fail.
	 */
	public boolean verifyLogin(String loggonName, String password) throws RemoteException, GeneralException;

	public boolean modifyUserInfor(String userId, UserView userInfor) throws RemoteException, GeneralException;

	/**
	 * Takes the whole UserView plus the old and new passwords, whereas modifyUserInfor takes a
	 * user id.
	 */
	public boolean modifyUserPwd(UserView userView, String oldPwd, String newPwd) throws RemoteException, GeneralException;

	/**
	 * Deletes a batch of user ids in one remote call and returns one boolean for the whole batch.
	 */
	public boolean deleteUser(String[] userList) throws RemoteException, GeneralException;

	public UserView getUserInfor(String userId) throws RemoteException, GeneralException;

	public OrgView getUserOrg(String userId) throws RemoteException, GeneralException;

	public ArrayList getUserIndeedPermList(String userId) throws RemoteException, GeneralException;

	/**
	 * The role list is a raw ArrayList, and the interface does not say whether it holds ids or
	 * views.
	 */
	public boolean allocateUserRoles(String userId, ArrayList roleList) throws RemoteException, GeneralException;

	public boolean revokeUserRoles(String userId, ArrayList roleList) throws RemoteException, GeneralException;

	public ArrayList getUserRoles(String userId) throws RemoteException, GeneralException;

	public ArrayList getAddedRolesList(String userAID, String userBID) throws RemoteException, GeneralException;

	public boolean grantUserPermission(String userId, ArrayList permissionList) throws RemoteException, GeneralException;

	public boolean revokeUserPermissions(String userId, ArrayList permissionList, boolean isCascadeDel)
			throws RemoteException, GeneralException;

	public ArrayList getUserPermList(String userId) throws RemoteException, GeneralException;

	public ArrayList getAddedPermissionList(String userAID, String userBID) throws RemoteException, GeneralException;

	public boolean limitUserPermission(String userId, ArrayList permissionList) throws RemoteException, GeneralException;

	public boolean cancelUserPermLimit(String userId, ArrayList permissionList) throws RemoteException, GeneralException;

	public ArrayList getUserLimitPermList(String userId) throws RemoteException, GeneralException;

	public ArrayList getAddedLimitPermList(String userAID, String userBID) throws RemoteException, GeneralException;

	public ArrayList getAddedRolePermissionList(String userId, String roleId) throws RemoteException, GeneralException;
}
