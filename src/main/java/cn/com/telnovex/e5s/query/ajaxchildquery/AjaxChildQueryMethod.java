/*
 * Counts the rows a stored query would return for given parameter values, without returning the
 * rows. execute loads the query definition into the passed form and fills its input parameters
 * from the value map. It then expands the query into SQL through QueryMgrBean and the ESB step on
 * a fresh connection, adds the user's permission conditions and asks QueryCalculate for the row
 * count. The form is changed in place. Exceptions other than GeneralException are wrapped through
 * GeneralExceptionHandler, and the connection is closed in the finally block.
 */
package cn.com.telnovex.e5s.query.ajaxchildquery;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.ejb.QueryMgrBean;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.manager.QueryManagerService;
import cn.com.telnovex.e5s.query.module.QueryMgrESB;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.user.QueryCalculate;
import cn.com.telnovex.e5s.query.user.QueryCalculateResult;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.user.QueryRuntimeLog;
import cn.com.telnovex.e5s.query.user.SqlParser;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * Runs child queries to count their result rows.
 */
public class AjaxChildQueryMethod {

	/**
	 * Runs the given query and returns its row count.
	 * @param queryForm
	 * @param serid
	 * @param queryid
	 * @param user
	 * @param map
	 * @return
	 * @throws GeneralException
	 */
	public int execute(ExecuteQueryForm queryForm,String serid,String queryid,UserView user,HashMap map) throws GeneralException{
		// This must run first: every later step reads the selected query and parameter definitions
		// from queryForm.
		this.getNewExecuteQueryForm(queryForm,serid,queryid,user);
		Connection conn = null;
		QRConnectionMgr dbConn = null;
		int resultNum = 0;
		QueryResult qrs = new QueryResult();
		try{
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			QueryModuleContext context = (QueryModuleContext) ServiceFactory.getService("cn.com.telnovex.e5s.query.module.QueryModuleContextImpl");
			context.setConnection(conn);
			context.setCtl(2);
			qrs.setKeytransfer(queryForm.isKeytransfer());
			qrs.setAngle(queryForm.getGroupby());
			context.setQueryResult(qrs);
			context.setUser(user);
			// fill the input parameters from the passed values
			ArrayList inDefParams = getInDefParam(queryForm,map);
			queryForm.setParamOfInDefs(inDefParams);
			// The result's input list is the filled parameters after specPerformParaInList drops
			// and reorders them.
			qrs.setParaInList(specPerformParaInList(queryForm.getParamOfInDefs()));
			context.setQueryResult(qrs);
			context.setUser(user);
			QueryMgrBean queryBean = new QueryMgrBean();
			// The output parameter list starts empty.
			context.getQueryResult().setParamOfOutDefs(new ArrayList());
			context.getQueryResult().setQueryView(queryForm.getSelectedQuery());
			context = queryBean.executeQueryExt(context);
			// getSql reads the SQL from the context that executeQueryExt returned.
			String sql = getSql(context);
			// apply the user's data permissions to the SQL
			SqlParser sqlParser = new SqlParser();
			sql = sqlParser.parsePermissionSql(queryid, sql, user);
			QueryCalculate queryCalculate = new QueryCalculate();
			QueryRuntimeLog log = new QueryRuntimeLog();
			String calmod = queryForm.getSelectedQuery().getCalmod();
			// calmod is set to "2" only for this calculation.
			queryForm.getSelectedQuery().setCalmod("2");
			QueryCalculateResult queryCalculateResult = queryCalculate.performCalculated(queryForm.getSelectedQuery(),
			 sql, context.getQueryConfig().getParamOfOutDefs(), context.getConnection(), log);
			queryForm.getSelectedQuery().setCalmod(calmod);// restore the original calculation mode
			// Only the row count of the calculation is returned; the rows themselves are not kept.
			resultNum = queryCalculateResult.getRowCount();
		} catch (GeneralException e) {
			// GeneralException passes through unchanged; any other exception is printed and then
			// converted.
			throw e;
		}catch (Exception e) {
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}finally{
			try {
				if(conn != null){
					conn.close();
				}
			} catch (Exception ee) {
				ee.printStackTrace();
			}
		}
		return resultNum;
	}
	
	/**
	 * Loads the query definition into the given form.
	 * 
	 * @param queryForm
	 * @throws GeneralException
	 */
	public void getNewExecuteQueryForm(
			ExecuteQueryForm queryForm,String serid,String queryid,UserView user) throws GeneralException {
		QueryManagerService manager = new QueryManagerService();
		// Nothing is returned; execute reads the loaded definition back from queryForm.
		manager.getQueryDef(queryid,serid,user,queryForm);
	}

	/**
	 * Builds the query SQL for the context.
	 * 
	 * @param context
	 * @throws GeneralException
	 */
	public String getSql(QueryModuleContext context) throws GeneralException {
		try { 

			QueryMgrESB.esbCtl(context, "001");
			
		} catch (GeneralException e) {
			throw e;
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
		// After the ESB step, the SQL is read from the context's query view.
		return context.getQueryConfig().getQueryView().getQueryContent();
	}

	/**
	 * Sets the input parameters to the passed values or their defaults.
	 * 
	 * @param queryForm
	 * @param map
	 * @return
	 */
	public ArrayList getInDefParam(ExecuteQueryForm queryForm,HashMap map) {
		ArrayList newList = new ArrayList();
		for (int i = 0; i < queryForm.getParamOfInDefs().size(); i++) {
			ParameterOfInDef paramInDef = queryForm.getParamOfInDefs(i);
			if (paramInDef != null && paramInDef.getExtflag() != null) {
				paramInDef.getExtflag().equals("0");
			}
			String paraid=paramInDef.getParaid();
			// Values are keyed by "paraid" plus the parameter ID, so ID 105 uses the key
			// "paraid105".
			String  svalue=(String)map.get("paraid"+paraid);
			// A passed value is applied, trimmed, only to parameters whose extflag is "0".
			if (svalue !=null && paramInDef != null && paramInDef.getExtflag() != null) {
				if (paramInDef.getExtflag().equals("0")) {
				    paramInDef.setValue(svalue.trim());
				}
			}
			String defaultValue=paramInDef.getDefaultValue();
			// A non-empty default applies only when no value was passed. For example, a missing
			// value with default " 10 " gives "10". With both empty, the parameter keeps whatever
			// value it had.
			if(!EbisStringUtils.isEmpty(defaultValue) && EbisStringUtils.isEmpty(svalue)){
				 paramInDef.setValue(defaultValue.trim());
			}
			newList.add(paramInDef);
		}
		return newList;
	}

	/**
	 * Drops special parameters whose dsext is not "1" and orders the rest by parameter number.
	 * 
	 * @param paraInList
	 * @return
	 */
	public ArrayList specPerformParaInList(ArrayList paraInList) {
		ArrayList newlist = new ArrayList();
		for (int i = 0; i < paraInList.size(); i++) {
			ParameterOfInDef indef = (ParameterOfInDef) paraInList.get(i);
			// Parameters with extflag "9" are kept only when dsext is "1"; all other parameters
			// are kept.
			if (indef.getExtflag() != null && indef.getExtflag().equals("9")) {
				String dsflag = indef.getDsext();
				if (dsflag != null && dsflag.equals("1")) {
					newlist.add(indef);
				}
			} else {
				newlist.add(indef);
			}
		}
		ArrayList retulist = new ArrayList();
		// The list is rebuilt in parameterNumber order 1..n, where n is the kept count, and only
		// the first parameter with each number is taken. Numbers outside 1..n or repeated are
		// dropped, so numbers 2, 1, 5 give just 1, 2.
		for (int i = 1; i <= newlist.size(); i++) {
			for (int j = 1; j <= newlist.size(); j++) {
				ParameterOfInDef indef = (ParameterOfInDef) newlist.get(j - 1);
				if (indef.getParameterNumber() == i) {
					retulist.add(indef);
					break;
				}
			}
		}
		return new ArrayList(retulist);
	}

}
