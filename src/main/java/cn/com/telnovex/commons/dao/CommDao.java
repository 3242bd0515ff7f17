package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.logger.CommonDAOLogger;
import cn.com.telnovex.commons.dao.tablemodel.ContentModel;
import cn.com.telnovex.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.commons.dao.tablemodel.TableDelete;
import cn.com.telnovex.commons.dao.tablemodel.TableInsert;
import cn.com.telnovex.commons.dao.tablemodel.TableModel;
import cn.com.telnovex.commons.dao.tablemodel.TableProcedure;
import cn.com.telnovex.commons.dao.tablemodel.TableQuery;
import cn.com.telnovex.commons.dao.tablemodel.TableUpdate;
import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.commons.dao.util.Constant;
import cn.com.telnovex.commons.dao.util.DataGrant;
import cn.com.telnovex.commons.dao.util.DateUtils;
import cn.com.telnovex.commons.dao.util.Logger;
import cn.com.telnovex.commons.dao.util.LoggerManager;
import cn.com.telnovex.commons.dao.util.StringUtils;
import cn.com.telnovex.commons.dao.util.TableModelUtil;
import cn.com.telnovex.frame.log2.filelog.FileLogWriter;
import cn.com.telnovex.frame.log2.filelog.StackUtils;
import cn.com.telnovex.frame.log2.filelog.bean.LogBean;
import cn.com.telnovex.frame.log2.filelog.bean.StackMsgBean;
import cn.com.telnovex.frame.service.data.DataSetFieldSort;
import cn.com.telnovex.frame.service.log.LocalSessionLogManager;
import cn.com.telnovex.frame.utility.DateStyle;

import java.sql.CallableStatement;
import java.sql.Clob;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.sql.RowSet;

public class CommDao extends BaseDAO {
	FileLogWriter fileLogWriter = new FileLogWriter();
	protected static Logger logger = LoggerManager.getSelectLogger();

	protected RunTimeMsg runTimeMsg = null;
	public static final String SQL_ORACLE_CUTPAGE_PROCUDE_NAME = "{CALL PageListPackages.pro_GetListResult(?,?,?,?,?)}";

	public CommDao(Connection con) {
		super.setConnection(con);
	}

	/**
	 * 无模型的select.应用于一些特殊查询
	 * 
	 * @param sql
	 *            sql string
	 * @param values
	 *            parameter value for sql placeholder
	 * @return RowSet
	 * @throws SQLException
	 */
	public RowSet commSearch(String sql, List values) throws SQLException {
		// -----------------调用链-----------------
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		RowSet oRet = null;
		try {
			if (values == null)
				values = new ArrayList();
			String condition = "";
			for (int i = 0; i < values.size(); i++) {
				condition += String.valueOf(values.get(i)) + ",";
			}
			oRet = super.search(sql, values);
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} finally {
			debug("no model ", begtime, sql, values, executeSuccess, true);
			// --------------------------调用链-----------------------------
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			StackUtils su = new StackUtils();
			StackMsgBean stackMsgBean = null;
			fileLogWriter.saveLog("1", logBean);
		}

		return oRet;
	}

	/**
	 * 无模型的update.应用于一些特殊查询
	 * 
	 * @param sql
	 *            sql string
	 * @param values
	 *            parameter value for sql placeholder
	 * @return update rows
	 * @throws SQLException
	 */
	public int commUpdate(String sql, List values) throws SQLException {
		// ------------------调用链-------------------------
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		int iRet = 0;
		try {
			if (values == null)
				values = new ArrayList();
			iRet = super.update(sql, values);
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} finally {
			debug("no model ", begtime, sql, values, executeSuccess, true);
			// ----------------调用链------------------------//
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return iRet;
	}

	/**
	 * find one row records by primary key.
	 * 
	 * @param valueObject
	 *            value object
	 * @return ValueObject
	 * @throws SQLException
	 *             while sql error
	 * @throws FinderException
	 *             while not find data
	 */
	public ValueObject findByPk(ValueObject valueObject) throws SQLException, FinderException {
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		ValueObject ret = null;
		TableModel tableModel = getTableModel(valueObject.getModelName());
		String sql = tableModel.getSelectSql();
		String[] primaryKey = tableModel.getPrimaryKeys();
		String where = " WHERE ";
		ArrayList values = new ArrayList();
		HashMap oMap = new HashMap();
		try {
			if (primaryKey == null || primaryKey.length == 0) {
				throw new SQLException("not found primary key.model=" + tableModel.getModelName());
			}
			for (int i = 0; i < primaryKey.length - 1; i++) {
				where += primaryKey[i] + "=? AND ";
				values.add(valueObject.getString(primaryKey[i].substring(primaryKey[i].indexOf(".") + 1)));
			}
			String temp = primaryKey[primaryKey.length - 1]
					.substring(primaryKey[primaryKey.length - 1].indexOf(".") + 1);
			String value = valueObject.getString(temp);
			where += primaryKey[primaryKey.length - 1] + "=?";
			values.add(value);
			Hashtable hs = getDdynamicSql(sql + where, values);
			sql = (String) hs.get("sql");
			values = (ArrayList) hs.get("values");
			RowSet oSet = search(sql, values);
			ModelField[] fields = tableModel.getFields();
			if (oSet.next()) {
				for (int i = 0; i < fields.length; i++) {
					String columnName = null;
					if (fields[i].getFieldType() == 0) {
						columnName = fields[i].getTableField();
					} else if (fields[i].getFieldType() == 1) {
						columnName = fields[i].getAttribute();
					}
					if (fields[i].getFieldType() != 2) {
						oMap.put(fields[i].getAttribute(), getColumnValueFromRowSet(oSet, columnName));
					}
				}
			} else {
				throw new FinderException("没有该数据");
			}
			ret = new ValueObject(valueObject.getModelName());
		} catch (FinderException ex) {
			executeSuccess = false;
			ret = new ValueObject(valueObject.getModelName());
			ret.setValues(oMap);
			return ret;
		} catch (SQLException ex) {
			executeSuccess = false;
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
			executeSuccess = false;
			throw new SQLException("instantiate model class[" + valueObject.getModelName() + "] failed");
		} finally {
			debug(valueObject.getModelName(), begtime, sql, values, executeSuccess, true);
		}
		ret.setValues(oMap);
		return ret;
	}

	/**
	 * find data by value object.
	 * 
	 * @param valueObject
	 *            value object
	 * @return list
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList find(ValueObject valueObject) throws SQLException, OverQryRowsException {

		return find(valueObject, "");

	}

	/**
	 * find data by value object.
	 * 
	 * @param valueObject
	 *            value object
	 * @param subjoin
	 *            subjoin string is appended to end of sql
	 * @return list
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList find(ValueObject valueObject, String subjoin) throws SQLException, OverQryRowsException {

		// -------------------调用链--------------------------------------
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		ArrayList oRet = new ArrayList();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		TableModel tableModel = getTableModel(valueObject.getModelName());
		String sql = tableModel.getSelectSql(valueObject);
		if (!StringUtils.isBlank(subjoin)) {
			if (valueObject.isNull()) {
				sql += " and " + subjoin;
			} else {
				sql += "  " + subjoin;
			}
		}
		ArrayList params = valueObject.getNotNullValues();
		try {
			RowSet oSet = super.search(sql, params, Constant.DEFAULT_QRY_MAX_ROWS);
			ModelField[] fields = tableModel.getFields();

			oRet = getResultSet(oSet, fields, valueObject.getModelName());
		} catch (OverQryRowsException ex) {
			executeSuccess = false;
			// -----------------调用链----------------------------------
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链----------------------------------
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
			executeSuccess = false;
			// -----------------调用链---------------------------------
			logBean.setExceptionStack(e.toString());
			throw new SQLException("instantiate model class[" + valueObject.getModelName() + "] failed");
		} finally {
			debug(valueObject.getModelName(), begtime, sql, params, executeSuccess, true);
			// -------------------调用链存日志----------------------------------
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return oRet;
	}

	/**
	 * find data by select method configed in xml.
	 * 
	 * @param valueObject
	 *            value object
	 * @param queryMethodName
	 *            method name.this name was configed in xml file
	 * @param paramentValue
	 *            input parament,used for PreparedStatement
	 * @return query result
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList findByMethod(ValueObject valueObject, String queryMethodName, List paramentValue)
			throws SQLException, MethodNotFoundException, OverQryRowsException {

		return findByMethodAndRows(valueObject, queryMethodName, paramentValue, Constant.DEFAULT_QRY_MAX_ROWS);
	}

	public ArrayList findByMethodNoOverEx(ValueObject valueObject, String queryMethodName, List paramentValue)
			throws SQLException, MethodNotFoundException, OverQryRowsException {

		return findByMethodAndRowsNoOverEx(valueObject, queryMethodName, paramentValue, Constant.DEFAULT_QRY_MAX_ROWS);
	}

	/**
	 * find data by select method configed in xml.
	 * 
	 * @param valueObject
	 *            value object
	 * @param queryMethodName
	 *            method name.this name was configed in xml file
	 * @param paramentValue
	 *            input parament,used for PreparedStatement
	 * @param maxRows
	 *            the max rows that this search return
	 * @return query result
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList findByMethodAndRows(ValueObject valueObject, String queryMethodName, List paramentValue,
			int maxRows) throws SQLException, MethodNotFoundException, OverQryRowsException {
		// -------------------调用链--------------------------------------
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		ArrayList oRet = new ArrayList();
		try {
			TableModel tableModel = getTableModel(valueObject.getModelName());
			TableQuery tableQuery = getQuerySQL(queryMethodName, valueObject);
			sql = tableQuery.getSql();
			Hashtable hs = getDdynamicSql(sql, paramentValue);
			sql = (String) hs.get("sql");
			paramentValue = (ArrayList) hs.get("values");

			RowSet oSet = super.search(sql, paramentValue, maxRows);
			// -------------------调用链-------------------------------------
			logBean.setBackstageSql(sql);
			ModelField[] fields = tableModel.getFields();
			oRet = getResultSet(oSet, fields, valueObject.getModelName());
		} catch (SQLException ex) {
			// -----------------调用链-----------------------------------
			logBean.setExceptionStack(ex.toString());
			executeSuccess = false;
			throw ex;
		} catch (MethodNotFoundException ex) {
			// -----------------调用链---------------------------------
			logBean.setExceptionStack(ex.toString());
			executeSuccess = false;
			throw ex;
		} catch (OverQryRowsException ex) {
			// -----------------调用链---------------------------------
			logBean.setExceptionStack(ex.toString());
			executeSuccess = false;
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, paramentValue, executeSuccess, true, queryMethodName);
			// -------------------调用链----------------------------------
			logBean.setEndTime(DateStyle.getSystemTime());
			fileLogWriter.saveLog("1", logBean);
		}

		return oRet;
	}

	/**
	 * find data by select method configed in xml.
	 * 
	 * @param valueObject
	 *            value object
	 * @param queryMethodName
	 *            method name.this name was configed in xml file
	 * @param paramentValue
	 *            input parament,used for PreparedStatement
	 * @param maxRows
	 *            the max rows that this search return
	 * @return query result
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList findByMethodAndRowsNoOverEx(ValueObject valueObject, String queryMethodName, List paramentValue,
			int maxRows) throws SQLException, MethodNotFoundException, OverQryRowsException {
		// -------------------调用链--------------------------------------
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		ArrayList oRet = new ArrayList();
		try {
			TableModel tableModel = getTableModel(valueObject.getModelName());
			TableQuery tableQuery = getQuerySQL(queryMethodName, valueObject);
			sql = tableQuery.getSql();
			Hashtable hs = getDdynamicSql(sql, paramentValue);
			sql = (String) hs.get("sql");
			paramentValue = (ArrayList) hs.get("values");
			RowSet oSet = super.searchNoOverEx(sql, paramentValue, maxRows);
			ModelField[] fields = tableModel.getFields();
			oRet = getResultSet(oSet, fields, valueObject.getModelName());
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------------------------
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (MethodNotFoundException ex) {
			// -----------------调用链---------------------------------
			logBean.setExceptionStack(ex.toString());
			executeSuccess = false;
			throw ex;
		} catch (OverQryRowsException ex) {
			// -----------------调用链---------------------------------
			logBean.setExceptionStack(ex.toString());
			executeSuccess = false;
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, paramentValue, executeSuccess, true, queryMethodName);
			// -------------------调用链----------------------------------
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}

		return oRet;
	}

	/**
	 * find data by sql. this sql must match config in table-mode conf file.
	 * 
	 * @param valueObject
	 *            value object
	 * @param sql
	 *            sql statement.the statement must match the value object
	 *            config.
	 * @param paramentValue
	 *            input parament,used for PreparedStatement
	 * @return ArrayList,each object is value object instance
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList findBySql(ValueObject valueObject, String sql, List paramentValue)
			throws SQLException, OverQryRowsException {
		return findBySqlAndRows(valueObject, sql, paramentValue, Constant.DEFAULT_QRY_MAX_ROWS);
	}

	/**
	 * find data by sql. this sql must match config in table-mode conf file.
	 * 
	 * @param valueObject
	 *            value object
	 * @param sql
	 *            sql statement.the statement must match the value object
	 *            config.
	 * @param paramentValue
	 *            input parament,used for PreparedStatement
	 * @param maxRows
	 *            the max rows that this search return
	 * @return ArrayList,each object is value object instance
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList findBySqlAndRows(ValueObject valueObject, String sql, List paramentValue, int maxRows)
			throws SQLException, OverQryRowsException {
		// -------------------调用链--------------------------------------
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		ArrayList oRet = new ArrayList();
		try {
			TableModel tableModel = getTableModel(valueObject.getModelName());
			Hashtable hs = getDdynamicSql(sql, paramentValue);
			sql = (String) hs.get("sql");
			paramentValue = (ArrayList) hs.get("values");
			RowSet oSet = super.search(sql, paramentValue, maxRows);
			ModelField[] fields = tableModel.getFields();
			oRet = getResultSet(oSet, fields, valueObject.getModelName());
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------------------------
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (OverQryRowsException ex) {
			// -----------------调用链---------------------------------
			logBean.setExceptionStack(ex.toString());
			executeSuccess = false;
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, paramentValue, executeSuccess, true);
			// -------------------调用链----------------------------------
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}

		return oRet;
	}

	/**
	 * 
	 * @param valueObject
	 *            value object
	 * @param subjoin
	 *            subjoin string is appended to end of sql
	 * @param grantedColname
	 *            grant field
	 * @param dataGrant
	 *            data grant object
	 * @return granted data
	 * @throws SQLException
	 *             while sql error
	 * @throws NoGrantException
	 *             while get none grant
	 * @throws FinderException
	 *             while find none data
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 */
	public ArrayList grantedFind(ValueObject valueObject, String subjoin, String grantedColname, DataGrant dataGrant)
			throws SQLException, NoGrantException, FinderException, OverQryRowsException {
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		ArrayList oRet = new ArrayList();
		TableModel tableModel = getTableModel(valueObject.getModelName());
		String noGrantedSql = tableModel.getSelectSql(valueObject) + " " + subjoin;
		String grantedSql = getGrantedSql(dataGrant, noGrantedSql + " and {{ " + grantedColname + "}}");
		ArrayList params = valueObject.getNotNullValues();
		try {
			RowSet oSet = super.search(grantedSql, params, Constant.DEFAULT_QRY_MAX_ROWS);
			ModelField[] fields = tableModel.getFields();
			oRet = getResultSet(oSet, fields, valueObject.getModelName());
		} catch (OverQryRowsException ex) {
			executeSuccess = false;
			throw ex;
		} catch (SQLException ex) {
			executeSuccess = false;
			throw ex;
		} catch (Exception e) {
			e.printStackTrace();
			executeSuccess = false;
			throw new SQLException("instantiate model class[" + valueObject.getModelName() + "] failed");
		} finally {
			debug(valueObject.getModelName(), begtime, grantedSql, params, executeSuccess, true);
		}
		return oRet;
	}

	/**
	 * grantedFind by method
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            method name
	 * @param paramentValue
	 *            parament value object
	 * @param dataGrant
	 *            data grant object
	 * @param pagination
	 *            pagination object
	 * @return granted data
	 * @throws SQLException
	 *             while sql error
	 * @throws NoGrantException
	 *             while get none grant
	 * @throws FinderException
	 *             while find none data
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList grantedFind(ValueObject valueObject, String queryMethodName, List paramentValue,
			DataGrant dataGrant, Pagination pagination) throws SQLException, NoGrantException, FinderException,
			OverQryRowsException, MethodNotFoundException {
		Hashtable hs = getQueryMethodSql(valueObject, queryMethodName, paramentValue, dataGrant);
		String sql = (String) hs.get("sql");
		paramentValue = (ArrayList) hs.get("values");
		return findBySqlAndPagation(valueObject, sql, paramentValue, pagination);
	}

	/**
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            method name
	 * @param paramentValue
	 *            parament value object
	 * @param dataGrant
	 *            data grant object
	 * @return granted data
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList grantedFindByMethod(ValueObject valueObject, String queryMethodName, List paramentValue,
			DataGrant dataGrant) throws SQLException, MethodNotFoundException, OverQryRowsException {
		return grantedFindByMethodAndRows(valueObject, queryMethodName, paramentValue, Constant.DEFAULT_QRY_MAX_ROWS,
				dataGrant);
	}

	/**
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            method name
	 * @param paramentValue
	 *            parament value object
	 * @param dataGrant
	 *            data grant object
	 * @return data
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList findByMethod(ValueObject valueObject, String queryMethodName, List paramentValue,
			DataGrant dataGrant) throws SQLException, MethodNotFoundException, OverQryRowsException {
		return grantedFindByMethodAndRows(valueObject, queryMethodName, paramentValue, Constant.DEFAULT_QRY_MAX_ROWS,
				dataGrant);
	}

	/**
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            method name
	 * @param paramentValue
	 *            parament value object
	 * @param maxRows
	 *            max rows record this search return
	 * @param dataGrant
	 *            data grant object
	 * @return granted data
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList grantedFindByMethodAndRows(ValueObject valueObject, String queryMethodName, List paramentValue,
			int maxRows, DataGrant dataGrant) throws SQLException, MethodNotFoundException, OverQryRowsException {
		// -----------------调用连---------------------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		// -------------LocalSessionLogManager----------------//
		LocalSessionLogManager.addTimestamp("Dao查询开始");
		if (paramentValue == null)
			paramentValue = new ArrayList();
		paramentValue = (ArrayList) ((ArrayList) paramentValue).clone();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		ArrayList oRet = new ArrayList();
		TableModel tableModel = getTableModel(valueObject.getModelName());
		Hashtable hs = getQueryMethodSql(valueObject, queryMethodName, paramentValue, dataGrant);
		String sql = (String) hs.get("sql");

		paramentValue = (ArrayList) hs.get("values");
		System.out.println(sql);
		RowSet oSet = super.search(sql, paramentValue, maxRows);

		// -----------------调用链-----------------------------//
		logBean.setBackstageSql(sql);
		try {
			oRet = getResultSet(oSet, tableModel.getFields(), valueObject.getModelName());
		} catch (SQLException ex) {
			executeSuccess = false;
			// ---------------调用链----------------//
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, paramentValue, executeSuccess, true, queryMethodName);
		}

		// -----------------调用链-----------------//
		logBean.setEndTime(DateStyle.getSystemTime());
		fileLogWriter.saveLog("1", logBean);
		return oRet;
	}

	/**
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            method name
	 * @param paramentValue
	 *            parament value object
	 * @param maxRows
	 *            max rows record this search return
	 * @param dataGrant
	 *            data grant object
	 * @return granted data
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while find rows over max rows config.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList grantedFindByMethodAndRowsNoOverEx(ValueObject valueObject, String queryMethodName,
			List paramentValue, int maxRows, DataGrant dataGrant)
					throws SQLException, MethodNotFoundException, OverQryRowsException {
		if (paramentValue == null)
			paramentValue = new ArrayList();
		paramentValue = (ArrayList) ((ArrayList) paramentValue).clone();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		ArrayList oRet = new ArrayList();
		TableModel tableModel = getTableModel(valueObject.getModelName());
		Hashtable hs = getQueryMethodSql(valueObject, queryMethodName, paramentValue, dataGrant);
		String sql = (String) hs.get("sql");

		paramentValue = (ArrayList) hs.get("values");
		try {
			RowSet oSet = super.searchNoOverEx(sql, paramentValue, maxRows);
			oRet = getResultSet(oSet, tableModel.getFields(), valueObject.getModelName());
		} catch (OverQryRowsException ex) {
			executeSuccess = false;
			throw ex;
		} catch (SQLException ex) {
			executeSuccess = false;
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, paramentValue, executeSuccess, true, queryMethodName);
		}
		return oRet;
	}

	/**
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            method name
	 * @param paramentValue
	 *            parament value object
	 * @param dataGrant
	 *            data grant object
	 * @return sql and values .the two key is sql and values
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	private Hashtable getQueryMethodSql(ValueObject valueObject, String queryMethodName, List paramentValue,
			DataGrant dataGrant) throws MethodNotFoundException {
		TableQuery tableQuery = getQuerySQL(queryMethodName, valueObject);
		String sql = tableQuery.getSql();
		sql = getGrantedSql(dataGrant, sql);
		Hashtable hs = getDdynamicSql(sql, paramentValue);
		return hs;
	}

	/**
	 * update data by value object.
	 * <p>
	 * ###Note the table primary key is can't null
	 * 
	 * @param valueObject
	 *            value object
	 * @param updateIgnoreNull
	 *            whether updating null value.true means ignore update null
	 *            value, otherwise all null value object attribute will update
	 *            to this table row.
	 * @return whether this operation is success.
	 * @throws SQLException
	 *             while sql error
	 * @throws SynchronizationException
	 *             while this operation is success. e.g. table colum have db
	 *             optimistic lock field,the value last query this data need
	 *             matched database.
	 */
	public boolean updateByPk(ValueObject valueObject, boolean updateIgnoreNull)
			throws SQLException, SynchronizationException {
		// -----------------调用连---------------------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		TableModel tableModel = getTableModel(valueObject.getModelName());
		String sql = null;
		try {
			ArrayList valueObjectList = new ArrayList();
			valueObjectList.add(valueObject);
			sql = (String) this.getBatchUpdateSql(valueObjectList, tableModel, updateIgnoreNull).get(0);
			executeSuccess = update(sql, new ArrayList()) == 1;
			if (!executeSuccess) {
				return false;
			}
			executeSuccess = updateClobs(valueObject);
		} catch (SQLException se) {
			executeSuccess = false;
			// ------------------调用连----------------//
			logBean.setExceptionStack(se.toString());
			throw se;
		} catch (Exception e) {
			// --------------调用连----------------//
			logBean.setExceptionStack(e.toString());
			throw new SQLException("出现未知的错误，请联系开发人员！", e);
		} finally {
			debug(valueObject.getModelName(), begtime, sql, null, executeSuccess, false);
			// --------------调用连----------------//
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return executeSuccess;
	}

	/**
	 * update data in batch mode
	 * 
	 * @param valueObjectList
	 *            value object list
	 * @param onceCommitSizes
	 *            batch size,for exp . 1000 each commit
	 * @param updateIgnoreNull
	 *            whether updating null value.true means ignore update null
	 *            value, otherwise all null value object attribute will update
	 *            to this table row.
	 * @return update rows
	 * @throws SQLException
	 *             while sql error
	 */
	public int[] updateBatchByPk(ArrayList valueObjectList, int onceCommitSizes, boolean updateIgnoreNull)
			throws SQLException {
		// --------------调用连----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		int[] iRet;
		ValueObject valueObject = null;
		String sql = "";
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		ArrayList batchSql = null;
		try {
			valueObject = (ValueObject) valueObjectList.get(0);
			TableModel tableModel = getTableModel(valueObject.getModelName());
			batchSql = this.getBatchUpdateSql(valueObjectList, tableModel, updateIgnoreNull);
			sql = (String) batchSql.get(0);
			iRet = batchUpdate(batchSql, onceCommitSizes);
			for (Iterator iter = valueObjectList.iterator(); iter.hasNext();) {
				ValueObject vo = (ValueObject) iter.next();
				executeSuccess = updateClobs(vo) && executeSuccess;
			}
			if (!executeSuccess)
				throw new SQLException("大文本更新失败");
		} catch (SQLException se) {
			// --------------调用连----------------//
			logBean.setExceptionStack(se.toString());
			executeSuccess = false;
			throw se;
		} catch (Exception e) {
			// --------------调用连----------------//
			logBean.setExceptionStack(e.toString());
			throw new SQLException(e.getMessage(), e);
		} finally {
			// --------------调用连----------------//
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
			debug(valueObject.getModelName(), begtime, sql, null, executeSuccess, false);
		}
		return iRet;
	}

	/**
	 * update in batch
	 * 
	 * @param valueObjectList
	 *            value object list
	 * @param updateValuesIgnoreNull
	 *            whether updating null value.true means ignore update null
	 *            value, otherwise all null value object attribute will update
	 *            to this table row.
	 * @return boolean value for whether this operation is success.
	 * @throws SQLException
	 *             while sql error
	 */
	public boolean updateBatchByPk(ArrayList valueObjectList, boolean updateValuesIgnoreNull) throws SQLException {
		if (valueObjectList == null || valueObjectList.isEmpty())
			return false;
		int count = 0;
		boolean success = false;
		try {
			for (int i = 0; i < valueObjectList.size(); i++) {
				success = updateByPk((ValueObject) valueObjectList.get(i), updateValuesIgnoreNull);
				if (success)
					count++;
			}
		} catch (SynchronizationException e) {
		} catch (SQLException ex) {
			throw ex;
		}
		if (count == valueObjectList.size())
			return true;
		return false;
	}

	/**
	 * update data by method that configed in xml file.
	 * 
	 * @param modelName
	 *            model name
	 * @param updateMethodName
	 *            method name in xml
	 * @param paramentValue
	 *            parament value object
	 * @return update rows
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public int updateByMethod(String modelName, String updateMethodName, List paramentValue)
			throws SQLException, MethodNotFoundException {
		// -----------------调用链----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		int updateRows = 0;
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		try {
			TableModel tableModel = getTableModel(modelName);
			sql = getUpdateMethodSQL(updateMethodName, tableModel);
			if (sql.indexOf(" in") > -1 || sql.indexOf(" IN") > -1) {
				Hashtable returnHs = this.repalceInsql(sql, paramentValue);
				sql = (String) returnHs.get("sql");
				paramentValue = (List) returnHs.get("values");
			}
			updateRows = update(sql, paramentValue);
		} catch (SQLException ex) {
			executeSuccess = false;
			// ----------------调用链---------------
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (MethodNotFoundException ex) {
			executeSuccess = false;
			throw ex;
		} finally {
			debug(modelName, begtime, sql, paramentValue, executeSuccess, true, updateMethodName);
			// --------------调用链---------------
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return updateRows;
	}

	/**
	 * insert data that represent by value object .
	 * 
	 * @param valueObject
	 *            valueObject
	 * @return whether this operation is success.
	 * @throws SQLException
	 *             while sql error
	 * @throws DoublePrimaryKeyException
	 *             while primary key is not unique
	 * @throws NotUniqueException
	 *             while column is configed unique,but the value is not unique.
	 */
	public boolean insert(ValueObject valueObject)
			throws SQLException, DoublePrimaryKeyException, NotUniqueException {
		// -----------------调用连---------------------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		TableModel tableModel = getTableModel(valueObject.getModelName());
		String sql = tableModel.getInsertSql(valueObject);
		ArrayList values = getInsertValues(valueObject, tableModel);
		if (tableModel.getUniqueKeys() != null && tableModel.getUniqueKeys().length > 0) {
			checkUnique(valueObject, tableModel);
		}
		try {
			executeSuccess = insert(sql, values) == 1;
			if (!executeSuccess) {
				return false;
			}
			executeSuccess = updateClobs(valueObject);
		} catch (SQLException se) {
			executeSuccess = false;
			if (se.getErrorCode() == 2601) {
				// --------调用链---------------//
				logBean.setExceptionStack("数据库主键重复");
				throw new DoublePrimaryKeyException("数据库主键重复");
			}
			logBean.setExceptionStack(se.toString());
			throw se;
		} catch (Exception e) {
			throw new SQLException("出现未知的错误，请联系开发人员.");
		} finally {
			debug(tableModel.getModelName(), begtime, sql, values, executeSuccess, true);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return executeSuccess;
	}

	/**
	 * insert value object list that represent by data.
	 * 
	 * @param valueObjectList
	 *            a array list object.object is value object instance.
	 * @return whether this operation is success.
	 * @throws SQLException
	 *             while sql error
	 * @throws DoublePrimaryKeyException
	 *             while primary key is not unique
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public boolean insertBatch(ArrayList valueObjectList)
			throws SQLException, DoublePrimaryKeyException, MethodNotFoundException {
		if (valueObjectList == null || valueObjectList.isEmpty())
			return false;
		int count = 0;
		boolean success = false;
		try {
			for (int i = 0; i < valueObjectList.size(); i++) {
				success = insert((ValueObject) valueObjectList.get(i));
				if (success)
					count++;
			}
		} catch (NotUniqueException e) {

		} catch (SQLException ex) {
			throw ex;
		}
		if (count == valueObjectList.size())
			return true;
		return false;
	}

	/**
	 * batch insert
	 * 
	 * @param valueObjectList
	 *            value object list
	 * @param onceCommitSizes
	 *            each commit sizes ,for exp . 1000
	 * @return insert rows
	 * @throws SQLException
	 *             while sql error
	 * @throws DoublePrimaryKeyException
	 *             while value object attribute in primary key field list is
	 *             not unique
	 */
	public int[] insertBatch(ArrayList valueObjectList, int onceCommitSizes)
			throws SQLException, DoublePrimaryKeyException {
		// -----------------调用连---------------------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		int[] iRet = null;
		ValueObject valueObject = null;
		String sql = "";
		ArrayList values = null;
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		try {
			valueObject = (ValueObject) valueObjectList.get(0);
			TableModel tableModel = getTableModel(valueObject.getModelName());
			sql = tableModel.getBatchInsertSql(valueObject);
			values = getBatchInsertValues(valueObjectList, tableModel);
			iRet = batchInsert(sql, values, onceCommitSizes);
			for (Iterator iter = valueObjectList.iterator(); iter.hasNext();) {
				ValueObject vo = (ValueObject) iter.next();
				executeSuccess = updateClobs(vo) && executeSuccess;
			}
			if (!executeSuccess)
				throw new SQLException("大文本更新失败");
		} catch (SQLException ex) {
			executeSuccess = false;
			if (ex.getErrorCode() == 2601) {
				// --------调用链---------------//
				logBean.setExceptionStack("数据库主键重复");
				throw new DoublePrimaryKeyException("数据库主键重复");
			}

			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (Exception e) {
			throw new SQLException("出现未知的错误，请联系开发人员.", e);
		} finally {
			debug(valueObject.getModelName(), begtime, sql, values, executeSuccess, false);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return iRet;
	}

	/**
	 * insert data by method configed in xml file
	 * 
	 * @param modelName
	 *            model name
	 * @param insertMethodName
	 *            the insert method name that must configed in xml file.
	 * @param paramentValue
	 *            parament value object
	 * @return insert rows
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public int insertByMethod(String modelName, String insertMethodName, List paramentValue)
			throws SQLException, MethodNotFoundException {
		// -----------------调用链-----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		int insertRows = 0;
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		try {
			TableModel tableModel = getTableModel(modelName);
			sql = getInsertMethodSQL(insertMethodName, tableModel);
			insertRows = insert(sql, paramentValue);
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------//
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (MethodNotFoundException ex) {
			executeSuccess = false;
			throw ex;
		} finally {
			debug(modelName, begtime, sql, paramentValue, executeSuccess, true, insertMethodName);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return insertRows;
	}

	/**
	 * delete data by primary key
	 * 
	 * @param valueObject
	 *            value object that represent data
	 * @return whether this operation is success.
	 * @throws SQLException
	 *             while sql error
	 * @throws SynchronizationException
	 *             while this operation is success. e.g. table colum have db
	 *             optimistic lock field,the value last query this data need
	 *             matched database.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public boolean deleteByPk(ValueObject valueObject) throws SQLException, SynchronizationException, MethodNotFoundException {
		// -----------------调用连-----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		ArrayList values = new ArrayList();
		try {
			TableModel tableModel = getTableModel(valueObject.getModelName());
			sql = tableModel.getDeleteSql(true);
			values = getDeleteValues(valueObject, tableModel);
			String syncField = tableModel.getSyncField();
			if (syncField != null) {
				checkVersion(valueObject, tableModel);
			}
			return delete(sql, values) == 1;
		} catch (SynchronizationException ex) {
			executeSuccess = false;
			throw ex;
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------//
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, values, executeSuccess, true);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
	}

	/**
	 * delete list data by primary key.this is batch.
	 * 
	 * @param valueObjectList
	 *            value object list,this object list represent data.
	 * @param onceCommitSizes
	 *            each commit sizes ,example 1000
	 * @return commit rows list
	 * @throws SQLException
	 *             while sql error
	 */
	public int[] deleteBatchByPk(ArrayList valueObjectList, int onceCommitSizes) throws SQLException {
		// -----------------调用连-----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		int[] iRet = null;
		ValueObject valueObject = null;
		String sql = "";
		ArrayList values = null;
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		try {
			valueObject = (ValueObject) valueObjectList.get(0);
			TableModel tableModel = getTableModel(valueObject.getModelName());
			sql = tableModel.getBatchDeleteSql(valueObject);
			values = getBatchDeleteValues(valueObjectList, tableModel);
			iRet = batchDelete(sql, values, onceCommitSizes);
			for (int i = 0; i < iRet.length; i++) {
			}
			return iRet;
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------//
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, values, executeSuccess, false);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
	}

	/**
	 * delete list data by primary key.not batch
	 * 
	 * @param valueObjectList
	 *            value object list,this object list represent data.
	 * @return this operation is success.
	 * @throws SQLException
	 *             while sql error
	 */
	public boolean deleteBatchByPk(ArrayList valueObjectList) throws SQLException {
		if (valueObjectList == null || valueObjectList.isEmpty())
			return false;
		int count = 0;
		boolean success = false;
		try {
			for (int i = 0; i < valueObjectList.size(); i++) {
				success = deleteByPk((ValueObject) valueObjectList.get(i));
				if (success)
					count++;
			}
		} catch (SynchronizationException ex) {
			throw new SQLException(ex.toString());
		} catch (MethodNotFoundException ex) {
			throw new SQLException(ex.toString());
		} catch (SQLException ex) {
			throw ex;
		}
		if (count == valueObjectList.size())
			return true;
		return false;
	}

	/**
	 * delete data by method in xml.
	 * 
	 * @param modelName
	 *            model name
	 * @param deleteMethodName
	 *            delete method name in xml
	 * @param paramentValue
	 *            parament value object
	 * @return delete rows
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public int deleteByMethod(String modelName, String deleteMethodName, List paramentValue)
			throws SQLException, MethodNotFoundException {
		// -----------------调用链-----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		int deleteRows = 0;
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		try {
			TableModel tableModel = getTableModel(modelName);
			sql = getDeleteMethodSQL(deleteMethodName, tableModel);
			Hashtable hs = getDdynamicSql(sql, paramentValue);
			sql = (String) hs.get("sql");
			paramentValue = (List) hs.get("values");
			if (sql.indexOf(" in") > -1 || sql.indexOf(" IN") > -1) {
				Hashtable returnHs = this.repalceInsql(sql, paramentValue);
				sql = (String) returnHs.get("sql");
				paramentValue = (List) returnHs.get("values");
			}
			deleteRows = delete(sql, paramentValue);
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------//
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (MethodNotFoundException ex) {
			executeSuccess = false;
			throw ex;
		} finally {
			debug(modelName, begtime, sql, paramentValue, executeSuccess, true, deleteMethodName);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return deleteRows;
	}

	/**
	 * execute procedure by method in xml,this procedure didn't has out
	 * parameter.
	 * 
	 * @param modelName
	 *            model name
	 * @param procedureMethodName
	 *            procedureMethodName
	 * @param paramentValue
	 *            paramentValue
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public void procedureNoOutByMethod(String modelName, String procedureMethodName, List paramentValue)
			throws SQLException, MethodNotFoundException {
		// -----------------调用链-----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		try {
			TableModel tableModel = getTableModel(modelName);
			sql = getProcedureMethodSQL(procedureMethodName, tableModel);
			procedureNoOut(sql, paramentValue);
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------//
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (MethodNotFoundException ex) {
			executeSuccess = false;
			throw ex;
		} finally {
			debug(modelName, begtime, sql, paramentValue, executeSuccess, true, procedureMethodName);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
	}

	/**
	 * execute procedure by method in xml.
	 * 
	 * @param modelName
	 *            modelName
	 * @param procedureMethodName
	 *            procedureMethodName
	 * @param paramentValue
	 *            paramentValue
	 * @return always an empty list
	 * @throws SQLException
	 *             while sql error
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList procedureOfResultByMethod(String modelName, String procedureMethodName, List paramentValue)
			throws SQLException, MethodNotFoundException {
		// -----------------调用链-----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		if (paramentValue == null)
			paramentValue = new ArrayList();
		boolean executeSuccess = true;
		long begtime = System.currentTimeMillis();
		String sql = "";
		ArrayList valueObjectList = new ArrayList();
		try {
			TableModel tableModel = getTableModel(modelName);
			sql = getProcedureMethodSQL(procedureMethodName, tableModel);
			update(sql, paramentValue);
		} catch (SQLException ex) {
			executeSuccess = false;
			// -----------------调用链-----------------//
			logBean.setExceptionStack(ex.toString());
			throw ex;
		} catch (MethodNotFoundException ex) {
			executeSuccess = false;
			throw ex;
		} finally {
			debug(modelName, begtime, sql, paramentValue, executeSuccess, true, procedureMethodName);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return valueObjectList;
	}

	/**
	 * 
	 * @param contentModel
	 * @param tableModel
	 * @return insert value object values
	 */
	private ArrayList getInsertValues(ContentModel contentModel, TableModel tableModel) {
		ModelField[] fields = tableModel.getFields();
		Map values = contentModel.getValues();
		ArrayList oRet = new ArrayList();
		String attrName = "";
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getFieldType() == 0) {
				attrName = fields[i].getAttribute();
			} else {
				attrName = fields[i].getTableField();
			}
			if (values.containsKey(attrName)) {
				if (fields[i].isLob())
					continue;
				oRet.add(values.get(attrName));
			}
		}
		return oRet;
	}

	/**
	 * 
	 * @param valueObjectList
	 * @param tableModel
	 * @return value object in batch mode
	 */
	private ArrayList getBatchInsertValues(ArrayList valueObjectList, TableModel tableModel) {
		ModelField[] fields = tableModel.getFields();
		ValueObject valueObject = null;
		String attrName = "";
		ArrayList returnList = new ArrayList();
		for (int j = 0; j < valueObjectList.size(); j++) {
			ArrayList oRet = new ArrayList();
			valueObject = (ValueObject) valueObjectList.get(j);
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getFieldType() == 0) {
					attrName = fields[i].getAttribute();
				} else {
					attrName = fields[i].getTableField();
				}
				if (fields[i].isLob())
					continue;
				oRet.add(valueObject.getObject(attrName));
			}
			returnList.add(oRet);
		}
		return returnList;
	}

	/**
	 * 
	 * @param valueObjectList
	 * @param tableModel
	 * @param updateIgnoreNull
	 * @return batch sql
	 * @throws SQLException
	 */
	private ArrayList getBatchUpdateSql(ArrayList valueObjectList, TableModel tableModel, boolean updateIgnoreNull)
			throws SQLException {
		String sql = null;
		// --------调用链---------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		ModelField[] fields = tableModel.getFields();
		String[] primaryKeys = tableModel.getPrimaryKeys();
		ValueObject valueObject = null;
		String tableAlias = tableModel.getTableAlias();
		String attrName = "";
		String tableField = "";
		ArrayList returnList = new ArrayList();

		String commSql = " update " + tableModel.getTableName() + " " + tableAlias + " set ";
		for (int j = 0; valueObjectList != null && j < valueObjectList.size(); j++) {
			int pkvalueCounts = 0;
			sql = commSql;
			String whereSql = " where ";
			valueObject = (ValueObject) valueObjectList.get(j);
			for (int i = 0; i < fields.length; i++) {
				if (fields[i].getFieldType() != 0) {
					continue;
				}
				attrName = fields[i].getAttribute();
				tableField = fields[i].getTableField();
				Object o = valueObject.getObject(attrName);
				if (primaryKeys == null) {
					throw new SQLException("model " + tableModel.getModelName() + " primary key is null.");
				}
				boolean isPrimaryKey = false;
				for (int k = 0; k < primaryKeys.length; k++) {
					if (!tableField.equals(primaryKeys[k]))
						continue;
					isPrimaryKey = true;
					if (o != null)
						pkvalueCounts++;
					break;
				}
				if (isPrimaryKey) {
					whereSql += " " + tableAlias + "." + attrName + " = " + getSqlFormat(o) + " and ";
					continue;
				}
				boolean isClob = fields[i].isLob();
				if (updateIgnoreNull && o == null) {
					continue;
				}
				sql += tableAlias + "." + attrName + " = " + getSqlFormat(o, isClob) + ", ";
			}
			if (pkvalueCounts != primaryKeys.length) {
				throw new SQLException(" the primaryKeys not allow to null ! ");// 主键为空
			}
			if (sql.indexOf(",") <= 0) {
				if (!updateIgnoreNull) {
					// -------------------调用链-----------------//
					logBean.setExceptionStack("没有任何可更新的字段，对象可能为空 !");
					throw new SQLException(" 没有任何可更新的字段，对象可能为空 ! 对象值为：" + valueObject); // 没有后续的字段，对象可能为空
				} else {
					// -------------------调用链-----------------//
					logBean.setExceptionStack("忽略空值更新 !");
					throw new UpdateIgnoreNullException(" 忽略空值更新,对象值为：" + valueObject);
				}

			}
			sql = sql.substring(0, sql.lastIndexOf(","));
			if (whereSql.lastIndexOf(" and ") != -1) {
				whereSql = whereSql.substring(0, whereSql.lastIndexOf(" and "));
			}
			sql = sql + whereSql;
			returnList.add(sql);
			logBean.setEndTime(DateStyle.getSystemTime());
			logBean.setBackstageSql(sql);
			fileLogWriter.saveLog("1", logBean);
		}
		return returnList;
	}

	/**
	 * 
	 * @param valueObjectList
	 * @param tableModel
	 * @return delete value in batch mode
	 */
	private ArrayList getBatchDeleteValues(ArrayList valueObjectList, TableModel tableModel) {
		String[] primaryKeys = tableModel.getPrimaryKeys();
		ValueObject valueObject = null;
		String attrName = "";
		String tableAlias = tableModel.getTableAlias();
		ArrayList returnList = new ArrayList();
		for (int j = 0; j < valueObjectList.size(); j++) {
			ArrayList oRet = new ArrayList();
			valueObject = (ValueObject) valueObjectList.get(j);
			for (int i = 0; i < primaryKeys.length; i++) {
				if (TableModelUtil.isEmpty(tableAlias)) {
					attrName = primaryKeys[i];
					oRet.add(valueObject.getObject(attrName));
				} else {
					attrName = primaryKeys[i].substring(primaryKeys[i].indexOf(".") + 1);
					oRet.add(valueObject.getObject(attrName));
				}
			}
			returnList.add(oRet);
		}
		return returnList;
	}

	/**
	 * @param contentModel
	 * @param tableModel
	 * @return update values
	 */
	private ArrayList getUpdateValues(ContentModel contentModel, TableModel tableModel) {
		ModelField[] fields = tableModel.getFields();
		Map values = contentModel.getValues();
		ArrayList oRet = new ArrayList();
		String attrName = "";
		for (int i = 0; i < fields.length; i++) {
			if (fields[i].getFieldType() == 0) {
				attrName = fields[i].getAttribute();
				if (values.containsKey(attrName)) {
					oRet.add(values.get(attrName));
				}
			}
		}
		String[] primaryKeys = tableModel.getPrimaryKeys();
		for (int i = 0; i < primaryKeys.length; i++) {
			oRet.add(values.get(primaryKeys[i].substring(primaryKeys[i].indexOf(".") + 1)));
		}
		return oRet;
	}

	/**
	 * 
	 * @param contentModel
	 * @param tableModel
	 * @return delete values
	 */
	private ArrayList getDeleteValues(ContentModel contentModel, TableModel tableModel) {
		ArrayList oRet = new ArrayList();
		Map values = contentModel.getValues();
		String[] primaryKeys = tableModel.getPrimaryKeys();
		tableModel.getFields();
		tableModel.getTableName();
		for (int i = 0; i < primaryKeys.length; i++) {
			oRet.add(values.get(primaryKeys[i].substring(primaryKeys[i].indexOf(".") + 1)));
		}
		return oRet;
	}

	/**
	 * 
	 * @param aModel
	 * @param tableModel
	 * @throws SQLException
	 * @throws SynchronizationException
	 */
	private void checkVersion(ContentModel aModel, TableModel tableModel)
			throws SQLException, SynchronizationException {
		// ------------调用链---------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		boolean changed = false;
		String syncField = tableModel.getSyncField();
		if (syncField == null || syncField.equals("")) {
			return;
		}
		String syncFieldDataType = tableModel.getSyncFieldDataType();
		String sql = "select " + syncField + " from " + tableModel.getTableName();
		if (!tableModel.getTableName().equals(tableModel.getTableAlias())) {
			sql += " " + tableModel.getTableAlias();
		}
		sql += " where ";
		String[] primaryKeys = tableModel.getPrimaryKeys();
		String whereClause = "";
		for (int i = 0; i < primaryKeys.length; i++) {
			whereClause += " and " + primaryKeys[i] + " =?";
		}
		sql += whereClause.substring(4);
		ArrayList values = getDeleteValues(aModel, tableModel);
		RowSet oSet = search(sql, values);
		oSet.next();
		if (syncFieldDataType.equals("timestamp")) {
			Timestamp oldValue = oSet.getTimestamp(syncField);
			Timestamp modelValue = DateUtils.getTimestamp(aModel.getDate("syncField"), "yyyy-MM-dd HH:mm:ss");
			if (oldValue != null && !oldValue.equals(modelValue)) {
				changed = true;
			}
		} else {
			String oldValue = oSet.getString(syncField);
			String modelValue = aModel.getString("syncField");
			if (oldValue != null && !oldValue.equals(modelValue)) {
				changed = true;
			}
		}
		if (changed) {
			// --------------调用链---------------//
			logBean.setExceptionStack("该数据已被别人修改过");
			throw new SynchronizationException("该数据已被别人修改过");
		}
		logBean.setEndTime(DateStyle.getSystemTime());
		logBean.setBackstageSql(sql);
		fileLogWriter.saveLog("1", logBean);
	}

	/**
	 * 
	 * @param aModel
	 * @param tableModel
	 * @throws SQLException
	 * @throws NotUniqueException
	 */
	private void checkUnique(ContentModel aModel, TableModel tableModel) throws SQLException, NotUniqueException {
		// -------------调用链---------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		String[] uniqueKeys = tableModel.getUniqueKeys();
		if (uniqueKeys == null || uniqueKeys.length == 0) {
			return;
		}
		String sql = "select count(*) from " + tableModel.getTableName();
		if (!TableModelUtil.isEmpty(tableModel.getTableAlias())
				&& !tableModel.getTableName().equals(tableModel.getTableAlias())) {
			sql += " " + tableModel.getTableAlias();
		}
		String where = "";

		Map modelValues = aModel.getValues();
		ModelField[] fields = tableModel.getFields();
		ArrayList uniqueValues = new ArrayList();
		for (int i = 0; i < uniqueKeys.length; i++) {
			where += " and " + uniqueKeys[i] + "=?";
			for (int j = 0; j < fields.length; j++) {
				if (uniqueKeys[i].equals(fields[j].getTableField())) {
					uniqueValues.add(modelValues.get(fields[j].getAttribute()));
					break;
				}
			}
		}
		sql += " where " + where.substring(4);
		RowSet oSet = search(sql, uniqueValues);
		oSet.next();
		int cnt = oSet.getInt(1);
		if (cnt > 0) {
			// -----------调用链--------------//
			logBean.setExceptionStack("唯一键值重复");
			throw new NotUniqueException("唯一键值重复");
		}
		logBean.setEndTime(DateStyle.getSystemTime());
		logBean.setBackstageSql(sql);
		fileLogWriter.saveLog("1", logBean);
	}

	/**
	 * 
	 * @param methodName
	 * @param aModel
	 * @return method vo
	 * @throws MethodNotFoundException
	 */
	public TableQuery getQuerySQL(String methodName, ContentModel aModel) throws MethodNotFoundException {
		TableModel tableModel = getTableModel(aModel.getModelName());
		TableQuery tableQuery = null;
		TableQuery[] querys = tableModel.getQuerys();
		boolean methodDef = false;
		if (querys != null) {
			for (int i = 0; querys != null && i < querys.length; i++) {
				if (querys[i] == null)
					break;
				if (methodName.equals(querys[i].getMethodName())) {
					String querySql = querys[i].getSql();
					if (querySql == null || querySql.trim().equals("") || querySql.trim().equals("null")) {
						continue;
					}
					methodDef = true;
					tableQuery = querys[i];
					break;
				}
			}
		}
		if (!methodDef) {
			throw new MethodNotFoundException(
					"该方法:" + methodName + " , 没有定义在dao-config.xml中或相应的xml中或定义不正确");
		}
		return tableQuery;
	}

	/**
	 * 
	 * @param methodName
	 * @param tableModel
	 * @return insert sql
	 * @throws MethodNotFoundException
	 */
	public String getInsertMethodSQL(String methodName, TableModel tableModel) throws MethodNotFoundException {
		TableInsert[] inserts = tableModel.getInserts();
		String sql = "";
		String appendSql = "";
		boolean methodDef = false;
		for (int i = 0; inserts != null && i < inserts.length; i++) {
			if (inserts[i] == null)
				break;
			if (methodName.equals(inserts[i].getMethodName())) {

				String insertSql = inserts[i].getSql();
				if (insertSql == null || insertSql.trim().equals("") || insertSql.trim().equals("null")) {

				} else {
					sql = insertSql.trim();
				}
				methodDef = true;
				break;
			}
		}
		if (!methodDef) {
			throw new MethodNotFoundException(
					"该方法:" + methodName + " , 没有定义在dao-config.xml中或相应的xml中或定义不正确");
		}
		sql += appendSql;
		return sql;
	}

	/**
	 * 
	 * @param methodName
	 * @param tableModel
	 * @return delete sql
	 * @throws MethodNotFoundException
	 */
	public String getDeleteMethodSQL(String methodName, TableModel tableModel) throws MethodNotFoundException {
		TableDelete[] deletes = tableModel.getDeletes();
		String sql = "";
		String appendSql = "";
		boolean methodDef = false;
		for (int i = 0; deletes != null && i < deletes.length; i++) {
			if (deletes[i] == null)
				break;
			if (methodName.equals(deletes[i].getMethodName())) {
				String deleteSql = deletes[i].getSql();
				if (deleteSql == null || deleteSql.trim().equals("") || deleteSql.trim().equals("null")) {

				} else {
					sql = deleteSql.trim();
				}
				methodDef = true;
				break;
			}
		}
		if (!methodDef) {
			throw new MethodNotFoundException(
					"该方法:" + methodName + " , 没有定义在dao-config.xml中或相应的xml中或定义不正确");
		}
		sql += appendSql;
		return sql;
	}

	/**
	 * 
	 * @param methodName
	 * @param tableModel
	 * @return update sql
	 * @throws MethodNotFoundException
	 */
	public String getUpdateMethodSQL(String methodName, TableModel tableModel) throws MethodNotFoundException {
		TableUpdate[] updates = tableModel.getUpdates();
		String sql = "";
		String appendSql = "";
		boolean methodDef = false;
		for (int i = 0; updates != null && i < updates.length; i++) {
			if (updates[i] == null)
				break;
			if (methodName.equals(updates[i].getMethodName())) {
				String updateSql = updates[i].getSql();
				if (updateSql == null || updateSql.trim().equals("") || updateSql.trim().equals("null")) {

				} else {
					sql = updateSql.trim();
				}
				methodDef = true;
				break;
			}
		}
		if (!methodDef) {
			throw new MethodNotFoundException(
					"该方法:" + methodName + " , 没有定义在dao-config.xml中或相应的xml中或定义不正确");
		}
		sql += appendSql;
		return sql;
	}

	/**
	 * 
	 * @param methodName
	 * @param tableModel
	 * @return procedure's sql
	 * @throws MethodNotFoundException
	 */
	public String getProcedureMethodSQL(String methodName, TableModel tableModel) throws MethodNotFoundException {
		TableProcedure[] procedures = tableModel.getProcedures();
		String sql = "";
		String appendSql = "";
		boolean methodDef = false;
		for (int i = 0; procedures != null && i < procedures.length; i++) {
			if (procedures[i] == null)
				break;
			if (methodName.equals(procedures[i].getMethodName())) {
				String procedureSql = procedures[i].getSql();
				if (procedureSql == null || procedureSql.trim().equals("") || procedureSql.trim().equals("null")) {

				} else {
					sql = procedureSql.trim();
				}
				methodDef = true;
				break;
			}
		}
		if (!methodDef) {
			throw new MethodNotFoundException(
					"该方法:" + methodName + " , 没有定义在dao-config.xml中或相应的xml中或定义不正确");
		}
		sql += appendSql;
		return sql;
	}

	/**
	 * 
	 * @param modelName
	 * @return table model
	 */
	public static TableModel getTableModel(String modelName) {
		return ModelXmlParser.getTableModel(modelName);
	}

	/**
	 * get the new sql by add dataGrant to [sql] clause
	 * 
	 * @param dataGrant
	 * @param sql
	 * @return granted sql
	 */
	private String getGrantedSql(DataGrant dataGrant, String sql) {
		String tmpSql = sql;
		if (tmpSql == null || "".equals(tmpSql))
			return sql;
		String s = dataGrant.getDataPermission();
		String grantSql = "";
		String conditional = null;
		if (s != null && !"".equals(s)) {
			int permissionLength = s.length();
			for (int i = 0; i < 10; i++) {
				String subThree = s.substring(permissionLength - 3, permissionLength);
				if ("000".equals(subThree)) {
					permissionLength = permissionLength - 3;
				} else {
					conditional = s.substring(0, permissionLength);
				}
			}

		}
		int beginIndex = tmpSql.indexOf("{{") + 2;
		int endIndex = tmpSql.indexOf("}}");
		String condition = tmpSql.substring(beginIndex, endIndex);
		String conditionSql = condition + " like '" + conditional + "%'";
		tmpSql = tmpSql.substring(0, beginIndex - 2);
		grantSql = tmpSql + conditionSql;
		return grantSql;
	}

	/**
	 * replace in clause for in function
	 * 
	 * @param sql
	 * @param values
	 * @return new sql
	 */
	private Hashtable repalceInsql(String sql, List values) {
		Hashtable returnHs = new Hashtable();
		// 将 in ( 统一为 "in ("，便于查找 "in (?)"
		int valuIndex = 0;
		sql = sql.replaceAll("((in)|(IN))\\s*\\(", "in (");

		int index = sql.indexOf("in (?)");

		while (index > -1) {

			String repalceStringForIn = "";
			// 当前"in (?)"对应的参数下标 = 其前面"?"的个数
			valuIndex = StringUtils.countMatches(sql.substring(0, index), "?");
			Object obj = values.get(valuIndex);
			if (obj instanceof List) {
				List inparaList = (List) obj;
				StringBuffer strbf = new StringBuffer();
				for (int j = 0; j < inparaList.size(); j++) {
					strbf.append("'");
					strbf.append(String.valueOf(inparaList.get(j)).replaceAll("'", "''"));
					strbf.append("'");
					strbf.append(",");
				}
				if (strbf.length() > 0) {
					strbf.deleteCharAt(strbf.length() - 1);
					repalceStringForIn = " in (" + strbf.toString() + ") ";
				} else {

					repalceStringForIn = " in ('') ";
				}
			} else {

				repalceStringForIn = " in ('') ";
			}

			// 处理<<>>中包含的in (?)
			String beforetempsql = StringUtils.substringBefore(sql, "in (?)");
			String aftertempsql = StringUtils.substringAfter(sql, "in (?)");
			if (aftertempsql.trim().startsWith(">>")) {
				// 如果空则把<<>>替换为1=1
				if (repalceStringForIn.equals(" in ('') ")) {
					beforetempsql = StringUtils.substringBeforeLast(beforetempsql, "<<");
					aftertempsql = StringUtils.substringAfter(aftertempsql, ">>");
					sql = beforetempsql + " 1=1 " + aftertempsql;
				} else {
					beforetempsql = StringUtils.substringBeforeLast(beforetempsql, "<<")
							+ StringUtils.substringAfterLast(beforetempsql, "<<");
					aftertempsql = StringUtils.substringAfter(aftertempsql, ">>");
					sql = beforetempsql + repalceStringForIn + aftertempsql;
				}
			} else {
				sql = beforetempsql + repalceStringForIn + aftertempsql;
			}
			index = sql.indexOf("in (?)");
			values.remove(valuIndex);
		}
		returnHs.put("sql", sql);
		returnHs.put("values", values);
		return returnHs;
	}

	/**
	 * get sql and value clause for dynamic query
	 * 
	 * @param sql
	 * @param values
	 * @return query sql and value.key is sql and values
	 */
	private Hashtable getDdynamicSql(String sql, List values) {
		Hashtable returnHs = new Hashtable();
		if (values != null)
			values = new ArrayList(values);
		if (sql.indexOf(" in ") > -1 || sql.indexOf(" IN ") > -1 || sql.indexOf(" in(") > -1 || sql.indexOf(" IN(") > -1) {
			returnHs = this.repalceInsql(sql, values);
			sql = (String) returnHs.get("sql");
			values = (List) returnHs.get("values");
		}
		int ydynamicIndex = sql.indexOf("<<");
		String dynamicTokenSql = null;
		String returnSql = null;
		ArrayList returnValueList = null;
		returnSql = sql;
		returnValueList = (ArrayList) values;
		if (ydynamicIndex >= 0) {
			while (ydynamicIndex >= 0) {
				int valueIndex = StringUtils.countMatches(returnSql.substring(0, ydynamicIndex), "?");
				dynamicTokenSql = StringUtils.substringBetween(returnSql, "<<", ">>");
				if (values.isEmpty()) {
					returnSql = StringUtils.replace(returnSql, "<<" + dynamicTokenSql + ">>", " 1 = 1 ");
				} else if (values.get(valueIndex) == null || values.get(valueIndex).equals("")) {
					returnSql = StringUtils.replaceOnce(returnSql, "<<" + dynamicTokenSql + ">>", " 1 = 1 ");
					returnValueList.remove(valueIndex);
				} else {
					returnSql = StringUtils.replaceOnce(returnSql, "<<" + dynamicTokenSql + ">>", dynamicTokenSql);
				}
				ydynamicIndex = returnSql.indexOf("<<");
			}
		}
		returnHs.put("sql", returnSql);
		returnHs.put("values", returnValueList);

		return returnHs;
	}

	/**
	 * select by method configed in xml.support pagination.this method is public
	 * interface,it is automatic invoke findByMethodAndRowsAndPaginationByDbPage
	 * or findByMethodAndRowsAndPaginationBySessionPage by xml config
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            query method name
	 * @param paramentValue
	 *            paramentValue
	 * @param pagination
	 *            pagination
	 * @param maxRows
	 *            maxRows
	 * @return query result
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while this method return rows over maxRows configed.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList findByMethodAndRowsAndPagination(ValueObject valueObject, String queryMethodName,
			List paramentValue, Pagination pagination, int maxRows)
					throws SQLException, MethodNotFoundException, OverQryRowsException {
		if ((Constant.PAGETYPE == null) || ("".equals(Constant.PAGETYPE)) || (Constant.PAGETYPE.equals("db"))) {
			// 数据库层分页
			return findByMethodAndRowsAndPaginationByDbPage(valueObject, queryMethodName, paramentValue, pagination,
					maxRows);
		}
		// session分页
		if (Constant.PAGETYPE.equals("session")) {
			return findByMethodAndRowsAndPaginationBySessionPage(valueObject, queryMethodName, paramentValue,
					pagination, maxRows);
		}
		return null;
	}

	/**
	 * this method will invoke findBySqlAndPagation and query by db pagination
	 * mode
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            query method name
	 * @param paramentValue
	 *            paramentValue
	 * @param pagination
	 *            pagination
	 * @param maxRows
	 *            maxRows
	 * @return query result
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while this method return rows over maxRows configed.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList findByMethodAndRowsAndPaginationByDbPage(ValueObject valueObject, String queryMethodName,
			List paramentValue, Pagination pagination, int maxRows)
					throws SQLException, MethodNotFoundException, OverQryRowsException {
		// -----------------调用链-----------------//
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		TableQuery tableQuery = getQuerySQL(queryMethodName, valueObject);
		String sql = tableQuery.getSql();
		ArrayList oRet = findBySqlAndPagation(valueObject, sql, paramentValue, pagination);
		// ---------------------日志记录--------------------//
		logBean.setEndTime(DateStyle.getSystemTime());
		logBean.setBackstageSql(sql);
		fileLogWriter.saveLog("1", logBean);
		return oRet;
	}

	/**
	 * this method will invoke findBySqlAndPagationBySession and query by
	 * session pagination mode
	 * 
	 * @param valueObject
	 *            valueObject
	 * @param queryMethodName
	 *            query method name
	 * @param paramentValue
	 *            paramentValue
	 * @param pagination
	 *            pagination
	 * @param maxRows
	 *            maxRows
	 * @return query result
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while this method return rows over maxRows configed.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList findByMethodAndRowsAndPaginationBySessionPage(ValueObject valueObject, String queryMethodName,
			List paramentValue, Pagination pagination, int maxRows)
					throws SQLException, MethodNotFoundException, OverQryRowsException {

		ArrayList oRet = findBySqlAndPagationBySession(valueObject, queryMethodName, paramentValue, pagination,
				maxRows);
		return oRet;
	}

	/**
	 * 
	 * @param valueObject
	 *            value object
	 * @param queryMethodName
	 *            query method name
	 * @param paramentValue
	 *            paramentValue
	 * @param pagination
	 *            pagination object
	 * @param maxRows
	 *            maxRows
	 * @return query result
	 * @throws SQLException
	 *             while sql error
	 * @throws OverQryRowsException
	 *             while this method return rows over maxRows configed.
	 * @throws MethodNotFoundException
	 *             while this method not found or not in package.xml or
	 *             dao-config.xml
	 */
	public ArrayList findBySqlAndPagationBySession(ValueObject valueObject, String queryMethodName, List paramentValue,
			Pagination pagination, int maxRows)
					throws SQLException, MethodNotFoundException, OverQryRowsException {

		boolean executeSuccess = true;
		if (paramentValue == null)
			paramentValue = new ArrayList();
		long begtime = System.currentTimeMillis();
		String sql = "";
		ArrayList oRet = new ArrayList();
		try {
			TableModel tableModel = getTableModel(valueObject.getModelName());
			TableQuery tableQuery = getQuerySQL(queryMethodName, valueObject);
			sql = tableQuery.getSql();

			Hashtable hs = getDdynamicSql(sql, paramentValue);
			sql = (String) hs.get("sql");
			paramentValue = (ArrayList) hs.get("values");
			RowSet oSet = super.search(sql, paramentValue, maxRows);
			ModelField[] fields = tableModel.getFields();
			if (pagination == null) {
				while (oSet.next()) {
					HashMap oMap = new HashMap();
					for (int i = 0; i < fields.length; i++) {
						Object ob = null;
						int counts = oSet.getMetaData().getColumnCount();
						for (int j = 1; j <= counts; j++) {
							String filedName = fields[i].getTableField();
							String columnName = oSet.getMetaData().getColumnName(j);
							if (columnName != null && columnName.equalsIgnoreCase(filedName)) {
								ob = oSet.getObject(fields[i].getTableField());
								break;
							}
						}
						oMap.put(fields[i].getAttribute(), ob);
					}
					ContentModel ob = null;
					try {
						ob = new ValueObject(valueObject.getModelName());
					} catch (Exception e) {
						throw new SQLException(
								"instantiate model class[" + valueObject.getModelName() + "] failed");
					}
					ob.setValues(oMap);
					oRet.add(ob);
				}
				return oRet;
			}
			if (oSet == null)
				return oRet;
			oSet.last();
			int count = oSet.getRow();
			if (count > 0) {
				oSet.first();
				boolean scroll = (pagination != null) && !pagination.isShowAll();
				if (scroll) {
					oSet.last();
					pagination.init(oSet.getRow());
					oSet.absolute(pagination.getStart() + 1);
					pagination.setEnd(pagination.getEnd() + 1);
					oSet.previous();
				}
				while (oSet.next() && (!scroll || (oSet.getRow() <= pagination.getEnd()))) {
					HashMap oMap = new HashMap();
					for (int i = 0; i < fields.length; i++) {
						Object ob = null;
						int counts = oSet.getMetaData().getColumnCount();
						for (int j = 1; j <= counts; j++) {
							String filedName = fields[i].getTableField();
							String columnName = oSet.getMetaData().getColumnName(j);
							if (columnName != null && columnName.equalsIgnoreCase(filedName)) {
								ob = oSet.getObject(fields[i].getTableField());
								break;
							}
						}
						oMap.put(fields[i].getAttribute(), ob);
					}
					ContentModel ob = null;
					try {
						ob = new ValueObject(valueObject.getModelName());
					} catch (Exception e) {
						throw new SQLException(
								"instantiate model class[" + valueObject.getModelName() + "] failed");
					}
					ob.setValues(oMap);
					oRet.add(ob);
				}
			}

		} catch (SQLException ex) {
			executeSuccess = false;
			throw ex;
		} catch (MethodNotFoundException ex) {
			executeSuccess = false;
			throw ex;
		} catch (OverQryRowsException ex) {
			executeSuccess = false;
			throw ex;
		} finally {
			debug(valueObject.getModelName(), begtime, sql, paramentValue, executeSuccess, true);
		}
		return oRet;
	}

	/**
	 * this method is most use for pagination.
	 * 
	 * @param valueObject
	 *            value object
	 * @param sql
	 *            query sql
	 * @param paramentValue
	 *            paramentValue
	 * @param pagination
	 *            pagination object
	 * @return query reuslt
	 * @throws SQLException
	 *             while sql error
	 */
	public ArrayList findBySqlAndPagation(ValueObject valueObject, String sql, List paramentValue, Pagination pagination)
			throws SQLException {
		long begtime = System.currentTimeMillis();
		boolean executeSuccess = false;
		if (paramentValue == null)
			paramentValue = new ArrayList();
		if (pagination == null) {
			pagination = new Pagination();
		}

		TableModel tableModel = getTableModel(valueObject.getModelName());
		ArrayList oRet = new ArrayList();
		CallableStatement proc = null;
		Statement stmt = null;
		ResultSet rs = null;

		try {
			Hashtable hs = getDdynamicSql(sql, paramentValue);
			sql = (String) hs.get("sql");
			paramentValue = (ArrayList) hs.get("values");
			sql = replaceParameter(sql, paramentValue);

			if (pagination.getSort() == null || pagination.getSort().isEmpty()) {
			} else {
				sql = "select * from (" + sql + ") order by ";
				int l = pagination.getSort().size();
				for (int i = 0; i < l; i++) {
					DataSetFieldSort sort = (DataSetFieldSort) pagination.getSort().get(i);
					sql += sort.getName() + " " + sort.getSortType() + ",";
				}
				sql = sql.substring(0, sql.length() - 1);
			}
			if (Constant.DBMS_NAME == null || "".equals(Constant.DBMS_NAME)
					|| Constant.DBMS_NAME.equals("oracle")) {
				String countSql = "";
				int indexofSelect = sql.toUpperCase().indexOf("SELECT");
				int indexofFrom = sql.toUpperCase().indexOf("FROM");
				String columns = StringUtils.substring(sql, indexofSelect + 6, indexofFrom);
				if (sql.indexOf("order by") > -1) {
					String temp = StringUtils.substringBetween(sql, "(", ")");
					if (temp == null || temp.isEmpty()) {
						temp = sql;
					}
					countSql = StringUtils.replace(temp, columns, " count(1) as num ");

				} else {
					countSql = StringUtils.replace(sql, columns, " count(1) as num ");
				}

				int current = pagination.getCurrent();
				int countofPage = pagination.getCountOfPage();
				sql = " select * from ( select row_.*, rownum rownum_ from (" + sql + ") row_ "
						+ "where rownum <= " + current * countofPage + ")   where rownum_ > "
						+ (current - 1) * countofPage + " ";

				System.out.println("----count sql = " + countSql);
				System.out.println("---- sql = " + sql);
				stmt = getConnection().createStatement();
				rs = stmt.executeQuery(countSql);
				while (rs.next()) {
					int count = rs.getInt("num");
					pagination.init(count);
				}
				rs = stmt.executeQuery(sql);

			} else if (Constant.DBMS_NAME.equals("mysql")) {
				String countSql = "select count(*) as num from ( ";
				if (sql.indexOf("order by") > 0) {
					countSql += sql.substring(0, sql.indexOf("order by"));
				} else {
					countSql += sql;
				}
				countSql += " ) as count_a";
				sql += " limit " + (pagination.getCurrent() - 1) * pagination.getCountOfPage() + ", "
						+ pagination.getCountOfPage();
				stmt = getConnection().createStatement();
				rs = stmt.executeQuery(countSql);
				while (rs.next()) {
					int count = rs.getInt("num");
					pagination.init(count);
				}
				rs = stmt.executeQuery(sql);
			}

			if (rs != null) {
				oRet = getResultSet(rs, tableModel.getFields(), valueObject.getModelName());
			}

			executeSuccess = true;
		} finally {
			if (rs != null)
				rs.close();
			if (stmt != null)
				stmt.close();
			if (proc != null)
				proc.close();
			debug(valueObject.getModelName(), begtime, sql, paramentValue, executeSuccess, true);
		}

		return oRet;

	}

	/**
	 * execute sql with parament in sql
	 * 
	 * @param sql
	 *            sql
	 * @param parameter
	 *            parament in sql
	 * @return new sql that has been replaced paraments
	 * @throws SQLException
	 *             while sql error
	 */
	private String replaceParameter(String sql, List parameter) throws SQLException {
		if (parameter == null)
			return sql;
		StringBuffer buf = new StringBuffer();
		int from = 0;
		for (int i = 0; i < parameter.size(); i++) {
			Object ob = parameter.get(i);
			if (ob == null)
				ob = "";
			String rep;
			if (ob instanceof Date || ob instanceof Timestamp || ob instanceof Calendar) {
				Date d = (ob instanceof Calendar) ? ((Calendar) ob).getTime() : (Date) ob;
				rep = "to_date('" + DateUtils.format(d, "yyyy-MM-dd HH:mm:ss")
								+ "' , 'yyyy-MM-dd hh24:mi:ss') ";

			} else if (ob instanceof Number) {
				rep = ob + "";

			} else {
				rep = "'" + String.valueOf(ob).replaceAll("'", "''") + "'";
			}
			int pos = sql.indexOf("?", from);
			if (pos < 0)
				break;
			buf.append(sql.substring(from, pos)).append(rep);
			from = pos + 1;
		}
		buf.append(sql.substring(from));
		return buf.toString();
	}

	/**
	 * 
	 * 获取格式化的sql
	 * 
	 * @param o
	 *            The object.
	 * @return 格式化的对象
	 */
	private String getSqlFormat(Object o) {
		return getSqlFormat(o, false);
	}

	private String getSqlFormat(Object o, boolean isClob) {
		StringBuffer format = new StringBuffer();
		if (isClob)
			return "empty_clob()";
		if (o == null)
			return "null";
		if (o instanceof Number) {
			format.append(o);
		} else if (o instanceof String) {
			format.append("'");
			format.append(o.toString().replaceAll("'", "''"));
			format.append("'");
		} else if (o instanceof Date) {
			if (Constant.isDB2()) {
				format.append("date(");
				format.append("'");
				format.append(DateUtils.format((Date) o, "yyyy-MM-dd HH:mm:ss"));
				format.append("'");
				format.append(")");
			} else {
				format.append("to_date(");
				format.append("'");
				format.append(DateUtils.format((Date) o, "yyyy-MM-dd HH:mm:ss"));
				format.append("'");
				format.append(",'yyyy-MM-dd hh24:mi:ss')");
			}
		}
		return format.toString();
	}

	/**
	 * 
	 * @param rs
	 * @param columnName
	 * @return column value
	 * @throws SQLException
	 */
	private Object getColumnValueFromRowSet(ResultSet rs, String columnName) throws SQLException {
		int col = -1;
		try {
			col = rs.findColumn(columnName);
		} catch (SQLException se) {
			return null;
		}
		return getColumnValueFromRowSet(rs, col);
	}

	/**
	 * 
	 * @param rs
	 * @param colIndex
	 * @return column value
	 * @throws SQLException
	 */
	private Object getColumnValueFromRowSet(ResultSet rs, int colIndex) throws SQLException {
		Object value = null;
		if (colIndex != -1) {
			value = rs.getObject(colIndex);
			if (value instanceof Clob) {
				Clob tmpClob = (Clob) value;
				return tmpClob.getSubString(1L, (int) tmpClob.length());
			}
			return value;
		}
		return null;
	}

	/**
	 * 
	 * @param valueObject
	 * @return whether this operation is success.
	 * @throws SQLException
	 */
	private boolean updateClobs(ValueObject valueObject) throws SQLException {
		String forUpdate = "";
		LogBean logBean = new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		boolean executeSuccess = true;
		TableModel tableModel = getTableModel(valueObject.getModelName());
		ModelField[] clobs = tableModel.getClobFields();
		if (clobs.length > 0) {
			Map clobValues = new HashMap();
			Map tmpValues = valueObject.getValues();
			for (int i = 0; i < clobs.length; i++) {
				String tmpName = clobs[i].getAttribute();
				if (tmpValues.containsKey(tmpName)) {
					clobValues.put(tmpName, tmpValues.get(tmpName));
				}
			}
			if (Constant.DBMS_VERSION > 9) {
				forUpdate = tableModel.getUpdateSqlForClobNew(valueObject);
			} else {
				forUpdate = tableModel.getUpdateSqlForClob(valueObject);
			}
			executeSuccess = updateClobs(forUpdate, clobValues);
		}
		logBean.setEndTime(DateStyle.getSystemTime());
		logBean.setBackstageSql(forUpdate);
		fileLogWriter.saveLog("1", logBean);
		return executeSuccess;
	}

	private void debug(String modelName, long begtime, String sql, List values, boolean executeSuccess,
			boolean isOneGroupValues) {
		debug(modelName, begtime, sql, values, executeSuccess, isOneGroupValues, "");
	}

	private void debug(String modelName, long begtime, String sql, List values, boolean executeSuccess,
			boolean isOneGroupValues, String methodName) {
		this.runTimeMsg = CommonDAOLogger.debug(runTimeMsg, modelName, begtime, sql, values, executeSuccess,
				isOneGroupValues, methodName);

		// 数据库访问日志记录
		LocalSessionLogManager.addTimestamp("日志记录结束");

	}

	public static void main(String[] args) {
		String sql = "select * from ROLE_TEST where  <<  ROLE_TESTID in (?) >> and << name in (?) >> and << name like '%'||?||'%' >> and << DESCRIPTION like  '%'||?||'%' >>";
		List paraList = new ArrayList();
		List roleIdList = new ArrayList();
		roleIdList.add("admin");
		roleIdList.add("111");
		roleIdList.add("张山");
		List nameList = new ArrayList();
		nameList.add("nam3");
		nameList.add("nam2");
		nameList.add("nam1");
		paraList.add(null);
		paraList.add(roleIdList);
		paraList.add("55");
		paraList.add(null);

		Pattern p = Pattern.compile("\\?");
		Matcher m = p.matcher(sql);
		boolean result = m.find();
		int i = 0;
		while (result) {
			for (int j = 0; j <= m.groupCount(); j++) {
				System.out.println(i + ":" + j + ":" + m.group());
				System.out.println(paraList.get(i));
			}
			i++;
			result = m.find();

		}

	}

	public RunTimeMsg getRunTimeMsg() {
		return runTimeMsg;
	}

	public void setRunTimeMsg(RunTimeMsg runTimeMsg) {
		this.runTimeMsg = runTimeMsg;
	}

	private ArrayList getResultSet(ResultSet oSet, ModelField[] fields, String modelName) throws SQLException {
		ArrayList oRet = new ArrayList();
		ArrayList fieldList = new ArrayList();
		ArrayList fieldIdxList = new ArrayList();
		for (int i = 0; i < fields.length; i++) {
			String tablefield = fields[i].getTableField();
			// 只保留结果集中存在的字段
			if (tablefield == null || "".equals(tablefield))
				continue;
			try {
				int idx = oSet.findColumn(tablefield);
				if (idx >= 0) {
					fieldList.add(fields[i]);
					fieldIdxList.add(new Integer(idx));
				}
			} catch (SQLException e) {
				// 这里忽略不存在的字段
				continue;
			}
		}
		// --------------进行数据组装-----------------------//
		while (oSet.next()) {
			HashMap oMap = new HashMap();
			for (int i = 0; i < fieldList.size(); i++) {
				Object ob = this.getColumnValueFromRowSet(oSet, ((Integer) fieldIdxList.get(i)).intValue());
				if (null == ob) {
					continue;
				}
				oMap.put(((ModelField) fieldList.get(i)).getAttribute(), ob);
			}
			ContentModel ob = null;
			ob = new ValueObject(modelName);
			ob.setValues(oMap);
			oRet.add(ob);
		}
		// ----------日志记录--------------------//
		LocalSessionLogManager.addTimestamp("数据组装结束");
		return oRet;
	}
}// end class
