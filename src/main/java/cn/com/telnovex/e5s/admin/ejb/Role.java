/*
 * Declares the local operations that callers use on a role entity, matching RoleEJB's public
 * methods: editing and logical delete, granting and revoking permissions singly or by list, the
 * profile links, and the role's organization.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.RoleView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a role entity: container-managed relations hold and take local views.
 */
public interface Role extends EJBLocalObject {
	public void modifyRole(RoleView role) throws RemoteException;
  /**
   * Both list methods expect every element to be a RolePermission, because RoleEJB casts each one.
   */
  public void grantRolePermissionList(ArrayList rolePermList) throws RemoteException;
  public void revokeRolePermissionList(ArrayList rolePermList) throws RemoteException;
  public void deleteRole() throws RemoteException;
	public RoleView getRoleInfor() throws RemoteException;
	public void addProfile(Profile prof) throws RemoteException;
	public void removeProfile(Profile prof) throws RemoteException;
	public ArrayList getAllProfiles() throws RemoteException;
	public void addRolePermission(RolePermission rolePerm) throws RemoteException;
	public void removeRolePermission(RolePermission rolePerm) throws RemoteException;
	public ArrayList getAllRolePermissions() throws RemoteException;
  /**
   * 角色的组织信息
   */
  public Org getOrganization() throws RemoteException;
  public void setOrganization(Org org) throws RemoteException;
}
