package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the Permission entity.
 */
public interface PermissionHome extends EJBLocalHome {
	public Permission findByPrimaryKey(String permId) throws FinderException;
}
