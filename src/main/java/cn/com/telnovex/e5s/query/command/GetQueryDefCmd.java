/*
 * Loads one query's definition for display. execute copies the query, service and box ids set on
 * this command, plus the current user and that user's table prefix, into a new query module
 * context. It passes the context to a query manager and unpacks the returned query config into
 * this command's fields. The manager is a remote EJB or an in-process QueryMgrBean, depending on
 * the CQAPEJB setting. Callers must set the ids before execute, then read the buttons, angles, box
 * and extra queries, query view, and sorted input and output parameter lists through the getters.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.ejb.QueryMgr;
import cn.com.telnovex.e5s.query.ejb.QueryMgrBean;
import cn.com.telnovex.e5s.query.ejb.QueryMgrHome;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Category;

/**
 * 查询信息命令。
 */

public class GetQueryDefCmd extends CommandBase {
	/**
	 * The logger is keyed by the runtime class, so a subclass logs under its own name.
	 */
	Category cat = Category.getInstance(this.getClass());
	private String MODULENAME = "通用查询";
	private String COMMANDNAME = "得到查询定义";
	private int AUDITLEVEL=BusinessConstant.QUERYLEVEL;

	String qryId = null;
	String serId = null;
	String boxId=null;

	String classId ="";
	String className="";
	QueryView queryView = null;
	/**
	 * These lists start empty so the getters return non-null values before execute; execute
	 * replaces each reference with the one returned by the query config.
	 */
	ArrayList paramOfInDefs = new ArrayList();
	ArrayList paramOfOutDefs = new ArrayList();
	ArrayList paramOfAngleDefs=new ArrayList();
	HashMap paramOfAnglelevDefHM=new HashMap();
	ArrayList buttons=new ArrayList();
    ArrayList extqry=new ArrayList();
    ArrayList boxqry=new ArrayList();
	public void execute() throws GeneralException {
		try {	
		QueryMgr queryMgr;
		QueryMgrBean queryBean;
		QueryMgrHome queryMgrHome;
		// A fresh context is built on every call, and the ids must already be set on this command
		// because they are copied into it here.
		QueryModuleContext context = (QueryModuleContext)ServiceFactory.getService(
						  "cn.com.telnovex.e5s.query.module.QueryModuleContextImpl");
		context.setTableNamePrefix(QueryServiceUtil.getQueryTableService().getTablePrefix(getUserView()));
		context.setQryId(getQryId());
		context.setSerId(getSerId());
		context.setBoxId(getBoxId());
		context.setUser(getUserView());
		context.setCtl(1);
		String CQAPEJB=SystemConfig.getProp("CQAPEJB");
		// Only the exact value "1" for CQAPEJB selects the remote EJB; a missing or any other
		// value runs QueryMgrBean in process, and both paths call getQryDef with the same context.
		if (CQAPEJB!=null && CQAPEJB.equals("1")){
		 String XML_PATH=SystemConfig.getXmlPath();
		 HomeFactory home = HomeFactory.getSingleton();
		 queryMgrHome = (QueryMgrHome)home.lookupHome("QueryMgrHome",XML_PATH);
		 queryMgr = queryMgrHome.create();
		 // The returned context replaces the local one, and every result below is read from it.
		 context=queryMgr.getQryDef(context);
		 cat.debug("---ejb over");
		}else{
			queryBean=new QueryMgrBean();
			context=queryBean.getQryDef(context);
			cat.debug("---bean over");
		}
		
		setButtons(context.getQueryConfig().getButtons());
		setExtqry(context.getQueryConfig().getExtqry());
		setParamOfAngleDefs(context.getQueryConfig().getAngles());
		setBoxqry(context.getQueryConfig().getBoxqry());
		QueryView qv2 = context.getQueryConfig().getQueryView();
		// This command's service id is stamped onto the view before the view is stored.
		qv2.setSerId(getSerId());
		// This must come before the qrytype test below, which reads this.queryView rather than
		// qv2.
		setQueryView(qv2);
		
		//查询条件按 shownum 排列
		setParamOfInDefs(InputPerform.sortParameterOfInDef(context.getQueryConfig().getParamOfInDefs(),"shownum"));
        //如果是统计查询，结果列保持原顺序。
        if(this.queryView.getQrytype()!=null&&this.queryView.getQrytype().equals("2")){
            // For qrytype "2" the output columns keep the order returned by the config; a null or
            // any other qrytype sorts them by shownum, like the inputs.
            setParamOfOutDefs(context.getQueryConfig().getParamOfOutDefs());
        }
        else{
            //否则结果列按 shownum 排列。
            setParamOfOutDefs(InputPerform.sortParameterOfInDef(context.getQueryConfig().getParamOfOutDefs(),"shownum"));
        }
		setParamOfAnglelevDefHM(context.getQueryConfig().getAnglelevMap());

		}catch(GeneralException e){
			// A GeneralException is rethrown as is; any other exception is converted by
			// GeneralExceptionHandler.Handle in the next catch.
			throw e;
		}
		catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}
	
	/**
	 *描述
	 */
	public String getDescription() {
		// If qryId was never set, string concatenation yields the text null here.
		return "查询: " + qryId + " 的记录";
	}

	/**
	 * 模块名称。
	 */
	public String getModuleName() {
		return this.MODULENAME;
	}

	/**
	 * 命令名称。
	 */
	public String getCommandName() {
		return this.COMMANDNAME;
	}

	/**
	 * 审计级别
	 */
	public int getAuditLevel() {
		return AUDITLEVEL;
	}

	public String getQryId() {
		return qryId;
	}

	public void setQryId(String qryId) {
		this.qryId = qryId;
	}
   
	public QueryView getQueryView() {
		return queryView;
	}

	public void setQueryView(QueryView queryView) {
		this.queryView = queryView;
	}
	
	public void setButtons(ArrayList buttons) {
		this.buttons = buttons;
	}

	public void setExtqry(ArrayList extqry) {
		this.extqry = extqry;
	}
	public void setParamOfAngleDefs(ArrayList paramOfAngleDefs) {
		this.paramOfAngleDefs = paramOfAngleDefs;
	}

	public void setParamOfInDefs(ArrayList paramOfInDefs) {
		this.paramOfInDefs = paramOfInDefs;
	}

	public void setParamOfOutDefs(ArrayList paramOfOutDefs) {
		this.paramOfOutDefs = paramOfOutDefs;
	}
    
	public void setSerId(String serId) {
		this.serId = serId;
	}

	public void setParamOfAnglelevDefHM(HashMap paramOfAnglelevDefHM) {
		this.paramOfAnglelevDefHM = paramOfAnglelevDefHM;
	}
	
	/*
	 * 功能:获得代码类编号
	 */
	public String getClassId() {
		return classId;
	}
	
	/*
	 * 功能:获得代码类描述，显示用
	 */
	public String getClassName() {
		return className;
	}
	/**
	 * 排列后的查询条件
	 * @return
	 */
	public ArrayList getParamOfInDefs() {
		return paramOfInDefs;
	}

	/**
	 * 排列后的结果集条件
	 * @return
	 */
	public ArrayList getParamOfOutDefs() {
		return paramOfOutDefs;
	}

	public ArrayList getButtons() {
		return buttons;
	}
	
	public ArrayList getExtqry() {
		return extqry;
	}

	public ArrayList getParamOfAngleDefs() {
		return paramOfAngleDefs;
	}

	public String getSerId() {
		return serId;
	}

	public HashMap getParamOfAnglelevDefHM() {
		return paramOfAnglelevDefHM;
	}
	
	public String getBoxId() {
		return boxId;
	}

	public void setBoxId(String boxId) {
		this.boxId = boxId;
	}
    public ArrayList getBoxqry() {
		return boxqry;
	}

	public void setBoxqry(ArrayList boxqry) {
		this.boxqry = boxqry;
	}

	
}
