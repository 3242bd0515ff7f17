/*
 * Looks up a named query in a table model and exposes its SQL and bound parameter values. getQuery
 * fetches the model from CommDao, scans its queries for a matching method name, and throws
 * MethodNotFoundException when none matches. getQuerySQL and getQueryParameter both build on
 * getQuery; the latter reads each recorded parameter key from a ValueObject as a string, in key
 * order.
 */
package cn.com.telnovex.commons.dao.sql;

import cn.com.telnovex.commons.dao.CommDao;
import cn.com.telnovex.commons.dao.MethodNotFoundException;
import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.commons.dao.tablemodel.TableModel;
import cn.com.telnovex.commons.dao.tablemodel.TableQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class SqlConfig {

	public static ArrayList getQueryParameter(String modelName,
			String methodName, ValueObject value) throws MethodNotFoundException {
		ArrayList pvalue = new ArrayList();

		TableQuery tableQuery = getQuery(modelName, methodName);

		List parameter = tableQuery.getParameterKey();

		if (parameter != null) {
			// Keys are in the order of the ?{key} markers found when the query was built, so entry
			// i here binds to the i-th ? in the SQL.
			Iterator iter = parameter.iterator();
			while (iter.hasNext()) {
				String key = (String) iter.next();
				pvalue.add(value.getString(key));
			}
			return pvalue;
		}

		return pvalue;
	}

	public static String getQuerySQL(String modelName, String queryMethodName)
			throws MethodNotFoundException {

		TableQuery tableQuery = getQuery(modelName, queryMethodName);

		String sql = tableQuery.getSql();

		return sql;
	}
	
	/**
	 * 返回TableQuery数据结构.
	 * @param modelName
	 * @param methodName
	 * @return
	 * @throws MethodNotFoundException
	 */
	public static TableQuery getQuery(String modelName, String methodName) throws MethodNotFoundException{
		TableModel tableModel = CommDao.getTableModel(modelName);

		TableQuery tableQuery = null;
		TableQuery[] querys = tableModel.getQuerys();
		String sql = tableModel.getSelectSql();
		boolean methodDef = false;
		if (querys != null) {
			// The loop stops at the first null slot, so a query listed after a null entry is never
			// matched and ends in MethodNotFoundException.
			for (int i = 0; querys != null && i < querys.length
					&& querys[i] != null; i++) {

				String querymethodName = querys[i].getMethodName();
				if (methodName.equals(querymethodName)) {
					String querySql = querys[i].getSql();
					if (querySql != null && !querySql.trim().equals("")
							&& !querySql.trim().equals("null")) {
						sql = querySql.trim();
					}

					methodDef = true;
					tableQuery = querys[i];
					break;
				}
			}
		}

		if (!methodDef) {
			throw new MethodNotFoundException("该方法:" + methodName +" , 没有定义在dao-config.xml中或相应的xml中或定义不正确");
		}
		
		return tableQuery;
	}
}
