package cn.com.telnovex.e5s.utility.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the id manager session bean: a new id from the sequence of the given name.
 */
public interface IDManager extends EJBObject {
	public String getId(String seqName) throws RemoteException, GeneralException;
}
