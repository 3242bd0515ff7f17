package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.RolePermView;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission granted to a role (RolePermissionEJB).
 */
public interface RolePermission extends EJBLocalObject {
	public RolePermView getRolePermission();
}
