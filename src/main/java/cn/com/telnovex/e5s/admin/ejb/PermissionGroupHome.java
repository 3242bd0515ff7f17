package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the PermissionGroup entity.
 */
public interface PermissionGroupHome extends EJBLocalHome {
	public PermissionGroup findByPrimaryKey(String permGroupId) throws FinderException;
}
