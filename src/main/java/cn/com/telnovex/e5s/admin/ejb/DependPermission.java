package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission that another permission depends on (DependPermissionEJB).
 */
public interface DependPermission extends EJBLocalObject {
	public String getDependPermId();
}
