package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.PermissionView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission entity. Besides its own data and group, it links to depend, special,
 * limit and exclusive permissions and to role permissions. Each link has add, remove and list
 * methods, and the lists come back as raw ArrayLists.
 */
public interface Permission extends EJBLocalObject {
	public void delete() throws RemoteException;
	public PermissionGroup getPermissionGroup() throws RemoteException;
	public void setPermissionGroup(PermissionGroup group) throws RemoteException;
	public void addDependPermission(DependPermission	dependPermission) throws RemoteException;
	public void removeDependPermission(DependPermission	dependPermission) throws RemoteException;
	public ArrayList getDependPermissionList() throws RemoteException;
	
	public void addSpecialPermission(SpecialPermission	specialPermission) throws RemoteException;
	public void removeSpecialPermission(SpecialPermission specialPermission) throws RemoteException;
	public ArrayList getSpecialPermissionList() throws RemoteException;
	
	public void addLimitPermission(LimitPermission	limitPermission) throws RemoteException;
	public void removeLimitPermission(LimitPermission limitPermission) throws RemoteException;
	public ArrayList getLimitPermissionList() throws RemoteException;
	
	public void addExclusivePermission(ExclusivePermission	exclusivePermission) throws RemoteException;
	public void removeExclusivePermission(ExclusivePermission exclusivePermission) throws RemoteException;
	public ArrayList getExclusivePermissionList() throws RemoteException;
	
	/**
	 * The returned view carries the isDelete flag that OrgMgrEJB checks before listing a
	 * permission.
	 */
	public PermissionView getPermissionInfor() throws RemoteException;
	
	public void addRolePermission(RolePermission rolePermission) throws RemoteException;
	public void removeRolePermission(RolePermission rolePermission) throws RemoteException;
	public ArrayList getRolePermissionList() throws RemoteException;	
}
