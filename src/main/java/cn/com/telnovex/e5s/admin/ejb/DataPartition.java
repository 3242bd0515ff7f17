package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.DataPartView;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a data partition (DataPartitionEJB).
 */
public interface DataPartition extends EJBLocalObject {
	public DataPartView getDataPartInfor();
}
