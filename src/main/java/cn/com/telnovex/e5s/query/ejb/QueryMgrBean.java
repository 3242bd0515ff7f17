/*
 * Runs the query module's session-bean operations against a QueryModuleContext that callers pass
 * in and get back. For a query run, executeQueryExt loads the definition, parameter values and URL
 * templates. executeQuery then builds the final SQL, runs it and caches the rows. executeQuerySum
 * turns the cached rows into display rows, link URLs and column totals. Most other public methods
 * run one QueryMgrESB step code and then read the list that step placed on the query config.
 * drillQry and combQry only rewrite the angle filter, so the next executeQuery uses the new
 * filter.
 */
package cn.com.telnovex.e5s.query.ejb;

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
import cn.com.telnovex.e5s.query.util.OtpcqapMutilDataSourceUtils;
import cn.com.telnovex.e5s.query.util.SqlParserUtil;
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

import java.math.BigDecimal;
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
import javax.naming.NamingException;

import org.apache.log4j.Category;
import org.apache.log4j.Level;

import sun.jdbc.rowset.CachedRowSet;

/**
 * Holds no per-call data beyond the session context and the shared logger, so every operation
 * works only on the context it receives; the EJB lifecycle callbacks do nothing.
 */
public class QueryMgrBean implements SessionBean {
	private SessionContext sessionContext;

	private GeneralExceptionHandler generalException = null;
	/**
	 * Class-wide log4j category, used for debug traces of generated SQL and bound parameters.
	 */
	private static Category cat = Category.getInstance(QueryMgrBean.class.getName());
	public QueryMgrBean() {
	}

	public void ejbCreate() {
	}

	public void ejbRemove() throws RemoteException {
	}

	public void ejbActivate() throws RemoteException {
	}

	public void ejbPassivate() throws RemoteException {
	}

	public void setSessionContext(SessionContext sessionContext) throws RemoteException {
		this.sessionContext = sessionContext;
	}

	/**
	 * 处理分页sql之间的关系,oracle使用
	 * @param sql
	 * @param pageIndex
	 * @param pageSize
	 * @param allSize
	 * @return
	 */
	public String processPagiSql(String sql, int pageIndex, int pageSize, int allSize) {
		// Wraps the query in two Oracle rownum layers and leaves the multiplication to the
		// database; for pageIndex 3 and pageSize 20 it keeps rownum <= 3*20 and rownum_ >
		// (3-1)*20, i.e. rows 41 to 60. If either value is zero or negative, the SQL comes back
		// unchanged.
		if (pageIndex > 0 && pageSize > 0) {
			sql = "select * from ( select row_.*, rownum rownum_ from (  " + sql +
					"                     ) row_ where rownum <= " + pageIndex + "*" + pageSize +
					" ) where rownum_ > (" + pageIndex + "-1)" + "*" + pageSize;
			cat.debug("---pagi sql---" + sql);
		}
		return sql;
	}

	public PreparedStatement performPS(QueryView queryView, String sql, UserView userView, ArrayList paraInList,
			ArrayList parain, Connection conn) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		cat.debug("------ps sql " + sql);
		// Parameters are bound only when the exec type is "2"; each value in paraInList is bound
		// as a string at positions 1..n in list order, so the list must match the ? placeholders
		// one to one.
		if (queryView.getSqlexectype() != null && queryView.getSqlexectype().equals("2")) {
			for (int i = 0; i < paraInList.size(); i++) {
				String inParam = (String) paraInList.get(i);
				try {
					ps.setString(i + 1, inParam);
				} catch (SQLException e) {
					throw e;
				}
				cat.debug(" ps " + i + 1 + " --- " + inParam);
			}

		}
		return ps;
	}

	/**
	 * 执行查询
	 * 1.解析sql
	 * 2.一条sql设置一个结果集传递
	 */
	public QueryResult executeQuery(QueryModuleContext context) throws RemoteException, GeneralException,
			NamingException, SQLException {
		
		QueryRuntimeLog log = new QueryRuntimeLog();
		CachedRowSet crs = null;
		QueryView queryView = context.getQueryConfig().getQueryView();
		String sql = null;
		Connection conn = null;
		QRConnectionMgr dbConn = null;
		boolean commitflag = true;
		boolean procPending = false;
		try {
			QueryResult queryResult;
			// Reuses a result object that an earlier call placed on the context, so values such as
			// the URL lists set by executeQueryExt survive into this run.
			if (context.getQueryResult() == null) {
				queryResult = new QueryResult();
				queryResult.setQueryView(queryView);
				context.setQueryResult(queryResult);
			} else
				queryResult = context.getQueryResult();
			queryResult.setRuntimeLog(log);
			// These ESB steps run before a connection exists, so they can only work on the
			// definition held in the context.
			QueryMgrESB.esbCtl(context, "002");
			QueryMgrESB.esbCtl(context, "005");
			QueryMgrESB.esbCtl(context, "009");
			QueryMgrESB.esbCtl(context, "010");
			dbConn = new QRConnectionMgr();
			String dsname = null;
			// Datasource precedence is the config's DS view, then the query view's own datasource,
			// then the default connection; an empty name counts as absent.
			if (context.getQueryConfig() != null && context.getQueryConfig().getDsView() != null) {
				dsname = context.getQueryConfig().getDsView().getDatasource();
			}

			if (dsname != null && !dsname.equals("")) {
				conn = dbConn.getConnectionbyJDNI(dsname);
			} else {
				dsname = queryView.getDatasource();
				if (dsname != null && !dsname.equals("")) {
					conn = dbConn.getConnectionbyJDNI(dsname);
				} else {
					conn = dbConn.getConnection();
				}
			}
			context.setConnection(conn);
			// The original auto-commit mode is remembered so both the success path and the finally
			// block can restore it on the pooled connection.
			commitflag = context.getConnection().getAutoCommit();
			// With the procedure flag "1", auto-commit is turned off before step "011". Any
			// procedure work stays in one transaction until the row set has been read.
			if (queryView.getCallProFlag() != null && queryView.getCallProFlag().equals("1")) {
				context.getConnection().setAutoCommit(false);
				procPending = true;
				cat.debug("---------开始调用存储过程");
				QueryMgrESB.esbCtl(context, "011");
				cat.debug("---------调用存储过程结束");
			}
			crs = new CachedRowSet();
			// Step "001" writes the SQL text into the query view's content, which is why the
			// content is read only after it.
			QueryMgrESB.esbCtl(context, "001");
			cat.debug("001end:" + context.getQueryConfig().getQueryView().getQueryContent());
			sql = context.getQueryConfig().getQueryView().getQueryContent();

			sql = SqlParserUtil.updateNullSign(sql);

			cat.debug("------ps1 sql " + sql);

			// Permission filtering is applied unless the property is exactly "0"; an unset
			// property still filters.
			if (SystemConfig.getProp("query.display.permission") == null
					|| !SystemConfig.getProp("query.display.permission").equals("0"))
				sql = processForPermission(context, queryView, sql);
			// 执行一次统计，取回结果集总行数
			preformCalculate(context, queryView, sql, log);
			// 处理分页sql

			if (queryView.isDatabasePageination()) {
				// The row count from preformCalculate must exist here, so database paging depends
				// on the statistics step just above.
				if (queryResult == null || queryResult.getCalculate() == null)
					throw new GeneralException("查询数据库分页时，统计方式必须为数据库统计方式！");
				sql = processPagiSql(sql, context.getQueryConfig().getPageIndex(),
						context.getQueryConfig().getPageSize(), queryResult.getCalculate().getRowCount());
			}
			// 用解析后的sql替换查询内容
			context.getQueryResult().getQueryView().setQueryContent(sql);
			// 设置ps预编译语句
			context.getQueryConfig().setUuid(CreateSequence.getUUID());
			// Binds the parameter values from the config to the final SQL, which already includes
			// the permission and paging changes.
			context.setPs(performPS(queryView, sql, context.getUser(), context.getQueryConfig().getParaInValueList(),
					context.getQueryConfig().getParamOfInDefs(), context.getConnection()));
			int maxrows = queryView.getLinesLimit();
			// Fetching one row past the limit lets the check below notice an oversized result:
			// with limit 500, up to 501 rows are read, and 501 > 500 raises the error.
			context.getPs().setMaxRows(maxrows > 0 && !queryView.isDatabasePageination() ? maxrows + 1 : maxrows);
			context.setRs(context.getPs().executeQuery());
			// Copies the rows into a disconnected CachedRowSet, so the result stays readable after
			// the finally block closes the connection.
			crs.populate(context.getRs());
			if (queryView.getCallProFlag() != null && queryView.getCallProFlag().equals("1")) {
				// By JDBC rules, switching auto-commit to true during a transaction commits it, so
				// the procedure's work is committed here. Clearing procPending then stops the
				// finally block from rolling it back.
				context.getConnection().setAutoCommit(true);
				context.getConnection().setAutoCommit(commitflag);
				procPending = false;
			}
			// Paging results are already cut to one page, so the row-limit error applies only to
			// unpaged queries.
			if (!queryView.isDatabasePageination() && queryView.getLinesLimit() > 0) {
				crs.setMaxRows(queryView.getLinesLimit());
				if (crs.size() > queryView.getLinesLimit()) {
					crs = null;
					throw new GeneralException("err.query.OutOfResultLimited");
				}
			}
			queryResult.setCrs(crs);
			QueryMgrESB.esbCtl(context, "003");
			return queryResult;
		} catch (GeneralException e) {

			throw e;
		} finally {
			// Records the last SQL reached even on failure; it stays null if the run failed before
			// step "001".
			log.setExcuteSql(sql);
			try {
				// procPending still true means the query failed after the procedure ran, so its
				// uncommitted work is rolled back before the connection is closed.
				if (conn != null && procPending) {
					conn.rollback();
					conn.setAutoCommit(commitflag);
				}
			} catch (Exception fe) {
				fe.printStackTrace();
			}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception fe) {
				fe.printStackTrace();
			}
		}
	}

	/**
	 * 准备查询配置、输入参数取值及链接信息
	 * @param context
	 * @return
	 * @throws GeneralException
	 */
	public QueryModuleContext executeQueryExt(QueryModuleContext context) throws RemoteException, GeneralException {

		// Results are appended to this existing list, so the query result must already hold a
		// non-null URL list.
		ArrayList qryUrlValues = context.getQueryResult().getQryUrlValues();
		try {
			ArrayList paramOfOutDefs = context.getQueryResult().getParamOfOutDefs();
			ArrayList paraInList = context.getQueryResult().getParaInList();
			QueryView queryView = context.getQueryResult().getQueryView();
			int outCols = paramOfOutDefs.size();
			context.getQueryResult().setOutCols(outCols);
			String qryId = queryView.getQueryId();
			queryView.getSerId();
			cat.debug("------" + queryView.getParseflag());
			// 解析进来的参数取值
			ParameterServcie pservice = new ParameterServcie();
			// Input values are resolved before ContextPrep runs and stored on the config
			// afterwards, because the prep step may create or replace the config.
			ArrayList listParamInValue = pservice.getParameterValues(paraInList);

			ContextPrepOif contextPrepOif = (ContextPrepOif) ServiceFactory
					.getService("cn.com.telnovex.e5s.query.module.ContextPrep.ContextPrepImpl");
			contextPrepOif.setQueryView(queryView);
			contextPrepOif.setQryId(qryId);
			contextPrepOif.execute(context);
			// Guarantees a config exists, so the copies below from the query result never hit a
			// null config.
			if (context.getQueryConfig() == null) {
				QueryConfig qc = new QueryConfig();
				context.setQueryConfig(qc);
			}
			// set list values
			context.getQueryConfig().setParaInValueList(listParamInValue);
			context.getQueryConfig().setKeytransfer(context.getQueryResult().isKeytransfer());
			context.getQueryConfig().setAngle(context.getQueryResult().getAngle());
			context.getQueryConfig().setPageIndex(context.getQueryResult().getPageIndex());
			context.getQueryConfig().setPageSize(context.getQueryResult().getPageSize());
			context.getQueryConfig().setParamOfOutDefs(context.getQueryResult().getParamOfOutDefs());

			// The table prefix depends on the user and must be on the context before the URL step
			// reads the definition.
			context.setTableNamePrefix(QueryServiceUtil.getQueryTableService().getTablePrefix(context.getUser()));
			// listUrls runs step "016"; the URL views it returns are added to the result, and
			// refreshUrlValue then splits them into templates.
			ArrayList list = listUrls(context);
			for (int i = 0; i < list.size(); i++) {
				qryUrlValues.add(list.get(i));
			}
			context.getQueryResult().setQryUrlValues(qryUrlValues);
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
	 * 生成查询结果内容，并处理统计
	 * @param context
	 * @return
	 * @throws GeneralException
	 */
	public QueryModuleContext executeQuerySum(QueryModuleContext context) throws RemoteException, GeneralException,
			Exception {
		// Expects executeQuery to have filled the row set and executeQueryExt to have filled the
		// URL templates on the same result object.
		ArrayList qryUrlValues = context.getQueryResult().getQryUrlValues();
		ArrayList listUrl = context.getQueryResult().getListUrl();
		CachedRowSet crs = context.getQueryResult().getCrs();
		ArrayList paraResultList = context.getQueryResult().getParaResultList();
		int outCols = context.getQueryResult().getOutCols();
		int columnCount = crs.getMetaData().getColumnCount();
		// Rows are read by column position 1..outCols, so the definition may not name more columns
		// than the data set has.
		if (outCols > columnCount) {
			throw new GeneralException("",
					"查询定义的列数大于数据集的列表，查询列数＝" + outCols + ",数据集列数＝" +
							columnCount, "", "");
		}
		int j = 0;
		// j counts the rows, so totals are computed only when at least one row came back.
		while (crs.next()) {
			j++;
			ArrayList qryResultColValues = new ArrayList();
			for (int i = 1; i <= outCols; i++) {
				String str = crs.getString(i);
				try {
					ParameterOfOutDef tmpParamOutDef = (ParameterOfOutDef) context.getQueryResult().getParamOfOutDefs()
							.get(i - 1);
					// Null becomes an empty cell, and a literal "0" is blanked unless the column
					// is coded ("1"); for example, a zero amount shows as empty. If the definition
					// lookup fails, the raw value is kept.
					if (str == null)
						str = "";
					if ("0".equals(str) && !tmpParamOutDef.getHasCode().equals("1"))
						str = "";
				} catch (Exception e) {
					cat.debug("取输出参数失败:" + e.getMessage());
				}
				qryResultColValues.add(str);
			}
			String newUrl = "";
			// Each URL template adds one extra cell after the data columns. A part with partNum 2
			// appends its text plus column 2 of the current row; parts with partNum <= 0 add their
			// text only.
			if (qryUrlValues.size() > 0) {
				for (int i = 0; i < listUrl.size(); i++) {
					newUrl = "";
					ArrayList newUrlParts = (ArrayList) listUrl.get(i);
					for (int m = 0; m < newUrlParts.size(); m++) {
						UrlPart urlPart = (UrlPart) newUrlParts.get(m);
						if (urlPart.getPartNum() <= 0)
							newUrl = newUrl + urlPart.getPartStr();
						else {
							newUrl = newUrl + urlPart.getPartStr() +
									crs.getString(urlPart.getPartNum());
						}
					}
					qryResultColValues.add(newUrl);
				}

			}
			ResultRow rRow = new ResultRow(qryResultColValues);
			paraResultList.add(rRow);
		}

		// The cursor is at the end now; sum repositions it with absolute(1) for each column it
		// visits.
		if (j > 0) {
			String calmod = context.getQueryConfig().getQueryView().getCalmod();
			if ("1".equals(calmod)) {
				sum(context, crs);
			}

		}
		return context;
	}

	/**
	 * First pass: computes total, average, max or min for each output column marked isSum "1".
	 * Ratio types are deferred to a second pass because they read other columns' finished values.
	 * Any failure, such as a bad column reference, becomes GeneralException
	 * "err.query.QueryDefineError".
	 */
	private void sum(QueryModuleContext context, CachedRowSet crs) throws GeneralException {
		DateFormat df = new DateFormat();

		try {
			int blysbz = 0;
			ArrayList paramOfOutDefs = context.getQueryResult().getParamOfOutDefs();
			context.getQueryResult().getParaInList();
			for (int i = 0; i < paramOfOutDefs.size(); i++) {
				ParameterOfOutDef paramOutDef = (ParameterOfOutDef) paramOfOutDefs.get(i);
				int resultPoint = i + 1;
				if (paramOutDef.getIsSum().equals("1")) {
					// A summed column with no sum type is downgraded to isSum "2", so it does not
					// show a total.
					if (paramOutDef.getSumType() != null) {
						if (paramOutDef.getSumType().trim().equals("1")) {
							double sum = 0.0D;

							crs.absolute(1);
							int fs = 1;
							// Type "3" sums with rounding to two decimals after each addition and
							// type "2" rounds to whole numbers; other parameter types leave the
							// sum at 0.
							if (paramOutDef.getParameterType().equals("3")) {
								do {
									sum = javaRound(sum + crs.getDouble(resultPoint), 2L);
								} while (crs.next());
							}
							if (paramOutDef.getParameterType().equals("2")) {
								do {
									sum = javaRound(sum + crs.getDouble(resultPoint), 0L);
								} while (crs.next());
							}
							paramOutDef.setSumTypeDesc("合计：");
							if (crs.size() <= 0)
								paramOutDef.setSumValue("");
							else {
								// The sign is removed here and added back as a "-" prefix at the
								// end, so the string steps below only handle non-negative numbers.
								if (sum < 0.0D) {
									fs = -1;
									sum *= -1.0D;
								}
								String strSum = "";
								int temp = 0;
								// Double.toString switches to E notation at 1.0E7 and above, so
								// larger sums are split. For 20000005.25, the high part is 2, and
								// the remainder 5.25 is left-padded to "0000005.25" so the point
								// sits at index 7; the joined string is "20000005.25".
								if (sum > 1.0E+007D) {
									temp = (int) (sum / 1.0E+007D);
									strSum = Integer.toString(temp);
									String temp1;
									for (temp1 = Double.toString(javaRound(sum - temp * 1.0E+007D, 2L)); temp1
											.indexOf(".") < 7; temp1 = "0" + temp1)
										;
									strSum = strSum + temp1;
								} else {
									strSum = Double.toString(sum);
								}
								// Adding zeros guarantees at least two decimals before truncating:
								// "20000005.25000000" becomes "20000005.25", or "20000005" for
								// type "2".
								int p = strSum.indexOf(".");
								if (p >= 0)
									strSum = strSum + "000000";
								else {
									strSum = strSum + ".000000";
								}
								int q = strSum.indexOf(".");
								if (paramOutDef.getParameterType().equals("2"))
									strSum = strSum.substring(0, q);
								else {
									strSum = strSum.substring(0, q + 3);
								}
								if (fs == 1)
									paramOutDef.setSumValue(df.formatdot(strSum));
								else
									paramOutDef.setSumValue("-" + df.formatdot(strSum));
							}
						} else if (paramOutDef.getSumType().trim().equals("2")) {
							double sum = 0.0D;
							double average = 0.0D;
							crs.absolute(1);
							do {
								sum += crs.getDouble(resultPoint);
							} while (crs.next());
							paramOutDef.setSumTypeDesc("平均值");
							if (crs.size() > 0) {
								// The average uses the row set size as the divisor, and
								// multiplying then dividing by 100 leaves the value the same. Only
								// its absolute value is formatted; the sign is added back below.
								average = sum * 100.0D / crs.size();
								average /= 100.0D;
								// Truncates rather than rounds to two decimals: 12.349 becomes
								// "12.34". Left-padding then moves the point to index 8, giving
								// "00000012.34".
								String strSum = BigDecimal.valueOf(Math.abs(average)).setScale(2, BigDecimal.ROUND_DOWN)
										.toPlainString();
								int p = strSum.indexOf(".");
								while (strSum.indexOf(".") < 8) {
									strSum = "0" + strSum;
								}
								if (p >= 0)
									strSum = strSum + "000000";
								else {
									strSum = strSum + ".000000";
								}
								int q = strSum.indexOf(".");
								strSum = strSum.substring(0, q + 3);
								if (average < 0.0D)
									paramOutDef.setSumValue("-" + df.formatdot(strSum));
								else
									paramOutDef.setSumValue(df.formatdot(strSum));
							} else {
								paramOutDef.setSumValue("");
							}
						} else if (paramOutDef.getSumType().trim().equals("3")) {
							// Max and min start at negative and positive infinity, so the first
							// row always replaces the start value.
							double value = Double.NEGATIVE_INFINITY;
							crs.absolute(1);
							do {
								if (value < crs.getDouble(resultPoint))
									value = crs.getDouble(resultPoint);
							} while (crs.next());
							paramOutDef.setSumTypeDesc("最大值");
							if (crs.size() <= 0)
								paramOutDef.setSumValue("");
							else {
								paramOutDef.setSumValue(df.formatdot(String.valueOf(value)));
							}
						} else if (paramOutDef.getSumType().trim().equals("4")) {
							double value = Double.POSITIVE_INFINITY;
							crs.absolute(1);
							do {
								if (value > crs.getDouble(resultPoint))
									value = crs.getDouble(resultPoint);
							} while (crs.next());
							paramOutDef.setSumTypeDesc("最小值");
							if (crs.size() <= 0)
								paramOutDef.setSumValue("");
							else {
								paramOutDef.setSumValue(df.formatdot(String.valueOf(value)));
							}
						} else if ((paramOutDef.getSumType().trim().startsWith("5"))
								|| (paramOutDef.getSumType().trim().startsWith("6"))) {
							// Ratio types need the finished totals of other columns, so they are
							// only flagged here and handled in the second loop.
							blysbz = 1;
						} else {
							paramOutDef.setSumTypeDesc("");
							paramOutDef.setSumValue("");
						}
						paramOfOutDefs.set(i, paramOutDef);
					} else {
						paramOutDef.setIsSum("2");
					}
				}
			}

			// 统计方式5/6：取两列统计值之比（6为百分比），列号写在统计方式串中
			if (blysbz == 1)
				for (int i = 0; i < paramOfOutDefs.size(); i++) {
					ParameterOfOutDef paramOutDef = (ParameterOfOutDef) paramOfOutDefs.get(i);
					// Only summed columns whose type starts with "5" or "6" are handled in this
					// pass.
					if (!paramOutDef.getIsSum().equals("1")
							|| paramOutDef.getSumType() == null
							|| (!paramOutDef.getSumType().trim().startsWith("5") && !paramOutDef.getSumType().trim()
									.startsWith("6")))
						continue;
					String ysf = paramOutDef.getSumType().trim();
					// Skips the first two characters and the last one and splits at the comma; for
					// a string such as 6(2,4), columns 2 and 4 are used, at list indices 1 and 3.
					String ysf1 = ysf.substring(2, ysf.indexOf(","));
					String ysf2 = ysf.substring(ysf.indexOf(",") + 1, ysf.length() - 1);
					int iysf1 = Integer.parseInt(ysf1) - 1;
					int iysf2 = Integer.parseInt(ysf2) - 1;
					// Reads the referenced columns' formatted sum values back as numbers; text
					// that cannot be parsed counts as 0.
					double dys1 = parseDouble(((ParameterOfOutDef) paramOfOutDefs.get(iysf1)).getSumValue());
					double dys2 = parseDouble(((ParameterOfOutDef) paramOfOutDefs.get(iysf2)).getSumValue());
					double bl = 0.0D;
					// A zero denominator leaves the ratio at 0. Type "6" gives a percentage: 25
					// over 200 gives 0.125, or 12.5 for type 6.
					if (dys2 != 0.0D) {
						bl = dys1 / dys2;
						if (paramOutDef.getSumType().trim().startsWith("6"))
							bl = dys1 * 100.0D / dys2;
					}
					String sbl = df.formatdouble(bl, 2);
					paramOutDef.setSumValue(sbl);
					paramOfOutDefs.set(i, paramOutDef);
				}
		} catch (Exception e) {
			// Every failure in either pass, including a bad column number in a ratio string, ends
			// in the same definition error.
			e.printStackTrace();
			throw new GeneralException("err.query.QueryDefineError");
		}
	}

	/**
	 * Scales by 10^decimalLength, rounds with Math.round and scales back: 1.234 with 2 becomes
	 * 123.4, then 123, then 1.23.
	 */
	public double javaRound(double num, long decimalLength) {
		double roundNumber = 0.0D;
		long numberLong = 1L;
		for (int i = 1; i <= decimalLength; i++) {
			numberLong *= 10L;
		}
		roundNumber = num * numberLong;
		roundNumber = Math.round(roundNumber);
		roundNumber /= numberLong;
		return roundNumber;
	}

	/**
	 * Turns each URL value into a list of UrlParts and appends it to the result's listUrl. Each
	 * "=out<digits>" marks a column to fill in. Because it appends, running it twice on one result
	 * duplicates the templates.
	 */
	private void refreshUrlValue(QueryModuleContext context) throws GeneralException {
		String srcUrl = "";
		String newUrl = "";
		String str = "";
		ArrayList qryUrlValues = context.getQueryResult().getQryUrlValues();
		if (qryUrlValues.size() <= 0)
			return;
		try {
			int j = 0;
			while (j < qryUrlValues.size()) {
				srcUrl = ((UrlView) qryUrlValues.get(j)).getUrlValue();
				// '#' stands for '&' in stored URLs, so "a.jsp?x=out2#y=out5" is parsed as
				// "a.jsp?x=out2&y=out5".
				newUrl = srcUrl.replace('#', '&');
				ArrayList queryUrl = new ArrayList();
				boolean blnHasParam = false;
				while (true) {
					// Each match becomes a part holding the text up to and including '=', plus the
					// column number: the example gives "a.jsp?x=" with 2, then "&y=" with 5.
					int p = newUrl.indexOf("=out");
					if (p < 0) {
						break;
					}
					blnHasParam = true;
					str = "";
					int q = 0;

					for (q = p + 4; (q < newUrl.length()) && (newUrl.charAt(q) >= '0') && (newUrl.charAt(q) <= '9'); q++) {
						str = str + newUrl.charAt(q);
					}
					// "=out" not followed by a digit is rejected as a malformed URL definition.
					if (str.trim().length() == 0)
						throw new GeneralException("There is error of URL in Sql Define");
					int index = Integer.valueOf(str).intValue();
					UrlPart urlPart = new UrlPart();
					urlPart.setPartNum(index);
					urlPart.setPartStr(newUrl.substring(0, p + 1));
					queryUrl.add(urlPart);
					newUrl = newUrl.substring(q);
				}
				// Trailing text after the last placeholder, or the whole URL if it has none,
				// becomes a plain part with partNum -1.
				if (!blnHasParam || newUrl.length() > 0) {
					int index = -1;
					UrlPart urlPart = new UrlPart();
					urlPart.setPartNum(index);
					urlPart.setPartStr(newUrl);
					queryUrl.add(urlPart);
				}

				context.getQueryResult().getListUrl().add(queryUrl);

				j++;
			}

			for (int i = 0; i < context.getQueryResult().getListUrl().size(); i++) {
				ArrayList queryUrl = (ArrayList) context.getQueryResult().getListUrl().get(i);
				for (int j1 = 0; j1 < queryUrl.size(); j1++) {
					UrlPart urlPart = (UrlPart) queryUrl.get(j1);
				}
			}
		} catch (GeneralException ge) {
			ge.printStackTrace();
			throw ge;
		} catch (Exception e) {
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * process permission sql
	 * @param context
	 * @param queryView
	 * @param sql
	 * @return
	 * @throws SQLException
	 */
	private String processForPermission(QueryModuleContext context, QueryView queryView, String sql)
			throws SQLException {
		// The permission service id is the grant prefix plus the query id; the parser rewrites the
		// SQL for the current user.
		SqlParser sqlpermissionparser = new SqlParser();
		String serviceId = QueryGrantComon.QUERYSER_GRANT_HEAD +
				context.getQueryConfig().getQueryView().getQueryId();
		sql = sqlpermissionparser.parsePermissionSql(serviceId, sql, context.getUser());
		return sql;
	}

	protected void preformCalculate(QueryModuleContext context, QueryView queryView, String sql, QueryRuntimeLog log)
			throws SQLException {
		// Runs the statistics on the current connection and stores the result on the query result.
		// executeQuery's paging branch relies on it being set.
		QueryCalculate calculate = new QueryCalculate();
		QueryCalculateResult result = calculate.performCalculated(queryView, sql,
				context.getQueryConfig().getParamOfOutDefs(), context.getConnection(), log);
		context.getQueryResult().setCalculate(result);
	}

	public QueryView getQueryView(QueryModuleContext context) throws GeneralException {
		// Step "012" loads the definition into the config; the view is read only after that step
		// has run.
		QueryMgrESB.esbCtl(context, "012");

		return context.getQueryConfig().getQueryView();
	}

	/**
	 * 获取查询列表
	 */
	public ArrayList listAllQuerys(QueryModuleContext context) throws RemoteException, GeneralException {
		QRConnectionMgr dbConn = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			// Only the connection is set on the context here; the statement and result set placed
			// on it are still null.
			dbConn = new QRConnectionMgr();
			conn = dbConn.getConnection();
			context.setConnection(conn);
			context.setRs(rs);
			context.setPs(ps);
			// QRYSER "1" picks step "022" for the query list, otherwise "006"; BOXFLAG "1" also
			// runs step "025".
			if (SystemConfig.getProp("QRYSER") != null && SystemConfig.getProp("QRYSER").equals("1"))
				QueryMgrESB.esbCtl(context, "022");
			else
				QueryMgrESB.esbCtl(context, "006");

			if (SystemConfig.getProp("BOXFLAG") != null && SystemConfig.getProp("BOXFLAG").equals("1"))
				QueryMgrESB.esbCtl(context, "025");
		} catch (GeneralException e) {
			e.printStackTrace();
			throw e;
		} catch (Exception e) {
			e.printStackTrace();
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			try {
				if (rs != null)
					rs.close();
			} catch (Exception ee) {
				ee.printStackTrace();
			}
			try {
				if (ps != null)
					ps.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			try {
				if (conn != null)
					conn.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}

		// The list is read from the context after the connection has closed, so the ESB steps must
		// have built it fully.
		return context.getQryList();
	}

	/**
	 * Runs the load-type plugins on a separate plugin context that holds the connection, user and
	 * config. It adopts the config the plugins leave behind, unless that is null.
	 */
	protected QueryModuleContext addPlugin(QueryModuleContext context) throws GeneralException {
		context.getQueryConfig().getPlugins();
		QueryPluginContextImpl qcontext = new QueryPluginContextImpl();
		qcontext.setConnection(context.getConnection());
		qcontext.setUser(context.getUser());
		qcontext.setQueryConfig(context.getQueryConfig());
		QueryPluginManager manager = new QueryPluginManager();
		manager.executePlugin(qcontext, QueryPluginConstants.QUERY_LOAD_PLUGIN_TYPE);
		if (qcontext.getQueryConfig() != null) {
			context.setQueryConfig(qcontext.getQueryConfig());
		}
		return context;
	}

	/**
	 * Builds a skeleton view from the context's ids and runs ContextPrep and the plugins on one
	 * connection, which is closed afterwards. Any failure is wrapped by GeneralExceptionHandler.
	 */
	public QueryModuleContext getQryDef(QueryModuleContext context) throws RemoteException, GeneralException {
		ContextPrepOif contextPrepOif = (ContextPrepOif) ServiceFactory
				.getService("cn.com.telnovex.e5s.query.module.ContextPrep.ContextPrepImpl");
		QueryView qv = new QueryView();
		qv.setQueryId(context.getQryId());
		qv.setSerId(context.getSerId());
		qv.setBoxId(context.getBoxId());
		// A non-empty box id marks the view as a box query with flag "1".
		if (context.getBoxId() != null && !context.getBoxId().equals(""))
			qv.setBoxFlag("1");
		contextPrepOif.setQueryView(qv);
		contextPrepOif.setQryId(context.getQryId());
		Connection conn = null;
		try {
			conn = OtpcqapMutilDataSourceUtils.getConnection();
			context.setConnection(conn);
			contextPrepOif.execute(context);
			context = addPlugin(context);
		} catch (Exception e) {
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

	public ArrayList listAllParameterOfIn(QueryModuleContext context) throws RemoteException, GeneralException {
		// Each list method runs its own step code and then returns the list that step placed on
		// the config.
		QueryMgrESB.esbCtl(context, "004");
		return context.getQueryConfig().getParamOfInDefs();
	}

	public ArrayList listAllParameterOfOut(QueryModuleContext context) throws RemoteException, GeneralException {
		QueryMgrESB.esbCtl(context, "007");
		return context.getQueryConfig().getParamOfOutDefs();
	}

	/**
	 * 获取分析角度
	 * @param context
	 * @return
	 * @throws RemoteException
	 * @throws GeneralException
	 */
	public ArrayList listAllAngle(QueryModuleContext context) throws RemoteException, GeneralException {
		QueryMgrESB.esbCtl(context, "014");
		ArrayList anglelist = context.getQueryConfig().getAngles();
		return anglelist;
	}

	public ArrayList listAllButton(QueryModuleContext context) throws RemoteException, GeneralException {
		QueryMgrESB.esbCtl(context, "013");
		return context.getQueryConfig().getButtons();
	}

	public ArrayList listAllPlugin(QueryModuleContext context) throws RemoteException, GeneralException {
		QueryMgrESB.esbCtl(context, "015");
		return context.getQueryConfig().getPlugins();
	}

	public ArrayList listAllExt(QueryModuleContext context) throws RemoteException, GeneralException {
		// Always returns a new empty list.
		ArrayList list = new ArrayList();
		return list;
	}

	public ArrayList listUrls(QueryModuleContext context) throws RemoteException, GeneralException {
		QueryMgrESB.esbCtl(context, "016");
		return context.getQueryConfig().getUrls();
	}

	/**
	 * 下钻查询
	 * @param context
	 * @return
	 * @throws RemoteException
	 * @throws GeneralException
	 */
	public QueryModuleContext drillQry(QueryModuleContext context) throws RemoteException, GeneralException {
		// Moves the angle of the clicked column one level down and rebuilds the filter from the
		// current values of the coded columns. It changes the config only; the next executeQuery
		// runs with the new filter.
		ArrayList paramOfOutDefs = context.getQueryConfig().getParamOfOutDefs();
		HashMap anglelevHM = context.getQueryConfig().getAnglelevMap();
		ArrayList angleList = context.getQueryConfig().getAngles();
		String colid = context.getQueryConfig().getColid();
		// colid is a zero-based index into the output definitions.
		int icol = Integer.parseInt(colid);
		ParameterOfOutDef paramOutDef = (ParameterOfOutDef) paramOfOutDefs.get(icol);
		String paraid = paramOutDef.getParaid();
		// 当前分析角度定义
		AngleView curanv = null;
		String brea = "0";
		HashMap anvHM = new HashMap();
		// 查找当前分析角度名是否在分析角度列表中
		for (int i = 0; i < angleList.size(); i++) {
			AngleView anv = (AngleView) angleList.get(i);
			String anvparaid = anv.getParaid();
			// If several angles share the column's paraid, the last one wins; the map keeps every
			// angle by paraid for the filter step.
			if ((anvparaid != null) && (anvparaid.equals(paraid))) {
				brea = "1";
				curanv = anv;
			}
			anvHM.put(anvparaid, anv);
		}
		if (brea.equals("0")) {
			throw new GeneralException("", "当前列没有定义分析角度，不能下钻！", "", "");
		}

		// 判断当前角度是否有下钻路线
		if (brea.equals("1")) {
			// A default level that is missing or "0" means the angle has no drill path.
			if ((curanv.getDftlev() == null) || (curanv.getDftlev().equals("0"))) {
				throw new GeneralException("", "当前列没有定义下钻路线，不能下钻！", "", "");
			}
			// 判断是否下钻到底
			String curlev = curanv.getCurlev();
			// The next level is the current level plus one, e.g. "2" becomes "3"; it must exist in
			// that paraid's level map.
			int nextlev = Integer.parseInt(curlev) + 1;
			String snextlev = Integer.toString(nextlev).trim();
			if ((anglelevHM.get(paraid) == null) || (((HashMap) anglelevHM.get(paraid)).get(snextlev) == null)) {
				throw new GeneralException("", "已是下钻路线最底级，不能下钻！", "", "");
			}
			// 取下钻级别
			QryanglelevView levview = (QryanglelevView) ((HashMap) anglelevHM.get(paraid)).get(snextlev);
			// 前几级定义的值组成的条件
			String filtsql = "";
			int isize = paramOfOutDefs.size();
			// 遍历输出参数列表，取过滤条件
			for (int i = 0; i < isize; i++) {
				ParameterOfOutDef outdef = (ParameterOfOutDef) paramOfOutDefs.get(i);
				// Only coded columns add conditions, and each coded column needs an angle with the
				// same paraid, or the lookup below fails.
				if ((outdef.getHasCode() == null) || (!outdef.getHasCode().equals("1")))
					continue;
				String paraidd = outdef.getParaid();
				// Single quotes are doubled, so O'Neil becomes 'O''Neil'; a null value is appended
				// as the text null inside quotes.
				String valuee = outdef.getValue();
				// The filter uses each angle's current filter field, read before the angle is
				// moved to the next level below.
				String filtfield = ((AngleView) anvHM.get(paraidd)).getCurfiltfield();
				// 值中的单引号转义后再拼入条件
				filtsql = filtsql + " and " + filtfield + " = '" +
						(valuee == null ? null : valuee.replace("'", "''")) + "' ";
			}
			// Parse flag "0" together with the new angle filter makes the next run use this
			// condition.
			context.getQueryConfig().getQueryView().setParseflag("0");
			context.getQueryConfig().getQueryView().setQueryangle(filtsql);
			// 设置角度
			for (int i = 0; i < angleList.size(); i++) {
				AngleView anv = (AngleView) angleList.get(i);
				String anvparaid = anv.getParaid();
				if ((anvparaid != null) && (anvparaid.equals(paraid))) {
					anv.setCurfield(levview.getField());
					anv.setCurfiltfield(levview.getFiltfield());
					anv.setCurlev(levview.getLev());
					anv.setField(levview.getField());
					// Only the first angle with a matching paraid is moved to the next level.
					return context;
				}
			}
		}
		return context;
	}

	/**
	 * 组合查询
	 * @param context
	 * @return
	 * @throws RemoteException
	 * @throws GeneralException
	 */
	public QueryModuleContext combQry(QueryModuleContext context) throws RemoteException, GeneralException {
		// Builds the same coded-column filter as drillQry, but leaves the angle levels unchanged.
		ArrayList paramOfOutDefs = context.getQueryConfig().getParamOfOutDefs();
		ArrayList angleList = context.getQueryConfig().getAngles();
		// 获取所有角度定义,key=paraid,值为角度的map
		HashMap anvHM = new HashMap();
		for (int i = 0; i < angleList.size(); i++) {
			AngleView anv = (AngleView) angleList.get(i);
			String anvparaid = anv.getParaid();
			anvHM.put(anvparaid, anv);
		}
		// 前几级定义的值组成的条件
		String filtsql = "";
		int isize = paramOfOutDefs.size();
		// 遍历输出参数列表，取过滤条件
		for (int i = 0; i < isize; i++) {
			ParameterOfOutDef outdef = (ParameterOfOutDef) paramOfOutDefs.get(i);
			if ((outdef.getHasCode() == null) || (!outdef.getHasCode().equals("1")))
				continue;
			String paraidd = outdef.getParaid();
			String valuee = outdef.getValue();
			// Each coded column must have an angle with the same paraid, or this lookup fails.
			String filtfield = ((AngleView) anvHM.get(paraidd)).getCurfiltfield();
			// 值中的单引号转义后再拼入条件
			filtsql = filtsql + " and " + filtfield + " = '" +
					(valuee == null ? null : valuee.replace("'", "''")) + "' ";
		}
		context.getQueryConfig().getQueryView().setParseflag("0");
		context.getQueryConfig().getQueryView().setQueryangle(filtsql);
		return context;
	}

	/**
	 * Parses with Chinese-locale grouping, so "1,234.50" gives 1234.5. Parsing reads only a
	 * leading number, so "12abc" gives 12.
	 */
	public double parseDouble(String source) {
		NumberFormat myformat = NumberFormat.getNumberInstance(Locale.CHINA);
		try {
			Number d = myformat.parse(source);
			double d2 = d.doubleValue();

			return d2;
		} catch (ParseException ex) {
		}
		// Text that cannot be parsed at all counts as 0.
		return 0.0D;
	}
}
