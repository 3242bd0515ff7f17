/*
 * Home interface for creating QueryMgr beans; create can fail with RemoteException,
 * CreateException or GeneralException.
 */
package cn.com.telnovex.e5s.query.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface QueryMgrHome
    extends EJBHome {
  public QueryMgr create() throws RemoteException, CreateException, GeneralException;
}
