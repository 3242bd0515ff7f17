/*
 * Remote business interface of the report manager. It covers report creation, lookup of one report
 * definition, searches by category, by history and for input-parameter definitions, and a
 * data-permission check. Each method may fail with RemoteException or GeneralException.
 */
package cn.com.telnovex.commons.report.ejb;

import cn.com.telnovex.commons.report.valueobject.ReportDefView;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;

import javax.ejb.EJBObject;

public interface ReportMgrRemote extends EJBObject {
    /**
     * MsgReportBean calls this with the fields it unwraps from a MessageItemView, in this order.
     */
    public void createReport(String reportId,ArrayList paramOfInDefViews,String remark,UserView userView)throws RemoteException,GeneralException;

    public ReportDefView getReportDefView(String function,String reportModelId) throws RemoteException,GeneralException;

    public ArrayList searchReportByCls(String reportClsId,String function) throws RemoteException,GeneralException;

    public ArrayList searchReportHistoryById(String reportId,UserView userView) throws RemoteException,GeneralException;

    public ArrayList searchParamInDefs(String reportId) throws RemoteException,GeneralException;

    public void checkDataPermission(ArrayList reportformula,ArrayList dataList,UserView userView) throws RemoteException,GeneralException;

}
