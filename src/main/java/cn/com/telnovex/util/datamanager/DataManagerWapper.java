/*
 * Wraps a DataManager bound to one connection and rewrites table and model names before
 * delegating. Names listed in tableNames get a table prefix that QueryTableService gives for the
 * UserView. SQL strings pass through insteadOf(String), DataObjects are passed as clones carrying
 * the prefixed model name, and model or table name arguments go through getRealName. Where results
 * carry a model name, it is set back to the caller's unprefixed name. Batch commands, sequences,
 * procedures, user and permission settings pass straight through.
 */
package cn.com.telnovex.util.datamanager;

import cn.com.freecom.frame.core.base.UserInfo;
import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.freecom.frame.core.dao.Pagination;
import cn.com.freecom.frame.core.dao.QueryParameter;
import cn.com.freecom.frame.core.exception.InvalidParameterException;
import cn.com.freecom.frame.sql.Condition;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.services.QueryTableService;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.Map;

/**
 * <p>Description: 提供对DataManager的包装，在数据操作前对SQL语句中的表名替换、模型替换。</p>
 */

public class DataManagerWapper {
  /**
   * Used only to look up the table prefix; getUser and setUser work on the DataManager's UserInfo
   * instead.
   */
  private UserView user;
  private DataManager dataManager;

  private QueryTableService tableService = QueryServiceUtil.
      getQueryTableService();

  /**
   * Each name is padded with a space on both sides so it matches only as a whole word between
   * spaces in SQL.
   */
  private static String[] tableNames = new String[] {" QRYDSCLS ", " QRYDSDEF ",
      " QRYDSANGLE ", " QRYDSIN ", " QRYDSOUT ", " QRYDSANGLELEV ", " QRYCLS ",
      " QRYDEF ", " QRYANGLE ", " QRYANGLELEV ", " QRYMEAS ", " QRYBUTTON ",
      " PARAIN ", " PARAOUT ", " QRYEXT ", " QRYSERDEF ", " QRYSERCLS ",
      " QRYENJOY ", " QRYPERSON ", " QRYPERSONDES ", " QRYPLUGIN ", " FR_QRLOG ",
      " FR_QRAUDIT ", " ADVICE "," SEMANTICDEF "};

  static {
    // getRealName's binary search needs the array sorted with the same case-insensitive
    // comparator.
    Arrays.sort(tableNames, String.CASE_INSENSITIVE_ORDER);
  }

  public DataManagerWapper(Connection conn, UserView user) {
    dataManager = DataManager.getInstance(conn);
    this.user = user;
  }

  public void close() {
    dataManager.close();
  }

  /**
   * Null elements are skipped; a non-DataObject throws InvalidParameterException, leaving elements
   * already added in the batch.
   */
  public void addBatch(Collection coll) {
    if (coll == null || coll.isEmpty()) {
      return;
    }

    Iterator iter = coll.iterator();
    Object object;
    while (iter.hasNext()) {
      object = iter.next();
      if (object == null) {
        continue;
      }

      if (object instanceof DataObject) {
        addBatch( (DataObject) object);
      }
      else {
        throw new InvalidParameterException("the object[" + object +
                                            "] not instance of DataObject.");
      }
    }

  }

  public void addBatch(DataObject dataObject) {
    // The prefix is resolved now, when the object is queued, not when the batch runs.
    dataManager.addBatch(insteadOf(dataObject));
  }

  public void clearBatch() {
    dataManager.clearBatch();
  }

  /**
   * Batch operations run on whatever addBatch queued; names were already prefixed there.
   */
  public int insertBatch() throws java.sql.SQLException {
    return dataManager.insertBatch();
  }

  public int updateBatch() throws java.sql.SQLException {
    return dataManager.updateBatch();
  }

  public int saveBatch() throws java.sql.SQLException {
    return dataManager.saveBatch();
  }

  public int deleteBatch() throws java.sql.SQLException {
    return dataManager.deleteBatch();
  }

  public int insert(DataObject dataObject) throws SQLException {
    return dataManager.insert(insteadOf(dataObject));
  }

  /**
   * Only the SQL text is rewritten; parameter values pass unchanged.
   */
  public int update(String sql, Object parameter) throws SQLException {
    return dataManager.update(insteadOf(sql), parameter);
  }

  public int update(DataObject dataObject) throws SQLException {
    return dataManager.update(insteadOf(dataObject));
  }

  public int update(DataObject dataObject, String condition) throws SQLException {
    return dataManager.update(insteadOf(dataObject), condition);
  }

  public int update(DataObject dataObject, String[] condition) throws SQLException {
    return dataManager.update(insteadOf(dataObject), condition);
  }

  public void save(DataObject dataObject) throws SQLException {
    dataManager.save(insteadOf(dataObject));
  }

  public int delete(DataObject dataObject) throws SQLException {
    return dataManager.delete(insteadOf(dataObject));
  }

  public int delete(String sql, Object parameter) throws SQLException {
    return dataManager.delete(insteadOf(sql), parameter);
  }

  public DataObject findByPrimaryKey(String sql, Object parameter) throws
      java.sql.SQLException {
    return dataManager.findByPrimaryKey(insteadOf(sql), parameter);
  }

  public DataObject findByPrimaryKey(String sql, Object parameter,
                                     boolean conversion, String domainName) throws SQLException {
    // The lookup uses the prefixed model name; the found object is relabeled with domainName as
    // given.
    DataObject obj = dataManager.findByPrimaryKey(insteadOf(sql), parameter, conversion, getRealName(domainName));
    if(obj != null) {
      obj.setModelName(domainName);
    }
    return obj;
  }

  public DataObject findByPrimaryKey(DataObject dataObject) throws
      java.sql.SQLException {
    // The result takes the argument's model name, which insteadOf left unprefixed.
    DataObject obj = dataManager.findByPrimaryKey(insteadOf(dataObject));
    if(obj != null) {
      obj.setModelName(dataObject.getModelName());
    }
    return obj;
  }

  public Collection find(String sql) throws SQLException {
    return dataManager.find(insteadOf(sql));
  }

  public Collection find(String sql, Object parameter) throws SQLException {
    return dataManager.find(insteadOf(sql), parameter);
  }

  /**
   * The prefixed SQL is written back into the caller's Condition.
   */
  public Collection find(Condition condition) throws SQLException {
    condition.setSql(insteadOf(condition.getSql()));
    return dataManager.find(condition);
  }

  public Collection find(String sql, Object parameter, String modelName) throws
      SQLException {
    // Results are relabeled with modelName; a null modelName throws in getRealName before any
    // query.
    Collection result = dataManager.find(insteadOf(sql), parameter, getRealName(modelName));
    resetName(result, modelName);
    return result;
  }

  public Collection find(String sql, Object parameter, boolean conversion,
                          String modelName) throws SQLException {
    Collection result = dataManager.find(insteadOf(sql), parameter, conversion, getRealName(modelName));
    resetName(result, modelName);
    return result;
  }

  /**
   * This overload does not relabel results.
   */
  public Collection find(String sql, Object parameter, Pagination pagination) throws SQLException {
    return dataManager.find(insteadOf(sql), parameter, pagination);
  }

  public Collection find(String sql, Object parameter, boolean conversion,
                          String modelName, Pagination pagination) throws SQLException {
    Collection result = dataManager.find(insteadOf(sql), parameter, conversion, getRealName(modelName), pagination);
    resetName(result, modelName);
    return result;
  }

  public Collection find(String sql, Object parameter, boolean conversion,
                          String modelName, Pagination pagination,
                          boolean cutPageByProcedure) throws SQLException {
    Collection result = dataManager.find(insteadOf(sql), parameter, conversion, getRealName(modelName), pagination, cutPageByProcedure);
    resetName(result, modelName);
    return result;
  }

  /**
   * The property keeps the prefixed model name after this call; only the results get the caller's
   * name back.
   */
  public Collection find(String sql, Object parameter, QueryParameter property) throws
      SQLException {
    String tempName = property.getModelName();
    property.setModelName(getRealName(tempName));
    Collection result = dataManager.find(insteadOf(sql), parameter, property);
    resetName(result, tempName);
    return result;
  }

  /**
   * Sequence names and procedure SQL are not prefixed.
   */
  public String getSequence(String seqName) throws SQLException {
    return dataManager.getSequence(seqName);
  }

  public void callProcedure(String sql, Object parameter) throws
      IllegalArgumentException, SQLException {
    dataManager.callProcedure(sql, parameter);
  }

  /**
   * The table name is mapped through getRealName, so a listed name is looked up with the user's
   * prefix.
   */
  public Map getFieldProperties(String tableName) throws SQLException {
    return dataManager.getFieldProperties(getRealName(tableName));
  }

  public Collection getFieldProperty(String tableName) throws SQLException {
    return dataManager.getFieldProperty(getRealName(tableName));
  }

  public Collection getPrimaryKey(String tableName) throws SQLException {
    return dataManager.getPrimaryKey(getRealName(tableName));
  }

  public UserInfo getUser() {
    return dataManager.getUser();
  }

  public void setUser(UserInfo user) {
    dataManager.setUser(user);
  }

  public Collection getLogList() {
    return dataManager.getLogList();
  }

  public void resetLogList() {
    dataManager.resetLogList();
  }

  public boolean isCheckPermission() {
    return dataManager.isCheckPermission();
  }

  public void setCheckPermission(boolean checkPermission) {
    dataManager.setCheckPermission(checkPermission);
  }

  /**
   * Same effect as setCheckPermission.
   */
  public void changeCheckPermission(boolean checkPermission) {
    dataManager.setCheckPermission(checkPermission);
  }

  public void restoreCheckPermission() {
    dataManager.restoreCheckPermission();
  }

  private DataObject insteadOf(DataObject dataObject) {
    // The prefixed name is set on the clone, not on the argument, so findByPrimaryKey can still
    // read the caller's model name.
    DataObject obj = (DataObject) dataObject.clone();
    obj.setModelName(getRealName(obj.getModelName()));
    return obj;
  }

  private String insteadOf(String sql) {
    // The appended space lets a table name at the very end of the SQL match its padded form.
    String rs = sql + " ";
    boolean isInsert = EbisStringUtils.indexOfIgnoreCase(sql, "insert ", 0) > -1;
    // For an insert, a space is put before the first '(' so that "insert into qrydef(a) values(1)"
    // contains " qrydef " and can match.
    if(isInsert && sql.indexOf('(') > -1) {
      StringBuffer tmp = new StringBuffer(sql);
      rs = tmp.insert(tmp.indexOf("("), ' ').toString();
    }
    String prefix = getTablePrefix();
    // Each listed name is replaced case-insensitively by a space, the prefix and the upper-case
    // name; with prefix P_, "insert into qrydef (a)" becomes "insert into P_QRYDEF (a)".
    for (int i = 0; i < tableNames.length; i++) {
      rs = EbisStringUtils.replaceIgnoreCase(rs , tableNames[i], " " + prefix + tableNames[i].substring(1));
    }

    return rs;
  }

  private String getRealName(String tableName) {
    // Lookup uses the trimmed name padded with spaces; for prefix P_, "qrydef" is found and
    // returns "P_QRYDEF", while an unlisted name comes back unchanged. A null name throws
    // NullPointerException at trim().
    int i = Arrays.binarySearch(tableNames, " " + tableName.trim() + " ",
                                String.CASE_INSENSITIVE_ORDER);
    if (i < 0) {
      return tableName;
    }
    return getTablePrefix() + tableName.toUpperCase();
  }

  /**
   * Each element must be a DataObject; its model name is set to the trimmed logical name the
   * caller passed.
   */
  private void resetName(Collection result, String modelName) {
    if(result == null) {
      return;
    }

    DataObject obj;
    Iterator iter = result.iterator();
    while (iter.hasNext()) {
      obj = (DataObject) iter.next();
      obj.setModelName(modelName.trim());
    }

  }

  private String getTablePrefix() {
    // The prefix is fetched and upper-cased on every call, once per insteadOf or getRealName.
    return tableService.getTablePrefix(user).toUpperCase();
  }
}
