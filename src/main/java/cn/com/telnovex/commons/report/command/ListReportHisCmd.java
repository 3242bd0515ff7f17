/*
 * Loads the definition for reportId and that report's generation history, passing the current
 * user's view with the id. It then copies class id, class name, report id and report name from the
 * definition. reportId must be set before execute, and the getters return the loaded values. Any
 * exception is printed and converted to GeneralException by GeneralExceptionHandler.
 */
package cn.com.telnovex.commons.report.command;

import cn.com.telnovex.commons.report.ejb.ReportMgrBean;
import cn.com.telnovex.commons.report.valueobject.ReportDefView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;

import java.util.ArrayList;

/**
 * 得到所有报表生成历史记录。
 */
public class ListReportHisCmd extends CommandBase {
	//<P></P>类内变量
	private String MODULENAME = "通用报表";	
	private String COMMANDNAME = "查询报表生成历史";
	private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
	/**
	 * Null until execute or setClassId sets it; getDescription then returns "查询: null 的记录".
	 */
	private String classId=null;
	private String className="";
	private String reportName="";
	private String reportId="";
	private ReportDefView reportView = null;
	private ArrayList listReportHis;
	public ListReportHisCmd() {
		//默认构造函数
	}
	//<P></P>执行服务
	public void execute() throws GeneralException {
		ReportMgrBean reportMgr = new ReportMgrBean();   
		try {
			SystemConfig systemConfig = new SystemConfig();
			String XML_PATH = systemConfig.getXmlPath();

			HomeFactory home = HomeFactory.getSingleton();
			//得到报表定义内容。
			reportView = reportMgr.getReportDefView(reportId,"");
			//列出所有报表生成记录。
			listReportHis = reportMgr.searchReportHistoryById(reportId,this.getUserView());
			classId = reportView.getClsId();
			className = reportView.getClsName();
			reportId = reportView.getReportId();
			reportName = reportView.getReportName();
		} catch (Exception e) {
			e.printStackTrace();
			throw new GeneralExceptionHandler().Handle(e);
		}
	}

	public String getDescription() {
		return "查询: "+this.classId+" 的记录";
	}

	public String getModuleName() {
		return MODULENAME;
	}
	public String getCommandName() {
		return COMMANDNAME;
	}
	public int getAuditLevel()
	{
		return AUDITLEVEL;
	}	
	public String getClassId() {
		return classId;
	}
	
	/**
	 * execute overwrites classId and className from the definition, so values set here last only
	 * until execute runs.
	 */
	public void setClassId(String id) {
		classId = id;
	}
	
	public String getClassName() {
			return className;
	}
	
	public void setClassName(String name) {
			className = name;
	}

	public ArrayList getListReportHis() {
		return listReportHis;
	}

	public void setListReportHis(ArrayList listReportHis) {
		this.listReportHis = listReportHis;
	}
	public String getReportId() {
		return reportId;
	}

	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public String getReportName() {
		return reportName;
	}

	public ReportDefView getReportView() {
		return reportView;
	}

	/**
	 * A view set here is replaced when execute runs.
	 */
	public void setReportView(ReportDefView reportView) {
		this.reportView = reportView;
	}

}
