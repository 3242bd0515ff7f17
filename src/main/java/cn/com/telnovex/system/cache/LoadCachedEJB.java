/*
 * Remote EJB interface for loading the shared table cache, optionally forcing a reload.
 */
package cn.com.telnovex.system.cache;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface LoadCachedEJB extends EJBObject {
  public boolean loadCachedData(boolean refresh) throws RemoteException, Exception ;
}
