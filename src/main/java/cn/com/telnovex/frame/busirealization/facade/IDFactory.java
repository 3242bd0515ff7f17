/*
 * Remote EJB view that obtains identifiers for a named sequence and field, either one as a string
 * or, with a fetch count, a list.
 */
package cn.com.telnovex.frame.busirealization.facade;

import cn.com.telnovex.frame.exception.GeneralException;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface IDFactory extends EJBObject {

	public String getId(String sequenceName, String in_Field)
		throws java.rmi.RemoteException, GeneralException;

	public ArrayList getId(String sequenceName, String in_Field, int fetch)
		throws java.rmi.RemoteException, GeneralException;

}
