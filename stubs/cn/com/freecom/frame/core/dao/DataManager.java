/*
 * Stand-in for the freecom DAO framework's DataManager (outside code that no registry serves),
 * written from its callers: JDBC on the connection handed to getInstance, which close() closes.
 * A DataObject's model name is the name of its table; insert, update, delete and findByPrimaryKey
 * use the keys that are columns of that table and find its primary key in the driver's metadata.
 * Every value goes to the database as a statement parameter; a parameter argument is one value,
 * an array or a Collection. Rows found hold each column as a string under its label.
 * Not rebuilt here: the framework's data models, so find's conversion (code to name) flag reads
 * values as they are; its paging procedure, so pages are cut while reading; and its permission
 * model, so the check-permission flag is only kept for callers.
 */
package cn.com.freecom.frame.core.dao;

import cn.com.freecom.frame.core.base.UserInfo;
import cn.com.freecom.frame.core.dao.config.FieldProperty;
import cn.com.freecom.frame.core.exception.InvalidParameterException;
import cn.com.freecom.frame.sql.Condition;

import java.sql.CallableStatement;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

public class DataManager {
	private static final int INSERT = 0, UPDATE = 1, SAVE = 2, DELETE = 3;

	private Connection conn;
	private ArrayList batch = new ArrayList();
	private ArrayList logList = new ArrayList();
	private UserInfo user;
	private boolean checkPermission;
	private boolean previousCheckPermission;

	private DataManager(Connection conn) {
		this.conn = conn;
	}

	public static DataManager getInstance(Connection conn) {
		return new DataManager(conn);
	}

	public void close() {
		try {
			if (conn != null && !conn.isClosed()) {
				conn.close();
			}
		} catch (SQLException ex) {
			ex.printStackTrace();
		}
	}

	// ---------------------------------------------------------------- queries

	public Collection find(String sql) throws SQLException {
		return find(sql, null);
	}

	public Collection find(String sql, Object parameter) throws SQLException {
		return find(sql, parameter, false, null);
	}

	public Collection find(Condition condition) throws SQLException {
		return find(condition.getSql());
	}

	public Collection find(String sql, Object parameter, String modelName) throws SQLException {
		return find(sql, parameter, false, modelName);
	}

	public Collection find(String sql, Object parameter, QueryParameter property) throws SQLException {
		return find(sql, parameter, property.getModelName());
	}

	public Collection find(String sql, Object parameter, boolean conversion, String modelName) throws SQLException {
		return find(sql, parameter, conversion, modelName, null);
	}

	public Collection find(String sql, Object parameter, Pagination pagination) throws SQLException {
		return find(sql, parameter, false, null, pagination);
	}

	public Collection find(String sql, Object parameter, boolean conversion, String modelName,
			Pagination pagination) throws SQLException {
		return find(sql, parameter, conversion, modelName, pagination, false);
	}

	/**
	 * Runs the query and returns its rows as DataObjects of the model. With a pagination only the
	 * rows of its current page are returned, and its count is set to the number of rows found.
	 */
	public Collection find(String sql, Object parameter, boolean conversion, String modelName,
			Pagination pagination, boolean cutPageByProcedure) throws SQLException {
		ArrayList result = new ArrayList();
		PreparedStatement ps = prepare(sql, parameter);
		try {
			ResultSet rs = ps.executeQuery();
			ResultSetMetaData meta = rs.getMetaData();
			FieldProperty[] fields = new FieldProperty[meta.getColumnCount() + 1];
			for (int i = 1; i < fields.length; i++) {
				fields[i] = new FieldProperty(meta.getColumnLabel(i), meta.getColumnType(i));
			}
			int first = pagination == null ? 0 : pagination.getStart();
			int last = pagination == null ? Integer.MAX_VALUE : first + pagination.getPageCount();
			int row = 0;
			for (; rs.next(); row++) {
				if (row < first || row >= last) {
					continue;
				}
				DataObject obj = new DataObject(modelName);
				obj.setFieldProperties(fields);
				for (int i = 1; i < fields.length; i++) {
					obj.setString(fields[i].getFieldName(), rs.getString(i));
				}
				result.add(obj);
			}
			if (pagination != null) {
				pagination.setCount(row);
			}
			return result;
		} finally {
			ps.close();
		}
	}

	/** the first row found, or null */
	public DataObject findByPrimaryKey(String sql, Object parameter) throws SQLException {
		return first(find(sql, parameter));
	}

	public DataObject findByPrimaryKey(String sql, Object parameter, boolean conversion,
			String domainName) throws SQLException {
		return first(find(sql, parameter, conversion, domainName));
	}

	/** the row of the object's table whose primary key equals the object's, or null */
	public DataObject findByPrimaryKey(DataObject dataObject) throws SQLException {
		List keys = keyList(dataObject.getModelName());
		String sql = "SELECT * FROM " + dataObject.getModelName() + where(keys);
		return first(find(sql, values(dataObject, keys), false, dataObject.getModelName()));
	}

	private static DataObject first(Collection rows) {
		Iterator iter = rows.iterator();
		return iter.hasNext() ? (DataObject) iter.next() : null;
	}

	// ---------------------------------------------------------------- changes

	/** inserts the object's keys that are columns of its table */
	public int insert(DataObject dataObject) throws SQLException {
		List columns = columns(dataObject, null);
		StringBuffer sql = new StringBuffer("INSERT INTO ").append(dataObject.getModelName()).append(" (");
		StringBuffer marks = new StringBuffer();
		for (int i = 0; i < columns.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(columns.get(i));
			marks.append(i == 0 ? "?" : ", ?");
		}
		sql.append(") VALUES (").append(marks).append(")");
		return update(sql.toString(), values(dataObject, columns));
	}

	/** updates the row with the object's primary key */
	public int update(DataObject dataObject) throws SQLException {
		return update(dataObject, (String[]) keyList(dataObject.getModelName()).toArray(new String[0]));
	}

	public int update(DataObject dataObject, String condition) throws SQLException {
		return update(dataObject, new String[] {condition});
	}

	/**
	 * Sets the object's other columns on the rows whose condition columns equal the object's
	 * values of them.
	 */
	public int update(DataObject dataObject, String[] condition) throws SQLException {
		List keys = Arrays.asList(condition);
		List columns = columns(dataObject, keys);
		StringBuffer sql = new StringBuffer("UPDATE ").append(dataObject.getModelName()).append(" SET ");
		for (int i = 0; i < columns.size(); i++) {
			sql.append(i == 0 ? "" : ", ").append(columns.get(i)).append(" = ?");
		}
		sql.append(where(keys));
		ArrayList values = new ArrayList(Arrays.asList(values(dataObject, columns)));
		values.addAll(Arrays.asList(values(dataObject, keys)));
		return update(sql.toString(), values.toArray());
	}

	public int update(String sql, Object parameter) throws SQLException {
		PreparedStatement ps = prepare(sql, parameter);
		try {
			return ps.executeUpdate();
		} finally {
			ps.close();
		}
	}

	/** updates the row with the object's primary key, or inserts it when there is none */
	public void save(DataObject dataObject) throws SQLException {
		if (findByPrimaryKey(dataObject) == null) {
			insert(dataObject);
		} else {
			update(dataObject);
		}
	}

	/** deletes the row with the object's primary key */
	public int delete(DataObject dataObject) throws SQLException {
		List keys = keyList(dataObject.getModelName());
		return update("DELETE FROM " + dataObject.getModelName() + where(keys), values(dataObject, keys));
	}

	public int delete(String sql, Object parameter) throws SQLException {
		return update(sql, parameter);
	}

	// ---------------------------------------------------------------- batch

	public void addBatch(DataObject dataObject) {
		batch.add(dataObject);
	}

	public void clearBatch() {
		batch.clear();
	}

	public int insertBatch() throws SQLException {
		return runBatch(INSERT);
	}

	public int updateBatch() throws SQLException {
		return runBatch(UPDATE);
	}

	public int saveBatch() throws SQLException {
		return runBatch(SAVE);
	}

	public int deleteBatch() throws SQLException {
		return runBatch(DELETE);
	}

	/** runs the operation on each object added, empties the batch and returns the rows changed */
	private int runBatch(int operation) throws SQLException {
		int count = 0;
		try {
			for (Iterator iter = batch.iterator(); iter.hasNext();) {
				DataObject obj = (DataObject) iter.next();
				if (operation == INSERT) {
					count += insert(obj);
				} else if (operation == UPDATE) {
					count += update(obj);
				} else if (operation == DELETE) {
					count += delete(obj);
				} else {
					save(obj);
					count++;
				}
			}
		} finally {
			batch.clear();
		}
		return count;
	}

	// ---------------------------------------------------------------- database objects

	public String getSequence(String seqName) throws SQLException {
		return findByPrimaryKey("SELECT " + seqName + ".NEXTVAL FROM DUAL", null).getString(1);
	}

	/** runs a call such as "{call P(?, ?)}" with the parameters */
	public void callProcedure(String sql, Object parameter) throws IllegalArgumentException, SQLException {
		CallableStatement cs = conn.prepareCall(sql);
		try {
			bind(cs, sql, parameter);
			cs.execute();
		} finally {
			cs.close();
		}
	}

	/** the table's columns by upper-case name, in table order */
	public Map getFieldProperties(String tableName) throws SQLException {
		LinkedHashMap result = new LinkedHashMap();
		PreparedStatement ps = prepare("SELECT * FROM " + tableName + " WHERE 1 = 0", null);
		try {
			ResultSetMetaData meta = ps.executeQuery().getMetaData();
			for (int i = 1; i <= meta.getColumnCount(); i++) {
				String name = meta.getColumnName(i).toUpperCase(Locale.ENGLISH);
				result.put(name, new FieldProperty(name, meta.getColumnType(i)));
			}
			return result;
		} finally {
			ps.close();
		}
	}

	public Collection getFieldProperty(String tableName) throws SQLException {
		return getFieldProperties(tableName).values();
	}

	/** the upper-case names of the table's primary-key columns; a name may carry its schema */
	public Collection getPrimaryKey(String tableName) throws SQLException {
		String name = tableName.trim().toUpperCase(Locale.ENGLISH);
		int dot = name.lastIndexOf('.');
		ResultSet rs = conn.getMetaData().getPrimaryKeys(null, dot < 0 ? null : name.substring(0, dot),
				name.substring(dot + 1));
		ArrayList result = new ArrayList();
		try {
			while (rs.next()) {
				result.add(rs.getString("COLUMN_NAME").toUpperCase(Locale.ENGLISH));
			}
		} finally {
			rs.close();
		}
		return result;
	}

	// ---------------------------------------------------------------- settings

	public UserInfo getUser() {
		return user;
	}

	public void setUser(UserInfo user) {
		this.user = user;
	}

	/** the statements run so far, each with its parameters */
	public Collection getLogList() {
		return logList;
	}

	public void resetLogList() {
		logList = new ArrayList();
	}

	public boolean isCheckPermission() {
		return checkPermission;
	}

	public void setCheckPermission(boolean checkPermission) {
		previousCheckPermission = this.checkPermission;
		this.checkPermission = checkPermission;
	}

	/** goes back to the value before the last setCheckPermission */
	public void restoreCheckPermission() {
		checkPermission = previousCheckPermission;
	}

	// ---------------------------------------------------------------- statements

	/** the table's primary key; a table without one has no row to find, change or delete by it */
	private List keyList(String tableName) throws SQLException {
		List keys = new ArrayList(getPrimaryKey(tableName));
		if (keys.isEmpty()) {
			throw new InvalidParameterException("the table " + tableName + " has no primary key.");
		}
		return keys;
	}

	/** the object's keys that are columns of its table, less the excluded ones */
	private List columns(DataObject dataObject, List excluded) throws SQLException {
		Map fields = getFieldProperties(dataObject.getModelName());
		ArrayList result = new ArrayList();
		for (Iterator iter = dataObject.getKeyName().iterator(); iter.hasNext();) {
			String key = (String) iter.next();
			if (fields.containsKey(key) && (excluded == null || !containsIgnoreCase(excluded, key))) {
				result.add(key);
			}
		}
		return result;
	}

	private static boolean containsIgnoreCase(List names, String name) {
		for (Iterator iter = names.iterator(); iter.hasNext();) {
			if (name.equalsIgnoreCase((String) iter.next())) {
				return true;
			}
		}
		return false;
	}

	private static String where(List columns) {
		StringBuffer sql = new StringBuffer();
		for (int i = 0; i < columns.size(); i++) {
			sql.append(i == 0 ? " WHERE " : " AND ").append(columns.get(i)).append(" = ?");
		}
		return sql.toString();
	}

	private static Object[] values(DataObject dataObject, List keys) {
		Object[] result = new Object[keys.size()];
		for (int i = 0; i < result.length; i++) {
			result[i] = dataObject.getObject((String) keys.get(i));
		}
		return result;
	}

	private PreparedStatement prepare(String sql, Object parameter) throws SQLException {
		PreparedStatement ps = conn.prepareStatement(sql);
		try {
			bind(ps, sql, parameter);
		} catch (SQLException ex) {
			ps.close();
			throw ex;
		}
		return ps;
	}

	private void bind(PreparedStatement ps, String sql, Object parameter) throws SQLException {
		Object[] values;
		if (parameter == null) {
			values = new Object[0];
		} else if (parameter instanceof Object[]) {
			values = (Object[]) parameter;
		} else if (parameter instanceof Collection) {
			values = ((Collection) parameter).toArray();
		} else {
			values = new Object[] {parameter};
		}
		logList.add(sql + " " + Arrays.asList(values));
		for (int i = 0; i < values.length; i++) {
			if (values[i] == null) {
				ps.setNull(i + 1, Types.VARCHAR);
			} else {
				ps.setObject(i + 1, values[i]);
			}
		}
	}
}
