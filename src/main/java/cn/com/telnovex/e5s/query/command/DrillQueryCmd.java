/*
 * Runs a drill-down or combined query starting from one row the user picked in the current result.
 * The picked row's values are copied into the output parameter definitions, which then go, with
 * the form's selected query and angle settings, into a query context. The context is run either
 * through a remote QueryMgr found via HomeFactory or a local QueryMgrBean, chosen by the CQAPEJB
 * system property, and the view it ends with replaces the form's selected query.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.ejb.QueryMgr;
import cn.com.telnovex.e5s.query.ejb.QueryMgrBean;
import cn.com.telnovex.e5s.query.ejb.QueryMgrHome;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.util.ArrayList;

import org.apache.log4j.Category;

public class DrillQueryCmd extends CommandBase {

	Category cat = Category.getInstance("cn.com.telnovex.e5s.query.command.DrillQueryCmd");
	
	private String MODULENAME = "通用查询";
	private String COMMANDNAME = "得到所有查询";
	private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;

	private String rowid;
	private String colid;
	private ExecuteQueryForm form;
	
	public DrillQueryCmd() {

	}

	public void execute() throws GeneralException {
		// A null rowid picks the first row (index 0); a non-numeric rowid makes parseInt throw
		// NumberFormatException, which leaves execute unwrapped because it is outside the try
		// block.
		int index =0;
		if(getRowid()!=null)
			index = Integer.parseInt(getRowid());
		
		// 用选中行的各列值填充输出参数
		ResultRow result = (ResultRow)form.getListParamOfOutValuesForm().getAllList().get(index);
		ArrayList paramOfOutDefs = form.getParamOfOutDefs();
		int insize=paramOfOutDefs.size();
		// Column i of the row feeds definition i, so the row needs a value for every definition;
		// the definitions are changed in place and are the same list handed to the query config
		// below.
		for(int i = 0;i<insize;i++){
			ParameterOfOutDef paramOutDef =(ParameterOfOutDef)paramOfOutDefs.get(i);
			String value = result.getColValue(i);
			paramOutDef.setValue(value);
		}
		
		
		//query
		QueryModuleContext context;
		
		
		try {
			context = (QueryModuleContext) ServiceFactory
					.getService("cn.com.telnovex.e5s.query.module.QueryModuleContextImpl");

			context.setTableNamePrefix(QueryServiceUtil
					.getQueryTableService().getTablePrefix(getUserView()));
			context.setUser(getUserView());
			// A fresh QueryConfig is created on every execute and filled only from this command
			// and its form.
			QueryConfig qc=new QueryConfig();
			context.setQueryConfig(qc);
			context.getQueryConfig().setParamOfOutDefs(paramOfOutDefs);
			context.getQueryConfig().setRowid(this.getRowid());
			context.getQueryConfig().setColid(this.getColid());
			context.getQueryConfig().setQueryView(this.getForm().getSelectedQuery());
			context.getQueryConfig().setAnglelevMap(this.getForm().getParamOfAnglelevDefHM());
			context.getQueryConfig().setAngles(this.getForm().getParamOfAngleDefs());

			String CQAPEJB=SystemConfig.getProp("CQAPEJB");

			// Only the exact value "1" picks the remote path; null or any other value runs
			// QueryMgrBean in-process. Both paths use combQry for drill mode "zyz" and drillQry
			// otherwise.
			if(CQAPEJB!=null && CQAPEJB.equals("1")){
				String XML_PATH = cn.com.telnovex.e5s.constant.SystemConfig.getXmlPath();
				HomeFactory home = HomeFactory.getSingleton();// 创建Home工厂
				QueryMgrHome queryMgrHome = (QueryMgrHome) home.lookupHome("QueryMgrHome", XML_PATH);
					// 创建Service层的EJBObject
				QueryMgr queryMgr = queryMgrHome.create();
				//查询结果
				if (this.getForm().getDrillmode()!=null && this.getForm().getDrillmode().equals("zyz")) {
					queryMgr.combQry(context);
				} else {
					queryMgr.drillQry(context);
				}
			}else{
				QueryMgrBean queryBean = new QueryMgrBean();
				//查询结果
				if (this.getForm().getDrillmode()!=null && this.getForm().getDrillmode().equals("zyz")){
					queryBean.combQry(context);
				}else{
					queryBean.drillQry(context);
				}
			}
			// The view left in the config after the query becomes the form's selected query.
			this.getForm().setSelectedQuery(context.getQueryConfig().getQueryView());
		} catch (GeneralException ge) {
			ge.printStackTrace();
			throw ge;
		} catch (Exception e) {
			e.printStackTrace();
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw geh.Handle(e);
		}
		
	}

	public String getDescription() {
		return "查询 ";
	}

	public String getModuleName() {
		return MODULENAME;
	}

	public String getCommandName() {
		return COMMANDNAME;
	}

	public int getAuditLevel() {
		return AUDITLEVEL;
	}
	public String getRowid() {
		return rowid;
	}

	public String getColid() {
		return colid;
	}

	public ExecuteQueryForm getForm() {
		return form;
	}

	public void setRowid(String rowid) {
		this.rowid = rowid;
	}

	public void setColid(String colid) {
		this.colid = colid;
	}

	public void setForm(ExecuteQueryForm form) {
		this.form = form;
	}
	
}
