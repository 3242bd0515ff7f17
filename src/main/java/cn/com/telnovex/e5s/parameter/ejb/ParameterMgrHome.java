package cn.com.telnovex.e5s.parameter.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * Remote home of the system parameter manager session bean.
 */
public interface ParameterMgrHome extends EJBHome {
  public ParameterMgr create() throws RemoteException, CreateException;
}
