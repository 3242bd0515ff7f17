/*
 * Builds a SELECT statement as text from three buffers: the select list, the WHERE conditions and
 * a trailing clause such as ORDER BY. Calls must follow a fixed order: begin first, then any mix
 * of field, condition and append calls, then end. End adds FROM and the table, and after it
 * further additions are rejected. toString joins the buffers, and close clears state before reuse.
 * Number values are checked with BigDecimal, and string values are quoted with embedded single
 * quotes doubled. For example begin("t"), appendField({"A","B"}), appendString("N","O'K"), end()
 * yields "SELECT A, B FROM t WHERE N='O''K' ".
 */
package cn.com.telnovex.leostudio.database;

import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * <p>Title: JPrj</p>
 * 
 * Select SQL Utils.
 */
public class SltSQLUtil extends SQLUtil
{
    /** <p>查询字段，如SELECT TABLENAME,AA,BB FROM t_sys_table 中的: TABLENAME,AA,BB</p>*/
    StringBuffer sbFieldSQL = null;

    /** 
     * <p>条件SQL，如SELECT AA,BB FROM t_sys_table WHERE TABLENAME=? AND CCC=?  中的 WHERE  TABLENAME=? AND CCC=?</p>
     * */
    StringBuffer sbWhereSQL = null;
        
    /** 
     * <p>条件SQL，如SELECT AA,BB FROM t_sys_table WHERE TABLENAME=? AND CCC=? ORDER BY TABLENAME  中的order by 语句的 ORDER BY TABLENAME</p>
     * */
    StringBuffer sbAppendSQL = null;
    
    /** <p>表名</p>*/
    String strTable = null;

    /** <p>是否第一个字段</p>*/
    boolean isFirstFiled = true;

    /** <p>是否第一个条件</p>*/
    boolean isFirstWhere = true;

    /** <p>是否第一个追加语句</p>*/
    boolean isFirstAppend = true;

    /** <p>是否开始Build</p>*/
    boolean isBegin = false;

    /** <p>是否结束Build</p>*/
    boolean isEnd = true;
    
    /**
     * Logger that records the builder state before an end or appendNumber call is rejected.
     */
    JLog jlog=JLogFactory.getDefault().getJLog();

    /** 构造SQLUtil*/
    public SltSQLUtil()
    {
    	jlog.setTitleName("SltSQLUtil");
        
    }
    
    /** 开始拼接SQL       */
    @Override
	public void begin(String strTable)
    {              
        // A null or blank table name is rejected before any state changes, so a failed begin
        // leaves an earlier build untouched.
        if (strTable == null || strTable.trim().length() == 0)
        {
            throw new NullPointerException();
        }
        
        // Every begin recreates the buffers and resets the first-item flags, so one instance can
        // build several statements in turn. The WHERE and trailing buffers start with their
        // keyword or a space, so toString can concatenate them directly.
        this.strTable = strTable.trim();
        this.sbFieldSQL = new StringBuffer("SELECT ");
        this.sbWhereSQL = new StringBuffer(" WHERE ");
        this.sbAppendSQL = new StringBuffer(" ");
        this.isFirstFiled = true;
        this.isFirstWhere = true;
        this.isFirstAppend = true;
        this.isBegin = true;
        this.isEnd = false;
    }

    /** 结束拼接SQL       */    
    @Override
	public void end() throws SQLException
    {       
        // At least one field must have been added; otherwise the statement would read "SELECT
        // FROM table".
        if (!isBegin||isFirstFiled==true)
        {
            jlog.writeLog("isBegin = "+isBegin,15);
            jlog.writeLog("isFirstFiled = "+isFirstFiled,15);
            throw new NullPointerException();
        }
        // FROM is written into the field buffer, so the WHERE and trailing buffers, joined after
        // it by toString, fall in the right order; before end the text has no FROM clause.
        sbFieldSQL.append(" FROM ");
        sbFieldSQL.append(this.strTable);
        this.isEnd = true;
    }

    /** 
     * <p>追加关键字，如:<br>
     * SELECT AA,BB FROM t_sys_table WHERE TABLENAME=? AND CCC=? ORDER BY TABLENAME 中的
     * ORDER BY TABLENAME
     * </p>
     **/
	public void append(String str) throws SQLException
    {
        if (!this.isBegin||
            this.isEnd||
            str == null||
            str.trim().length()==0)
        {
            throw new NullPointerException();
        }
        // Successive trailing parts are separated by commas, so append("ORDER BY A") then
        // append("B") gives " ORDER BY A, B".
        if (!isFirstAppend)
        {
            sbAppendSQL.append(", ");
        }
        else
        {
            this.isFirstAppend = false;
        }
        sbAppendSQL.append(str.trim());
    }
    /** 直接在字段发后增加一个查询字段*/
    public void appendFields(String strFieldNames) throws SQLException
    {
        if (isBegin==false ||
            isEnd==true||
            strFieldNames ==null||
            strFieldNames.trim().length()==0)
        {
            throw new NullPointerException();
        }

        // A comma goes before every field except the first. The first call clears the flag that
        // end and toString use to tell whether any field exists.
        if (!isFirstFiled)
        {
            sbFieldSQL.append(", ");
        }
        else
        {
            this.isFirstFiled = false;
        }
        sbFieldSQL.append(strFieldNames.trim());
    }
   
    /** 
     * <p>增加查询字段,如 SELECT TABLENAME,TABLE_TYPE FROM 中，TABLENAME就
     * 是表t_sys_table的一个字段</p>
     * @param strValue 字段名数组，为空时查询所有字段(*)
     * */
    public void appendField(String[] strValue) throws SQLException
    {
        // Checked here as well, so a call before begin or after end fails even when the array is
        // empty.
        if (isBegin == false || isEnd == true)
        {
            throw new NullPointerException();
        }

        // A null or empty array selects every column with "*".
        if (strValue == null || strValue.length == 0)
        {
            this.appendFields("*");
        }
        else
        {
            int len = strValue.length;

            // Null or empty entries are skipped, so an array holding only such entries adds no
            // field and a following end still throws.
            for (int i = 0; i < len; i++)
            {
                //不处理空字段
                if (strValue[i] != null && strValue[i].length() > 0)
                {
                    appendFields(strValue[i]);
                }
            }
        }
    }    

    
    /**
     * 向条件中增加数值类型的赋值条件
     */
    @Override
    public void appendNumber(String strFieldName, String strValue) throws SQLException
    {
        // Both the field name and the value must be non-blank; the state and the arguments are
        // logged before the rejection.
        if (isBegin==false||
            isEnd==true||
            strFieldName==null||
            strFieldName.trim().length()==0||
            strValue==null||
            strValue.trim().length()==0)
        {               
            jlog.writeLog("isBegin: "+isBegin,15);
            jlog.writeLog("isEnd: "+isEnd,15);
            jlog.writeLog("strFieldName: "+strFieldName,15);
            jlog.writeLog("strValue: "+strValue,15);                        
            throw new NullPointerException();
        }
                
        // Conditions are joined with AND. The first one clears the flag that makes toString
        // include the WHERE buffer.
        if (!isFirstWhere)
        {
            sbWhereSQL.append(" AND ");
        }
        else
        {
            this.isFirstWhere = false;
        }
        // The value goes into the SQL unquoted, exactly as trimmed, so "1e3" is written as N=1e3,
        // while "abc" causes an SQLException.
        String strNumber = toNumber(strValue);
        sbWhereSQL.append(strFieldName.trim());
        sbWhereSQL.append("=");
        sbWhereSQL.append(strNumber);
    }

    /** 校验数值类型的值，返回去掉首尾空格后的数值字符串 */
    private static String toNumber(String strValue) throws SQLException
    {
        // Trimming happens before parsing, so " 12 " passes and is returned as "12".
        String value = strValue.trim();
        try
        {
            // The BigDecimal parser is used only as a check; its result is discarded and the
            // trimmed text is returned, keeping forms such as "-1.50" or "1E3" unchanged.
            new BigDecimal(value);
        }
        catch (NumberFormatException e)
        {
            throw new SQLException("Invalid number: " + value);
        }
        return value;
    }
    
    /** 
     * 向字段后增加字符串类型的赋值条件
     * 
     */
    @Override
	public void appendString(String strFieldName, String strValue) throws SQLException
    {
        // Unlike the update builder, a blank string value is rejected here rather than written as
        // an empty literal.
        if (isBegin==false||
            isEnd==true||
            strFieldName==null||
            strFieldName.trim().length()==0||
            strValue==null||
            strValue.trim().length()==0)
        {
            throw new NullPointerException();
        }
        
        if (!isFirstWhere)
        {
            sbWhereSQL.append(" AND ");
        }
        else
        {
            this.isFirstWhere = false;
        }
        sbWhereSQL.append(strFieldName.trim());
        sbWhereSQL.append("=");
        sbWhereSQL.append("'");
        // Each single quote is doubled so the value stays inside the literal: O'K becomes 'O''K'.
        sbWhereSQL.append(strValue.trim().replace("'", "''"));
        sbWhereSQL.append("'");
    }
    
    /**
     * 追加where 表达式
     * 
     *  @param strValue 表达式，如：a=?和b=? 的表达式为：a=? AND b=?
     *  @throws SQLException
     */
    public void appendWheres(String strValue)throws SQLException
    {
        // The expression must be at least three characters after trimming, so something like "a=1"
        // is the minimum accepted.
        if (!isBegin||isEnd||strValue == null||
            strValue.trim().length() < 3)
            throw new NullPointerException();
        
        if (!isFirstWhere)
        {
            sbWhereSQL.append(" AND ");
        }
        else
        {
            this.isFirstWhere = false;
        }

        // The expression is added as given, without quoting or validation, after an AND when a
        // condition already exists.
        sbWhereSQL.append(strValue.trim());
    }
    
    
    /**
     * 得到生成的SQL语句。
     */
    @Override
	public String toString()
    {
        // With no field there is no usable statement, so an empty string is returned.
        if (isFirstFiled)
        {
            return "";
        }
        else if (isFirstWhere)
        {
            // Without any condition, the WHERE buffer, which still holds only " WHERE ", is left
            // out.
            return (sbFieldSQL.toString() +sbAppendSQL.toString());
        }
        else
        {
            return (sbFieldSQL.toString() +
                    sbWhereSQL.toString() +
                    sbAppendSQL.toString());
        }
    }

    @Override
	public void close()
    {        
        // Only the field and WHERE buffers and the table are dropped. The trailing buffer and the
        // first-item flags keep their values until the next begin resets them.
        sbFieldSQL = null;
        sbWhereSQL = null;
        strTable = null;

        // With isBegin false and isEnd true, every append and end call throws until begin is
        // called again.
        isBegin = false;
        isEnd = true;
    }
}
