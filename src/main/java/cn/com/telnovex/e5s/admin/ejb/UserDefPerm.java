package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.UserDefPermView;

import java.rmi.RemoteException;

import javax.ejb.EJBLocalObject;

/**
 * Local view of a permission that users of one type hold by default (UserDefPermEJB).
 */
public interface UserDefPerm extends EJBLocalObject {
	public UserDefPermView getUserDefPermInfor() throws RemoteException;
}
