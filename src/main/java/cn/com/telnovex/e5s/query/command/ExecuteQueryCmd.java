/*
 * Runs one query and stores its result in the form. execute opens a database connection, fills a
 * QueryResult with the input parameters, output columns, paging, sort and angle settings held in
 * this command, and puts it in a query module context. The context then passes through
 * executeQueryExt, executeQuery and executeQuerySum on either a remote QueryMgr or a local
 * QueryMgrBean, chosen by the CQAPEJB property. Afterwards the output column list is refreshed
 * from the result, angle state is reset when condResetFlag asks for it, and the finally block
 * gives the result to the form and closes the connection. getQueryCondition separately renders the
 * input parameters as readable text.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.database.Database;
import cn.com.telnovex.e5s.query.database.DatabaseUtil;
import cn.com.telnovex.e5s.query.ejb.QueryMgr;
import cn.com.telnovex.e5s.query.ejb.QueryMgrBean;
import cn.com.telnovex.e5s.query.ejb.QueryMgrHome;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.utility.CodeManager;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import sun.jdbc.rowset.CachedRowSet;

/**
 * 执行一个查询的查询命令，执行前需要在外部设置queryView、paraInList
 */
public class ExecuteQueryCmd extends CommandBase {
	private String MODULENAME = "通用查询";	///模块名称
	private String COMMANDNAME = "执行查询";	///命令名称
	private int AUDITLEVEL = BusinessConstant.ADDLEVEL;		///命令日志记录的级别
	private boolean keytransfer = false;
	private String condResetFlag="0";
	/**
	 * Must be non-null before execute whenever DatabaseUtil returns a database, because the
	 * replacement loop iterates it.
	 */
	ArrayList paraInList =null;//which is a list of ParameterOfInDef;
	ArrayList paraResultList = new ArrayList();
	ArrayList qryUrlValues= new ArrayList();
	QueryView queryView = null;	 //查询信息
	int outCols = 1;
	String sort	= " ";
	String angle = " ";
	ArrayList paramOfOutDefs;
	ArrayList listUrl = new ArrayList();	///图片列表信息
	private int pageIndex;
	private int pageSize;
	private ArrayList boxqryList =new ArrayList();
	
	/**
	 * Must be set before execute; the finally block writes the result into it whether or not the
	 * query succeeds.
	 */
	ExecuteQueryForm form = null;

	public ExecuteQueryCmd() {

	}

	public void execute() throws GeneralException {
	    	Connection conn = null;
	    	QRConnectionMgr dbConn=null;
	    	ResultSet rs = null;
	    	PreparedStatement ps = null;
	    	// Created up front so the finally block always has a result for the form; if the query
	    	// throws before executeQuery returns, this initial object is what the form receives.
	    	QueryResult qrs = new QueryResult();
		
		try {
	    	conn = DBConnectionHelper.getDBConnection().getConnection();
			QueryModuleContext context = (QueryModuleContext) ServiceFactory.getService("cn.com.telnovex.e5s.query.module.QueryModuleContextImpl");
			context.setConnection(conn);
			context.setPs(ps);
			context.setRs(rs);
			context.setCtl(2);
			qrs.setKeytransfer(this.isKeytransfer());
			qrs.setAngle(this.getAngle());
			qrs.setPageIndex(this.getPageIndex());
			qrs.setPageSize(this.pageSize);
			context.setCondResetFlag(this.getCondResetFlag());
			context.setQueryResult(qrs);
			context.setUser(getUserView());
			Database db = DatabaseUtil.getDatabase(conn);
				if(context.getQueryConfig()!=null&&context.getQueryConfig().getQueryView()!=null){
					context.getQueryConfig().getQueryView().setDatabase(db);
				}
				if(db!=null){
					// 对输入参数值做数据库相关的替换，遇到无queryId的参数即停止
					for(Iterator ofin =paraInList.iterator();ofin.hasNext() ;){
						ParameterOfInDef pi = (ParameterOfInDef)ofin.next();
						if(pi.getQueryId()!=null&&!pi.getQueryId().equals("")){
					   pi.setValue(db.replaceSqlValue(pi.getValue()));
						}
						else break;
					}
				}
				qrs.setParaInList(paraInList);
				
				// Query type "2" keeps the output columns in their given order; every other type,
				// null included, sorts them by paramnum.
				if(queryView.getQrytype()!=null&&queryView.getQrytype().equals("2"))
					qrs.setParamOfOutDefs(paramOfOutDefs);
				else{
					qrs.setParamOfOutDefs(InputPerform.sortParameterOfInDef(paramOfOutDefs,"paramnum"));

				}
				qrs.setParaResultList(paraResultList);
				qrs.setQryUrlValues(qryUrlValues);
				
			qrs.setQueryView(queryView);
			qrs.setOutCols(outCols);
			qrs.setSort(sort);
			qrs.setAngle(angle);
			qrs.setListUrl(listUrl);
			qrs.setPageIndex(pageIndex);
			qrs.setPageSize(pageSize);
			context.setQueryResult(qrs);
			context.setUser(getUserView());

		  	String CQAPEJB=SystemConfig.getProp("CQAPEJB");
		  	
			// Only "1" picks the remote EJB path; the local path also copies sort and, when
			// non-empty, the box query list into the query config, which the remote path does not.
			if(CQAPEJB!=null && CQAPEJB.equals("1")){
				String XML_PATH = SystemConfig.getXmlPath();
				HomeFactory home = HomeFactory.getSingleton();// 创建Home工厂
				QueryMgrHome	queryMgrHome = (QueryMgrHome) home.lookupHome("QueryMgrHome", XML_PATH);
					// 创建Service层的EJBObject
					QueryMgr queryMgr = queryMgrHome.create();
					//查询结果
					context = queryMgr.executeQueryExt(context);
					// executeQuery returns a new QueryResult that replaces qrs, so the finally
					// block gives the form this returned object, not the one built above.
					qrs = queryMgr.executeQuery(context);
					qrs.getCrs();
					//统计
					context = queryMgr.executeQuerySum(context);
			  		cat.debug("---ejb over");

			}else{
				QueryMgrBean queryBean = new QueryMgrBean();
				//查询结果
				context = queryBean.executeQueryExt(context);
				//条件显示
				context.getQueryConfig().setSort(this.sort);
				if(this.getBoxqryList()!=null&&this.getBoxqryList().size()>0){
					context.getQueryConfig().setBoxqry(this.getBoxqryList());
				}
				qrs = queryBean.executeQuery(context);
				qrs.getCrs();
				
				//统计
				context = queryBean.executeQuerySum(context);
		    	cat.debug("---bean over");
			}
			
			// setParamOfOutDefs copies the result's output columns into a new ArrayList, so
			// getParamOfOutDefs reflects what the query produced.
			this.setParamOfOutDefs(context.getQueryResult().getParamOfOutDefs());
			
			// When the context's flag is "1", the flag is cleared, the view's query angle is
			// emptied, and every angle goes back to its default level with its current, filter and
			// field names blanked.
			if("1".equals(context.getCondResetFlag())){
				context.setCondResetFlag("0");
				context.getQueryConfig().getQueryView().setQueryangle("");
				ArrayList angleList = context.getQueryConfig().getAngles();
				for(int i=0;i<angleList.size();i++){
					AngleView anv = (AngleView)angleList.get(i);
					anv.setCurlev(anv.getDftlev());
					anv.setCurfield("");
					anv.setCurfiltfield("");
					anv.setField("");
				}
			}
			
		}catch (GeneralException e) {
			throw e;
		} catch(Exception e){
			GeneralExceptionHandler geh = new GeneralExceptionHandler();
			throw geh.Handle(e);
		}finally{
			// Runs on success and failure alike; each close is wrapped on its own so one failing
			// close does not stop the others.
			form.setQueryResult(qrs);
			CachedRowSet crs=null;
			try{if(rs != null && !rs.isClosed())
				    rs.close();}catch(Exception e2){}
			try{if(ps!=null)   ps.close();}catch(Exception e2){}
			try{if (conn != null) conn.close();}catch(Exception e2){}
		}		
    		}
		
	
	/**	 
	 * 返回本命令描述 
	 */
	public String getDescription() {
		// queryView must be set, as it is dereferenced here.
		return "查询: " + queryView.getQueryId() + " 的记录";
	}
	/**	 
	 * 返回本命令所属模块
	 */
	public String getModuleName() {
		return MODULENAME;
	}
	/**	 
	 * 返回本命令名
	 */
	public String getCommandName() {
		return COMMANDNAME;
	}
	/**
	 * 返回本命令审计登记
	 */
	public int getAuditLevel() {
		return AUDITLEVEL;
	}

	/*
	以下函数用来设置和返回查询中需要的东西
	*/


	/**
	 * 设置用户选中的将要执行的query对象.
	 */
	public void setQueryView(QueryView queryView)
	{
		this.queryView = queryView;
	}
	/**
	 * 本函数用来返回查询结果
	 */
	public ArrayList getParaResultList() {
		return paraResultList ;
	}
	public void setParaInList(ArrayList paraInList) {
		this.paraInList =paraInList;
	}

	public ArrayList getQryUrlValues() {
		return qryUrlValues ;
	}

	public  ArrayList getParamOfOutDefs() {
		return paramOfOutDefs;
	}

	public void setParamOfOutDefs(Collection paramOfOutDefs) {
		this.paramOfOutDefs = new ArrayList(paramOfOutDefs);
	}

	public void setSort(String sort) {
		this.sort = sort;
	}

	public void setAngle(String angle) {
		this.angle = angle;
	}
	
	public void setPageIndex(int pageIndex) {
		this.pageIndex = pageIndex;
	}
	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}
	public void setKeytransfer(boolean keytransfer) {
		this.keytransfer = keytransfer;
	}
	public void setForm(ExecuteQueryForm form) {
		this.form = form;
	}

	public  String getSort() {
		return sort;
	}

	public String getAngle() {
		return angle;
	}
	public  int getPageIndex() {
		return pageIndex;
	}
	public int getPageSize() {
		return pageSize;
	}
	public boolean isKeytransfer() {
		return keytransfer;
	}
	public ExecuteQueryForm getForm() {
		return form;
	}
	/**
	 * 取执行查询时的查询条件
	 */
	public String getQueryCondition(){
		String sRet="查询条件";
		// A null or empty list gives "无输入条件"; otherwise the text is wrapped in full-width
		// parentheses.
		if(paraInList==null || paraInList.size()==0)
			return "无输入条件";
		sRet+="（";
		for(int i=0;i<paraInList.size();i++){
			ParameterOfInDef paramInDef =(ParameterOfInDef)paraInList.get(i);
			// Parameters whose hidden flag is "1" or an empty string are skipped; a null flag
			// counts as visible.
			String sHidden = paramInDef.getIsHidden();
			if(sHidden !=null && (sHidden.equals("1")||sHidden.equals("")))
				continue;
			// Null or empty becomes "无" and the wildcards "%" or "#" become "全部"; both markers are
			// later left out of the text.
			String sParamValue = paramInDef.getValue()==null?"":paramInDef.getValue();
			if(sParamValue.equals(""))
				sParamValue="无";
			if(sParamValue.equals("%") || sParamValue.equals("#"))
				sParamValue="全部";
			String hasCode = paramInDef.getHasCode();

		    if(hasCode != null && hasCode .equals("1")){
		    	// Code lookup runs only when hasCode is "1" and the code type does not start with
		    	// "diy:"; everything from "(" on is cut, so a type "AREA(x)" is looked up as
		    	// "AREA".
		    	if(paramInDef.getCodeType()!=null && !paramInDef.getCodeType().startsWith("diy:")){
		    		String codeType=paramInDef.getCodeType();
		    		if(codeType.indexOf("(")>=0)
		    			codeType = codeType.substring(0,codeType.indexOf("("));
		    		// A value with a comma after its first character is split and each part
		    		// translated, so "01,02" becomes two code names joined by a comma; a value
		    		// starting with a comma is looked up whole.
		    		if(sParamValue.indexOf(",")>0){
		    			String [] paramValueArr =sParamValue.split(",");
		    			String tmpParamValue="";
		    			for(int ind=0;ind<paramValueArr.length;ind++){
		    				if(ind>0)
		    					tmpParamValue+=",";
		    				tmpParamValue += CodeManager.getInstance().getCodeName(codeType,paramValueArr[ind]);
		    			}
		    			sParamValue = tmpParamValue;
		    		}else
		    			sParamValue = CodeManager.getInstance().getCodeName(codeType,sParamValue);
			    	if(sParamValue!=null) sParamValue=sParamValue.trim();
		    	}
		    }
		    // A lookup that yields null or blank is shown as 全部 and so left out.
		    if(sParamValue==null || sParamValue.trim().equals(""))
		    	sParamValue="全部";
		    if(sParamValue==null || !(sParamValue.equals("全部") || sParamValue.equals("无")))
		    	sRet+=paramInDef.getParameterName()+"："+sParamValue+"  ";
		}
		
		// Trimming before the closing bracket drops the two spaces after the last entry: one
		// parameter Region with value 01 gives 查询条件（Region：01）, and if every parameter is skipped
		// the result is 查询条件（）.
		sRet=sRet.trim();
		sRet+="）";
		
		return sRet;
	}
	/**
	 * 查询条件显示于画面中的设定
	 */
	public ArrayList getBoxqryList() {
		return boxqryList;
	}
	
	/**
	 * 查询条件显示于画面中的设定
	 */
	public void setBoxqryList(ArrayList boxqryList) {
		this.boxqryList = boxqryList;
	}
	/**
	 * @return condResetFlag
	 */
	public String getCondResetFlag() {
		return condResetFlag;
	}
	/**
	 * @param condResetFlag 要设置的 condResetFlag
	 */
	public void setCondResetFlag(String condResetFlag) {
		this.condResetFlag = condResetFlag;
	}
	
}
