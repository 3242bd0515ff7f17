package cn.com.telnovex.e5s.param.mdi.code.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

/**
 * The Home class is the class used to instantiate Remote Object Object of type
 * RO in the EJB Implementation class.
 *
 */

public interface CodeMgrHome extends EJBHome {

    /**
     * Takes no arguments, matching CodeMgrBean.ejbCreate, which does no setup.
     */
    public CodeMgr create() throws CreateException, RemoteException;
}
