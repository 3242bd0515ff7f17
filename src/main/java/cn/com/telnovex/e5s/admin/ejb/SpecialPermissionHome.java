/*
 * Local home through which callers create a special permission from a SpecPermView or load one by
 * its (permId, userId) key.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.SpecPermView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the SpecialPermission entity.
 */
public interface SpecialPermissionHome extends EJBLocalHome {
	/**
	 * A second row with the same permId and userId fails with CreateException.
	 */
	public SpecialPermission create(SpecPermView specPermView) throws CreateException;

	public SpecialPermission findByPrimaryKey(SpecialPermissionPK key) throws RemoteException, FinderException;
}
