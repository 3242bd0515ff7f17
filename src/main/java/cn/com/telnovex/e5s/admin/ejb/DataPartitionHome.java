/*
 * Local home that the container implements for the DataPartition entity.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.DataPartView;

import javax.ejb.CreateException;
import javax.ejb.EJBLocalHome;
import javax.ejb.FinderException;

/**
 * Local home of the DataPartition entity.
 */
public interface DataPartitionHome extends EJBLocalHome {
	/**
	 * Inserts a new partition through ejbCreate.
	 */
	public DataPartition create(DataPartView dataPartView) throws CreateException;

	/**
	 * Throws FinderException when no partition has this id.
	 */
	public DataPartition findByPrimaryKey(String dataPartId) throws FinderException;
}
