/*
 * Drives a query screen over one shared ExecuteQueryForm. getQueryDef loads a query definition
 * into the form and clears its result. executeQuery runs the query through BatExecuteQueryCmd and
 * copies results, paging and chart data back into the form. drillQuery hands the form to a drill
 * command. Each executeQuery run is also saved into the form's numbered history maps under keys
 * "1", "2", and so on, and its breadcrumb path is built from the previous key's path. executeQuery
 * dereferences the selected query and the in-parameter list, so these must already be set, as
 * getQueryDef does.
 */
package cn.com.telnovex.e5s.query.batchdownload;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.command.DrillQueryCmd;
import cn.com.telnovex.e5s.query.command.GetQueryDefCmd;
import cn.com.telnovex.e5s.query.command.MakeChartCmd;
import cn.com.telnovex.e5s.query.user.QueryCalculate;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.user.QueryRuntimeLog;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;
import java.util.Date;

import org.apache.log4j.Category;

public class BatchQueryManagerService {
    Category cat=Category.getInstance(this.getClass());
    /**
     * Runs GetQueryDefCmd for the query and service ids and copies each piece of the definition
     * into the form. The same view becomes both the selected and the chart view, and a fresh
     * QueryResult drops any output from an earlier run.
     */
    public void getQueryDef(String queryid,String serid,UserView user,ExecuteQueryForm executequeryform) throws GeneralException{
    	GetQueryDefCmd getquerydefcmd=new GetQueryDefCmd();
    	getquerydefcmd.setQryId(queryid);
    	getquerydefcmd.setUserView(user);
    	getquerydefcmd.setSerId(serid);
    	getquerydefcmd.execute();
    	executequeryform.setClassName(getquerydefcmd.getClassName());
    	executequeryform.setSelectedQuery(getquerydefcmd.getQueryView());
    	executequeryform.setChartQueryView(getquerydefcmd.getQueryView());
    	executequeryform.setParamOfInDefs(getquerydefcmd.getParamOfInDefs());
    	executequeryform.setParamOfOutDefs(getquerydefcmd.getParamOfOutDefs());
    	executequeryform.setParamOfAngleDefs(getquerydefcmd.getParamOfAngleDefs());                
    	executequeryform.setParamOfAnglelevDefHM(getquerydefcmd.getParamOfAnglelevDefHM());
    	executequeryform.setButtons(getquerydefcmd.getButtons());    	
    	executequeryform.setExtqrys(getquerydefcmd.getExtqry());
    	executequeryform.setQueryResult(new QueryResult());
    }
    /**
     * Same as the overload above, but also passes boxId to the command and copies its box query
     * list into the form, which executeQuery later hands to the execute command.
     */
    public void getQueryDef(String queryid,String serid,String boxId,UserView user,ExecuteQueryForm executequeryform) throws GeneralException{
        GetQueryDefCmd getquerydefcmd=new GetQueryDefCmd();
        getquerydefcmd.setQryId(queryid);
        getquerydefcmd.setUserView(user);
        getquerydefcmd.setSerId(serid);
        getquerydefcmd.setBoxId(boxId);
        getquerydefcmd.execute();
        executequeryform.setClassName(getquerydefcmd.getClassName());
        executequeryform.setSelectedQuery(getquerydefcmd.getQueryView());
        executequeryform.setChartQueryView(getquerydefcmd.getQueryView());
        executequeryform.setParamOfInDefs(getquerydefcmd.getParamOfInDefs());
        executequeryform.setParamOfOutDefs(getquerydefcmd.getParamOfOutDefs());
        executequeryform.setParamOfAngleDefs(getquerydefcmd.getParamOfAngleDefs());                
        executequeryform.setParamOfAnglelevDefHM(getquerydefcmd.getParamOfAnglelevDefHM());
        executequeryform.setButtons(getquerydefcmd.getButtons());        
        executequeryform.setExtqrys(getquerydefcmd.getExtqry());
        executequeryform.setBoxqry(getquerydefcmd.getBoxqry());
        executequeryform.setQueryResult(new QueryResult());
    }
    
    /**
     * The drill command works on the form itself with the clicked row and column ids, so its
     * results land in the form rather than being returned.
     */
    public void drillQuery(ExecuteQueryForm executequeryform,String rowid,String colid) throws GeneralException{
    	DrillQueryCmd cmd = new DrillQueryCmd();
    	cmd.setRowid(rowid);
    	cmd.setColid(colid);
    	cmd.setForm(executequeryform);  	
    	cmd.execute();

    }
    
    
    
    /**
     * Passing -1 for both page index and page size runs the query without paging.
     */
    public void executeQuery(ExecuteQueryForm executequeryform,UserView user) throws GeneralException{
    	this.executeQuery(executequeryform, user, -1,-1);
    }
    public void executeQuery(ExecuteQueryForm executequeryform,UserView user,int pageIndex,int pageSize) throws GeneralException{
    	
    	// Captured before any work, so the runtime log written at the end covers the whole call,
    	// chart building included.
    	Date begintime = new Date();
    	executequeryform.setDefFlag("2");    	
    	
    	// Only query type "2" resets output parameters. A first run (no saved originals) or a
    	// reset (flag null or "0") replaces them all. Any other flag value restores a shallow copy
    	// of the saved originals and their grouping, so the command gets a separate list and not
    	// the saved one.
    	if(executequeryform.getSelectedQuery()!=null&&executequeryform.getSelectedQuery().getQrytype()!=null&&executequeryform.getSelectedQuery().getQrytype().equals("2")){
    		//执行重置查询  or 初次查询
    		if(executequeryform.getOriParamOfOutDefs()==null||executequeryform.getCondResetFlag()==null||executequeryform.getCondResetFlag().equals("0"))
    		executequeryform.replaceAllParameterOfOut();
    		else{
    			//非重置操作
    			executequeryform.setParamOfOutDefs((ArrayList)executequeryform.getOriParamOfOutDefs().clone());
    			executequeryform.setGroupby(executequeryform.getOriGroupby());
    		}
    	}
    	BatExecuteQueryCmd executequerycmd=new BatExecuteQueryCmd();
    	executequerycmd.setForm(executequeryform);
    	cat.debug("execute command class:"+executequerycmd.getClass().getName());
    	executequerycmd.setQueryView(executequeryform.getSelectedQuery());    	
    	// In-parameters are filtered and ordered by parameter number before the command sees them;
    	// see specPerformParaInList.
    	executequerycmd.setParaInList(this.specPerformParaInList(executequeryform.getParamOfInDefs()));
    	executequerycmd.setParamOfOutDefs(executequeryform.getParamOfOutDefs());
    	executequerycmd.setUserView(user);
    	executequerycmd.setSort(executequeryform.getOrderby());
    	executequerycmd.setAngle(executequeryform.getGroupby());
    	executequerycmd.setBoxqryList(executequeryform.getBoxqry());
    	executequerycmd.setPageIndex(pageIndex);
    	executequerycmd.setPageSize(pageSize);//设置每页显示的数据条数
    	executequerycmd.setKeytransfer(executequeryform.isKeytransfer());
    	executequerycmd.setCondResetFlag(executequeryform.getCondResetFlag());
    	executequerycmd.execute();
    	// Total size starts as the result set's row count and is overridden by the calculate
    	// object's row count when one exists.
    	executequeryform.setAllSize(executequeryform.getQueryResult().getCrs().size());
    	if(executequeryform.getQueryResult()!=null&&executequeryform.getQueryResult().getCalculate()!=null)
    	{
    		executequeryform.setAllSize(executequeryform.getQueryResult().getCalculate().getRowCount());
        //处理UI查询中的计算问题
        QueryCalculate calculate = new QueryCalculate();
        // Calculated values are reordered against the command's output definitions, which are
        // copied back into the form only further down.
        executequeryform.getQueryResult().getCalculate().setValues(calculate.resortCalculatedValue(executequeryform.getQueryResult().getCalculate().getValues(),executequerycmd.getParamOfOutDefs()));
    	}
    	// With database paging the command returns one page, so the list form also gets the total
    	// row count and page index to build its page links. Otherwise the full list is shown, and
    	// a shallow copy is kept as the form's origin list.
    	if(executequeryform.getSelectedQuery().isDatabasePageination()){
    		//数据库分页
    		executequeryform.getListParamOfOutValuesForm().setDbpagi("2");//数据库分页
    		cat.debug("list size = "+executequerycmd.getParaResultList().size());
    		cat.debug("total size = "+executequeryform.getQueryResult().getCalculate().getRowCount());
    		cat.debug("pageindex size = "+pageIndex);
    		
    		executequeryform.getListParamOfOutValuesForm().setList2(executequerycmd.getParaResultList(), executequeryform.getQueryResult().getCalculate().getRowCount(), pageIndex);
    	}
    	else{
    		executequeryform.getListParamOfOutValuesForm().setList(executequerycmd.getParaResultList());
    	
    	ArrayList originlist = new ArrayList();
    	ArrayList templist = executequerycmd.getParaResultList();
    	originlist = (ArrayList)templist.clone();
    	executequeryform.setOriginList(originlist);
    	}
    	executequeryform.setQueryCondition(executequerycmd.getQueryCondition());
		executequeryform.setUrlValues(executequerycmd.getQryUrlValues());
		QueryView queryview=executequeryform.getSelectedQuery();		
		executequeryform.setSelectedQuery(queryview);
		executequeryform.setChartQueryView(queryview);
		// The command's output definitions replace the form's, so the history snapshot below
		// stores what the command produced.
		executequeryform.setParamOfOutDefs(executequerycmd.getParamOfOutDefs());
	
		// Show type "3" builds a chart from the result list, and the chart command returns the
		// form it updated. Any exception is printed and the call goes on, so history and path are
		// still recorded without a chart.
		try {
			if((queryview.getShowtype()!=null)&&(queryview.getShowtype().equals("3"))) {
				MakeChartCmd makeChartcmd=new MakeChartCmd();
				executequeryform = makeChartcmd.performchart(executequerycmd.getParaResultList(), executequeryform);
			}
		} catch (Exception xe) {
			xe.printStackTrace();
		}
			
		// History keys run from "1" to n in step with queryViewHM's size. A new key is taken
		// unless the query uses pagination type "2" and matches the latest entry's query id; in
		// that case the latest slot is overwritten. Example: with keys "1" and "2" stored, paging
		// the query in slot "2" reuses "2", while a different query gets "3".
		int isize = executequeryform.getQueryViewHM().size();
		if(isize>0){
			//如果不是客户化分页或者不是当前页，脚标累加
			String pntype=executequeryform.getSelectedQuery().getPaginationtype();//查询定义的分页类型
		  
			String sskey = Integer.toString(isize);
			QueryView qv = (QueryView)executequeryform.getQueryViewHM().get(sskey);
			if((pntype==null)||(!pntype.equals("2"))||(!qv.getQueryId().equals(executequeryform.getSelectedQuery().getQueryId()))){
				isize++;
		    }
		}
		else {
			//第一次
			isize++;
		}
    	// Every history map gets this run's snapshot under the same key, so returning to an
    	// earlier step can restore definitions, results, conditions, buttons, chart data and HTML
    	// together.
    	String skey = Integer.toString(isize);
    	executequeryform.getQueryViewHM().put(skey,executequeryform.getSelectedQuery());    	
    	executequeryform.getParaInListHM().put(skey,executequeryform.getParamOfInDefs());    	
    	executequeryform.getParamOfOutDefsHM().put(skey,executequeryform.getParamOfOutDefs());
    	executequeryform.getParamOfAngleDefsHM().put(skey,executequeryform.getParamOfAngleDefs());
    	executequeryform.getAnglelevDefsHM().put(skey,executequeryform.getParamOfAnglelevDefHM());
    	executequeryform.getListHM().put(skey,executequerycmd.getParaResultList());
    	executequeryform.getQueryConditionHM().put(skey,executequerycmd.getQueryCondition());
    	executequeryform.getUrlValuesHM().put(skey,executequerycmd.getQryUrlValues());
    	executequeryform.getButtonsHM().put(skey,executequeryform.getButtons());
    	//支持子集查询
    	executequeryform.getExtqrysHM().put(skey,executequeryform.getExtqrys());
    	executequeryform.getChartDataSetHM().put(skey,executequeryform.getChartDataSet());
    	
    	executequeryform.getHtmlHM().put(skey,executequeryform.getHtml());
    	
    	executequeryform.getQsHM().put(skey, executequeryform.getQueryResult());
    	//路径浏览功能
    	String oldqrypath = "";
    	// The path is built from the previous key's entry. For key "1" there is no "0" entry,
    	// which leaves null; any exception also leaves an empty path.
    	try{
    		String oldkey = Integer.toString(Integer.parseInt(skey) - 1);
    		oldqrypath = (String) executequeryform.getQryPathHM().get(oldkey);
    	}
    	catch(Exception pathe){
    		oldqrypath = "";
    	}
    	// A previous path that is not blank and not the text "null" gets the "---" separator; for
    	// example, "Sales(12)" becomes "Sales(12)---".
    	if((oldqrypath != null) && !oldqrypath.trim().equals("") && !oldqrypath.equals("null")){
    		oldqrypath = oldqrypath + "---";
    	}
    	
    	if((oldqrypath != null) && oldqrypath.startsWith("null")){
    		oldqrypath = oldqrypath.substring(4);
    	}
    	// Each segment is written as name(id). Concatenating a null previous path yields a leading
    	// "null", which the check below strips: a first run of query 15 named Detail gives
    	// "nullDetail(15)", then "Detail(15)".
    	String curpath = oldqrypath + executequeryform.getSelectedQuery().getQueryName() + "("+ executequeryform.getSelectedQuery().getQueryId()+")";
    	if((curpath != null) && curpath.startsWith("null")){
    		curpath = curpath.substring(4);
    	}
    	executequeryform.setQryPath(curpath);
    	executequeryform.getQryPathHM().put(skey,curpath);
    	DateStyle.getSystemTime();
    	// Start and end times go into the result's runtime log.
    	QueryRuntimeLog log = executequeryform.getQueryResult().getRuntimeLog();
    	log.setExcuteStartTime(begintime);
    	log.setExcuteEndTime(new Date());
    	
    	// Clearing the flag makes the next type "2" run replace all output parameters unless the
    	// caller sets the flag again.
    	executequeryform.setCondResetFlag("0");
    }
    /**
     * Drops subset-query parameters (extflag "9") unless their dsext is "1", then orders the rest
     * by parameter number. For each number i from 1 to n, where n is the filtered count, the first
     * parameter numbered i is taken. Duplicates and numbers outside that range are therefore
     * dropped: numbers [3,1,2] give [1,2,3], while [1,1,5] keep only the first 1. An empty list
     * returns empty, and a null list throws NullPointerException.
     */
    public ArrayList specPerformParaInList(ArrayList paraInList){
    	//处理一些特殊字段
    	ArrayList newlist = new ArrayList();
    	ParameterOfInDef indef;
    	for(int i=0;i<paraInList.size();i++){
    		indef = (ParameterOfInDef)paraInList.get(i);
    		if(indef.getExtflag()!=null&&indef.getExtflag().equals("9")){//子集查询
    			String dsflag = indef.getDsext();
    			if(dsflag!=null&&dsflag.equals("1")){
    				newlist.add(indef);
    			}
    		}
    		else newlist.add(indef);
    	}
    	ArrayList retulist = new ArrayList();
    	for(int i=1;i<=newlist.size();i++){
    		for(int j=1;j<=newlist.size();j++){
    			indef = (ParameterOfInDef)newlist.get(j-1);
    			if(indef.getParameterNumber()==i){
    				retulist.add(indef);
    				break;
    			}
    		}
    	}
    	return new ArrayList(retulist);
    }
}
