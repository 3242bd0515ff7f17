/*
 * Remote contract of the code manager, which reads and writes the code tables selected by a
 * CodeType as well as the cash write-out directory. Each call crosses RMI, so views are passed by
 * value, and failures arrive as RemoteException or GeneralException.
 */
package cn.com.telnovex.e5s.param.mdi.code.ejb;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CashWriteOutView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

/**
 * Remote interface of the code manager session bean (CodeMgrBean): the code tables and the cash
 * write-out directory.
 */
public interface CodeMgr extends EJBObject {
    public ArrayList getAllCodesByCodeType(CodeType codeType) throws RemoteException, GeneralException;

    /**
     * Takes the CodeType alongside the id, whereas getCashWriteOutInfor needs only a code.
     */
    public CodeInfoView getCodeInfor(String codeId, CodeType codeType) throws RemoteException, GeneralException;

    public boolean createCodeInfor(CodeInfoView codeInforView) throws RemoteException, GeneralException;

    public boolean modifyCodeInfor(CodeInfoView codeInforView) throws RemoteException, GeneralException;

    public boolean deleteCodeInfor(CodeInfoView codeInforView) throws RemoteException, GeneralException;

    public ArrayList getAllCashWirteOutList() throws RemoteException, GeneralException;

    /**
     * Takes the code as CSWOCTCD and returns its CashWriteOutView.
     */
    public CashWriteOutView getCashWriteOutInfor(String CSWOCTCD) throws RemoteException, GeneralException;

    /**
     * Unlike createCodeInfor, this returns nothing, so failures show only as exceptions.
     */
    public void createCashWriteOutInfor(CashWriteOutView newVal) throws RemoteException, GeneralException;

    /**
     * Deletes by a whole view rather than by a code.
     */
    public boolean deleteCashWriteOutInfor(CashWriteOutView newVal) throws RemoteException, GeneralException;
}
