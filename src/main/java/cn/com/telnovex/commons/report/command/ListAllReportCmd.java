/*
 * Fetches every report definition of the class named by classId through a locally created
 * ReportMgrBean and keeps the list for getListReport. When the list has entries, className is
 * taken from its first entry. classId must be set before execute, and any exception is converted
 * to GeneralException by GeneralExceptionHandler.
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
 * 列出指定报表分类下的所有报表的信息。
 */
public class ListAllReportCmd extends CommandBase {
	//<P></P>类内变量
	private String MODULENAME = "通用报表";	
	private String COMMANDNAME = "得到所有报表";
	private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
	/**
	 * Null until setClassId is called; getDescription then returns "查询: null 的记录".
	 */
	String classId=null;
	String className="";
	ArrayList listReport;	
	public ListAllReportCmd() {
		//默认构造函数
	}
	//<P></P>执行服务
	public void execute() throws GeneralException {
		ReportMgrBean reportMgr = new ReportMgrBean();   
		try {
			SystemConfig systemConfig = new SystemConfig();
			String XML_PATH = systemConfig.getXmlPath();
			HomeFactory home = HomeFactory.getSingleton();
			//列出所有报表定义。
			listReport = reportMgr.searchReportByCls(this.classId,"");
			// For a null or empty result className keeps its previous value, "" unless
			// setClassName changed it.
			if(listReport!=null&&!listReport.isEmpty())
			{
				// The class name is read from the first definition only.
				this.className = ((ReportDefView)(listReport.get(0))).getClsName();
			}	
		} catch (Exception e) {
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
	
	public void setClassId(String id) {
		classId = id;
	}
	
	public String getClassName() {
			return className;
	}
	
	public void setClassName(String name) {
			className = name;
	}

	public ArrayList getListReport() {
		return listReport;
	}

	/**
	 * A list set here is replaced the next time execute runs.
	 */
	public void setListReport(ArrayList listReport) {
		this.listReport = listReport;
	}

}
