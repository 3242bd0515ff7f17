package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.DrugClassView;

import java.rmi.RemoteException;

import javax.ejb.EJBObject;

/**
 * Remote interface of the drug class entity bean.
 *
 */
public interface DgcIF extends EJBObject {

    /**
     * CodeMgrBean sets the code type on the returned view itself.
     */
    public DrugClassView getDgcIF() throws RemoteException;

    /**
     * CodeMgrBean casts the incoming CodeInfoView to DrugClassView before this call.
     */
    public void modifyDgcIF(DrugClassView drugClassView) throws RemoteException;
}
