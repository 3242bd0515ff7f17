package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the DependPermission entity.
 */
public interface DependPermissionHome extends EJBLocalHome {
	public DependPermission findByPrimaryKey(String dependId) throws FinderException;
}
