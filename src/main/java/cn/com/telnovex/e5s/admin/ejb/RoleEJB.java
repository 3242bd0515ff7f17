/*
 * Implements the role entity as a container-managed bean. Its fields and its relations to
 * profiles, role permissions and an organization are abstract accessors that the container fills
 * in. A role is created from a RoleView or from six separate values, is edited from a RoleView
 * without touching roleId, and is deleted by setting a flag rather than removing the row. The
 * grant and revoke list methods loop over the single add and remove methods, and getRoleInfor
 * turns the fields back into a RoleView.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.SysAdminConstant;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

/**
 * 角色实体Bean
 */
public abstract class RoleEJB implements EntityBean {
  /**
   * Set by setEntityContext and cleared on passivation and by unsetEntityContext; no method in
   * this class reads it.
   */
  public EntityContext EJB_Context;

	// <editor-fold defaultstate="collapsed" desc=" EJB持久化属性 ">
	public abstract String getRoleId();
	public abstract void setRoleId(String roleId);
	public abstract String getRoleName();
	public abstract void setRoleName(String roleName);
	public abstract String getRoleDesc();
	public abstract void setRoleDesc(String roleDesc);
	public abstract String getRoleType();
	public abstract void setRoleType(String roleType);
	public abstract String getCreator();
	public abstract void setCreator(String creator);
	public abstract String getIsDelete();
	public abstract void setIsDelete(String isDelete);
	public abstract Collection getProfiles();
	public abstract void setProfiles(Collection profiles);
	public abstract Collection getRolePermissions();
	public abstract void setRolePermissions(Collection rolePermissions);
	public abstract Org getOrganization();
	public abstract void setOrganization(Org organization);
	// </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" 基础功能方法 ">
	public void addRolePermission(RolePermission rolePermission) throws RemoteException {
		// Adding to the container's relation collection is what records the link; no separate save
		// is needed.
		Collection col = this.getRolePermissions();
		col.add(rolePermission);
	}
	public void removeRolePermission(RolePermission rolePermission) throws RemoteException {
		Collection col = this.getRolePermissions();
		col.remove(rolePermission);
	}
	public void addProfile(Profile prof) throws RemoteException {
    Collection col = this.getProfiles();
    col.add(prof);
	}
	public void removeProfile(Profile prof) throws RemoteException {
    Collection col = this.getProfiles();
    col.remove(prof);
	}
  public ArrayList getAllRolePermissions() throws RemoteException {
		// Copies into a new list so callers can keep or change it without altering the relation;
		// getAllProfiles follows the same pattern.
		ArrayList returnList = new ArrayList();
		Collection users = getRolePermissions();
		Iterator iter = users.iterator();
		while(iter.hasNext()){
			Object obj = iter.next();
			returnList.add(obj);
		}
		return returnList;
  }
	public ArrayList getAllProfiles() throws RemoteException {
		ArrayList returnList = new ArrayList();
		Collection users = getProfiles();
		Iterator iter = users.iterator();
		while(iter.hasNext()){
			Object obj = iter.next();
			returnList.add(obj);
		}
		return returnList;
	}
  // </editor-fold>

	// <editor-fold defaultstate="collapsed" desc=" 扩展功能方法 ">
	private void setRoleView(RoleView roleView) {
		this.setRoleView(roleView, true);
	}
	private void setRoleView(RoleView roleView, boolean setPrimary) {
		// Only creation passes true; modifyRole passes false because a container-managed primary
		// key can only be set during ejbCreate. The organization is never set from the view.
		if (setPrimary) {
			setRoleId(roleView.getRoleId());
		}
		setRoleName(roleView.getRoleName());
		setRoleDesc(roleView.getRoleDesc());
		setCreator(roleView.getCreator());
		setIsDelete(roleView.getIsDelete());
    setRoleType(roleView.getRoleType());
	}

	/**
	 * 根据指定的角色值对象创建角色
	 */
	public String ejbCreate(RoleView roleView) throws javax.ejb.CreateException {
		setRoleView(roleView);
		return null;
	}
  public String ejbCreate(String roleId, String roleName, String roleDesc, String roleType,
											 String creator, String isDelFlag)
      throws java.rmi.RemoteException, javax.ejb.CreateException {
		// Sets the same six fields as setRoleView does with its key.
		setRoleId(roleId);
		setRoleName(roleName);
		setRoleDesc(roleDesc);
		setRoleType(roleType);
		setCreator(creator);
		setIsDelete(isDelFlag);
		return null;
  }

  /**
	 * 创建完成
	 */
  public void ejbPostCreate(String roleId, String roleName, String roleDesc, String roleType,
			String creator, String isDelFlag) throws CreateException
  {
  }
  
  /**
   * 创建完成
   */
  public void ejbPostCreate(RoleView roleView)
      throws javax.ejb.CreateException {
  }
  //删除当前的角色
  public void deleteRole() throws RemoteException {
    // Marks the role as deleted by flag only; its profile, permission and organization links
    // remain.
    this.setIsDelete(SysAdminConstant.AlreadyDeleteFlag);
  }

  // EntityBean接口的方法
  public void ejbActivate() {}
  public void ejbPassivate() {
    EJB_Context = null;
  }
  public void ejbLoad() {}
  public void ejbStore() {}
  public void ejbRemove() throws RemoveException {}
  public void setEntityContext(EntityContext ctx) {
    EJB_Context = ctx;
  }
  public void unsetEntityContext() {
    EJB_Context = null;
  }

  //修改角色信息
  public void modifyRole(RoleView roleView) throws RemoteException {
    this.setRoleView(roleView, false);
  }

  //授予权限列表
  public void grantRolePermissionList(ArrayList rolePermList) throws RemoteException {
    // An empty list changes nothing. Each element is cast to RolePermission, so an element of any
    // other type throws ClassCastException after the earlier elements have already been added.
    for(int i = 0; i < rolePermList.size(); i++)
    {
      RolePermission rolePerm = (RolePermission)rolePermList.get(i);
      this.addRolePermission(rolePerm);
    }
  }

  //撤销权限列表
  public void revokeRolePermissionList(ArrayList rolePermList) throws RemoteException {
    // Mirrors the grant loop; permissions that are not in the relation are passed over without
    // error by Collection.remove.
    for(int i = 0; i < rolePermList.size(); i++)
    {
      RolePermission rolePerm = (RolePermission)rolePermList.get(i);
      this.removeRolePermission(rolePerm);
    }
  }

  //返回角色的基本信息
  public RoleView getRoleInfor() throws RemoteException {
    RoleView roleView = new RoleView();
    roleView.setRoleId(getRoleId());
    roleView.setRoleName(getRoleName());
    roleView.setRoleDesc(getRoleDesc());
    roleView.setRoleType(getRoleType());
    roleView.setCreator(getCreator());
    roleView.setIsDelete(getIsDelete());
    // orgId is taken from the related Org's view and stays unset when the role has no
    // organization.
    Org org = getOrganization();
    if (org != null) {
      String orgId = org.getOrgInfor().getOrgId();
      roleView.setOrgId(orgId);
    }
    return roleView;
  }
	// </editor-fold>
}
