/*
 * Fetches the list of queries that match a class id, release state, operation, query id and
 * service id set on this command. execute loads these values and the user's table prefix into a
 * new query module context. It then calls listAllQuerys on a remote EJB or an in-process
 * QueryMgrBean, depending on CQAPEJB, and keeps the resulting list for getListQuery. The first
 * entry of a non-empty result also sets the class id and name.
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
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * 取得查询列表。
 */

public class ListAllQueryCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.query.command.ListAllQueryCmd");
	private String MODULENAME = "通用查询";
	private String COMMANDNAME = "得到所有查询";
	private int AUDITLEVEL=BusinessConstant.QUERYLEVEL;
	private String relestat;
	String classId = null;
	String className="";
	String cl = "";
	String qryid="";
	String serid="";
	/**
	 * This stays null until execute or setListQuery assigns it.
	 */
	ArrayList listQuery;
	public void execute() throws GeneralException {
		try {
			QueryMgr queryMgr;
			QueryMgrBean queryBean;
			QueryMgrHome queryMgrHome;
			QueryModuleContext context = (QueryModuleContext)ServiceFactory.getService(
											  "cn.com.telnovex.e5s.query.module.QueryModuleContextImpl");
			context.setTableNamePrefix(QueryServiceUtil.getQueryTableService().getTablePrefix(getUserView()));
			context.setClassId(getClassId());
			context.setRelestat(getRelestat());
			// The cl value is passed to the context as its oper setting.
			context.setOper(getCl());
			context.setQryId(getQryid());
			context.setSerId(getSerid());
			context.setUser(getUserView());
			String CQAPEJB=SystemConfig.getProp("CQAPEJB");
			// Only the exact value "1" selects the EJB path; anything else, including a missing
			// setting, uses the local bean.
			if (CQAPEJB!=null && CQAPEJB.equals("1")){
			 // The XML path comes from cn.com.telnovex.e5s.constant.SystemConfig, a different
			 // class from the imported frame SystemConfig that supplied CQAPEJB.
			 String XML_PATH=cn.com.telnovex.e5s.constant.SystemConfig.getXmlPath();
			 HomeFactory home = HomeFactory.getSingleton();
			 queryMgrHome = (QueryMgrHome)home.lookupHome("QueryMgrHome",XML_PATH);
			 queryMgr = queryMgrHome.create();
			 listQuery=queryMgr.listAllQuerys(context);
			}else{
				queryBean=new QueryMgrBean();
				listQuery=queryBean.listAllQuerys(context);
			}
		// A non-empty result overwrites classId and className from the first QueryView, so after
		// execute getClassId may differ from the value passed in; a null or empty result leaves
		// classId as given and className as an empty string.
		if(listQuery!=null && listQuery.size()>0){
	     QueryView qv = (QueryView)listQuery.get(0);
		 setClassId(qv.getClassId());
		 setClassName(qv.getClassName());
		}
		} catch (GeneralException ge) {
			// Stack traces go to standard error before each rethrow.
			ge.printStackTrace();
			throw ge;
		}catch (Exception e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 *描述
	 */
	public String getDescription() {
		// This uses classId as it stands, which after execute may have been replaced by the first
		// result.
		return "查询: " + classId + " 的记录";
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

	public ArrayList getListQuery() {
		return listQuery;
	}

	public void setListQuery(ArrayList listQuery) {
		this.listQuery = listQuery;
	}

	public String getClassId() {
		return classId;
	}

	public void setClassId(String classId) {
		this.classId = classId;
	}

	public String getClassName() {
		return className;
	}

	public String getCl() {
		return cl;
	}

	public String getQryid() {
		return qryid;
	}

	public String getRelestat() {
		return relestat;
	}

	public String getSerid() {
		return serid;
	}

	public void setClassName(String className) {
		this.className = className;
	}

	public void setCl(String cl) {
		this.cl = cl;
	}

	public void setQryid(String qryid) {
		this.qryid = qryid;
	}

	public void setRelestat(String relestat) {
		this.relestat = relestat;
	}

	public void setSerid(String serid) {
		this.serid = serid;
	}
}
