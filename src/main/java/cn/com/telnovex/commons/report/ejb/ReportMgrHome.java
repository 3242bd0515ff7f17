/*
 * Home interface through which a client obtains a ReportMgrRemote by calling create().
 */
package cn.com.telnovex.commons.report.ejb;

import java.rmi.RemoteException;

import javax.ejb.CreateException;
import javax.ejb.EJBHome;

public interface ReportMgrHome extends EJBHome{
    public ReportMgrRemote create() throws RemoteException,CreateException;
}
