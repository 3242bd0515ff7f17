/*
 * Loads a report definition and its input parameter definitions through a locally created
 * ReportMgrBean. It then exposes them along with the class id, class name and report name copied
 * from the definition. reportId must be set before execute, and the getters return the loaded
 * values afterwards. Any exception is converted to GeneralException by GeneralExceptionHandler.
 */
package cn.com.telnovex.commons.report.command;

import cn.com.telnovex.commons.report.ejb.ReportMgrBean;
import cn.com.telnovex.commons.report.valueobject.ReportDefView;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;

import java.util.ArrayList;
import java.util.Vector;

/**
 * 得到报表的定义内容以及导入参数说明。
 */

public class GetReportDefCmd extends CommandBase {
	//<P></P>类内变量
	private String MODULENAME = "报表管理";	
	private String COMMANDNAME = "得到报表定义";
	private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
	String reportId = null;
	String classId="";
	String className="";
	String reportName="";
	ReportDefView reportView = null;
	Vector paramOfInDefs;

	 /**
	  * The vector is created here, so getParamOfInDefs never returns null, even before execute
	  * runs.
	  */
	 public GetReportDefCmd() {
		//默认构造函数
		paramOfInDefs = new Vector();
	 }
	//<P></P>执行服务
	public void execute() throws GeneralException {
		ParameterOfInDef inParam = null;
		ReportMgrBean reportMgr = new ReportMgrBean();   
		try {
			SystemConfig systemConfig = new SystemConfig();
			String XML_PATH = systemConfig.getXmlPath();
			HomeFactory home = HomeFactory.getSingleton();			
			//得到报表定义内容。
			reportView = reportMgr.getReportDefView(reportId,"");
			//得到所有导入参数定义。
			ArrayList list = reportMgr.searchParamInDefs(reportId);
			// Copies each parameter definition into the vector in list order. The vector is never
			// cleared, so a second execute on the same instance appends the definitions again.
			for(int i=0;i<list.size();i++)
			{
				paramOfInDefs.add(list.get(i));
			}
			classId = reportView.getClsId();
			className = reportView.getClsName();
			// reportId is replaced by the definition's own id only after both queries have used
			// the caller's value.
			reportId = reportView.getReportId();
			reportName = reportView.getReportName();
			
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
	public String getReportId() {
		return reportId;
	}

	/**
	 * Must be called before execute, which queries with this id.
	 */
	public void setReportId(String reportId) {
		this.reportId = reportId;
	}

	public ReportDefView getReportView() {
		return reportView;
	}

	public Vector getParamOfInDefs() {
		return paramOfInDefs;
	}
	
	public String getClassName()
	{
		return className;
	}
	
	public String getClassId()
	{
		return classId;
	}	
	
	public String getReportName()
	{
		return reportName;
	}
}
