package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission that excludes another one (ExclusivePermissionEJB).
 */
public interface ExclusivePermission extends EJBLocalObject {
	public String getExclusivePermId();
}
