/*
 * Remote interface of TestBean: execute receives a TransInfoView and returns it with a "list"
 * entry added to its form map.
 */
package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.TransInfoView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

public interface Test extends EJBObject {
	TransInfoView execute(TransInfoView tv) throws RemoteException,
			GeneralException;
}
