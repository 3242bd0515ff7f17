/*
 * Declares the remote operations of a role manager bean. Callers pass role ids along with RoleView
 * or UserView objects and get back booleans, views or lists. Failures are reported as
 * GeneralException as well as RemoteException.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface RoleMgr extends EJBObject {
	public boolean createRole(RoleView roleView) throws RemoteException,
	GeneralException;
	public boolean createRole(UserView operator, RoleView roleView) throws RemoteException,
	GeneralException;

	public boolean modifyRole(java.lang.String roleId, RoleView roleView) throws
	RemoteException, GeneralException;

	/**
	 * Takes the role ids as an array, while deleteRoleList takes an ArrayList instead.
	 */
	public boolean deleteRole(java.lang.String[] roleList) throws
	RemoteException, GeneralException;

	public boolean deleteRoleList(ArrayList roleList) throws
	RemoteException, GeneralException;

	public boolean revokeRoleGrant(java.lang.String roleId,
			java.util.ArrayList rolePermissionList, boolean isCascade) throws
			RemoteException, GeneralException;

			/**
			 * Unlike revokeRoleGrant, granting takes the operator's UserView as well as the role
			 * id and the permission list.
			 */
			public boolean grantRolePermission(java.lang.String roleId,
					java.util.ArrayList rolePermissionList, UserView operator) throws
					RemoteException, GeneralException;

				public RoleView getRoleInfor(java.lang.String roleId) throws
				RemoteException, GeneralException;

				public OrgView getRoleOrg(java.lang.String roleId) throws
				RemoteException, GeneralException;

				/**
				 * Each of these queries starts from a role id and returns the users, permissions
				 * or organization tied to that role.
				 */
				public java.util.ArrayList getUserList(java.lang.String roleId) throws
				RemoteException, GeneralException;

				public java.util.ArrayList getRolePermissionList(java.lang.String
						roleId) throws RemoteException, GeneralException;

						public java.util.ArrayList getRoleAddedPermissionList(java.lang.String roleId) throws
						RemoteException, GeneralException;
}
