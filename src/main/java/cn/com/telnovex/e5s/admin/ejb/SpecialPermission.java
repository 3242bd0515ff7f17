package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.SpecPermView;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission granted to one user outside his roles (SpecialPermissionEJB).
 */
public interface SpecialPermission extends EJBLocalObject {
	public SpecPermView getSpecialPermInfor();
}
