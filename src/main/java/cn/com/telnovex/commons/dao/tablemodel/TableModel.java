/*
 * Holds the mapping of one model onto a database table (its fields, keys, sync column and named
 * query, update, delete, insert and procedure definitions) and builds SQL text from it on demand.
 * The statement builders walk the fields array in order. Where a ContentModel is given, the keys
 * present in its value map decide which columns and ? placeholders appear, so callers must bind
 * values in that same field order. Each SQL builder first calls CheckTableName, so a missing table
 * name fails before any text is built. The static composeModel and composeArray methods merge a
 * base model with an extending one into a new instance.
 */
package cn.com.telnovex.commons.dao.tablemodel;

import cn.com.telnovex.commons.dao.util.DateUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Serializable marker only. No SQL is cached: each builder reads the current field values, so
 * changes made through the setters show up in the next generated statement.
 */
public class TableModel implements Serializable
{ 
    private String modelName; //模型名称
    /**
     * Model type text. Only the long constructor and setModeType set it, and composeModel always
     * takes it from the extending model.
     */
    private String modeType;
    private String modelRemark; //模型描述
    private String extendsModels; //扩展的模型的名称
    /**
     * Physical table name. Every SQL builder requires it to be non-null and non-empty through
     * CheckTableName.
     */
    private String tableName;
    /**
     * Optional alias. When it is non-null and differs from tableName it follows the table name in
     * select, update and delete statements. When it is non-empty it also prefixes type-0 columns
     * in getFieldWholeName.
     */
    private String tableAlias;
    /**
     * Mapping entries in declaration order. That order fixes the order of columns and ?
     * placeholders in all generated SQL.
     */
    private ModelField[] fields;
    /**
     * Only the short constructor and setRelations fill this. The long constructor, and therefore
     * composeModel, leave it null.
     */
    private TableRelation[] relations;
    /**
     * Column names are used verbatim, without table or alias prefix, in the where clauses of the
     * key-based update and delete statements.
     */
    private String[] primaryKeys; //主键
    /**
     * Within this class it is only reported by toString and inherited unchanged from the base
     * model by composeModel.
     */
    private String[] uniqueKeys;
    private String syncField; //同步字段
    /**
     * Data type text paired with syncField. composeModel takes it from the extending model unless
     * that value is null or blank.
     */
    private String syncFieldDataType;
    private TableQuery[] querys; //查询SQL集合
    private TableUpdate[] updates; //更新SQL集合
    private TableDelete[] deletes; //删除SQL集合
    private TableInsert[] inserts; //插入SQL集合
    private TableProcedure[] procedures; //存储过程集合
    private String selectSql; //查询的SQL

    /**
     * Short form that accepts relations. modeType, modelRemark, extendsModels and the update,
     * delete, insert and procedure arrays stay null. Arrays are stored by reference, so later
     * changes the caller makes to their elements show through.
     */
    public TableModel(String modelName,
                      String tableName,
                      String tableAlias,
                      ModelField[] fields,
                      TableRelation[] relations,
                      TableQuery[] querys,
                      String[] primaryKeys,
                      String[] uniqueKeys,
                      String syncField, String syncFieldDataType)
    {
        this.modelName = modelName;
        this.tableName = tableName;
        this.tableAlias = tableAlias;
        this.fields = fields;
        this.relations = relations;
        this.querys = querys;
        this.primaryKeys = primaryKeys;
        this.uniqueKeys = uniqueKeys;
        this.syncField = syncField;
        this.syncFieldDataType = syncFieldDataType;
    }


    /**
     * Full form, used by composeModel. It takes no relations, so they stay null. Its parameter
     * order differs from the short constructor (fields come before tableName), so positional calls
     * must follow this list.
     */
    public TableModel(String modelName,
                      String modeType,
                      String modelRemark,
                      ModelField[] fields,
                      String tableName,
                      String tableAlias,
                      String[] primaryKeys,
                      String[] uniqueKeys,
                      String syncField, 
                      String syncFieldDataType,
                      TableQuery[] querys,
                      TableUpdate[] updates,
                      TableDelete[] deletes,
                      TableInsert[] inserts,
                      TableProcedure[] procedures,
                      String extendsModels)
    {
        
        this.modelName = modelName;
        this.modeType = modeType;         
        this.modelRemark = modelRemark;         
        this.fields = fields;         
        this.tableName = tableName;         
        this.tableAlias = tableAlias;         
        this.primaryKeys = primaryKeys;         
        this.uniqueKeys = uniqueKeys;         
        this.syncField = syncField;         
        this.syncFieldDataType = syncFieldDataType;         
        this.querys = querys;         
        this.updates = updates;         
        this.deletes = deletes;         
        this.inserts = inserts;         
        this.procedures = procedures;         
        this.extendsModels = extendsModels; 
    }

    //检查表名是否合法
    private void CheckTableName()
    {
        // Only null or an exactly empty name fails; a name made of blanks passes. The message
        // carries the model name so the faulty config entry can be found.
        if ((tableName == null) || (tableName.equals("")))
        {
            throw new RuntimeException("Table name is null, please check dao config files!" +" Model Name ->"+modelName);
        }
    }
    
    /**
     * @return the model name
     */
    public String getModelName()
    {
        return modelName;
    }

    /**
     * @return the tableName
     */
    public String getTableName()
    {
        return tableName;
    }

    /**
     * @return the tableAlias
     */
    public String getTableAlias()
    {
        return tableAlias;
    }

    /**
     * @return the fields
     */
    public ModelField[] getFields()
    {
        // Returns the internal array itself, not a copy, so changing its elements changes the SQL
        // built afterwards.
        return fields;
    }

    /**
     * @return the relations
     */
    public TableRelation[] getRelations()
    {
        return relations;
    }

    /**
     * @return the querys
     */
    public TableQuery[] getQuerys()
    {
        return querys;
    }

    /**
     * @return the primaryKeys
     */
    public String[] getPrimaryKeys()
    {
        return primaryKeys;
    }

    /**
     * @return the uniqueKeys
     */
    public String[] getUniqueKeys()
    {
        return uniqueKeys;
    }

    /**
     * @return the syncField
     */
    public String getSyncField()
    {
        return syncField;
    }

    public String getSyncFieldDataType()
    {
        return syncFieldDataType;
    }

    //筛选特定的字段
    public String getTableField(String name)
    {
        String sRet = null;

        for (int i = 0; i < this.fields.length; i++)
        {
            // Attribute names match case-insensitively and the loop stops at the first hit, so of
            // two attributes differing only in case the earlier one wins. A matched field whose
            // table field is null ends in the same exception as no match.
            if (fields[i].getAttribute().equalsIgnoreCase(name))
            {
                sRet = fields[i].getTableField();
                break;
            }
        }

        if (sRet == null)
        {
            throw new RuntimeException("the attribute of Model is not exist!->" +
                                       name);
        }

        return sRet;
    }

    //获取用于insert的sql，用于在操作dao时使用
    public String getInsertSql(ContentModel content)
    {
        CheckTableName();

        String sRet = "";
        String sQuotes = "";
        String sFields = "";
        String temp = "";
        Map values = content.getValues();

        // Only type-0 fields whose attribute is a key of the value map become columns. containsKey
        // is used, so a key mapped to null still adds a column and a placeholder. Example: fields
        // A (type 0), B (type 0, LOB), C (type 1) with values {A, B} give insert into T
        // (COL_A,COL_B) values(?,empty_clob()).
        for (int i = 0; i < this.fields.length; i++)
        {
            if (fields[i].getFieldType() == 0)
            {
                //If value empty then field cannt exists in the sql.
                if (values.containsKey(fields[i].getAttribute()))
                {
                    temp = fields[i].getTableField();
                    sFields += "," + temp;

                    // LOB columns get Oracle's empty_clob() instead of a placeholder, so the
                    // caller binds one value per non-LOB column only.
                    if (fields[i].isLob())
                    {
                        sQuotes += ",empty_clob()";
                    }
                    else
                    {
                        sQuotes += ",?";
                    }
                }
            }
        }

        // substring(1) drops the comma that leads every appended part, e.g. ",COL_A,COL_B" becomes
        // "COL_A,COL_B".
        sRet = "insert into " + tableName + " (" + sFields.substring(1) +
                ") values(" + sQuotes.substring(1) + ") ";

        return sRet;
    }
    
    /**
     * 获取用于insert的sql，用于在批量操作dao时使用，不依赖ContentModel
     * @param content
     * @return
     */
    public String getBatchInsertSql(ContentModel content)
    {
        CheckTableName();

        String sRet = "";
        String sQuotes = "";
        String sFields = "";
        String temp = "";
        

        // The content argument is not read. Every type-0 field is listed, so one statement fits
        // each row of a batch, and each row must bind all non-LOB type-0 values in field order.
        for (int i = 0; i < this.fields.length; i++)
        {
            if (fields[i].getFieldType() == 0)
            {
                temp = fields[i].getTableField();
                sFields += "," + temp;

                if (fields[i].isLob())
                {
                    sQuotes += ",empty_clob()";
                }
                else
                {
                    sQuotes += ",?";
                }
            }
        }

        sRet = "insert into " + tableName + " (" + sFields.substring(1) +
                ") values(" + sQuotes.substring(1) + ") ";

        return sRet;
    }
    
    /**
     * 获取用于delete的sql，用于在批量操作dao时使用，不依赖ContentModel
     * @param content
     * @return
     */
    public String getBatchDeleteSql(ContentModel content)
    {
        CheckTableName();

        String sRet = "delete from " + this.tableName;

        // The alias is appended only when it is set and differs from the table name.
        if (tableAlias != null && !tableName.equals(tableAlias))
        {
            sRet += (" " + tableAlias);
        }             

         sRet += " where ";

        String sPrimaryKeys = "";        
        String temp = "";

        // The content argument is not read. With keys ID and VER, "and ID= ? and VER= ? " loses
        // its first three characters, giving delete from T a where  ID= ? and VER= ? when the
        // alias is a.
        for (int i = 0; i < this.primaryKeys.length; i++)
        {
            sPrimaryKeys += "and " + primaryKeys[i] + "= ? ";
        }

        sRet += sPrimaryKeys.substring(3);

        return sRet;
    }

        
    /**
     * 批量调用时使用
     * @param content
     * @return
     */
    public String getBatchUpdateSql(ContentModel content)
    {
        // Always adds the primary key where clause. The set list still depends on which attributes
        // the given content holds, so rows in a batch share the statement only if they carry the
        // same attribute keys.
        return getUpdateSql(content,true);
    }
    
    //获取用于update的sql，用于在操作dao时使用
    public String getUpdateSql(ContentModel content,boolean needPK)
    {
        
        CheckTableName();

        String sRet = "";
        String sFields = "";
        String sPrimaryKeys = "";
        String temp = "";
        Map values = content.getValues();

        // Set columns come from type-0 fields present in the value map, each with its table or
        // alias prefix from getFieldWholeName. Bind all set values in field order, then the key
        // values in primaryKeys order. Example: alias t, values {name, age}, key ID gives update T
        // t set t.NAME= ?,t.AGE= ?  where  ID= ? .
        for (int i = 0; i < this.fields.length; i++)
        {
            if (fields[i].getFieldType() == 0 &&
                values.containsKey(fields[i].getAttribute()))
            {
                sFields += "," + this.getFieldWholeName(fields[i]) + "= ?";
            }
        }

        // Fails when no assignable attribute is present, because an update needs at least one set
        // column.
        if (sFields.equals(""))
        {
            throw new RuntimeException("The value object not assigned");
        }

        // needPK is part of the loop condition, so when it is false no key conditions are
        // collected at all.
        for (int i = 0;
             needPK && (i < this.primaryKeys.length); i++)
        {

            sPrimaryKeys += "and " + primaryKeys[i] + "= ? ";
        }

        sRet = "update " + tableName;

        if (tableAlias != null && !tableName.equals(tableAlias))
        {
            sRet += (" " + tableAlias);
        }

        sRet += (" set " + sFields.substring(1) + " ");

        // When needPK is false the statement has no where clause and applies to every row of the
        // table.
        if (needPK)
        {
            sRet += " where " + sPrimaryKeys.substring(3);
        }

        return sRet;
    }

    //获取用于delete的sql，用于在操作dao时使用
    public String getDeleteSql(boolean needPK)
    {
        CheckTableName();

        String sRet = "delete from " + this.tableName;

        if (tableAlias != null && !tableName.equals(tableAlias))
        {
            sRet += (" " + tableAlias);
        }

        // Without keys the statement has no where clause and removes every row.
        if (!needPK)
        {
            return sRet;
        }

        sRet += " where ";

        String sPrimaryKeys = "";
        String temp = "";

        for (int i = 0; i < this.primaryKeys.length; i++)
        {
            sPrimaryKeys += "and " + primaryKeys[i] + "= ? ";
        }

        sRet += sPrimaryKeys.substring(3);
        
        return sRet;
    }


    //获取查询全部字段的select语句
    public String getSelectSql()
    {
        CheckTableName();
        String sRet = "";
        String sJoin = "";        
        String sFrom = "";
        String sFields = "";
        // Every field whose type is not 2 is selected. Type-0 columns get the table or alias
        // prefix; other types are copied as written in the mapping.
        for (int i = 0; i < this.fields.length; i++)
        {
            if( fields[i].getFieldType() != 2 ) 
            {
                sFields += "," + getFieldWholeName(this.fields[i]);
            }                
        }
        // tableName.equals runs first. A null alias makes it false, and then the null test picks
        // the plain from clause.
        if ((tableName.equals(tableAlias)) || (tableAlias == null))
        {
            sFrom = " from " + this.tableName;
        }
        else
        {
            sFrom = " from " + tableName + " " + this.tableAlias;
        }
        sRet = "select " + sFields.substring(1) + sFrom + sJoin + " ";
        return sRet;
    }

    /**
     * 获取select语句
     * @param content ContentModel 输入的条件
     * @return String 获得的sql
     */
    public String getSelectSql(ContentModel content)
    {
        CheckTableName();

        String sRet = "";
        String sFrom = "";
        String sFields = "";


        // The alias is skipped when it is null, empty or equal to the table name.
        sFrom = " from " + this.tableName + ((tableAlias == null || tableAlias.equals("") || tableName.equals(tableAlias)) ? "" : " " + tableAlias);

        for (int i = 0; i < this.fields.length; i++)
        {
            if (fields[i].getFieldType() != 2)
            {
                sFields += "," + getFieldWholeName(this.fields[i]);
            }
        }
        
        Map values = content.getValues();
        String where = "";
        // Conditions come only from type-0 fields whose value is present, non-null and not blank
        // after trim. Skipped values get no placeholder, so the caller binds exactly the non-blank
        // values in field order. Example: values {name:"x", code:"  "} give where 1=1  AND T.NAME=
        // ?.
        for (int i = 0; i < this.fields.length; i++)
        {
            if (fields[i].getFieldType() == 0)
            {
                if (values.containsKey(fields[i].getAttribute()))
                {
                    Object value = values.get(fields[i].getAttribute()); 
                    if (value == null || value.toString().trim().equals(""))
                    {
                        continue;
                    }
                    where +=" AND " +  getFieldWholeName(this.fields[i]) + "= ?";
                }                
            }
        }
        where = " where 1=1 " + where;
        
        // The 1=1 prefix lets every condition start with AND and keeps the clause valid when no
        // value qualifies.
        sRet = "select " + sFields.substring(1) + sFrom + " " + where;
        return sRet;
    }


    public String toString()
    {
        // Builds an XML-like dump for reading. Relations, tableAlias and modeType are not written.
        StringBuffer buffer = new StringBuffer();
        buffer.append("<model name=\"");
        buffer.append(modelName);
        buffer.append("\"  extendsModel=\"");
        buffer.append(extendsModels);
        buffer.append("\"  remark=\"");
        buffer.append(modelRemark);
        buffer.append("\">");
        buffer.append("\n<table>");
        buffer.append(tableName);
        buffer.append("</table>");
        buffer.append("\n<primaryKeys>");
        buffer.append(keysToString(primaryKeys, 0));
        buffer.append("\n</primaryKeys>");
        buffer.append("\n<uniques>");
        buffer.append(keysToString(uniqueKeys, 1));
        buffer.append("\n</uniques>");
        buffer.append("\n<sync tabField=\"");
        buffer.append(syncField);
        buffer.append("\" dataType=\"");
        buffer.append(syncFieldDataType);
        buffer.append("\"/>");
        buffer.append("\n<fields>");
        buffer.append(arrayToString(fields));
        buffer.append("\n</fields>");
        buffer.append("\n<querys>");
        buffer.append(arrayToString(querys));
        buffer.append("\n</querys>");
        buffer.append("\n<updates>");
        buffer.append(arrayToString(updates));
        buffer.append("\n</updates>");
        buffer.append("\n<inserts>");
        buffer.append(arrayToString(inserts));
        buffer.append("\n</inserts>");
        buffer.append("\n<deletes>");
        buffer.append(arrayToString(deletes));
        buffer.append("\n</deletes>");
        buffer.append("\n<procedures>");
        buffer.append(arrayToString(procedures));
        buffer.append("\n</procedures>");
        buffer.append("\n</model>");
        return buffer.toString();
    }

    //向主键的数组中添加数据
    public void composePrimaryKey(String pk[])
    {
        // Keeps the existing keys first, then appends the new ones. Null and empty names are
        // dropped, and repeats are kept once by exact, case-sensitive match. Example: primaryKeys
        // {ID, ""} with pk {ID, CODE} becomes {ID, CODE}.
        ArrayList result = new ArrayList();
        if (primaryKeys != null && primaryKeys.length > 0)
        {
            for (int i = 0; i < primaryKeys.length; i++)
            {
                if (primaryKeys[i] != null && !"".equals(primaryKeys[i]))
                {
                    if (!result.contains(primaryKeys[i]))
                    {
                        result.add(primaryKeys[i]);
                    }
                }
            }
        }

        if (pk != null && pk.length > 0)
        {
            for (int i = 0; i < pk.length; i++)
            {
                if (pk[i] != null && !"".equals(pk[i]))
                {
                    if (!result.contains(pk[i]))
                    {
                        result.add(pk[i]);
                    }
                }
            }
        }

        // Installs a new array, so arrays obtained earlier from getPrimaryKeys still hold the old
        // keys.
        setPrimaryKeys((String[])result.toArray(new String[result.size()]));
    }

    /**
     * Puts each element's toString on its own line, indented by two spaces. A null array gives an
     * empty string.
     */
    public static String arrayToString(Object array[])
    {
        StringBuffer buffer = new StringBuffer();
        for (int i = 0; array != null && i < array.length; i++)
        {
            buffer.append("\n  ");
            buffer.append(array[i].toString());
        }

        return buffer.toString();
    }

    //type为0时输出主键，否则输出唯一键
    private String keysToString(String array[], int type)
    {
        // Any type other than 0 produces unique tags.
        String prefix = "";
        if (type == 0)
        {
            prefix = "<primaryKey tabField=\"";
        }
        else
        {
            prefix = "<unique tabField=\"";
        }

        StringBuffer buffer = new StringBuffer();
        for (int i = 0; array != null && i < array.length; i++)
        {
            buffer.append("\n  ");
            buffer.append(prefix);
            buffer.append(array[i]);
            buffer.append("\"/>");
        }

        return buffer.toString();
    }

    //取字段名，类型1时取" AS "之后的别名
    private String getFieldName(ModelField field)
    {
        String sRet = "";
        // Type 0 returns the table field. Type 1 returns the trimmed text after the first " AS ",
        // found case-insensitively on an upper-cased copy; for example "UPPER(NAME) as NAME_U"
        // gives NAME_U. Any other type yields an empty string.
        int iType = field.getFieldType();

        if (iType == 0)
        {
            sRet = field.getTableField();
        }
        if (iType == 1)
        {
            String tempField = field.getTableField();
            // An " AS " at the very start leaves no expression before the alias, and that is
            // rejected.
            if (tempField.toUpperCase().indexOf(" AS ") == 0)
            {
                throw new RuntimeException("The table field is wrong.");
            }
            tempField = tempField.substring(tempField.toUpperCase().indexOf(" AS ") +
                                            4).trim();
            sRet = tempField;
        }
        return sRet;
    }

    //取带表名或别名前缀的字段全名
    private String getFieldWholeName(ModelField field)
    {
        CheckTableName();

        String sRet = "";
        int iType = field.getFieldType();

        // Only type-0 fields get a prefix: the alias when it is non-empty, otherwise the table
        // name. Other types are returned as written in the mapping.
        if (iType == 0)
        {
            if ( (tableAlias == null || tableAlias.equals(""))
                )
            {
                sRet = tableName + "." + field.getTableField();
            }
            else
            {
                sRet = tableAlias + "." + field.getTableField();
            }
        }
        else
        {
            sRet = field.getTableField();
        }

        return sRet;
    }

    /**
     * @return Returns the deletes.
     */
    public TableDelete[] getDeletes()
    {
        return deletes;
    }

    /**
     * @return Returns the inserts.
     */
    public TableInsert[] getInserts()
    {
        return inserts;
    }

    /**
     * @return Returns the modelRemark.
     */
    public String getModelRemark()
    {
        return modelRemark;
    }

    /**
     * @return Returns the modeType.
     */
    public String getModeType()
    {
        return modeType;
    }

    /**
     * @return Returns the updates.
     */
    public TableUpdate[] getUpdates()
    {
        return updates;
    }
    
    /**
     * @return Returns the procedures.
     */
    public TableProcedure[] getProcedures()
    {
        return procedures;
    }

    /**
     * @return Returns the extendsModels.
     */
    public String getExtendsModels()
    {
        return extendsModels;
    }

    /**
     * tableModel1 is the base and tableModel2 the extending model. Name, type and remark always
     * come from model 2. Table name, alias and sync settings come from model 2 unless null or
     * blank, else from model 1. Keys come only from model 1. A new model is returned, but the
     * elements of the merged arrays are shared with the inputs.
     */
    public static TableModel composeModel(TableModel tableModel1, TableModel tableModel2) {
        String modelName =null; 
        String modeType =null; 
        String modelRemark =null; 
        ModelField[] fields =null; 
        String tableName =null; 
        String tableAlias =null; 
        String[] primaryKeys =null; 
        String[] uniqueKeys =null; 
        String syncField =null; 
        String syncFieldDataType =null; 
        TableQuery[] querys =null; 
        TableUpdate[] updates =null; 
        TableDelete[] deletes =null; 
        TableInsert[] inserts =null; 
        TableProcedure[] procedures =null; 
        //如果需要扩展， 那么扩展的字段不用继承
        String extendsModels = null;
        modelName = tableModel2.getModelName();
        modeType = tableModel2.getModeType();
        modelRemark = tableModel2.getModelRemark();
        // Fields merge by attribute with model 2 winning; the ModelField overload of composeArray
        // does this.
        fields = composeArray(tableModel1.getFields(),tableModel2.getFields());
    
        tableName = tableModel2.getTableName()!= null && !tableModel2.getTableName().trim().equals("") ? tableModel2.getTableName(): tableModel1.getTableName();
        tableAlias = tableModel2.getTableAlias() != null && !tableModel2.getTableAlias().trim().equals("") ? tableModel2.getTableAlias() : tableModel1.getTableAlias();
        //主键不用组合
        primaryKeys = tableModel1.getPrimaryKeys();
        //唯一键不用组合
        uniqueKeys = tableModel1.getUniqueKeys();
        
    
        syncField = tableModel2.getSyncField() != null && !tableModel2.getSyncField().trim().equals("") ? tableModel2.getSyncField() : tableModel1.getSyncField() ;
        syncFieldDataType = tableModel2.getSyncFieldDataType() != null && !tableModel2.getSyncFieldDataType().trim().equals("") ? tableModel2.getSyncFieldDataType() : tableModel1.getSyncFieldDataType() ;
    
        // These arrays are concatenated with model 2's entries first and no duplicate check.
        querys = composeArray(tableModel1.getQuerys(),tableModel2.getQuerys());
        updates = composeArray(tableModel1.getUpdates(),tableModel2.getUpdates());
        deletes = composeArray(tableModel1.getDeletes(),tableModel2.getDeletes());
        inserts = composeArray(tableModel1.getInserts(),tableModel2.getInserts());
        procedures = composeArray(tableModel1.getProcedures(),tableModel2.getProcedures());
        extendsModels = null; 
        // Relations are not passed, so the merged model has none, and its extendsModels is null.
        return new TableModel( modelName,  modeType,  modelRemark, 
                  fields,   tableName,  tableAlias, 
                  primaryKeys,   uniqueKeys,   syncField, 
                  syncFieldDataType,   querys,   updates, 
                  deletes,   inserts,   procedures,   extendsModels );
                  
    }    

    /**
     * 组合TableQuery对象
     * @param object1 TableQuery[]
     * @param object2 TableQuery[]
     * @return TableQuery[]
     */
    public static TableQuery[] composeArray(TableQuery[] object1,
                                            TableQuery[] object2)
    {
        // Copying from either array stops at its first null element, so entries after it are left
        // out. The result holds object2's entries followed by object1's. A null array counts as
        // empty, so two null inputs give an empty array.
        ArrayList object1List = new ArrayList();
        ArrayList object2List = new ArrayList();
        if (object1 != null)
        {
            for (int i = 0; i < object1.length && object1[i] != null; i++)
            {
                object1List.add(object1[i]);
            }
        }
        if (object2 != null)
        {
            for (int i = 0; i < object2.length && object2[i] != null; i++)
            {
                object2List.add(object2[i]);
            }
        }
        //将list1添加到list2中
        object2List.addAll(object1List);
        return (TableQuery[]) object2List.toArray(new TableQuery[object2List.size()]);
    }

    /**
     * 组合ModelField对象
     * @param object1 ModelField[]
     * @param object2 ModelField[]
     * @return ModelField[]
     */
    public static ModelField[] composeArray(ModelField[] object1,
                                            ModelField[] object2)
    {
          // Both arrays are copied only up to their first null element.
          ArrayList object1List = new ArrayList();
          ArrayList object2List = new ArrayList();
        //取得第一个模型中所有的字段
        if (object1 != null)
        {
            for (int i = 0; i < object1.length && object1[i] != null; i++)
            {
                if(object1[i] != null) {
                    object1List.add(object1[i]);
                }
            }
            
        }
         
        //取得第二个模型中所有的字段
        if (object2 != null)
        {
            for (int i = 0; i < object2.length && object2[i] != null; i++)
            {
                if(object2[i] != null) {
                    object2List.add(object2[i]);
                }
            }
        }
        
        //合并，object2的字段会覆盖object1中同名的字段
        for (Iterator iter = object1List.iterator(); iter.hasNext();)
        {
            // A base field is appended after all of object2's fields only when no object2 field
            // has the same attribute by exact, case-sensitive equals. Example: object1 {id, name}
            // and object2 {name, age} give {name, age, id}, with name taken from object2.
            ModelField elementnew = (ModelField)iter.next();

            boolean exist = false;
            //在object2中查找是否存在
            for (Iterator iterator = object2List.iterator(); iterator.hasNext();)
            {
                ModelField element = (ModelField)iterator.next();
                if (elementnew.getAttribute().equals(element.getAttribute()))
                {
                    exist = true;
                    break;
                }
            }
            //如果字段不存在，那么就将object1的该字段添加到object2中来。
            //如果字段存在，就不用添加了
            if (!exist)
            {
                object2List.add(elementnew);
            }
        }

        return (ModelField[]) object2List.toArray(new ModelField[object2List.size()]);
    }

    /**
     * 组合TableUpdate对象
     * @param object1 TableUpdate[]
     * @param object2 TableUpdate[]
     * @return TableUpdate[]
     */
    public static TableUpdate[] composeArray(TableUpdate[] object1,
                                             TableUpdate[] object2)
    {
        // Same merge as the TableQuery overload: object2's entries first, then object1's, each
        // array cut at its first null.
        ArrayList object1List = new ArrayList();
        ArrayList object2List = new ArrayList();
        if (object1 != null)
        {
            for (int i = 0; i < object1.length && object1[i] != null; i++)
            {
                object1List.add(object1[i]);
            }
        }
        if (object2 != null)
        {
            for (int i = 0; i < object2.length && object2[i] != null; i++)
            {
                object2List.add(object2[i]);
            }
        }
        //将list1添加到list2中
        object2List.addAll(object1List);
        return (TableUpdate[]) object2List.toArray(new TableUpdate[object2List.size()]);
    }

    
    /**
     * 组合TableDelete对象
     * @param object1 TableDelete[]
     * @param object2 TableDelete[]
     * @return TableDelete[]
     */
    public static TableDelete[] composeArray(TableDelete[] object1,
                                             TableDelete[] object2)
    {
        // Same merge as the TableQuery overload, giving object2's deletes before object1's.
        ArrayList object1List = new ArrayList();
        ArrayList object2List = new ArrayList();
        if (object1 != null)
        {
            for (int i = 0; i < object1.length && object1[i] != null; i++)
            {
                object1List.add(object1[i]);
            }
        }
        if (object2 != null)
        {
            for (int i = 0; i < object2.length && object2[i] != null; i++)
            {
                object2List.add(object2[i]);
            }
        }
        //将list1添加到list2中
        object2List.addAll(object1List);
        return (TableDelete[]) object2List.toArray(new TableDelete[object2List.size()]);
    }
    

    /**
     * 组合TableInsert对象
     * @param object1 TableInsert[]
     * @param object2 TableInsert[]
     * @return TableInsert[]
     */
    public static TableInsert[] composeArray(TableInsert[] object1,
                                             TableInsert[] object2)
    {
        // Same merge as the TableQuery overload, giving object2's inserts before object1's.
        ArrayList object1List = new ArrayList();
        ArrayList object2List = new ArrayList();
        if (object1 != null)
        {
            for (int i = 0; i < object1.length && object1[i] != null; i++)
            {
                object1List.add(object1[i]);
            }
        }
        if (object2 != null)
        {
            for (int i = 0; i < object2.length && object2[i] != null; i++)
            {
                object2List.add(object2[i]);
            }
        }
        //将list1添加到list2中
        object2List.addAll(object1List);
        return (TableInsert[]) object2List.toArray(new TableInsert[object2List.size()]);
    }
    
    /**
     * 组合TableProcedure对象
     * @param object1 TableProcedure[]
     * @param object2 TableProcedure[]
     * @return TableProcedure[]
     */
    public static TableProcedure[] composeArray(TableProcedure[] object1,
                                             TableProcedure[] object2)
    {
        // Same merge as the TableQuery overload, giving object2's procedures before object1's.
        ArrayList object1List = new ArrayList();
        ArrayList object2List = new ArrayList();
        if (object1 != null)
        {
            for (int i = 0; i < object1.length && object1[i] != null; i++)
            {
                object1List.add(object1[i]);
            }
        }
        if (object2 != null)
        {
            for (int i = 0; i < object2.length && object2[i] != null; i++)
            {
                object2List.add(object2[i]);
            }
        }
        //将list1添加到list2中
        object2List.addAll(object1List);
        return (TableProcedure[]) object2List.toArray(new TableProcedure[object2List.size()]);
    }

    public void setDeletes(TableDelete[] deletes)
    {
        this.deletes = deletes;
    }
    public void setExtendsModels(String extendsModels)
    {
        this.extendsModels = extendsModels;
    }

    public void setFields(ModelField[] fields)
    {
        this.fields = fields;
    }

    public void setInserts(TableInsert[] inserts)
    {
        this.inserts = inserts;
    }

    public void setModelName(String modelName)
    {
        this.modelName = modelName;
    }

    public void setModelRemark(String modelRemark)
    {
        this.modelRemark = modelRemark;
    }

    public void setModeType(String modeType)
    {
        this.modeType = modeType;
    }

    public void setPrimaryKeys(String[] primaryKeys)
    {
        this.primaryKeys = primaryKeys;
    }
    
    public void setProcedures(TableProcedure[] procedures)
    {
        this.procedures = procedures;
    }

    public void setQuerys(TableQuery[] querys)
    {
        this.querys = querys;
    }

    public void setRelations(TableRelation[] relations)
    {
        this.relations = relations;
    }

    public void setSelectSql(String selectSql)
    {
        this.selectSql = selectSql;
    }

    public void setSyncField(String syncField)
    {
        this.syncField = syncField;
    }

    public void setSyncFieldDataType(String syncFieldDataType)
    {
        this.syncFieldDataType = syncFieldDataType;
    }

    public void setTableAlias(String tableAlias)
    {
        this.tableAlias = tableAlias;
    }

    public void setTableName(String tableName)
    {
        this.tableName = tableName;
    }

    public void setUniqueKeys(String[] uniqueKeys)
    {
        this.uniqueKeys = uniqueKeys;
    }

    public void setUpdates(TableUpdate[] updates)
    {
        this.updates = updates;
    }
    
    //得到所有大字段的字段信息
    public ModelField[] getClobFields()
    {
        // Keeps only LOB fields, in field order. If there are none the result is an empty array,
        // not null.
        ModelField[] fields = this.getFields();
        List clobs = new ArrayList();
        for(int i = 0;i < fields.length; i ++) 
        {
            if(fields[i].isLob())
                clobs.add(fields[i]);
        }
        return (ModelField[])clobs.toArray(new ModelField[clobs.size()]);
    }
    
    /**
     * 获取更新含有clob字段的数据表时的sql
     * @param content ContentModel
     * @return String
     */
    public String getUpdateSqlForClob(ContentModel content)
    {
        CheckTableName();

        String sRet = "";
        String sWheres = "";
        String sFields = "";
        String temp = "";
        Map values = content.getValues();

        // Builds a select ... for update that locks the matching rows and returns their LOB
        // columns. LOB fields form the select list. Every other field present in the value map
        // becomes an equality on its raw column name, with the value written inline instead of as
        // a placeholder; field type is not checked. Example: ID (non-LOB), BODY (LOB), values {ID:
        // 5} give select BODY from T where 1=1  AND ID='5' for update.
        for (int i = 0; i < this.fields.length; i++)
        {
            temp = fields[i].getTableField();

            if (!fields[i].isLob())
            {
                if (values.containsKey(fields[i].getAttribute()))
                {
                    Object v = values.get(fields[i].getAttribute());
                    StringBuffer tmp = new StringBuffer();
                    // Dates are formatted with the Java pattern yyyy-MM-dd HH:mm:ss and wrapped in
                    // Oracle to_date with the matching 24-hour hh24 mask.
                    if (v instanceof Date)
                    {
                        tmp.append("to_date('");
                        tmp.append(DateUtils.format((Date) v,
                                                    "yyyy-MM-dd HH:mm:ss"));
                        tmp.append("','yyyy-MM-dd hh24:mi:ss')");

                    }
                    else
                    {
                        // Other values go through String.valueOf with each single quote doubled,
                        // e.g. O'Neil becomes 'O''Neil'. Numbers are quoted too, so 5 becomes '5'.
                        tmp.append("'").append(String.valueOf(v).replace("'", "''")).append("'");

                    }
                    sWheres += " AND " + temp + "=" + tmp.toString();
                }
            }
            else
            {
                sFields += "," + temp;
            }
        }

        // No alias is used, which matches the unprefixed column names in the conditions.
        sRet = "select " + sFields.substring(1) + " from " + tableName +
                " where 1=1 " + sWheres + " for update";

        return sRet;
    }
    
    /**
     * 获取以参数方式更新clob字段的update语句
     * @param content ContentModel
     * @return String
     */
    public String getUpdateSqlForClobNew(ContentModel content)
    {
        CheckTableName();

        String sRet = "";
        String sWheres = "";
        String sFields = "";
        String temp = "";
        Map values = content.getValues();

        // Builds its conditions the same way as getUpdateSqlForClob, but LOB columns become "= ?"
        // assignments of an update, so only LOB values are bound, in field order. Example: ID,
        // BODY (LOB), NOTE (LOB) with values {ID: 5} give update T set BODY= ?,NOTE= ? where 1=1
        // AND ID='5'.
        for (int i = 0; i < this.fields.length; i++)
        {
            temp = fields[i].getTableField();

            if (!fields[i].isLob())
            {
                if (values.containsKey(fields[i].getAttribute()))
                {
                    Object v = values.get(fields[i].getAttribute());
                    StringBuffer tmp = new StringBuffer();
                    if (v instanceof Date)
                    {
                        tmp.append("to_date('");
                        tmp.append(DateUtils.format((Date) v,
                                                    "yyyy-MM-dd HH:mm:ss"));
                        tmp.append("','yyyy-MM-dd hh24:mi:ss')");

                    }
                    else
                    {
                        tmp.append("'").append(String.valueOf(v).replace("'", "''")).append("'");

                    }
                    sWheres += " AND " + temp + "=" + tmp.toString();
                }
            }
            else
            {
                // Every LOB field is assigned, whether or not its attribute is in the value map.
                sFields += "," + temp + "= ?";
            }
        }

        sRet = "update " + tableName +  " set "+sFields.substring(1)+ " where 1=1 " + sWheres ;

        return sRet;
    }
}
