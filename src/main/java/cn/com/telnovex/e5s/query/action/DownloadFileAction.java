/*
 * Builds a file export for the current query result. The request parameter that is present picks
 * the export command. The form supplies either the rows it already holds or a fresh batch fetch.
 * The command receives the rows, definitions, conditions, user and response before execute runs.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.ajaxchildquery.AjaxChildQueryMethod;
import cn.com.telnovex.e5s.query.batchdownload.BatchDownloadAction;
import cn.com.telnovex.e5s.query.command.DataExportBaseCmd;
import cn.com.telnovex.e5s.query.command.MakeDataFileCmd;
import cn.com.telnovex.e5s.query.command.MakeReportCmd;
import cn.com.telnovex.e5s.query.command.MakeXlsCmd;
import cn.com.telnovex.e5s.query.command.MakeXmlCmd;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class DownloadFileAction{
  public void processExtFile(HttpServletRequest request,HttpServletResponse response,ExecuteQueryForm executequeryform,UserView user)
      throws GeneralException,IOException{
    DataExportBaseCmd dataExportBaseCmd = null;
    String outFormat = "";
    // The parameters are checked in order, so if several are present the earliest wins; with none
    // present, the method does nothing.
    if(request.getParameter("getAllDataByFile")!=null)
        dataExportBaseCmd = new MakeDataFileCmd();
    else if(request.getParameter("XlsReport")!=null){
        // Only the XlsReport branch reads outValue; the other commands get an empty format.
        outFormat = request.getParameter("outValue");
        dataExportBaseCmd = new MakeXlsCmd();
    }
    else if(request.getParameter("XmlReport")!=null)
        dataExportBaseCmd = new MakeXmlCmd();
      else if(request.getParameter("MakeReport")!=null)
          dataExportBaseCmd = new MakeReportCmd();
    if(dataExportBaseCmd != null){
      QueryView queryview = executequeryform.getSelectedQuery();
      dataExportBaseCmd.setQueryView(queryview);
      ArrayList datalist = null;
      // Type 1 or a print request uses the rows already in the form; both branches take a shallow
      // ArrayList clone, so the command works on its own list of the same row objects.
      if(executequeryform.getDownloadFileType()==1 ||
         "print".equals(request.getParameter("XlsReport")) ){
        if(queryview.isDatabasePageination())
          datalist = (ArrayList)executequeryform.getListParamOfOutValuesForm().getAllList().clone();
        else{
          datalist = executequeryform.getListParamOfOutValuesForm().getAllList();
          datalist = (ArrayList)datalist.clone();
        }
      }
      else if("2".equals(queryview.getDownLoadType()) || executequeryform.getDownloadFileType()==2){
        ArrayList paramIndefValues = executequeryform.getParamOfInDefs();
        BatchDownloadAction batchDownloadAction = new BatchDownloadAction();
        ExecuteQueryForm executequeryform1 = new ExecuteQueryForm();
        AjaxChildQueryMethod m = new AjaxChildQueryMethod();
        m.getNewExecuteQueryForm(executequeryform1,executequeryform.getSelectedQuery().getSerId(), executequeryform.getSelectedQuery().getQueryId(), user);
        executequeryform1.getSelectedQuery().setPaginationtype("2");
        executequeryform1.setParamOfInDefs(paramIndefValues);
        datalist = batchDownloadAction.getServiceList(executequeryform1, user, 1,executequeryform.getAllSize());
      }

      dataExportBaseCmd.setDataList(datalist);
      dataExportBaseCmd.setParamOfOutDefs(executequeryform.getParamOfOutDefs());
      dataExportBaseCmd.setParamOfInDefs(executequeryform.getParamOfInDefs());
      dataExportBaseCmd.setQueryCon(executequeryform.getQueryCondition());
      dataExportBaseCmd.setViewQryCondition(executequeryform.getViewQryCondForLoad());
      dataExportBaseCmd.setOutFormat(outFormat);
      dataExportBaseCmd.setUserView(user);
      dataExportBaseCmd.setResponse(response);
      dataExportBaseCmd.setQueryResult(executequeryform.getQueryResult());
      dataExportBaseCmd.execute();
    }
  }
}
