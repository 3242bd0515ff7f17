/*
 * Keeps one shared OperatePermission, built from the table that OperationMgr.getOperPermList
 * returns through EJBFactory, and exposes it to the monitor framework. The servlet overloads look
 * first in the servlet-context attribute named by attributeName and build and store the object
 * only when that attribute is absent. The no-argument overload uses only the static field. Every
 * getter path writes the static field, so later no-argument calls reuse whatever a servlet call
 * found.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.admin.ejb.OperationMgr;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.monitor.MonitoredObject;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.Servlet;
import javax.servlet.http.HttpServletRequest;

public class OperatePermMgr implements MonitoredObject {

	public static String attributeName = "operatePermission";
	public static volatile OperatePermission operatePerm = null;

	/**
	 * The static field is overwritten with the context value before the null check, so a context
	 * without the attribute causes a rebuild even when the field is already set.
	 */
	public static OperatePermission getOperatePerm(Servlet servlet) throws GeneralException {
		operatePerm = (OperatePermission) servlet.getServletConfig()
				.getServletContext().getAttribute(attributeName);
		if (operatePerm == null) {
			try {
				operatePerm = createOperatePerm();
			} catch (GeneralException e) {
				e.printStackTrace();
				throw e;
			}
			servlet.getServletConfig().getServletContext().setAttribute(
					attributeName, operatePerm);
		}

		return operatePerm;
	}
	
	public static OperatePermission getOperatePerm(Servlet servlet,HttpServletRequest request) throws GeneralException {
		operatePerm = (OperatePermission) servlet.getServletConfig()
				.getServletContext().getAttribute(attributeName);
		if (operatePerm == null) {
			operatePerm = createOperatePerm();
			servlet.getServletConfig().getServletContext().setAttribute(attributeName, operatePerm);
		}

		return operatePerm;
	}
	
	
	public static OperatePermission getOperatePerm() {
		if (operatePerm == null) {
			try {
				operatePerm = createOperatePerm();
			} catch (GeneralException e) {
				e.printStackTrace();
				throw new RuntimeException(e);
			}
		}
		return operatePerm;
	}

	public void setOperatePerm(OperatePermission operatePerm) {
		OperatePermMgr.operatePerm = operatePerm;
	}


	/**
	 * Builds a new object on every call and also assigns it to the static field; a RemoteException
	 * from the EJB call is passed to GeneralExceptionHandler.Handle and the result is thrown.
	 */
	public static OperatePermission createOperatePerm() throws GeneralException {
		try {
			OperatePermission perm = new OperatePermission();
			EJBFactory ejbFactory = EJBFactory.getSingleton();
			OperationMgr operateMgr = ejbFactory.getOperationMgr();
			Hashtable lstable = operateMgr.getOperPermList();
			perm.setOperatePermission(lstable);
			operatePerm = perm;

		} catch (RemoteException re) {
			re.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(re);
		}
		return operatePerm;

	}

	public String getId() {

        return getClass().getName()+"#cache";
	}

	public Object getLinkObject()
    {
        return operatePerm;
    }

	public String getName()
    {
        return getId();
    }

	/**
	 * The monitored size is the user permission count plus the operation entry count, each taken
	 * as 0 when null; for example, 3 and 10 give 13.
	 */
	public long getValue()
    {
        if(operatePerm == null)
            return 0L;
        ArrayList userPermissions = operatePerm.getUserPermission();
        Hashtable operatePermissions = operatePerm.getOperatePermission();
		int up = userPermissions==null?0:userPermissions.size();
		int op = operatePermissions==null?0:operatePermissions.size();
        return up + op;
    }
}
