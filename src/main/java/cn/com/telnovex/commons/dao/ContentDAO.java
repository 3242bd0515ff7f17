/*
 * Wraps BaseDAO's SQL calls with timing logs, and adds model-driven create, read, update and
 * delete for ValueObject records. The raw methods (insert, update, delete, their batch forms and
 * search) note a start time, delegate to the base class, then hand a LogBean carrying the SQL to
 * FileLogWriter. The ValueObject methods look up a TableModel by the object's model name, let it
 * build the SQL, and gather bind values in model field order. They run the uniqueness or version
 * check first and then call the raw methods, so one call can write several log entries. Query rows
 * are turned back into ValueObjects by reading each type-0 field by its table column and each
 * type-1 field by its attribute name.
 */
package cn.com.telnovex.commons.dao;

import cn.com.telnovex.commons.dao.tablemodel.ContentModel;
import cn.com.telnovex.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.commons.dao.tablemodel.TableModel;
import cn.com.telnovex.commons.dao.tablemodel.TableQuery;
import cn.com.telnovex.commons.dao.util.DateUtils;
import cn.com.telnovex.commons.dao.util.LoggerManager;
import cn.com.telnovex.frame.log2.filelog.FileLogWriter;
import cn.com.telnovex.frame.log2.filelog.bean.LogBean;
import cn.com.telnovex.frame.utility.DateStyle;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

public class ContentDAO extends BaseDAO{
    /**
     * One writer per DAO instance. Every logging method here gives it a LogBean tagged "DATA",
     * with start and end times and the SQL text, under the code "1".
     */
    FileLogWriter fileLogWriter=new FileLogWriter();

	/** 每页显示行数 */
	public int rowsPerPage = -1;

	/** 第几页变量名 */
	public int page = -1;

	/**
	 * All statements issued by this DAO run on the connection stored here through the base class.
	 */
	public ContentDAO(Connection con)
	{
		super.setConnection(con);
	}

	/**
	 * 执行插入记录sql语句的成员函数。
	 * @param sql 带？的sql语句
	 * @param values sql语句？所对应的各个字段值集合，值的个数必须和：元素个数一致，
	 * 并且？的位置也要和相应的值保存一致
	 * @return 所影响的记录的行数
	 * @exception SQLException
	 * @see java.sql.Statement
	 */
	public int insert(String sql, List values) throws SQLException
	{
	    // The start time is taken before the debug hook and the base call, so the logged span
	    // covers both. If the base call throws, the exception propagates and no log entry is
	    // saved.
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		int iRet = 0;
		DAODebug.debugInsert(sql,values);

		iRet = super.insert(sql, values);
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
		return iRet;
	}

	/**
	 * 执行批量插入记录sql语句的成员函数。
	 * @param sql 带？的sql语句
	 * @param values sql语句？所对应的各个字段值集合，值的个数必须和：元素个数一致，
	 * 并且？的位置也要和相应的值保存一致，例如要执行两条insert语句，应该提供两行value
	 * @return 所影响的记录的行数
	 * @exception SQLException
	 * @see java.sql.Statement
	 */
	public int[] batchInsert(String sql, List values) throws SQLException
	{
	    // Each element of values supplies one set of bind values for the same statement. The
	    // result array is returned unchanged from the base class.
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		int[] iRet = null;
		DAODebug.debugBatchInsert(sql,values);
		iRet = super.batchInsert(sql, values);
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
		return iRet;
	}

	/**
	 * 执行修改记录sql语句的成员函数。
	 * @param sql 带？的sql语句
	 * @param values sql语句？所对应的各个字段值集合，值的个数必须和：元素个数一致，
	 * 并且？的位置也要和相应的值保存一致
	 * @return 所影响的记录的行数
	 * @exception SQLException
	 * @see java.sql.Statement
	 */
	public int update(String sql, List values) throws SQLException
	{
	    // Same timing and logging pattern as insert. The base update count is returned unchanged.
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		int iRet = 0;
		DAODebug.debugUpdate(sql,values);
		iRet = super.update(sql, values);
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
		return iRet;
	}

	/**
	 * 执行批量修改记录sql语句的成员函数。
	 * @param sql 带？的sql语句
	 * @param values sql语句？所对应的各个字段值集合，值的个数必须和：元素个数一致，
	 * 并且？的位置也要和相应的值保存一致,例如update 两条数据的话，应该有两行值
	 * @return 所影响的记录的行数
	 * @exception SQLException
	 * @see java.sql.Statement
	 */
	public int[] batchUpdate(String sql, List values) throws SQLException
	{
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		int[] iRet = null;
		DAODebug.debugBatchUpdate(sql,values);
		iRet = super.batchUpdate(sql, values);
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
		return iRet;
	}

	/**
	 * 执行删除记录sql语句的成员函数。
	 * @param sql 带？的sql语句
	 * @param values sql语句？所对应的各个字段值集合，值的个数必须和：元素个数一致，
	 * 并且？的位置也要和相应的值保存一致
	 * @return 所影响的记录的行数
	 * @exception SQLException
	 * @see java.sql.Statement
	 */
	public int delete(String sql, List values) throws SQLException
	{
	    // Delegates to the base delete. As with insert, a thrown SQLException skips the log entry.
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		int iRet = 0;
		DAODebug.debugUpdate(sql,values);
		iRet = super.delete(sql, values);
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
		return iRet;
	}

	/**
	 * Paging uses the rowsPerPage and page arguments. The field defaults are -1.
	 */
	public RowSet search(String sql, List values,int rowsPerPage,int page) throws SQLException
	{
		int i = 0;
		LogBean logBean= new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		String condition = "";
		for(i = 0; i < values.size() ; i++)
		{
			condition += String.valueOf(values.get(i)) + ",";
		}
		// The page window is worked out by the base class's searchOraclePage from the rowsPerPage
		// and page arguments. This method only adds timing and the SQL log entry.
		RowSet oRet = super.searchOraclePage(sql, values, rowsPerPage, page);
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
       	return oRet;
	}

	/**
	 * 执行查找记录sql语句的成员函数。
	 * @param sql sql查询语句
	 * @param values sql语句？所对应的查询条件值
	 * @return RowSet sql语句执行后的结果集
	 * @exception SQLException
	 * @see javax.sql.RowSet
	 */
	public RowSet search(String sql, List values) throws SQLException
	{
		int i = 0;
		LogBean logBean= new LogBean("DATA");
		logBean.setStartTime(DateStyle.getSystemTime());
		String condition = "";
		for(i = 0; i < values.size() ; i++)
		{
			condition += String.valueOf(values.get(i)) + ",";
		}
		// Unpaged variant. Every model-driven read and the uniqueness and version checks in this
		// class go through here, so each of those queries is logged as well.
		RowSet oRet = super.search(sql, values);
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
       	return oRet;
	}

	/**
	 * 新增一个值对象
	 * @param valueObject 一个值对象，即model的一条记录的内容
	 * @throws SQLException
	 * @throws DoublePrimaryKeyException
	 * @throws NotUniqueException
	 */
	public int addValueObject(ValueObject valueObject)
			throws SQLException, DoublePrimaryKeyException, NotUniqueException
	{
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		int iRet = -1;
		// The TableModel found by model name builds the insert SQL, and getInsertValues supplies
		// its bind values in model field order.
		TableModel tableModel = ContentDAO.getTableModel(valueObject.getModelName());
		String sql = tableModel.getInsertSql(valueObject);
        LoggerManager.getLogger().println("ContentDAO sql is:" + sql);
		ArrayList values = this.getInsertValues(valueObject, tableModel);

		// Uniqueness is checked with a separate count query before inserting, so a
		// NotUniqueException stops the call before anything is written.
		if(tableModel.getUniqueKeys() != null && tableModel.getUniqueKeys().length > 0)
		{
			this.checkUnique(valueObject, tableModel);
		}
		try
		{
			iRet = this.insert(sql, values);
		}
		catch (SQLException se)
		{
			// Error code 2601 is turned into DoublePrimaryKeyException, and any other SQLException
			// is rethrown unchanged. In both cases neither insert nor this method writes a log
			// entry.
			if (se.getErrorCode() == 2601)
			{
				throw new DoublePrimaryKeyException("数据库主键重复");
			}
			else
			{
				throw se;
			}
		}
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
       	return iRet;
	}

	/**
	 * 新增一批值对象
	 * @param valueObjectList
	 * @throws SQLException
	 * @throws DoublePrimaryKeyException
	 * @throws NotUniqueException
	 */
	public void addValueObject(List valueObjectList)
			throws SQLException, DoublePrimaryKeyException, NotUniqueException
	{
		// Objects are added in list order. The first exception ends the loop, and later objects
		// are not attempted.
		for(int i = 0; i < valueObjectList.size(); i++)
		{
			addValueObject((ValueObject)valueObjectList.get(i));
		}
	}

	/**
	 * 修改一个值对象
	 * @param valueObject 一个值对象，即model的一条记录的内容
	 * @throws SQLException
	 * @throws SynchronizationException
	 */
	public int updateValueObject(ValueObject valueObject) throws
			SQLException, SynchronizationException
	{
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		// The table model builds the SQL with the true flag, and getUpdateValues puts the primary
		// key values after the column values.
		TableModel tableModel = ContentDAO.getTableModel(valueObject.getModelName());
		String sql = tableModel.getUpdateSql(valueObject, true);
        LoggerManager.getLogger().println("ContentDAO sql is:" + sql);
		ArrayList values = this.getUpdateValues(valueObject, tableModel);

		String syncField = tableModel.getSyncField();
		// The version check runs only when the model declares a sync field. It throws
		// SynchronizationException before the update is issued.
		if(syncField != null)
		{
			this.checkVersion(valueObject, tableModel);
		}
		// This method's log entry is written before the update runs, and update writes its own
		// entry afterwards.
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
       	return this.update(sql, values);
	}

	/**
	 * 修改一批值对象
	 * @param valueObjectList
	 * @throws SQLException
	 */
	public void updateValueObject(List valueObjectList)
		throws SQLException, SynchronizationException
	{
		// Updates run in list order and stop at the first exception.
		for(int i = 0; i < valueObjectList.size(); i++)
		{
			updateValueObject((ValueObject)valueObjectList.get(i));
		}
	}

	/**
	 * 删除一个值对象，对象中的主键为必须值，其他值可有可无
	 * @param valueObject
	 * @throws SQLException
	 */
	public int deleteValueObject(ValueObject valueObject)
		throws SQLException, SynchronizationException
	{
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		// Only primary key values are bound. They are looked up in the object's map by the column
		// part of each key, so other attributes may be missing.
		TableModel tableModel = ContentDAO.getTableModel(valueObject.getModelName());
		String sql = tableModel.getDeleteSql(true);
        LoggerManager.getLogger().println("ContentDAO sql is:" + sql);
        ArrayList values = this.getDeleteValues(valueObject, tableModel);

		// Same optional version check as updateValueObject, done before the delete is issued.
		String syncField = tableModel.getSyncField();
		if(syncField != null)
		{
			this.checkVersion(valueObject, tableModel);
		}
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
       	return this.delete(sql, values);
	}

	/**
	 * 删除一批值对象，列表中的对象的主键为必须值，其他值可有可无
	 * @param valueOjbectList
	 * @throws SQLException
	 */
	public void deleteValueObject(List valueOjbectList)
		throws SQLException, SynchronizationException
	{
		// Deletes run in list order and stop at the first exception.
		for(int i = 0; i < valueOjbectList.size(); i++)
		{
			deleteValueObject((ValueObject)valueOjbectList.get(i));
		}
	}

	/**
	 * 按条件删除一批数据，
	 * @param valueObject 用于确定model的值对象
	 * @param where 删除条件，为null时不加条件
	 * @param whereValues 条件中？所对应的值
	 * @throws SQLException
	 */
	public int deleteValueObject(ValueObject valueObject, String where, List whereValues)
		throws SQLException
	{
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		// Uses getDeleteSql(false), unlike the key-based delete, and does no version check. A
		// non-null where is trimmed and appended after " where ", and whereValues is passed to
		// delete as given.
		TableModel tableModel = ContentDAO.getTableModel(valueObject.getModelName());
		String sql = tableModel.getDeleteSql(false);
		if(where != null)
		{
			sql += " where " + where.trim();
		}
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
		return this.delete(sql, whereValues);
	}

	/**
	 * 根据主键值获得相应的记录
	 * @param valueOjbect 主键值的ValueOBject
	 * @return ValueOjbect 此主键值所对应的记录所组成的ValueOjbect
	 * @throws SQLException,FinderExcpetion
	 */
	public ValueObject findByPrimaryKey(ValueObject valueOjbect)
			throws SQLException, FinderException
	{
		ValueObject ret = null;

		TableModel tableModel = ContentDAO.getTableModel(valueOjbect.getModelName());
		String sql = tableModel.getSelectSql();
		String[] primaryKey = tableModel.getPrimaryKeys();
		// The key condition is joined with " AND " when the model has relations, and otherwise it
		// opens a " WHERE " clause.
		String where = " ";
		if(tableModel.getRelations().length > 0)
		{
		    where = " AND ";
	    }else{
	        where = " WHERE ";
	    }
		ArrayList values = new ArrayList();
		// Every key except the last gets a trailing " AND ", and the last key is added on its own
		// after the loop, so at least one primary key is required. Example: keys
		// {"t.org_id","t.user_id"} give " WHERE t.org_id=? AND t.user_id=?", with values bound in
		// that order.
		for(int i = 0; i < primaryKey.length-1; i++)
		{
			where += primaryKey[i] + "=? AND ";

			// The text after the first "." is used as the value object key: "t.user_id" gives
			// "user_id", and a key with no dot is used whole because indexOf returns -1 and the
			// substring starts at 0. Values are read through getString.
			values.add(valueOjbect.getString(
			primaryKey[i].substring(primaryKey[i].indexOf(".")+1)));
		}
		String temp = primaryKey[primaryKey.length-1].substring(
			primaryKey[primaryKey.length-1].indexOf(".")+1);
		String value  = valueOjbect.getString(temp);
		where += primaryKey[primaryKey.length-1] + "=?";
		values.add(value);

        RowSet oSet = this.search(sql + where, values);

        ModelField[] fields = tableModel.getFields();
        // Only the first row is used. An empty result raises FinderException instead of returning
        // null.
        if(oSet.next())
        {
        	HashMap oMap = new HashMap();
			for(int i = 0; i < fields.length; i++)
			{
				// Type-0 fields are read by their table column and type-1 fields by their
				// attribute name as column label. Fields of other types are left out of the map.
				if(fields[i].getFieldType() == 0)
				{
					oMap.put(fields[i].getAttribute(), oSet.getObject(fields[i].getTableField()));
				}else if(fields[i].getFieldType() == 1)
				{
					oMap.put(fields[i].getAttribute(), oSet.getObject(fields[i].getAttribute()));
				}
			}
			try
			{
			    // A fresh ValueObject of the same model receives the row. A failure to create it
			    // is logged and rethrown as SQLException.
			    ret = new ValueObject(valueOjbect.getModelName());
			}
			catch (Exception e)
			{
                LoggerManager.getLogger().println("ContentDAO get() instantiate model class["
                        + valueOjbect.getModelName() + "] failed " + e.getMessage());
				throw new SQLException("instantiate model class["+ valueOjbect.getModelName()+"] failed");
			}
			ret.setValues(oMap);
        } else {
            throw new FinderException("没有该数据");
        }

		return ret;
	}

    /**
     * 通过指定的名字使用config.xml中定义的语句批量查询数据，利用ValueOjbect来格式化字段
     * @param methodName 语句名
     * @param values 通过配置文件中的语句查询
     * @param valueObject 行为对应的ValueObject
     * @return ArrayList ValueObject的列表
     * @throws SQLException,MethodNotFoundException
     * @see ValueObject
     */
    public ArrayList find(String methodName, List values,ValueObject valueObject) throws
            SQLException, MethodNotFoundException
    {
        LogBean logBean= new LogBean("DATA");
        logBean.setStartTime(DateStyle.getSystemTime());
        ArrayList oRet = new ArrayList();
        TableModel tableModel = ContentDAO.getTableModel(valueObject.getModelName());
        // getQuerySQL throws MethodNotFoundException when the name is not configured for this
        // model. The caller's values bind to the SQL it returns.
        String sql = this.getQuerySQL(methodName,valueObject);
        DAODebug.debugFindInConfig(sql,values);

        RowSet oSet = this.search(sql, values);
        ModelField[] fields = tableModel.getFields();
        // Each row becomes a new ValueObject, mapped the same way as in findByPrimaryKey. No rows
        // gives an empty list, not an exception.
        while(oSet.next())
        {
            HashMap oMap = new HashMap();
            for (int i = 0; i < fields.length; i++)
            {
                if(fields[i].getFieldType() == 0)
                {
                    oMap.put(fields[i].getAttribute(), oSet.getObject(fields[i].getTableField()));
                }else if(fields[i].getFieldType() == 1)
                {
                    oMap.put(fields[i].getAttribute(), oSet.getObject(fields[i].getAttribute()));
                }
            }
            ContentModel ob = null;
            try
            {
                ob = new ValueObject(valueObject.getModelName());
            }
            catch (Exception e)
            {
                LoggerManager.getLogger().println("ContentDAO get() instantiate model class["
                        + valueObject.getModelName() + "] failed " + e.getMessage());
                throw new SQLException("instantiate model class["+ valueObject.getModelName()+"] failed");
            }
            ob.setValues(oMap);
            oRet.add(ob);
        }
        logBean.setEndTime(DateStyle.getSystemTime());
        logBean.setBackstageSql(sql);
        fileLogWriter.saveLog("1",logBean);
        return oRet;
    }

    /**
     * 根据ValueObject中的值生成查询语句批量查询数据，利用ValueOjbect来格式化字段
     * @param valueObject 查询条件对应的ValueObject
     * @return ArrayList ValueObject的列表
     * @throws SQLException,MethodNotFoundException
     * @see ValueObject
     */
    public ArrayList find(ValueObject valueObject) throws
            SQLException, MethodNotFoundException
    {
        // Delegates with an empty supplement, which only adds a trailing space to the SQL.
        return this.find(valueObject, "");
    }
    
    /**
     * 根据ValueObject中的值生成查询语句批量查询数据，利用ValueOjbect来格式化字段
     * @param valueObject 查询条件对应的ValueObject
     * @param subjoin 补充条件
     * @return ArrayList ValueObject的列表
     * @throws SQLException,MethodNotFoundException
     * @see ValueObject
     */
    public ArrayList find(ValueObject valueObject, String subjoin) throws
            SQLException, MethodNotFoundException
    {
        LogBean logBean= new LogBean("DATA");
        logBean.setStartTime(DateStyle.getSystemTime());
        ArrayList oRet = new ArrayList();
        TableModel tableModel = ContentDAO.getTableModel(valueObject.getModelName());
        // subjoin is appended after a single space, so it can carry extra clauses such as
        // ordering. The bind parameters come from the same object's getRealValues.
        String sql = tableModel.getSelectSql(valueObject) + " " + subjoin;
        ArrayList params = valueObject.getRealValues();
        DAODebug.debugFind(sql,params);

        RowSet oSet = this.search(sql, params);
        ModelField[] fields = tableModel.getFields();
        // Row mapping matches the other finders: type-0 by column, type-1 by attribute, one new
        // ValueObject per row.
        while(oSet.next())
        {
            HashMap oMap = new HashMap();
            for (int i = 0; i < fields.length; i++)
            {
                if(fields[i].getFieldType() == 0)
                {
                    oMap.put(fields[i].getAttribute(), oSet.getObject(fields[i].getTableField()));
                }else if(fields[i].getFieldType() == 1)
                {
                    oMap.put(fields[i].getAttribute(), oSet.getObject(fields[i].getAttribute()));
                }
            }
            ContentModel ob = null;
            try
            {
                ob = new ValueObject(valueObject.getModelName());
            }
            catch (Exception e)
            {
                LoggerManager.getLogger().println("ContentDAO get() instantiate model class["
                        + valueObject.getModelName() + "] failed " + e.getMessage());
                throw new SQLException("instantiate model class["+ valueObject.getModelName()+"] failed");
            }
            ob.setValues(oMap);
            oRet.add(ob);
        }
        logBean.setEndTime(DateStyle.getSystemTime());
        logBean.setBackstageSql(sql);
        fileLogWriter.saveLog("1",logBean);
        return oRet;
    }

	/**
	 * 设置当前的数据库连接
	 * @param conn 数据库连接
	 */
	public void setConnection(Connection conn)
	{
		// Delegates to the base class so later statements use the new connection.
		super.setConnection(conn);
	}

	/**
	 * 生成实际在insert时需要插入到数据库中的真实数据
	 * 移去和数据库中对应字段不同名的字段，像索引这样的字段
	 * @param contentModel
	 * @param tableModel
	 * @return
	 */
	private ArrayList getInsertValues(ContentModel contentModel, TableModel tableModel)
	{
		ModelField[] fields = tableModel.getFields();
		Map values = contentModel.getValues();
		ArrayList oRet = new ArrayList();
		String attrName = "";
		// Only type-0 fields whose attribute is a key in the map contribute a value. A key mapped
		// to null still adds null, and an absent key adds nothing. Example: fields a(0), b(1),
		// c(0) with map {a:1, b:2} give [1].
		for(int i = 0; i < fields.length; i++)
		{
			if(fields[i].getFieldType() == 0)
			{
				attrName = fields[i].getAttribute();
				if(values.containsKey(attrName))
					oRet.add(values.get(attrName));
			}
		}

		return oRet;
	}

	/**
	 * 生成实际在update时需要插入到数据库中的真实数据
	 * 移去和数据库中对应字段不同名的字段，像索引这样的字段
	 * 最后补上主键的值
	 * @param contentModel
	 * @param tableModel
	 * @return
	 */
	private ArrayList getUpdateValues(ContentModel contentModel, TableModel tableModel)
	{
		ModelField[] fields = tableModel.getFields();
		Map values = contentModel.getValues();
		ArrayList oRet = new ArrayList();
		String attrName = "";
		for(int i = 0; i < fields.length; i++)
		{
			if(fields[i].getFieldType() == 0)
			{
				attrName = fields[i].getAttribute();
				if(values.containsKey(attrName))
					oRet.add(values.get(attrName));
			}
		}

		// After the column values, each primary key's value is appended in key order, looked up by
		// the part after the first ".".
		String primaryKeys[] = tableModel.getPrimaryKeys();
		for(int i=0; i<primaryKeys.length; i++)
		{
			oRet.add(values.get(
					primaryKeys[i].substring(primaryKeys[i].indexOf(".")+1)));
		}
		return oRet;
	}

    /**
     * 生成实际在update时需要插入到数据库中的真实数据
     * 移去和数据库中对应字段不同名的字段，像索引这样的字段
     * 最后补上Where的值
     * @param contentModel
     * @param tableModel 数据表模型
     * @param whereValues where条件的值
     * @return
     */
    private ArrayList getUpdateValues(ContentModel contentModel, TableModel tableModel, List whereValues)
    {
        ModelField[] fields = tableModel.getFields();
        Map values = contentModel.getValues();
        ArrayList oRet = new ArrayList();
        String attrName = "";
        // Present type-0 attributes are copied in field order, with null added where the value is
        // null. The where values are then appended in list order, and a null whereValues gives
        // only the column values.
        for (int i = 0; i < fields.length; i++)
        {
            if (fields[i].getFieldType() == 0)
            {
                attrName = fields[i].getAttribute();
                if (values.containsKey(attrName))
                {
                    if (values.get(attrName) == null)
                    {
                        oRet.add(null);
                    } else
                    {
                        oRet.add(values.get(attrName));
                    }
                }
            }
        }

        if(whereValues != null)
        {
            for (int i = 0; i < whereValues.size(); i++)
            {
                if (whereValues.get(i) == null)
                {
                    oRet.add(null);
                } else
                {
                    oRet.add(whereValues.get(i));
                }
            }
            
            return oRet;
        }else
        {
        	return oRet;
        }
    }

	/**
	 * 获得删除某个记录的删除条件
	 * @return ArrayList 主键值的对应值
	 */
	private ArrayList getDeleteValues(ContentModel contentModel, TableModel tableModel)
	{
		ArrayList oRet = new ArrayList();

		Map values = contentModel.getValues();
		String[] primaryKeys = tableModel.getPrimaryKeys();

		ModelField[] fields = tableModel.getFields();
		String tableName = tableModel.getTableName();
		// One value per primary key, in key order, taken from the map by the column part of the
		// key. A key missing from the map yields null. checkVersion reuses this list for its
		// lookup query.
		for(int i = 0; i < primaryKeys.length; i++)
		{
		    oRet.add(values.get(primaryKeys[i].
                    substring(primaryKeys[i].indexOf(".") + 1)));
		}
		return oRet;
	}

	/**
	 * 检查同步字段，判断记录是否已被他人修改
	 * @throws SQLException
	 * @throws SynchronizationException 记录已被修改时抛出
	 */
	private void checkVersion(ContentModel aModel, TableModel tableModel)
			throws SQLException, SynchronizationException
	{
	    LogBean logBean= new LogBean("DATA");
	    logBean.setStartTime(DateStyle.getSystemTime());
		boolean changed = false;
		// 检查版本
		String syncField = tableModel.getSyncField();
		// With no sync field the method returns without querying or logging.
		if(syncField == null || syncField.equals(""))
			return;
		String syncFieldDataType = tableModel.getSyncFieldDataType();
		// The alias is appended only when it differs from the table name, so alias-qualified key
		// names in the condition still resolve.
		String sql = "select " + syncField + " from " + tableModel.getTableName();
		if(!tableModel.getTableName().equals(tableModel.getTableAlias()))
			sql += " " + tableModel.getTableAlias();
		sql += " where ";
		String[] primaryKeys = tableModel.getPrimaryKeys();
		String whereClause = "";
		// Every key adds " and key =?", and substring(4) strips the first " and". Example:
		// {"a.id","a.seq"} give " a.id =? and a.seq =?".
		for(int i = 0; i < primaryKeys.length; i++)
		{
			whereClause += " and " + primaryKeys[i] + " =?";
		}
		sql += whereClause.substring(4);
		ArrayList values = this.getDeleteValues(aModel, tableModel);

		RowSet oSet = this.search(sql, values);
		oSet.next();
		// When the sync field's data type is "timestamp", the model's date is parsed with the
		// pattern yyyy-MM-dd HH:mm:ss and compared as a Timestamp. Otherwise both sides are
		// compared as strings. A null stored value never counts as a change.
		if(syncFieldDataType.equals("timestamp"))
		{
	        Timestamp oldValue = oSet.getTimestamp(syncField);
	        Timestamp modelValue = DateUtils.getTimestamp(aModel.getDate("syncField"), "yyyy-MM-dd HH:mm:ss");
            LoggerManager.getLogger().println("ContentDAO CheckVersion() oldValue is:" + oldValue);
            LoggerManager.getLogger().println("ContentDAO CheckVersion() modelValue is:" + modelValue);

	        if(oldValue != null
	            && !(oldValue.equals(modelValue)))
	            changed = true;

		}else
		{
			String oldValue = oSet.getString(syncField);
			String modelValue = aModel.getString("syncField");
			LoggerManager.getLogger().println("ContentDAO CheckVersion() oldValue is:" + oldValue);
            LoggerManager.getLogger().println("ContentDAO CheckVersion() modelValue is:" + modelValue);

			if(oldValue != null
				&& !(oldValue.equals(modelValue)))
				changed = true;
		}
        // A detected change throws before this method's log entry is written.
        if(changed)
        {
            LoggerManager.getLogger().println("ContentDAO checkVersion record already changed!");
            throw new SynchronizationException("该数据已被别人修改过");
        }
		logBean.setEndTime(DateStyle.getSystemTime());
       	logBean.setBackstageSql(sql);
       	fileLogWriter.saveLog("1",logBean);
	}

	/**
	 * 检查唯一键值是否已存在于数据库中
	 * @throws SQLException
	 * @throws NotUniqueException 唯一键值重复时抛出
	 */
	private void checkUnique(ContentModel aModel, TableModel tableModel)
			throws SQLException, NotUniqueException
	{
		String[] uniqueKeys = tableModel.getUniqueKeys();
		// Returns without querying when the model declares no unique keys.
		if(uniqueKeys == null || uniqueKeys.length == 0)
			return;
		int i;
		String sql = "select count(*) from " + tableModel.getTableName();
		if(!tableModel.getTableName().equals(tableModel.getTableAlias()))
			sql += " " + tableModel.getTableAlias();
		String where = "";
		Map modelValues = aModel.getValues();
		ModelField[] fields = tableModel.getFields();
		ArrayList uniqueValues = new ArrayList();
		// Each unique key is matched against the fields' table column names, and the first match's
		// attribute supplies the bind value. Example: keys {"code","name"} produce " code=? and
		// name=?" once the loop is done.
		for(i = 0; i < uniqueKeys.length; i++)
		{
			where += " and " + uniqueKeys[i] + "=?";
			for(int j = 0; j < fields.length; j++)
			{
				if(uniqueKeys[i].equals(fields[j].getTableField()))
				{
					uniqueValues.add(modelValues.get(fields[j].getAttribute()));
					break;
				}
			}
		}
		// substring(4) drops the leading " and" of the first condition, leaving a well-formed
		// where clause.
		sql += " where " + where.substring(4);
		RowSet oSet = this.search(sql, uniqueValues);
		oSet.next();
		// count(*) always returns one row, so column 1 is read directly. Any count above zero
		// means the key combination already exists.
		int cnt = oSet.getInt(1);
		if(cnt > 0)
		{
            LoggerManager.getLogger().println("ContentDAO checkUnique record already existed!");
            throw new NotUniqueException("唯一键值重复");
		}
	}

    /**
     * 获得查找记录的sql，方法未定义时抛出异常
     * @return String SQL语句
     */
    private String getQuerySQL(String methodName, ContentModel aModel) throws MethodNotFoundException
    {
        TableModel tableModel = ContentDAO.getTableModel(aModel.getModelName());
        TableQuery[] querys = tableModel.getQuerys();
        String sql = tableModel.getSelectSql();
        
        String where = "";
        boolean methodDef = false;
        // The first configured query whose method name matches ends the scan. No match leads to
        // MethodNotFoundException.
        for(int i = 0; i < querys.length; i++)
        {
            if(methodName.equals(querys[i].getMethodName()))
            {
                if (tableModel.getRelations() != null && tableModel.getRelations().length != 0)
                {
                    where = " AND " + 
                            where.substring(where.toUpperCase().indexOf("WHERE") + 5) + " ";
                }
                methodDef = true;
                break;
            }
        }

        if(!methodDef)
            throw new MethodNotFoundException("该方法没有定义在dao-config.xml中");
        else
            sql += where;
        return sql;
    }

	/**
	 * 根据model的名字蒋相应的TableModel返回
	 * 在ModelXmlParser的tableModel中保存着
	 * @param name model的名字
	 * @return TableModel 相应的TableModel
	 */
	private static TableModel getTableModel(String name)
	{
		// Model definitions are held by ModelXmlParser, and this class only looks them up by name.
		return ModelXmlParser.getTableModel(name);
	}

	/**
	 * 根据model的名字和model中的属性名得到相应的表的字段名
	 * @param modelName model的名字
	 * @param modelAttrName model中的属性名
	 * */
	public static String getTableField(String modelName,String modelAttrName)
	{
		// Resolves the model by name and asks it for the column that backs the given attribute.
		return ContentDAO.getTableModel(modelName).getTableField(modelAttrName);
	}

	/**
	 * 排序ArrayList
	 * @param aList ArrayList
	 */
	public ArrayList toSort(ArrayList aList)
	{
		// Sorts by natural order with Arrays.sort, so all elements must be mutually Comparable,
		// and then refills and returns the same list object. Example: ["b","a"] becomes ["a","b"].
		Object[] tmp = aList.toArray();
		Arrays.sort(tmp);
		aList.clear();
		for(int i=0; i<tmp.length; i++)
			aList.add(tmp[i]);
		return aList;
	}

}
