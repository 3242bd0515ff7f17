/*
 * Loads a query definition into an ExecuteQueryForm, runs the query through command objects, and
 * records each run in the form's history maps under a numeric key. getQueryDef fills the form from
 * GetQueryDefCmd and derives a default sort clause with getOutDefs. executeQuery reads that form
 * state, passes in-parameters filtered and reordered by specPerformParaInList to ExecuteQueryCmd,
 * and then stores the view, parameters, results, path and timing. The form is the shared state
 * throughout, and executeQuery expects it to already hold a selected query such as getQueryDef
 * sets.
 */
package cn.com.telnovex.e5s.query.manager;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.command.DrillQueryCmd;
import cn.com.telnovex.e5s.query.command.ExecuteQueryCmd;
import cn.com.telnovex.e5s.query.command.GetQueryDefCmd;
import cn.com.telnovex.e5s.query.command.MakeChartCmd;
import cn.com.telnovex.e5s.query.user.QueryCalculate;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.user.QueryRuntimeLog;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;

import org.apache.log4j.Category;

public class QueryManagerService {
	/**
	 * Log4j category keyed to the runtime class; executeQuery writes debug lines through it.
	 */
	Category cat = Category.getInstance(this.getClass());
	public QueryManagerService() {
	}
	
	/**
	 * Runs the definition command first, then copies its parts onto the form, setting one query
	 * view as both selected and chart view and attaching an empty QueryResult so no earlier result
	 * stays on the form.
	 */
	public void getQueryDef(String queryid,String serid,UserView user,ExecuteQueryForm executequeryform) throws GeneralException {
		GetQueryDefCmd getquerydefcmd = new GetQueryDefCmd();
		getquerydefcmd.setQryId(queryid);
		getquerydefcmd.setUserView(user);
		getquerydefcmd.setSerId(serid);
		
		getquerydefcmd.execute();
	
		executequeryform.setClassName(getquerydefcmd.getClassName());
		executequeryform.setSelectedQuery(getquerydefcmd.getQueryView());
		executequeryform.setChartQueryView(getquerydefcmd.getQueryView());
		executequeryform.setParamOfInDefs(getquerydefcmd.getParamOfInDefs());
		String orderBy = getOutDefs(getquerydefcmd.getParamOfOutDefs());
		// getOutDefs returns either "" or text ending in a comma, so only a non-empty clause loses
		// its last character: " ORDER BY a ASC," becomes " ORDER BY a ASC".
		if(!"".equalsIgnoreCase(orderBy)){
			orderBy = orderBy.substring(0,orderBy.length()-1);
		}
		executequeryform.setOrderby(orderBy);
		executequeryform.setParamOfOutDefs(getquerydefcmd.getParamOfOutDefs());
		executequeryform.setParamOfAngleDefs(getquerydefcmd.getParamOfAngleDefs());
		executequeryform.setParamOfAnglelevDefHM(getquerydefcmd.getParamOfAnglelevDefHM());
		executequeryform.setButtons(getquerydefcmd.getButtons());
		executequeryform.setExtqrys(getquerydefcmd.getExtqry());
		executequeryform.setQueryResult(new QueryResult());
	}
	
	/**
	 * Builds an ORDER BY clause from out-defs whose defaultSort is "1" (sortfield ascending) or
	 * "3" (parameter name descending), skipping every other value, and each term keeps a trailing
	 * comma. With no matching out-def it returns "" rather than a bare " ORDER BY ", so callers
	 * can test for emptiness.
	 */
	public String getOutDefs(ArrayList list){
		StringBuffer sb = new StringBuffer();
		boolean temp = false;
		sb.append(" ORDER BY ");
		for(int i=0;i<list.size();i++){
			ParameterOfOutDef outDef = (ParameterOfOutDef)list.get(i);
			if(outDef.getDefaultSort()!=null && outDef.getDefaultSort().equals("1")){
				sb.append(outDef.getSortfield() + " ASC,");
				temp = true;
			}else if(outDef.getDefaultSort()!=null && outDef.getDefaultSort().equals("3")){
				sb.append(outDef.getParameterName() + " DESC,");
				temp = true;
			}
		}
		if(temp){
			return sb.toString();
		}else{
			return "";
		}
	}
	
	/**
	 * Same as the other getQueryDef, but it also hands boxId to the command and stores the
	 * command's boxqry list on the form, which executeQuery later passes on.
	 */
	public void getQueryDef(String queryid,String serid,String boxId,UserView user,ExecuteQueryForm executequeryform) throws GeneralException {
		GetQueryDefCmd getquerydefcmd = new GetQueryDefCmd();
		getquerydefcmd.setQryId(queryid);
		getquerydefcmd.setUserView(user);
		getquerydefcmd.setSerId(serid);
		getquerydefcmd.setBoxId(boxId);
		getquerydefcmd.execute();
		
		executequeryform.setClassName(getquerydefcmd.getClassName());
		executequeryform.setSelectedQuery(getquerydefcmd.getQueryView());
		executequeryform.setChartQueryView(getquerydefcmd.getQueryView());
		executequeryform.setParamOfInDefs(getquerydefcmd.getParamOfInDefs());
		String orderBy = getOutDefs(getquerydefcmd.getParamOfOutDefs());
		if(!"".equalsIgnoreCase(orderBy)){
			orderBy = orderBy.substring(0,orderBy.length()-1);
		}
		executequeryform.setOrderby(orderBy);
		executequeryform.setParamOfOutDefs(getquerydefcmd.getParamOfOutDefs());
		executequeryform.setParamOfAngleDefs(getquerydefcmd.getParamOfAngleDefs());
		executequeryform.setParamOfAnglelevDefHM(getquerydefcmd.getParamOfAnglelevDefHM());
		executequeryform.setButtons(getquerydefcmd.getButtons());
		executequeryform.setExtqrys(getquerydefcmd.getExtqry());
		executequeryform.setBoxqry(getquerydefcmd.getBoxqry());
		executequeryform.setQueryResult(new QueryResult());
	}
	
	/**
	 * Passes the row id, column id and form to DrillQueryCmd; nothing is returned, so any outcome
	 * reaches the caller through the form.
	 */
	public void drillQuery(ExecuteQueryForm form,String rowid,String colid) throws GeneralException{
		DrillQueryCmd cmd = new DrillQueryCmd();
		cmd.setRowid(rowid);
		cmd.setColid(colid);
		cmd.setForm(form);
		cmd.execute();
	}
	
	public void executeQuery(ExecuteQueryForm executequeryform,UserView user) throws GeneralException {
		// Calls the paged overload with -1 for both page index and page size.
		executeQuery(executequeryform,user,-1,-1);
	}
	
	public void executeQuery(ExecuteQueryForm executequeryform,UserView user,int pageIndex,int pageSize) throws GeneralException {
		Date begintime = new Date();
		executequeryform.setDefFlag("2");
		//如果是分类统计，则把原记录集恢复
		if(executequeryform.getSelectedQuery()!=null && executequeryform.getSelectedQuery().getQrytype()!=null && executequeryform.getSelectedQuery().getQrytype().equals("2")){
			// Only when an original copy exists and condResetFlag is set to something other than
			// "0" are the out-defs restored, as a shallow clone so that later edits to the working
			// list leave the saved original intact.
			if(executequeryform.getOriParamOfOutDefs()!=null && executequeryform.getCondResetFlag()!=null && !executequeryform.getCondResetFlag().equals("0")){
				executequeryform.setParamOfOutDefs((ArrayList)executequeryform.getOriParamOfOutDefs().clone());
				executequeryform.setGroupby(executequeryform.getOriGroupby());
			}else{
				executequeryform.replaceAllParameterOfOut();
			}
		}
		ExecuteQueryCmd executequerycmd = new ExecuteQueryCmd();
		executequerycmd.setForm(executequeryform);
		cat.debug("execute command class:"+executequerycmd.getClass().getName());
		executequerycmd.setQueryView(executequeryform.getSelectedQuery());
		// In-parameters go through specPerformParaInList, so the command sees only the kept
		// entries in parameter-number order.
		executequerycmd.setParaInList(specPerformParaInList(executequeryform.getParamOfInDefs()));
		executequerycmd.setParamOfOutDefs(executequeryform.getParamOfOutDefs());
		executequerycmd.setUserView(user);//loginuser
		executequerycmd.setSort(executequeryform.getOrderby());
		executequerycmd.setAngle(executequeryform.getGroupby());
		executequerycmd.setBoxqryList(executequeryform.getBoxqry());
		executequerycmd.setPageIndex(pageIndex);
		executequerycmd.setPageSize(pageSize);
		executequerycmd.setKeytransfer(executequeryform.isKeytransfer());
		executequerycmd.setCondResetFlag(executequeryform.getCondResetFlag());
		executequerycmd.execute();
		// Total size starts as the row count of the result set and is replaced by the calculated
		// row count whenever calculated values exist.
		executequeryform.setAllSize(executequeryform.getQueryResult().getCrs().size());
		if(executequeryform.getQueryResult() != null && executequeryform.getQueryResult().getCalculate() != null){
			executequeryform.setAllSize(executequeryform.getQueryResult().getCalculate().getRowCount());
			QueryCalculate calculate = new QueryCalculate();
			// Calculated values are re-sorted against the command's out-defs, which may differ
			// from the form's until the form is updated below.
			executequeryform.getQueryResult().getCalculate().setValues(calculate.resortCalculatedValue(executequeryform.getQueryResult().getCalculate().getValues(),executequerycmd.getParamOfOutDefs()));
		}
		// With database pagination, the pagination form gets this page's rows plus the total row
		// count and page index; otherwise it gets the full list, and a shallow copy is kept as
		// originList.
		if(executequeryform.getSelectedQuery().isDatabasePageination()){
			executequeryform.getListParamOfOutValuesForm().setDbpagi("2");
			cat.debug("list size = " + executequerycmd.getParaResultList().size());
			cat.debug("total size = " + executequeryform.getQueryResult().getCalculate().getRowCount());
			cat.debug("pageindex size = " + pageIndex);
			executequeryform.getListParamOfOutValuesForm().setList2(executequerycmd.getParaResultList(),executequeryform.getQueryResult().getCalculate().getRowCount(),pageIndex);
		}else{
			executequeryform.getListParamOfOutValuesForm().setList(executequerycmd.getParaResultList());
			ArrayList temp = new ArrayList();
			executequeryform.setOriginList((ArrayList)executequerycmd.getParaResultList().clone());
		}
		executequeryform.setQueryCondition(executequerycmd.getQueryCondition());
		executequeryform.setUrlValues(executequerycmd.getQryUrlValues());
		QueryView queryview = executequeryform.getSelectedQuery();
		executequeryform.setSelectedQuery(queryview);
		executequeryform.setChartQueryView(queryview);
		executequeryform.setParamOfOutDefs(executequerycmd.getParamOfOutDefs());
		// Charting runs only for showtype "3", and any exception it throws is printed and
		// swallowed so that the history bookkeeping below still happens.
		try{
			if(queryview.getShowtype()!=null && queryview.getShowtype().equals("3")){
				//如果是图形显示
				MakeChartCmd makeChartcmd = new MakeChartCmd();
				executequeryform = makeChartcmd.performchart(executequerycmd.getParaResultList(),executequeryform);
			}
		}catch(Exception xe){
			xe.printStackTrace();
		}
		
		//存放queryview 等
		int isize = executequeryform.getQueryViewHM().size();
		if(isize>0){
			//如果是分页方式，则判断是否是同一个报表，是则保存到相同的key值，否则保存到不同的key值
			String pntype = executequeryform.getSelectedQuery().getPaginationtype();
			String sskey = Integer.toString(isize);
			QueryView qv = (QueryView)executequeryform.getQueryViewHM().get(sskey);
			if(pntype!=null && pntype.equals("2")&& qv.getQueryId().equals(executequeryform.getSelectedQuery().getQueryId())){
			}else{
				isize++;
			}
		}else{
			isize++;
		}
		String skey = Integer.toString(isize);
		// Every part of this run is stored under the same key, so one key recovers the whole state
		// of that step.
		executequeryform.getQueryViewHM().put(skey,executequeryform.getSelectedQuery());
		executequeryform.getParaInListHM().put(skey,executequeryform.getParamOfInDefs());
		executequeryform.getParamOfOutDefsHM().put(skey,executequeryform.getParamOfOutDefs());
		executequeryform.getParamOfAngleDefsHM().put(skey,executequeryform.getParamOfAngleDefs());
		executequeryform.getAnglelevDefsHM().put(skey,executequeryform.getParamOfAnglelevDefHM());
		executequeryform.getListHM().put(skey,executequerycmd.getParaResultList());
		executequeryform.getQueryConditionHM().put(skey,executequerycmd.getQueryCondition());
		executequeryform.getUrlValuesHM().put(skey,executequerycmd.getQryUrlValues());
		executequeryform.getButtonsHM().put(skey,executequeryform.getButtons());
		executequeryform.getExtqrysHM().put(skey,executequeryform.getExtqrys());
		executequeryform.getChartDataSetHM().put(skey,executequeryform.getChartDataSet());
		executequeryform.getHtmlHM().put(skey,executequeryform.getHtml());
		executequeryform.getQsHM().put(skey,executequeryform.getQueryResult());
		//查询路径
		String oldqrypath = "";
		// The previous step's path is read from the key one below; for key "1" the key "0" is
		// absent and yields null, and a parse or cast failure falls back to "".
		try{
			String oldkey = Integer.toString(Integer.parseInt(skey)-1);
			oldqrypath = (String)executequeryform.getQryPathHM().get(oldkey);
		}catch(Exception pathe){
			oldqrypath = "";
		}
		// A separator is added only after a real earlier path: "A(1)" followed by query B with id
		// 2 gives "A(1)---B(2)".
		if(oldqrypath==null || oldqrypath.trim().equals("") || oldqrypath.equals("null")){
			
		}else{
			oldqrypath = oldqrypath + "---";
		}
		if(oldqrypath!=null && oldqrypath.startsWith("null")){
			oldqrypath = oldqrypath.substring(4);
		}
		String curpath = oldqrypath + executequeryform.getSelectedQuery().getQueryName() + "(" + executequeryform.getSelectedQuery().getQueryId() + ")";
		// With no earlier path and a null query name, concatenation starts the text with "null",
		// which is cut off here.
		if(curpath!=null && curpath.startsWith("null")){
			curpath = curpath.substring(4);
		}
		executequeryform.setQryPath(curpath);
		executequeryform.getQryPathHM().put(skey,curpath);
		
		//查询运行日志的处理
		Date endtime = new Date();
		// Start and end times cover the whole method, including charting and history bookkeeping,
		// not only the command's execution.
		QueryRuntimeLog log = executequeryform.getQueryResult().getRuntimeLog();
		log.setExcuteStartTime(begintime);
		log.setExcuteEndTime(endtime);
		
		//重置条件标志
		executequeryform.setCondResetFlag("0");
	}
	
	/**
	 * Keeps in-defs whose extflag is not "9", plus extflag-"9" ones only when dsext is "1", then
	 * orders them by parameter number. For each i from 1 to the kept count, the first entry
	 * numbered i is taken, so duplicates and out-of-range numbers are dropped: numbers 2, 1, 5
	 * give the entries numbered 1 and 2.
	 */
	public ArrayList specPerformParaInList(ArrayList paraInList){
		ArrayList newlist = new ArrayList();
		for (int i=0;i<paraInList.size();i++){
			ParameterOfInDef indef = (ParameterOfInDef)paraInList.get(i);
			if (indef.getExtflag() != null && indef.getExtflag().equals("9")) {
				String dsflag = indef.getDsext();
				if (dsflag != null && dsflag.equals("1")) {
					newlist.add(indef);
				}
			}else{
				newlist.add(indef);
			}
		}
		
		// 按参数序号重新排序
		ArrayList retulist = new ArrayList();
		for (int i=1;i<=newlist.size();i++){
			for (int j = 1;j<=newlist.size();j++){
				ParameterOfInDef indef = (ParameterOfInDef)newlist.get(j-1);
				if (indef.getParameterNumber()==i) {
					retulist.add(indef);
					break;
				}
			}
		}
		return new ArrayList(retulist);
		
	}
	
	/**
	 * For each colon-separated id, the value comes from the matching in-param, or failing that
	 * from column parameterNumber-1 of row rowid in cloneHocForm's full list, and is written to
	 * the form's in-def with that id. rowid must parse as an int, and an id found in neither list
	 * leaves outparam null, which fails on the next dereference.
	 */
	public void replaceQueryDef(ExecuteQueryForm      executequeryform,
                                ArrayList             inparams,
                                ArrayList             outparams,
                                PaginationForm        cloneHocForm,
								String                paramIdStr,
								String                rowid){
		String[] paramIds = paramIdStr.split(":");
		String value = "";
		int rowIndex = Integer.parseInt(rowid);
		for(int i = 0;i < paramIds.length; i++){
			ParameterOfInDef inparam = null;
			Iterator inparamsIter = inparams.iterator();
			while(inparamsIter.hasNext()){
				ParameterOfInDef item = (ParameterOfInDef)inparamsIter.next();
				if(item != null && item.getParaid() != null){
					if(paramIds[i] != null && item.getParaid().equals(paramIds[i])){
						inparam = item;
						break;
					}
				}
			}
			if(inparam == null || inparam.equals("")){
				ParameterOfOutDef outparam = null;
				Iterator outparamsIter = outparams.iterator();
				while(outparamsIter.hasNext()){
					ParameterOfOutDef item = (ParameterOfOutDef)outparamsIter.next();
					if(item != null && item.getParaid() != null){
						if(paramIds[i] != null && item.getParaid().equals(paramIds[i])){
							outparam = item;
							break;
						}
					}
				}
				int paramNumber = outparam.getParameterNumber();
				ResultRow outValue = (ResultRow)cloneHocForm.getAllList().get(rowIndex);
				// Parameter numbers count from 1 and columns from 0, so parameter number 3 reads
				// column 2.
				value = outValue.getColValue(paramNumber - 1);
			}else{
				value = inparam.getValue();
			}
			executequeryform.getParamOfInDefs(paramIds[i]).setValue(value);
		}
	}
}
