package cn.com.telnovex.system.cache;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Home interface used to create LoadCachedEJB session beans, with no creation arguments.
 */
public interface LoadCachedEJBHome extends EJBHome {
  /** Creates a default instance of Session Bean: LoadCachedEJB
 */
  public LoadCachedEJB create() throws CreateException, RemoteException;
}
