/*
 * Local home that the container implements for the LimitPermission entity.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.LimitPermView;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the LimitPermission entity.
 */
public interface LimitPermissionHome extends EJBLocalHome {
	/**
	 * Inserts one withdrawal through ejbCreate.
	 */
	public LimitPermission create(LimitPermView limitPermView) throws CreateException;

	/**
	 * Looks the withdrawal up by its compound key of permission and user; throws FinderException
	 * when there is no such row.
	 */
	public LimitPermission findByPrimaryKey(LimitPermissionPK key) throws RemoteException, FinderException;
}
