package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.PermGroupView;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission group (PermissionGroupEJB).
 */
public interface PermissionGroup extends EJBLocalObject {
	public PermGroupView getPermGroupInfor();
}
