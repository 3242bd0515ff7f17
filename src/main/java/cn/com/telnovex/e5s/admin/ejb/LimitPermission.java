package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.LimitPermView;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission withdrawn from one user (LimitPermissionEJB).
 */
public interface LimitPermission extends EJBLocalObject {
	public LimitPermView getLimitPermissionInfor();
}
