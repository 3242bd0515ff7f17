/*
 * Local home for role grants. create stores a RolePermView, and findByPrimaryKey looks a grant up
 * by its (roleId, permId) key.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.RolePermView;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the RolePermission entity.
 */
public interface RolePermissionHome extends EJBLocalHome {
	public RolePermission create(RolePermView rolePermView) throws CreateException;

	public RolePermission findByPrimaryKey(RolePermissionPK key) throws FinderException;
}
