/*
 * Runs a configured report query from start to finish as an EJB session bean. executeQueryExt and
 * getQryDef prepare a QueryModuleContext, and executeQuery builds, permission-filters, pages and
 * runs the SQL into a CachedRowSet. executeQuerySum turns that row set into ResultRow lists with
 * per-row links and footer totals. Most steps go through QueryMgrESB.esbCtl with a step code, and
 * every step reads and writes the shared context, so call order matters: the URL templates must be
 * parsed into listUrl before executeQuerySum expands them. drillQry and combQry rewrite the view's
 * filter clause from the current output values, so a later run is narrowed to them.
 */
package cn.com.telnovex.e5s.query.batchdownload;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.manager.ParameterServcie;
import cn.com.telnovex.e5s.query.module.ContextPrep.ContextPrepOif;
import cn.com.telnovex.e5s.query.module.QueryMgrESB;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.plugin.QueryPluginConstants;
import cn.com.telnovex.e5s.query.plugin.QueryPluginContextImpl;
import cn.com.telnovex.e5s.query.plugin.QueryPluginManager;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.user.QueryCalculate;
import cn.com.telnovex.e5s.query.user.QueryCalculateResult;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.user.QueryRuntimeLog;
import cn.com.telnovex.e5s.query.user.SqlParser;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QryanglelevView;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.ResultRow;
import cn.com.telnovex.e5s.query.valueobject.UrlPart;
import cn.com.telnovex.e5s.query.valueobject.UrlView;
import cn.com.telnovex.e5s.utility.QRConnectionMgr;
import cn.com.telnovex.frame.busirealization.utility.CreateSequence;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.utility.DateFormat;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.grantmanager.QueryGrantComon;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.text.NumberFormat;
import java.text.ParseException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

import sun.jdbc.rowset.CachedRowSet;

public class BatchQueryMgrBean implements SessionBean {

    private SessionContext sessionContext;

    private GeneralExceptionHandler generalException = null;

    /**
     * Log4j category used only for debug traces of the SQL text and bound parameters; it is
     * static, so all bean instances share it.
     */
    private static Category cat = Category
        .getInstance("cn.com.telnovex.e5s.query.ejb.QueryMgrBean");

    /**
     * The lifecycle callbacks hold or release nothing, because every resource used by a call
     * travels in the context object or is opened and closed within one method.
     */
    public void ejbCreate() {
    }

    public void ejbRemove() throws RemoteException {
    }

    public void ejbActivate() throws RemoteException {
    }

    public void ejbPassivate() throws RemoteException {
    }

    public void setSessionContext(SessionContext sessionContext)
        throws RemoteException {
        this.sessionContext = sessionContext;
    }
    
    /**
     * 处理分页查询情况
     * @param sql:查询的SQL
     * @param pageIdx:页号
     * @param pageSize:页大小
     * @param rowCount：数据总行数
     * @return 处理完后的分页SQL
     */
    public String processPagiSql(String sql,int pageIdx,int pageSize,int rowCount){
    	
    	// A page index or page size of zero or less means "no paging", so the SQL comes back
    	// unchanged.
    	if ( pageIdx <= 0 || pageSize <= 0 )
            return sql;
    	// Wraps the query in Oracle ROWNUM paging: the inner bound keeps rows up to
    	// pageIdx*pageSize and the outer filter drops the first (pageIdx-1)*pageSize. Example:
    	// pageIdx 3 and pageSize 20 keep rows 41 to 60. The arithmetic is left for the database to
    	// evaluate.
    	StringBuilder builder = new StringBuilder( "select * from ( select row_.*, rownum rownum_ from (  " )
	    .append( sql )
	    .append( "                     ) row_ where rownum <= " ).append( pageIdx )
	    .append( "*" ).append( pageSize )
	    .append( " ) where rownum_ > (" ).append( pageIdx )
	    .append( "-1)" )
	    .append( "*" ).append( pageSize );
	
    	sql = builder.toString();
    	cat.debug("---pagi sql---"+ sql);
    	
    	return sql;
    }

    /**
     * Prepares the SQL on the given connection. Values are bound only when the view's execution
     * type is "2": each entry of paramOfIn is bound as a string, in list order, to placeholders
     * 1..n. For any other type the statement is returned with no bindings.
     */
    public PreparedStatement performPS(QueryView view, String sql,
        UserView uv, ArrayList paramOfIn, ArrayList parain, Connection conn)
        throws SQLException {
        PreparedStatement ps = conn.prepareStatement(sql);
        cat.debug("------ps sql " + sql);

        if (view.getSqlexectype() != null
            && view.getSqlexectype().equals("2")) {
            for (int i = 0; i < paramOfIn.size(); i++) {
                String inParam = ((String) paramOfIn.get(i));
                try {
                    ps.setString(i + 1, ((String) paramOfIn.get(i)));
                } catch (SQLException e) {
                    throw e;
                }
                cat.debug(" ps " + i + 1 + " --- " + inParam);
            }
            return ps;
        }
        return ps;
    }

    /**
     * Main execution path. It runs the ESB steps for data source, pre-processing, parameter
     * handling and validation, optionally runs a stored procedure, then builds the SQL, applies
     * the permission filter, computes statistics, pages the SQL and fills a CachedRowSet stored on
     * the QueryResult. Interceptor step "003" runs last. SQL errors are wrapped by
     * GeneralExceptionHandler.
     */
    public QueryResult executeQuery(QueryModuleContext context)
        throws RemoteException, GeneralException {

        QueryRuntimeLog runtimeLog = new QueryRuntimeLog();
        CachedRowSet crs = null;
        String excuteSql = null;
        QueryResult result = null;
        boolean commitflag = false;
        boolean procPending = false;
        QueryView view = context.getQueryConfig().getQueryView();
        try {
            // Reuses a QueryResult already on the context, so values set by the caller (URL lists,
            // paging) survive. Otherwise a fresh one is bound to both the context and the local
            // variable.
            if (context.getQueryResult() == null) {
                result = new QueryResult();
                result.setQueryView(view);
                context.setQueryResult(result);
            } else {
                result = context.getQueryResult();
            }
            result.setRuntimeLog(runtimeLog);
            
            //获取数据源
            QueryMgrESB.esbCtl(context, "002");
            
            //查询前处理
			QueryMgrESB.esbCtl(context, "005");
			
			//处理参数（包括：默认值，不能为空校验，查询下钻处理）
			QueryMgrESB.esbCtl(context, "009");
			
            //校验输入参数
            QueryMgrESB.esbCtl(context, "010");
			
            // Saves the caller's auto-commit mode so it can be restored after the stored-procedure
            // path, on success or failure.
            commitflag = context.getConnection().getAutoCommit();
			
			// Call flag "1" turns off auto-commit before step "011", so the procedure's work stays
			// uncommitted until the query has been read. procPending marks that the finally block
			// must roll this work back if anything fails before then.
			if (view.getCallProFlag() != null
					&& view.getCallProFlag().equals("1")) {
				context.getConnection().setAutoCommit(false);
				procPending = true;
				cat.debug("---------开始调用存储过程");
				//处理存储过程
				QueryMgrESB.esbCtl(context, "011");
				cat.debug("---------调用存储过程结束");
			}
            crs = new CachedRowSet();
            
            //处理SQL
            QueryMgrESB.esbCtl(context, "001");
            cat.debug("001end:"+context.getQueryConfig().getQueryView().getQueryContent());
            excuteSql = context.getQueryConfig().getQueryView()
                .getQueryContent();
            cat.debug("------ps1 sql " + excuteSql);
            //处理查询的权限控制
            if ( (SystemConfig.getProp("sqlperm") == null)
                || !SystemConfig.getProp("sqlperm").equals("0")) {
                excuteSql = processForPermission(context, view, excuteSql);
            }
            // Statistics run on the unpaged SQL, so the row count covers the whole result, not one
            // page. This fills result.getCalculate(), which the check below needs.
            preformCalculate(context, view, excuteSql,
                runtimeLog);
            //处理分页
            if(result==null || result.getCalculate()==null){
            	throw new GeneralException("查询数据库分页时，统计方式必须为数据库统计方式！");
            }
            // Paging wraps the permission-filtered SQL. The paged text is also stored on the
            // result's view, so the logged and displayed SQL matches what is executed.
            excuteSql=processPagiSql(excuteSql,
            		context.getQueryConfig().getPageIndex(),
            		context.getQueryConfig().getPageSize(),result.getCalculate().getRowCount());
            context.getQueryResult().getQueryView()
            .setQueryContent(excuteSql);
            // Each execution gets a new UUID on the query config.
            context.getQueryConfig().setUuid(CreateSequence.getUUID());
            
            context.setPs(performPS(view, excuteSql,context.getUser(),context.getQueryConfig().getParaInValueList(),context.getQueryConfig().getParamOfInDefs(),context.getConnection()));
			// Without database paging and with a positive line limit, one extra row is fetched so
			// that going over the limit can be detected. Example: limit 1000 gives maxRows 1001,
			// and 1001 rows means too many. Otherwise the limit itself is the cap.
			context.getPs().setMaxRows((!view.isDatabasePageination() && view.getLinesLimit() > 0) ? view.getLinesLimit() + 1 : view.getLinesLimit());
            
            context.setRs(context.getPs().executeQuery());            
            // populate copies the open result set's rows into the disconnected row set, so later
            // steps can scroll it after the statement is gone.
            crs.populate(context.getRs());
            // Setting auto-commit to true commits the procedure's pending work under JDBC rules,
            // and the next line restores the caller's original mode. Clearing procPending then
            // stops the finally block from rolling it back.
            if (view.getCallProFlag() != null
					&& view.getCallProFlag().equals("1")) {
            	context.getConnection().setAutoCommit(true);
				context.getConnection().setAutoCommit(commitflag);
				procPending = false;
            }
				

            // 判断是否是数据库分页
            if (!view.isDatabasePageination() && view.getLinesLimit() > 0) {
            	//超过最大抽取值
            	crs.setMaxRows(view.getLinesLimit());
				// More rows than the limit (only possible thanks to the +1 fetch above) fails the
				// whole query instead of returning a truncated list.
				if (crs.size() > view.getLinesLimit()) {
					crs = null;
					throw new GeneralException(
							"err.query.OutOfResultLimited");
				} 
            }
        	
            result.setCrs(crs);
            // 查询执行拦截
            QueryMgrESB.esbCtl(context, "003");

            return result;
        } catch (SQLException sqle) {
            throw GeneralExceptionHandler.Handle(sqle);
        } catch (GeneralException e) {
            throw e;
        } finally {
            // The executed SQL is logged even when the query fails, so the runtime log shows the
            // last SQL that was attempted.
            runtimeLog.setExcuteSql(excuteSql);
            try {
                // Reached with procPending still true only if the stored procedure ran but the
                // query did not finish. The procedure's work is rolled back and the original
                // auto-commit mode restored. Errors here are only printed, so the first exception
                // is still the one that propagates.
                if (procPending) {
                    context.getConnection().rollback();
                    context.getConnection().setAutoCommit(commitflag);
                }
            } catch (SQLException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepares a context from a QueryResult the caller filled in. It resolves input parameter
     * values, runs the ContextPrepImpl service to load the query definition, copies keytransfer,
     * angle, paging and output definitions onto the QueryConfig, and sets the user's table prefix.
     * It then appends the query's URL definitions and parses them into link templates for
     * executeQuerySum.
     */
    public QueryModuleContext executeQueryExt(QueryModuleContext context)
        throws RemoteException, GeneralException {
    	
    	// The URL list is taken from the result and appended to, so it must already exist.
    	ArrayList qryUrlValues = context.getQueryResult().getQryUrlValues();
    	
    	try {
    		ArrayList paramOIDefs = context.getQueryResult().getParamOfOutDefs();
    		ArrayList paraInList =  context.getQueryResult().getParaInList();
    		QueryView qv = context.getQueryResult().getQueryView();
        	// The number of output definitions sets how many leading row-set columns
        	// executeQuerySum reads as visible values.
        	int outCols = paramOIDefs.size();
        	context.getQueryResult().setOutCols(outCols);
    		
    		String qryId = qv.getQueryId();
    		cat.debug("------"+qv.getParseflag());
    		
    		ParameterServcie pservice = new ParameterServcie();
			ArrayList listParamInValue = pservice.getParameterValues(paraInList);
			
			//初始化上下文
			ContextPrepOif contextPrepOif = (ContextPrepOif) ServiceFactory.getService("cn.com.telnovex.e5s.query.module.ContextPrep.ContextPrepImpl");
	        contextPrepOif.setQueryView(qv);
	        contextPrepOif.setQryId(qryId);
	        contextPrepOif.execute(context);
	        // If the prep service left no QueryConfig, an empty one is created so the assignments
	        // below have a target.
	        if(context.getQueryConfig()==null){
    	    	QueryConfig qc = new QueryConfig();
				context.setQueryConfig(qc);
    	    }
	        //设置查询配置对象

	        //入口参数处理
	    	context.getQueryConfig().setParaInValueList(listParamInValue);
	        context.getQueryConfig().setKeytransfer(context.getQueryResult().isKeytransfer());
	        context.getQueryConfig().setAngle(context.getQueryResult().getAngle());
	        context.getQueryConfig().setPageIndex(context.getQueryResult().getPageIndex());
	        context.getQueryConfig().setPageSize(context.getQueryResult().getPageSize());
	        context.getQueryConfig().setParamOfOutDefs(context.getQueryResult().getParamOfOutDefs());
	        context.setTableNamePrefix(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()));	        
	        //处理链接
	        ArrayList list = listUrls(context);
	        for (int i = 0; i < list.size(); i++){
	        	qryUrlValues.add(list.get(i));
	        }
	        context.getQueryResult().setQryUrlValues(qryUrlValues);
	        //格式化链接的方法
	        refreshUrlValue(context);
	        return context;
        } catch (GeneralException e) {
        	e.printStackTrace();
    		throw e;
    	} catch (Exception e) {
        	e.printStackTrace();
        	throw GeneralExceptionHandler.Handle(e);
        	
        } 

    }
    
    /**
     * 格式化结果集中的特殊样式，如合计等。
     * 格式化结果集中的URL
     * @param context
     * @return 处理后的上下文
     * @throws RemoteException
     * @throws GeneralException
     */
    public QueryModuleContext executeQuerySum(
			QueryModuleContext context) throws RemoteException,
			GeneralException,Exception {
    	
    	// Walks the whole row set once, building a ResultRow per record. Each row holds the first
    	// outCols column values followed by one expanded link per URL template. Totals are
    	// computed only when there was at least one row and the view's calmod is "1".
    	ResultRow rRow = null;
    	
		ArrayList qryUrlValues = context.getQueryResult().getQryUrlValues();
		ArrayList listUrl = context.getQueryResult().getListUrl();
		CachedRowSet crs = context.getQueryResult().getCrs();	 
		ArrayList paraResultList = context.getQueryResult()
				.getParaResultList();
		int outCols = context.getQueryResult().getOutCols();
		
		int columnCount = crs.getMetaData().getColumnCount();
		// Output definitions are mapped to columns by position, so more definitions than columns
		// would read past the row; this is rejected before any row is processed.
		if (outCols > columnCount) {
			throw new GeneralException(
					"",
					"查询定义的列数大于数据集的列表，查询列数＝" + outCols + ",数据集列数＝"
							+ columnCount, "", "");
		}
		int j = 0;
		while (crs.next()) {
			j++;
			ArrayList qryResultColValues = new ArrayList();			
			for (int i = 1; i <= outCols; i++) {
				String str = crs.getString(i);
				// 对系统代码按照实际定义来进行转换
				try {					
					ParameterOfOutDef tmpParamOutDef = (ParameterOfOutDef) context.getQueryResult().getParamOfOutDefs().get(i-1);
					// Null becomes "", and a literal "0" also becomes "" unless the column's
					// hasCode is "1". A zero code value is therefore kept, while zero amounts show
					// blank.
					if (str == null) str =  "";
					// 对于0
					if ("0".equals(str)) {
						if (!tmpParamOutDef.getHasCode().equals("1")) {
							str =  "";
							
						}
					} 
				} catch(Exception e) {
					cat.debug("取输出参数失败:"+e.getMessage());				
				} 
				qryResultColValues.add(str);
			}
			
			String newUrl = "";	
			// 给出记录的链接						
			if (qryUrlValues.size() > 0){
				for ( int i = 0; i < listUrl.size(); i++ ){
					newUrl = "";
					ArrayList newUrlParts = (ArrayList) listUrl.get(i); 
					for ( int m = 0; m < newUrlParts.size(); m++ ) {
						UrlPart urlPart = (UrlPart) newUrlParts.get(m);
						if ( urlPart.getPartNum() <= 0 ) {
							newUrl +=  urlPart.getPartStr();
						} else {
							newUrl +=  urlPart.getPartStr()
									+( crs.getString( urlPart.getPartNum() ) );
						}
					}
					qryResultColValues.add(newUrl);
				}
			}
			rRow = new ResultRow(qryResultColValues);
			paraResultList.add(rRow);
		}
		// The row loop leaves the cursor after the last row; sum repositions it with absolute(1)
		// for each column.
		if (j > 0){
			String calmod = context.getQueryConfig().getQueryView().getCalmod();
			if ("1".equals(calmod)){			
				sum(context,crs);
			}
		}
		return context;
    }
    
    /**
     * Computes footer values on each output definition whose isSum is "1", based on its sumType.
     * "1" gives a total, "2" an average, "3" the maximum and "4" the minimum. Types starting with
     * "5" or "6" are ratios, handled in a second pass. Any other type gets empty text, and a null
     * type changes isSum to "2". Any failure becomes err.query.QueryDefineError.
     */
    private void sum(QueryModuleContext context,CachedRowSet crs)throws GeneralException{
    	DateFormat df = new DateFormat();
    	try {
			int blysbz = 0;			
	    	ArrayList paramOfOutDefs = context.getQueryResult().getParamOfOutDefs();
	    	context.getQueryResult().getParaInList();
			for ( int i = 0; i < paramOfOutDefs.size(); i++ ) {
				ParameterOfOutDef paramOutDef = (ParameterOfOutDef) paramOfOutDefs
						.get( i );
				// Output definitions are zero-based, but row-set columns are one-based.
				int resultPoint = i + 1;
				if ( paramOutDef.getIsSum().equals( "1" ) ) {
				 
					if (paramOutDef.getSumType() != null) {
						if (paramOutDef.getSumType().trim().equals("1")) {
							// 合计							
							double sum = 0;
							crs.absolute(1);
							int fs=1;
							
							// Type "3" columns are rounded to two decimals after every addition
							// and type "2" to whole numbers. Any other parameter type is not
							// accumulated, so its total stays 0.
							if (paramOutDef.getParameterType().equals("3")) {
								// 保留两位小数								
								do {
									sum = sum + crs.getDouble(resultPoint);
									sum = javaRound(sum, 2);
								} while(crs.next());
							}
							if (paramOutDef.getParameterType().equals("2")) {
								do {
									sum = sum + crs.getDouble(resultPoint);
									sum = javaRound(sum, 0);
								} while(crs.next());
							}
							paramOutDef.setSumTypeDesc("合计：");
							//合计
							if (crs.size() <= 0){
								paramOutDef.setSumValue("");
							} else{
								// The sign is taken off here and added back after formatting, so
								// the digit padding and truncation below work on a positive
								// number.
								if (sum<0) {
									fs=-1;
									sum = sum * -1;
								}
								String strSum = "";
								int temp=0;
								// Double.toString switches to scientific notation from 10^7
								// upward, so larger totals are split. The count of ten-millions is
								// printed as an integer, and the remainder is rounded to two
								// decimals and left-padded until its point sits at index 7.
								// Example: 100000012.25 gives "10" and "0000012.25", so
								// "100000012.25".
								if (sum >10000000) {//1千万
									temp = (int)(sum / 10000000);
									strSum = Integer.toString(temp);
									String temp1 = Double.toString(sum - (temp*10000000.0));
									temp1 = Double.toString(javaRound(Double.parseDouble(temp1), 2));									
									while (temp1.indexOf(".") < 7) {										
										temp1 = "0" + temp1;
									}
									strSum = strSum + temp1;
								} else {									
									strSum = Double.toString(sum);
								}
								// Zeros are appended so that at least two decimals exist.
								// Whole-number types are cut at the point, and others keep two
								// decimals by truncation. Example: "1234.5" becomes "1234.5000000"
								// and then "1234.50".
								int p = strSum.indexOf(".");
								if (p >= 0){
									strSum += "000000";
								}else{
									strSum += ".000000";
								}
								int q = strSum.indexOf(".");
								
								if (paramOutDef.getParameterType().equals("2")){
									strSum = strSum.substring(0, q);
								}else{
									strSum = strSum.substring(0, q + 3);
								}								
								if (fs==1){
									paramOutDef.setSumValue(df.formatdot(strSum));
								}else{
									paramOutDef.setSumValue("-" + df.formatdot(strSum));
								}
							}
						}else if (paramOutDef.getSumType().trim()
								.equals("2")) {
							// 平均值 保留2位小数
							double sum = 0;
							double average = 0;
							crs.absolute(1);
							do {
								sum = sum + crs.getDouble(resultPoint);
							} while(crs.next());
							paramOutDef.setSumTypeDesc("平均值");
							if (crs.size() > 0){
								// Multiplying by 100 and then dividing by 100 gives the plain mean
								// of all rows. crs.size() counts every row in the set, not just
								// non-null values.
								average = sum * 100 / crs.size();
								average = average / 100;
								// The absolute value is printed with six decimals in US format, so
								// the point is always '.'. It is padded to eight integer digits
								// and truncated to two decimals. Example: 12.345678 gives
								// "00000012.34". The sign is added back from average.
								String strSum = String
										.format(Locale.US, "%.6f", Math.abs(average));
								int p = strSum.indexOf(".");
								
								while (strSum.indexOf(".") < 8) {									
									strSum = "0" + strSum;
								}
								if (p >= 0){
									strSum += "000000";
								}else{
									strSum += ".000000";
								}
								int q = strSum.indexOf(".");
								strSum = strSum.substring(0, q + 3);
								paramOutDef.setSumValue((average < 0 ? "-" : "")
										+ df.formatdot(strSum));
							} else {
								paramOutDef
										.setSumValue("");
							}
						}else if (paramOutDef.getSumType()
								.trim().equals("3")
								) {
							//最大值
							double value = Double.NEGATIVE_INFINITY;
							crs.absolute(1);
							do {
								if (value < crs.getDouble(
										resultPoint)) {
									value = crs.getDouble(
											resultPoint);
								}
							} while(crs.next());
							paramOutDef.setSumTypeDesc("最大值");
							if (crs.size() <= 0){
								paramOutDef.setSumValue("");
							} else {
								paramOutDef.setSumValue(df.formatdot(String
										.valueOf( value )));
							}
						
						}else if (paramOutDef.getSumType()
								.trim().equals("4")
								) {
							// 最小值
							double value = Double.POSITIVE_INFINITY;
							crs.absolute(1);
							do {
								if (value > crs.getDouble(resultPoint)) {
									value = crs.getDouble(resultPoint);
								}
							} while(crs.next());
							paramOutDef.setSumTypeDesc("最小值");
							if (crs.size() <= 0){
								paramOutDef.setSumValue("");
							} else { 
								paramOutDef.setSumValue(df.formatdot(String.valueOf(value)));
							}
						} else if (paramOutDef.getSumType().trim()
								.startsWith("5")
								|| paramOutDef.getSumType().trim()
								.startsWith("6")) {
							// Ratios depend on other columns' finished footer values, which may
							// come later in the list, so they are only flagged here and computed
							// after this loop.
							blysbz = 1;
						}else{
							paramOutDef.setSumTypeDesc("");
							paramOutDef.setSumValue("");
						}

						paramOfOutDefs.set( i, paramOutDef );
					} else {
						paramOutDef.setIsSum( "2" );
					}
				}			
			}
			if (blysbz == 1) {
				for ( int i = 0; i < paramOfOutDefs.size(); i++ ) {
					ParameterOfOutDef paramOutDef = (ParameterOfOutDef) paramOfOutDefs
							.get( i );
					if ( ( paramOutDef.getIsSum().equals( "1" ) )
							&& ( paramOutDef.getSumType() != null )
							&& ( paramOutDef.getSumType().trim()
									.startsWith( "5" ) || paramOutDef
									.getSumType().trim().startsWith( "6" ) ) ) {
						// The sum type is read as a marker character, one separator, two column
						// numbers split at the comma, and one closing character. Example: "5(3,4)"
						// takes columns 3 and 4 and turns them into zero-based indexes 2 and 3.
						String ysf = paramOutDef.getSumType().trim();
						String ysf1 = ysf.substring( 2, ysf.indexOf( "," ) );
						String ysf2 = ysf.substring( ysf.indexOf( "," ) + 1,
								ysf.length() - 1 );
						int iysf1 = Integer.parseInt( ysf1 ) - 1;
						int iysf2 = Integer.parseInt( ysf2 ) - 1;
						// The referenced footer values are already formatted text, so parseDouble
						// reads them back with Chinese-locale grouping. Unparseable text counts as
						// 0.
						double dys1 = parseDouble( ((ParameterOfOutDef) paramOfOutDefs
								.get( iysf1 )).getSumValue() );
						double dys2 = parseDouble( ((ParameterOfOutDef) paramOfOutDefs
								.get( iysf2 )).getSumValue() );
						double bl = 0;
						// A zero divisor leaves the ratio at 0 instead of dividing. Type "6"
						// scales the ratio by 100 to give a percentage.
						if ( dys2 != 0 ) {
							bl = dys1 / dys2;
							if ( paramOutDef.getSumType().trim()
									.startsWith( "6" ) ) {
								bl = dys1 * 100 / dys2;
							}
						}
						String sbl = df.formatdouble( bl, 2 );
						paramOutDef.setSumValue( sbl );

						paramOfOutDefs.set( i, paramOutDef );
						continue;
					}
					continue;
				}
			}
        }catch (Exception e) {
			e.printStackTrace();
			throw new GeneralException("err.query.QueryDefineError" );
		}
    }
    
   
	/**
	 * Rounds half up to the given number of decimals by scaling by 10^decimalLength, rounding with
	 * Math.round and scaling back. Example: 1.236 to 2 places gives 123.6, then 124, then 1.24. A
	 * length of zero or less leaves the factor at 1, so the value is rounded to a whole number.
	 */
	public double javaRound(double num, long decimalLength) {
		double roundNumber = 0;
		long numberLong = 1;
		for (int i = 1; i <= decimalLength; i++) {
			numberLong *= 10;
		}					
		roundNumber = num * numberLong;
		roundNumber = Math.round(roundNumber);
		roundNumber = roundNumber / numberLong ;
		return roundNumber;
	}
    /******************************************************************************
     * 重新格式化链接参数，在设计定义链接时使用#作为链接中的参数分隔符（替换为&）；
     * 使用=outxx作为链接参数值的占位符，可以被当前记录的第xx列输出值替换。
     * @throws GeneralException 
     ******************************************************************************/
    
	private void refreshUrlValue(QueryModuleContext context)
			throws GeneralException {
		String srcUrl = "";
		String newUrl = "";
		String str = "";
		ArrayList qryUrlValues = context.getQueryResult().getQryUrlValues();
		if ( qryUrlValues.size() <= 0 )
			return; 
		try {
			int j = 0;
			// Each URL is split into UrlPart segments. The text up to and including '=' before
			// each "=out" marker becomes a part numbered by the digits that follow, and parsing
			// carries on after those digits. Example: "a.jsp?x=out2#y=1" gives ("a.jsp?x=", 2) and
			// ("&y=1", -1). One segment list per URL is appended to listUrl, in the same order as
			// qryUrlValues.
			while (j < qryUrlValues.size() ) {

				srcUrl = ( (UrlView) qryUrlValues.get( j ) ).getUrlValue();
				newUrl = srcUrl.replace( '#', '&' );

				ArrayList queryUrl = new ArrayList();
				boolean blnHasParam = false;

				while (true) {
					int p = newUrl.indexOf( "=out" );
					if ( p < 0 ) {
						// The remaining text becomes a literal part (number -1) if it is
						// non-empty. A URL with no markers always gets one literal part, even when
						// it is empty.
						if ( !blnHasParam || newUrl.length() > 0 ) {
							int index = -1;
							UrlPart urlPart = new UrlPart();
							urlPart.setPartNum( index );
							urlPart.setPartStr( newUrl );
							queryUrl.add( urlPart );
						}

						context.getQueryResult().getListUrl().add(queryUrl);
						j++;
						break;
					}

					blnHasParam = true;
					str = "";
					int q = 0;

					for ( q = p + 4; q < newUrl.length()
							&& ( ( newUrl.charAt( q ) >= '0' && newUrl
									.charAt( q ) <= '9' ) ); q++ ) {
						str = str + newUrl.charAt( q );
					}
					// "=out" not followed by at least one digit is a definition error.
					if ( str.trim().length() == 0 ) {
						throw new GeneralException(
								"There is error of URL in Sql Define" );
					}
					int index = Integer.valueOf( str );
					UrlPart urlPart = new UrlPart();
					urlPart.setPartNum( index );
					urlPart.setPartStr( newUrl.substring( 0, p + 1 ) );
					queryUrl.add( urlPart );
					newUrl = newUrl.substring( q );
				}
			}
			for ( int i = 0; i < context.getQueryResult().getListUrl().size(); i++ ) {
				ArrayList queryUrl = ((ArrayList) context.getQueryResult().getListUrl().get( i ));
				for (int j1 = 0; j1 < queryUrl.size(); j1++) {
	                UrlPart urlPart = (UrlPart) queryUrl.get(j1);
                }
            }
		} catch(GeneralException ge) {
			ge.printStackTrace();
    		throw ge;
		} catch (Exception e) {
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}

	}

    /**
     * Rewrites the SQL through SqlParser for the current user. The grant service id is the
     * query-service grant prefix followed by this query's id.
     */
    private String processForPermission(QueryModuleContext context,QueryView view, String excuteSql) throws SQLException {
        //设置查询权限模块
        SqlParser sqlpermissionparser = new SqlParser();
        String serviceId = QueryGrantComon.QUERYSER_GRANT_HEAD
            + context.getQueryConfig().getQueryView().getQueryId();
        excuteSql = sqlpermissionparser.parsePermissionSql(
            serviceId, excuteSql, context.getUser()
        );
        return excuteSql;
    }

    protected void preformCalculate(QueryModuleContext context,
         QueryView view, String excuteSql, QueryRuntimeLog runtimeLog)
        throws SQLException {
        // QueryCalculate runs its statistics on the given SQL with the config's output definitions
        // and the context connection, logging into runtimeLog. Its result is what executeQuery
        // checks before paging.
        QueryCalculate calculate = new QueryCalculate();
        QueryCalculateResult calculateResult = calculate
            .performCalculated(view, excuteSql, context.getQueryConfig()
                .getParamOfOutDefs(), context.getConnection(), runtimeLog);

        // 设置对计算后的参数
        context.getQueryResult().setCalculate(calculateResult);
    }

    /**
     * Step "012" loads the view into the query config; the view is then read back from the config.
     */
    public QueryView getQueryView(QueryModuleContext context)
        throws GeneralException {
        QueryMgrESB.esbCtl(context, "012");
        return context.getQueryConfig().getQueryView();
    }    

    /**
     * Opens a connection only for this call and puts it on the context. It runs listing step "022"
     * when QRYSER is "1", otherwise "006", and runs trail step "025" when BOXFLAG is "1". The
     * connection is closed before the list stored on the context by those steps is returned.
     */
    public ArrayList listAllQuerys(QueryModuleContext context)
        throws RemoteException, GeneralException {
        QRConnectionMgr dbConn = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {        	        
            dbConn = new QRConnectionMgr();
            conn = dbConn.getConnection();            
            // 放入连接
            context.setConnection(conn);
            context.setRs(rs);
            context.setPs(ps);
            
            //获取查询列表相关信息
            if ( (SystemConfig.getProp("QRYSER") != null)
                &&(SystemConfig.getProp("QRYSER").equals("1"))) {
                QueryMgrESB.esbCtl(context, "022");
            } else {
                QueryMgrESB.esbCtl(context, "006");
            }

            // 记录查询轨迹
            if ( (SystemConfig.getProp("BOXFLAG") != null)
                && (SystemConfig.getProp("BOXFLAG").equals("1"))) {
                QueryMgrESB.esbCtl(context, "025");
            }

        } catch (GeneralException e) {
			e.printStackTrace();
			throw e;
        	
        }
        catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        } finally {
            try {
                if (rs != null)
                    rs.close();
                if (ps != null)
                    ps.close();
                if (conn != null)
                    conn.close();

            } catch (Exception ee) {
                ee.printStackTrace();
            }
        }
        return context.getQryList();
    }

    //加入插件
    protected QueryModuleContext addPlugin(QueryModuleContext context)
        throws GeneralException {
    	// Load-type plugins run on a separate plugin context that shares the connection, user and
    	// query config. If a plugin leaves a config there, it replaces the one on the module
    	// context.
    	context.getQueryConfig().getPlugins();
    	QueryPluginContextImpl qcontext = new QueryPluginContextImpl();
        qcontext.setConnection(context.getConnection());
        qcontext.setUser(context.getUser());
        qcontext.setQueryConfig(context.getQueryConfig());
        QueryPluginManager manager = new QueryPluginManager();
        manager.executePlugin(qcontext,
            QueryPluginConstants.QUERY_LOAD_PLUGIN_TYPE);
        if (qcontext.getQueryConfig()!=null)
        	context.setQueryConfig(qcontext.getQueryConfig());
        return context;
    }
    
      /**
       * Loads a query definition. A new view is seeded with query, service and box ids, the box
       * flag is "1" only for a non-empty box id, ContextPrepImpl runs, and then the load plugins.
       * The connection is opened here and closed before returning, so the one left on the context
       * must not be used afterwards.
       */
      public QueryModuleContext getQryDef(QueryModuleContext context)
        throws RemoteException, GeneralException {
    	ContextPrepOif contextPrepOif = (ContextPrepOif) ServiceFactory.getService("cn.com.telnovex.e5s.query.module.ContextPrep.ContextPrepImpl");
    	QueryView qv = new QueryView();
    	qv.setQueryId(context.getQryId());
    	qv.setSerId(context.getSerId());
    	qv.setBoxId(context.getBoxId());
    	if (context.getBoxId() != null && !context.getBoxId().equals("")) {
    		qv.setBoxFlag("1");
    	}
        contextPrepOif.setQueryView(qv);
        contextPrepOif.setQryId(context.getQryId());
        QRConnectionMgr dbConn = null;
        Connection conn = null;
        try {       	
            dbConn = new QRConnectionMgr();
            conn = dbConn.getConnection();
            // 放入连接
            context.setConnection(conn);
            contextPrepOif.execute(context);     
            context = addPlugin(context);
    	} 
    	catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        } finally {
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception fe) {
                fe.printStackTrace();
            }
        }

        return context;
   }     

    /**
     * Each list method below runs one ESB step that fills a collection on the query config and
     * then returns that collection; listAllExt always returns a new empty list.
     */
    public ArrayList listAllParameterOfIn(QueryModuleContext context)
        throws RemoteException, GeneralException {
        QueryMgrESB.esbCtl(context, "004");
        return context.getQueryConfig().getParamOfInDefs();
    }

    public ArrayList listAllParameterOfOut(QueryModuleContext context)
        throws RemoteException, GeneralException {
        QueryMgrESB.esbCtl(context, "007");
        return context.getQueryConfig().getParamOfOutDefs();
    }

    public ArrayList listAllAngle(QueryModuleContext context)
        throws RemoteException, GeneralException {
        QueryMgrESB.esbCtl(context, "014");
        return context.getQueryConfig().getAngles();
    }

    public ArrayList listAllButton(QueryModuleContext context)
        throws RemoteException, GeneralException {
        QueryMgrESB.esbCtl(context, "013");
        return context.getQueryConfig().getButtons();
    }

    public ArrayList listAllPlugin(QueryModuleContext context)
        throws RemoteException, GeneralException {
        QueryMgrESB.esbCtl(context, "015");
        return context.getQueryConfig().getPlugins();
    }

    public ArrayList listAllExt(QueryModuleContext context)
        throws RemoteException, GeneralException {
        return new ArrayList();
    }

    public ArrayList listUrls(QueryModuleContext context)
        throws RemoteException, GeneralException {
        QueryMgrESB.esbCtl(context, "016");
        return context.getQueryConfig().getUrls();
    }
    
    /**
     * Drills one level down the analysis angle of the output column at index colid, which is
     * zero-based. The matching angle must have a default level other than "0". The next level is
     * curlev + 1, looked up as a string key in anglelevMap under the column's paraid. Example:
     * curlev "1" looks up key "2". A missing level means the bottom has been reached.
     */
    public QueryModuleContext drillQry(QueryModuleContext context)
        throws RemoteException, GeneralException {
    	ArrayList paramOfOutDefs = context.getQueryConfig().getParamOfOutDefs();
    	HashMap anglelevHM = context.getQueryConfig().getAnglelevMap();
    	ArrayList angleList = context.getQueryConfig().getAngles();
    	String colid = context.getQueryConfig().getColid();
    	int icol = Integer.parseInt(colid);
    	ParameterOfOutDef paramOutDef = (ParameterOfOutDef) paramOfOutDefs.get(icol);
    	String paraid = paramOutDef.getParaid();
    	AngleView curanv = null;
    	String brea = "0";
    	HashMap anvHM = new HashMap();
    	// anvHM maps each angle's paraid to its angle, for finding filter fields below. If several
    	// angles share the column's paraid, the last one is taken as current.
    	for (int i = 0 ; i < angleList.size() ; i++){
    		AngleView anv = (AngleView) angleList.get(i);
    		String anvparaid = anv.getParaid();
    		if (anvparaid != null && anvparaid.equals(paraid)){
    			brea = "1";
    			curanv = anv;
    		}
    		anvHM.put(anvparaid,anv);
    	}
    	if (brea.equals("0"))
		    throw new GeneralException("", "当前列没有定义分析角度，不能下钻！" , "", "");
    	
    	if (brea.equals("1")){
    		
    		if (curanv.getDftlev() == null || curanv.getDftlev().equals("0"))
    		    throw new GeneralException("", "当前列没有定义下钻路线，不能下钻！" , "", "");
    		String curlev = curanv.getCurlev();
    		int nextlev = Integer.parseInt(curlev) + 1;
    		String snextlev = Integer.toString(nextlev).trim();    					
			//如果HashMap中存放的层次是1开始，则此处使用参数值+1的值去取
			if (anglelevHM.get(paraid)==null || ((HashMap) anglelevHM.get(paraid)).get(snextlev) == null )
				throw new GeneralException("", "已是下钻路线最底级，不能下钻！" , "", "");
			//2对Anvview设值
			QryanglelevView levview = (QryanglelevView) ((HashMap) anglelevHM.get(paraid)).get(snextlev);
			//3对qQueryView设值
			String filtsql = "";	//暂时使用此变量表示要转入的过滤字段
			int isize = paramOfOutDefs.size();
			//4.1获取过滤条件
			for (int i = 0;i < isize ; i++){
				ParameterOfOutDef outdef = (ParameterOfOutDef) paramOfOutDefs.get(i);
				if (outdef.getHasCode() != null && outdef.getHasCode().equals("1")){
					String paraidd = outdef.getParaid();
					String valuee = outdef.getValue();
					// 转义单引号，避免值破坏SQL字符串
					if (valuee != null) valuee = valuee.replace("'", "''");
					String filtfield = ((AngleView) anvHM.get(paraidd)).getCurfiltfield();
					filtsql += " and " + filtfield + " = '" + valuee + "' ";
				}
			}
			
			// Parse flag "0" and the new angle clause are set on the view, so the next
			// executeQuery applies the filter.
			context.getQueryConfig().getQueryView().setParseflag("0");
			context.getQueryConfig().getQueryView().setQueryangle(filtsql);
			//5.	重新初始化当前列对应AngleView
			for (int i = 0 ; i < angleList.size() ; i++){
				AngleView anv = (AngleView) angleList.get(i);
				String anvparaid = anv.getParaid();
				if (anvparaid != null && anvparaid.equals(paraid)){
					anv.setCurfield(levview.getField());
					anv.setCurfiltfield(levview.getFiltfield());
					anv.setCurlev(levview.getLev());
					anv.setField(levview.getField());
					return context;
				}
	    	}
    	}
       return context;
    }
    
    /**
     * Builds the same hasCode filter clause as drillQry from the current output values, but leaves
     * the angle levels unchanged. The view's parse flag and angle clause are set so the next run
     * is limited to the selected values.
     */
    public QueryModuleContext combQry(QueryModuleContext context)
        throws RemoteException, GeneralException {
    	ArrayList paramOfOutDefs = context.getQueryConfig().getParamOfOutDefs();
    	ArrayList angleList = context.getQueryConfig().getAngles();
    	HashMap anvHM = new HashMap();
    	for (int i = 0 ; i < angleList.size() ; i++){
    		AngleView anv = (AngleView) angleList.get(i);
    		String anvparaid = anv.getParaid();
    		anvHM.put(anvparaid,anv);
    	}
    	{
    		
			//3对qQueryView设值
			String filtsql = "";	//暂时使用此变量表示要转入的过滤字段
			int isize = paramOfOutDefs.size();
			//4.1获取过滤条件
			for (int i = 0;i < isize ; i++){
				ParameterOfOutDef outdef = (ParameterOfOutDef) paramOfOutDefs.get(i);
				if (outdef.getHasCode() != null && outdef.getHasCode().equals("1")){
					String paraidd = outdef.getParaid();
					String valuee = outdef.getValue();
					// 转义单引号，避免值破坏SQL字符串
					if (valuee != null) valuee = valuee.replace("'", "''");
					String filtfield = ((AngleView) anvHM.get(paraidd)).getCurfiltfield();
					filtsql += " and " + filtfield + " = '" + valuee + "' ";
				}
			}
			
			context.getQueryConfig().getQueryView().setParseflag("0");
			context.getQueryConfig().getQueryView().setQueryangle(filtsql);
    	}
       return context;
    }
    
    /**
     * Parses Chinese-locale number text, so grouping commas are accepted: "1,234.56" gives
     * 1234.56. A ParseException gives 0 instead of an error.
     */
    public double parseDouble(String source) {
        NumberFormat myformat = NumberFormat.getNumberInstance(Locale.CHINA);
        try {
            Number d = myformat.parse(source);
            double d2 = d.doubleValue();
            return d2;
        } catch (ParseException ex) {
            return 0;
        }

    }
}
