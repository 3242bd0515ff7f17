/*
 * Maps ValueObject instances to table rows through a TableModel looked up by the object's model
 * name, building insert, update, delete and select SQL from that model and binding values by
 * position. Inserts first check the object against FIELDRULE dictionary rows and the CODE table,
 * then run a count query on unique keys. Updates and deletes run a version check when the model
 * names a sync field. Reads turn each RowSet row into a new ValueObject. The connection given to
 * the constructor or setConnection is handed to BaseDAO, whose methods execute every statement.
 */
package cn.com.telnovex.frame.commons.dao;

import cn.com.telnovex.frame.commons.dao.tablemodel.ContentModel;
import cn.com.telnovex.frame.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.frame.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.frame.commons.dao.tablemodel.TableModel;
import cn.com.telnovex.frame.commons.dao.tablemodel.TableQuery;
import cn.com.telnovex.commons.dao.util.DateUtils;
import cn.com.telnovex.frame.exception.GeneralException;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.sql.RowSet;

/**
 * 基于表模型的数据访问类
 */
public class ContentDAO extends BaseDAO
{

	public int rowsPerPage=-1;
	public int page=-1;
    /**
     * 构造函数
     * @param con 数据库连接
     */
    public ContentDAO(Connection con)
    {
        super.setConnection(con);
    }

    /**
     * 重新封装insert操作，以方便调试
     */
    public int insert(String sql, List values) throws SQLException
    {
        int iRet=0;
        // The statement and its bound values are traced before execution, so an insert that then
        // fails has still been logged.
        DAODebug.debugInsert(sql,values);
        // Returns the row count reported by BaseDAO.insert unchanged.
        iRet=super.insert(sql,values);
        return iRet;
    }

    /**
     * 批量insert操作
     */
    public int[] batchInsert(String sql,List values)throws SQLException
    {
        int[] iRet=null;
        DAODebug.debugBatchInsert(sql,values);
        iRet=super.batchInsert(sql,values);
        return iRet;
    }

    /**
     * 重新封装update操作，以方便调试
     */
    public int update(String sql,List values) throws SQLException
    {
        int iRet=0;
        DAODebug.debugUpdate(sql,values);
        iRet=super.update(sql,values);
        return iRet;
    }

    /**
     * 批量update操作
     */
    public int[] batchUpdate(String sql,List values) throws SQLException
    {
        int[] iRet=null;
        DAODebug.debugBatchUpdate(sql,values);
        iRet=super.batchUpdate(sql,values);
        return iRet;
    }

    /**
     * 重新封装delete操作，以方便调试
     */
    public int delete(String sql,List values) throws SQLException
    {
        int iRet=0;
        DAODebug.debugUpdate(sql,values);
        iRet=super.delete(sql,values);
        return iRet;
    }

    /**
     * 重新封装分页search操作（分页参数取自参数rowsPerPage和page）
     */
    public javax.sql.RowSet search(String sql,List values,int rowsPerPage,int page) throws SQLException
    {
        String condition="";
        for(int i=0;i<values.size();i++)
        {
            condition=condition+String.valueOf(values.get(i))+",";
        }
        javax.sql.RowSet oRet=null;

       // Paging is done by BaseDAO.searchOraclePage using the rowsPerPage and page arguments
       // passed to this method.
       oRet=super.searchOraclePage(sql,values,rowsPerPage,page);
        
        return oRet;
    }
    /**
     * 重新封装search操作
     */
    public javax.sql.RowSet search(String sql,List values) throws SQLException
    {
    	
        String condition="";
        for(int i=0;i<values.size();i++)
        {
            condition=condition+String.valueOf(values.get(i))+",";
        }
        javax.sql.RowSet oRet=null;
        // Values are bound to the placeholders of sql in list order.
        oRet=super.search(sql,values);
       
        return oRet;
    }
	
    /**
     * 根据对象值，插入一条数据表记录（插入前先做数据字典检查）
     */
    public int addValueObject(ValueObject valueObject) throws SQLException, DoublePrimaryKeyException, NotUniqueException, GeneralException{
        int iRet=-1;

       
        // Dictionary validation runs before any SQL is built, so a GeneralException from checkDD
        // stops the insert before anything is written.
        checkDD(valueObject) ;
        
        TableModel tableModel=getTableModel(valueObject.getModelName());
        String sql=tableModel.getInsertSql(valueObject);
        ArrayList values=getInsertValues(valueObject, tableModel);
        // The count query for unique keys is skipped when the model declares none.
        if (tableModel.getUniqueKeys().length > 0) {
            checkUnique(valueObject, tableModel);
        }
        try
        {
            iRet=this.insert(sql,values);
        }
        catch(SQLException se)
        {
            // Error code 2601 is rethrown as DoublePrimaryKeyException; any other SQLException
            // propagates unchanged.
            if(se.getErrorCode()==2601)
            {
                throw new DoublePrimaryKeyException("数据库主键重复");
            }else{
                throw se;
            }
        }
        return iRet;
    }


    /**
     * 根据对象值列表，插入多条数据表记录
     * 先做了数据字典检查再做插入操作
     */
    public void addValueObject(List valueObjectList) throws SQLException, DoublePrimaryKeyException, NotUniqueException, GeneralException    {
    	// Objects are inserted one at a time in list order; the first failure stops the loop, and
    	// the inserts before it have already been executed on the connection.
    	for(int i=0;i<valueObjectList.size();i++)
        {
            addValueObject((ValueObject)valueObjectList.get(i));
        }
    }

    /**
     * 根据对象值，更新一条数据表记录
     */
    public int updateValueObject(ValueObject valueObject) throws SQLException, SynchronizationException,GeneralException
    {
        TableModel tableModel=getTableModel(valueObject.getModelName());
        String sql=tableModel.getUpdateSql(valueObject,true);
        // The list holds the values of the fields being set, followed by the primary-key values,
        // and is bound by position against the SQL from getUpdateSql(valueObject,true).
        ArrayList values=getUpdateValues(valueObject,tableModel);
        // The version check runs before the update and throws SynchronizationException when the
        // stored sync value differs from the object's.
        if(tableModel.getSyncField()!=null)
        {
            checkVersion(valueObject,tableModel);
        }

        return update(sql,values);
    }

    /**
     * 根据对象值列表，更新多个数据表记录
     */
    public void updateValueObject(List valueObjectList) throws SQLException, SynchronizationException,GeneralException    {
        // Updates run one by one; an exception on one object stops the loop after the earlier
        // updates have run.
        for(int i=0;i<valueObjectList.size();i++)
        {
            updateValueObject((ValueObject)valueObjectList.get(i));
        }
    }

    /**
     * 根据对象值，删除一条数据表记录
     */
    public int deleteValueObject(ValueObject valueObject) throws SQLException, SynchronizationException
    {
        TableModel tableModel=getTableModel(valueObject.getModelName());
        String sql=tableModel.getDeleteSql(true);
        // getDeleteValues supplies only primary-key values, in key order, for the keyed statement
        // from getDeleteSql(true).
        ArrayList values=getDeleteValues(valueObject , tableModel);
        String syncField=tableModel.getSyncField();
        if(syncField!=null)
            checkVersion(valueObject,tableModel);
        return this.delete(sql,values);
    }

    /**
     * 根据对象值列表，删除多条数据表记录
     */
    public void deleteValueObject(List valueOjbectList)throws SQLException, SynchronizationException
    {
        // Deletes run in list order; the first failure stops the loop after the earlier deletes
        // have run.
        for(int i=0;i<valueOjbectList.size();i++)
        {
            deleteValueObject((ValueObject)valueOjbectList.get(i));
        }
    }

    /**
     * 根据对象值和条件语句，删除记录
     */
    public int deleteValueObject(ValueObject valueObject,String where,List whereValues) throws SQLException
    {
        TableModel tableModel=getTableModel(valueObject.getModelName());
        String sql=tableModel.getDeleteSql(false);
        // A null where yields the bare statement from getDeleteSql(false); otherwise the trimmed
        // condition is appended, and whereValues are bound to its placeholders as given, without
        // the model's key values.
        if(where!=null)
            sql+=" where "+where.trim();
        return this.delete(sql,whereValues);
    }

    /**
     * 根据主键值，查找数据表记录
     */
    public ValueObject findByPrimaryKey(ValueObject valueOjbect) throws SQLException,FinderException
    {
        ValueObject ret=null;
        TableModel tableModel=getTableModel(valueOjbect.getModelName());
        String sql=tableModel.getSelectSql();
        String[] primaryKey=tableModel.getPrimaryKeys();
        String where=" ";
        // For a model with relations, the key conditions are joined to the select SQL with AND;
        // for a model without relations, they start a WHERE clause.
        if(tableModel.getRelations().length>0){
            where=" AND ";
        }else
            where=" WHERE ";
    
        ArrayList values=new ArrayList();
        String value;
        // Keys may be qualified as alias.column, and the attribute is the text after the first
        // dot, e.g. "t.USER_ID" gives "USER_ID"; an unqualified key is used whole because indexOf
        // returns -1. At least one key is required, since the last key is read at index length-1.
        for(int i=0;i<primaryKey.length-1;i++){
            where=where+primaryKey[i]+"=? AND ";
            values.add(valueOjbect.getString(primaryKey[i].substring(primaryKey[i].indexOf(".")+1)));
        }
        
    
        String temp=primaryKey[primaryKey.length-1].substring(primaryKey[primaryKey.length-1].indexOf(".")+1);
        value=valueOjbect.getString(temp);
        where=where+primaryKey[primaryKey.length-1]+"=?";
        values.add(value);
        javax.sql.RowSet oSet=this.search(sql+where,values);    
        ModelField[] fields=tableModel.getFields();
        // Only the first row is used; when no row matches, FinderException is thrown.
        if(oSet.next())
        {
            HashMap oMap=new HashMap();
            for(int i=0;i<fields.length;i++)
            {
                // 0: 表字段，1: 计算值（按属性名取值）
                if(fields[i].getFieldType()==0)
                    oMap.put(fields[i].getAttribute(),oSet.getObject(fields[i].getTableField()));
                else if(fields[i].getFieldType()==1)
                    oMap.put(fields[i].getAttribute(),oSet.getObject(fields[i].getAttribute()));
            }
            try
            {
                // The result is a new ValueObject with the same model name, filled from the map;
                // the argument object is only read for its keys.
                ret=new ValueObject(valueOjbect.getModelName());
            }
            catch(Exception e)
            {
                throw new SQLException("instantiate model class["+valueOjbect.getModelName()+"] failed");
            }
            ret.setValues(oMap);
        }
        else
        {
            throw new FinderException("没有该数据");
        }

        return ret;
    }

    /**
     * 根据指定查询方式和参数，查找数据表记录
     */
    public ArrayList find(String methodName,List values,ValueObject valueObject) throws SQLException,MethodNotFoundException
    {
        ArrayList oRet=new ArrayList();
        TableModel tableModel=getTableModel(valueObject.getModelName());
        // The SQL comes from the named query in the table model, and values are bound in the
        // caller's order; an unknown name throws MethodNotFoundException before any query runs.
        javax.sql.RowSet oSet=search(getQuerySQL(methodName,valueObject),values);
        ModelField[] fields=tableModel.getFields();
        // Each row becomes its own ValueObject; when no rows match, an empty list is returned,
        // never null.
        while(oSet.next())
        {
            HashMap oMap=new HashMap();
            for(int i=0;i<fields.length;i++)
            {
                if(fields[i].getFieldType()==0)
                    oMap.put(fields[i].getAttribute(),oSet.getObject(fields[i].getTableField()));
                else if(fields[i].getFieldType()==1)
                    oMap.put(fields[i].getAttribute(),oSet.getObject(fields[i].getAttribute()));
            }
            ContentModel ob=null;
            try
            {
                // A failure to create the object is printed and rethrown as SQLException naming
                // the model.
                ob=new ValueObject(valueObject.getModelName());
            }
            catch(Exception e)
            {
            	e.printStackTrace();
                throw new SQLException("instantiate model class["+valueObject.getModelName()+"] failed");
            }
            ob.setValues(oMap);
            oRet.add(ob);
        }
        return oRet;
    }
    public void setConnection(Connection conn)
    {
        super.setConnection(conn);
    }


    /**
     * Collects, in field order, the values of type-0 fields whose attribute key is present in the
     * model map: a key mapped to null adds null, strings are trimmed so "  abc " becomes "abc",
     * and absent keys add nothing.
     */
    private ArrayList getInsertValues(ContentModel model,TableModel tableModel)
    {
        ModelField[] fields=tableModel.getFields();
        Map values=model.getValues();
        ArrayList oRet=new ArrayList();
        String attrName="";
        for(int i=0;i<fields.length;i++)
        {
            if(fields[i].getFieldType()==0)
            {
                attrName=fields[i].getAttribute();
                if(values.containsKey(attrName))
                {
                    if(values.get(attrName)==null)
                        oRet.add(null);
                    else
                    if(values.get(attrName) instanceof String)
                        oRet.add(((String)values.get(attrName)).trim());
                    else
                        oRet.add(values.get(attrName));
                }
            }
        }

        return oRet;
    }

    private ArrayList getUpdateValues(ContentModel model,TableModel tableModel)
    {
        ModelField[] fields=tableModel.getFields();
        Map values=model.getValues();
        ArrayList oRet=new ArrayList();
        String attrName="";
        for(int i=0;i<fields.length;i++)
        {
            if(fields[i].getFieldType()==0)
            {
                attrName=fields[i].getAttribute();
                if(values.containsKey(attrName))
                {
                    if(values.get(attrName)==null)
                        oRet.add(null);
                    else
                     if(values.get(attrName) instanceof String)
                        oRet.add(((String)values.get(attrName)).trim());
                    else
                        oRet.add(values.get(attrName));
                }
            }
        }
        // Primary-key values are appended after the field values, in key order, with any alias
        // prefix removed, to fill the key placeholders of the update.
        String[] primaryKeys=tableModel.getPrimaryKeys();
        for(int i=0;i<primaryKeys.length;i++)
            oRet.add(values.get(primaryKeys[i].substring(primaryKeys[i].indexOf(".")+1)));

        return oRet;
    }
    /**
     * 根据对象值和条件参数，生成按条件更新时的参数值列表
     */
    private ArrayList getUpdateValues(ContentModel model,TableModel tableModel,List whereValues)
    {
        ModelField[] fields=tableModel.getFields();
        Map values=model.getValues();
        ArrayList oRet=new ArrayList();
        String attrName="";
        for(int i=0;i<fields.length;i++)
        {
            if(fields[i].getFieldType()==0)
            {
                attrName=fields[i].getAttribute();
                if(values.containsKey(attrName))
                {
                    if(values.get(attrName)==null)
                        oRet.add(null);
                    else
                     if(values.get(attrName) instanceof String)
                        oRet.add(((String)values.get(attrName)).trim());
                    else
                        oRet.add(values.get(attrName));
                }
            }
        }
        if(whereValues!=null)
        {
        for (int i = 0; i < whereValues.size(); i++)
        {
            if(whereValues.get(i)==null)
            {
                oRet.add(null);
            }
            else
            {
                oRet.add(whereValues.get(i));
            }
        }
      }
        return oRet;
    }

    /**
     * Returns only primary-key values in key order; checkVersion reuses this list to look up the
     * stored row.
     */
    private ArrayList getDeleteValues(ContentModel model,TableModel tableModel)
    {
        ArrayList oRet=new ArrayList();
        Map values=model.getValues();
        String[] primaryKeys=tableModel.getPrimaryKeys();
        tableModel.getFields();
        tableModel.getTableName();
        for(int i=0;i<primaryKeys.length;i++)
            oRet.add(values.get(primaryKeys[i].substring(primaryKeys[i].indexOf(".")+1)));

        return oRet;
    }

    /**
     * Reads the stored sync column for the object's key and compares it with the model's value;
     * when the sync field is null or empty, the check is skipped.
     */
    private void checkVersion(ContentModel aModel,TableModel tableModel) throws SQLException, SynchronizationException
    {
        boolean changed=false;
        String syncField=tableModel.getSyncField();
        if(syncField==null || syncField.equals(""))
            return;
        String syncFieldDataType=tableModel.getSyncFieldDataType();
        // Builds select <syncField> from <table>, adding the alias only when it differs from the
        // table name, so that alias-qualified key names resolve.
        String sql="select "+syncField+" from "+tableModel.getTableName();
        if(!tableModel.getTableName().equals(tableModel.getTableAlias()))
            sql+=" "+tableModel.getTableAlias();
        sql+=" where ";
        String[] primaryKeys=tableModel.getPrimaryKeys();
        String whereClause="";
        for(int i=0;i<primaryKeys.length;i++)
        {
            whereClause+=" and "+primaryKeys[i]+" =?";
        }
        // substring(4) drops the leading " and", e.g. " and A =? and B =?" becomes " A =? and B
        // =?".
        sql+=whereClause.substring(4);
        ArrayList values=getDeleteValues(aModel,tableModel);
        javax.sql.RowSet oSet=search(sql,values);
        oSet.next();
        Timestamp oldValue,modelValue;
        // A sync field typed "timestamp" is compared as a Timestamp, and any other type as a
        // string; a null stored value is never counted as a change.
        if(syncFieldDataType.equals("timestamp"))
        {
            oldValue=oSet.getTimestamp(syncField);
            modelValue=DateUtils.getTimestamp(aModel.getDate("syncField"));
            if(oldValue!=null && !oldValue.equals(modelValue))
                changed=true;
        }
        else
        {
            String oldValue1,modelValue1;
            oldValue1=oSet.getString(syncField);
            modelValue1=aModel.getString("syncField");
            if(oldValue1!=null && !oldValue1.equals(modelValue1))
                changed=true;
        }
        if(changed)
        {
            throw new SynchronizationException("该数据已被别人修改过");
        }
    }

    /**
     * Counts existing rows that match all unique-key columns together; each column's value comes
     * from the attribute of the field whose table field equals the key, and a count above zero
     * throws NotUniqueException.
     */
    private void checkUnique(ContentModel aModel,TableModel tableModel) throws SQLException, NotUniqueException
    {
        String[] uniqueKeys=tableModel.getUniqueKeys();
        if(uniqueKeys==null || uniqueKeys.length==0)
            return;
        String sql="select count(*) from "+tableModel.getTableName();
        // The alias is added only when it differs from the table name, as in checkVersion.
        if(!tableModel.getTableName().equals(tableModel.getTableAlias()))
            sql+=" "+tableModel.getTableAlias();
        String where="";
        Map modelValues=aModel.getValues();
        ModelField[] fields=tableModel.getFields();
        ArrayList uniqueValues=new ArrayList();
        for(int i=0;i<uniqueKeys.length;i++)
        {
            where+=" and "+uniqueKeys[i]+"=?";
            for(int j=0;j<fields.length;j++)
            {
               if(uniqueKeys[i].equals(fields[j].getTableField()))
               {
                   uniqueValues.add(modelValues.get(fields[j].getAttribute()));
                   break;
               }
            }
        }
        // substring(4) strips the first " and", e.g. " and CODE=? and NAME=?" becomes " CODE=? and
        // NAME=?".
        sql+=" where "+where.substring(4);
        javax.sql.RowSet oSet=search(sql,uniqueValues);
        oSet.next();
        int cnt=oSet.getInt(1);
        if(cnt>0)
        {
            throw new NotUniqueException("唯一键值重复");
        }
    }

    private String getQuerySQL(String methodName,ContentModel aModel) throws MethodNotFoundException
    {
        // Looks up the first TableQuery whose method name matches and appends its where text to
        // the model's select SQL.
        TableModel tableModel=getTableModel(aModel.getModelName());
        TableQuery[] querys=tableModel.getQuerys();
        String sql=tableModel.getSelectSql();
        String where="";
        boolean methodDef=false;
        for(int i=0;i<querys.length;i++)
        {
            if( methodName.equals(querys[i].getMethodName()))
            {
            	 where=querys[i].getWhere();
            	 // With relations, everything up to and including the first WHERE
            	 // (case-insensitive) is replaced by AND, e.g. " where a=?" becomes " AND  a=? ",
            	 // so the query extends the condition already in the select.
            	 if(tableModel.getRelations()!=null && tableModel.getRelations().length!=0){
            		 where = " AND " + where.substring(where.toUpperCase().indexOf("WHERE")+5) + " ";
            	 }
                methodDef=true;
                break;
            }

        }

        // A name absent from the model's queries throws MethodNotFoundException before any SQL is
        // run.
        if(!methodDef)
            throw new MethodNotFoundException("该方法没有定义在dao-config.xml中");
        sql=sql+where;
        return sql;
    }


    /**
     * Every lookup goes to ModelXmlParser; this class keeps no copy of the model.
     */
    private static TableModel getTableModel(String name){
        return ModelXmlParser.getTableModel(name);

    }



    /**
     * Maps a model attribute to its table column through the model's definition.
     */
    public static String getTableField(String modelName,String modelAttrName)
    {
        return getTableModel(modelName).getTableField(modelAttrName);
    }

    public ArrayList toSort(ArrayList aList)
    {

        // Sorts the list in place by natural ordering and returns the same list; elements must be
        // mutually Comparable, or Arrays.sort throws ClassCastException.
        Object[] tmp=aList.toArray();
        Arrays.sort(tmp);
        aList.clear();
        for(int i=0;i<tmp.length;i++)
        {
            aList.add(tmp[i]);
        }
        return aList;
    }


    /**
     * 按数据字典(FIELDRULE)中定义的规则检查对象值
     */
    private void checkDD(ValueObject valueObject) throws SQLException, GeneralException {
        String modelName=valueObject.getModelName();
        
        // Loads the rules for this model from FIELDRULE, where DOMAIN_NAME holds the model name
        // and only rows with SAVEFLAG '1' apply; rules are checked row by row, and the first
        // failure throws GeneralException.
        String sql="select FIELD_NAME,FIELD_CNNAME,FIELD_TYPE,RULE_ID,RULE_ARGS,EXPLAIN from FIELDRULE "; 
		sql += " where SAVEFLAG = '1' and DOMAIN_NAME = ?";
		ArrayList ruleValues=new ArrayList();
		ruleValues.add(modelName);
		RowSet oRet=super.search(sql,ruleValues);
		String field_name;
		String field_cnname;
		String field_type;
		String rule_id;
		String rule_args;
		String explain;
		while(oRet.next()){
			field_name = oRet.getString("FIELD_NAME");
			field_cnname = oRet.getString("FIELD_CNNAME");
			field_type = oRet.getString("FIELD_TYPE");
			rule_id = oRet.getString("RULE_ID");
			rule_args = oRet.getString("RULE_ARGS");
			explain = oRet.getString("EXPLAIN");
			// A RULE_ID containing a comma is rejected at once with a GeneralException.
			if ((rule_id.indexOf(",") >= 0)) {
				throw new GeneralException("error.system.notSupportWithCurVision");
			}
			
			// FIELD_TYPE "1" marks a required field: a null value, or one that is blank after
			// trimming, fails.
			if(field_type.equals("1") && (valueObject.getObject(field_name)==null ||valueObject.getObject(field_name).toString().trim().equals(""))){
				throw new GeneralException("","("+field_cnname+")"+"的在数据字典中定义不能为空！","","");
			}
			
			if ((rule_id.indexOf(",1,") >= 0)) {
				if(valueObject.getString(field_name).length()!=Integer.parseInt(rule_args)){
					throw new GeneralException("","("+field_cnname+")"+"的长度与数据字典定义位数不相符！"+"+("+Integer.parseInt(rule_args)+")","","");
				}
			}
			if ((rule_id.indexOf(",2,") >= 0)) {
				if(valueObject.getString(field_name).length()>Integer.parseInt(rule_args)){
					throw new GeneralException("","("+field_cnname+")"+"的长度应该小于等于与数据字典定义位数！"+"+("+Integer.parseInt(rule_args)+")","","");
				}
			}
			if ((rule_id.indexOf(",3,") >= 0)) {
				if(valueObject.getString(field_name).length()<Integer.parseInt(rule_args)){
					throw new GeneralException("","("+field_cnname+")"+"的长度应该大于等于与数据字典定义位数！"+"+("+Integer.parseInt(rule_args)+")","","");
				}
			}
			if ((rule_id.indexOf(",5,") >= 0)) {
					try{
						Integer.parseInt(valueObject.getString(field_name));
					}catch(Exception eee){
					throw new GeneralException("","("+field_cnname+")"+"的在数据字典定义为整数！","","");
				}
			}
			if ((rule_id.indexOf(",6,") >= 0)) {
				try{
					Float.parseFloat(valueObject.getString(field_name));
				}catch(Exception eee){
				throw new GeneralException("","("+field_cnname+")"+"的在数据字典定义为浮点数！","","");
			}
			}
			
			// For DM_ fields, getString(String) is called by reflection; if the lookup or call
			// fails, the trace is printed, dmValue stays empty, and the code-table check is
			// skipped.
			if(field_name.startsWith("DM_")){
			//如果是“DM_”字段，看是否输入值在代码表中定义
			Class myClass = valueObject.getClass();
			String methodName = "getString";
			String dmValue = "";
			try {
				Class[] tempClass = new Class[1];
				tempClass[0] = field_name.getClass();
				Object[] tempObject = new Object[1];
				tempObject[0] = field_name;
				Method myMethod = myClass.getMethod(methodName, tempClass);
				dmValue = (String)myMethod.invoke(valueObject, tempObject);
			} catch (NoSuchMethodException e) {
				e.printStackTrace();
			} catch (InvocationTargetException e) {
				e.printStackTrace();
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			}
			// Null, blank and "#" values skip the code-table check.
			if(dmValue==null || dmValue.trim().equals("") || dmValue.trim().equals("#")) continue;
			// The value is accepted when a CODE row exists whose CODENO equals it and whose
			// CODETYPE is either the field name or the rule's EXPLAIN text; a count of zero throws
			// GeneralException.
			String checkDMSql="select count(*) as countcode from CODE where " +
					"(CODETYPE=? or CODETYPE=?) " +
					"  and CODENO=? ";
			ArrayList codeValues=new ArrayList();
			codeValues.add(field_name);
			codeValues.add(explain);
			codeValues.add(dmValue);
			RowSet codeRet=super.search(checkDMSql,codeValues);	
			while(codeRet.next()){
				int countcode = codeRet.getInt("countcode");
				if(countcode<=0){
					throw new GeneralException("","数据字典检查到("+field_cnname+dmValue+")"+"的在代码表中没有定义！","","");
				}
			}
		}
	}

        
    }
}
