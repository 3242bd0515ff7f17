package cn.com.telnovex.e5s.admin.ejb;

import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the ExclusivePermission entity.
 */
public interface ExclusivePermissionHome extends EJBLocalHome {
	public ExclusivePermission findByPrimaryKey(String exclusiveId) throws FinderException;
}
