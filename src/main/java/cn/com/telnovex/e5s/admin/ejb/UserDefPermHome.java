/*
 * Local home that loads one default permission by its full key, or all of them for one user type.
 */
package cn.com.telnovex.e5s.admin.ejb;

import java.util.Collection;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the UserDefPerm entity.
 */
public interface UserDefPermHome extends EJBLocalHome {
	public UserDefPerm findByPrimaryKey(UserDefPermPK key) throws FinderException;

	/**
	 * Returns UserDefPerm local objects. An unmatched user type gives an empty collection, not a
	 * FinderException.
	 */
	public Collection findByUserType(String userType) throws FinderException;
}
