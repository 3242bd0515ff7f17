/*
 * Builds an UPDATE statement as text. Begin writes "UPDATE table SET", assignment calls add
 * comma-separated field=value pairs, and condition calls fill a separate WHERE buffer joined with
 * AND. Calls must come between begin and end; end only requires at least one assignment and then
 * blocks further additions. toString can be read at any time, and close resets everything. Numeric
 * values are checked with BigDecimal and written unquoted; string values are single-quoted with
 * embedded quotes doubled. For example begin("t"), appendNumber("A","5"),
 * appendWhereString("ID","x") gives "UPDATE t SET A=5 WHERE ID='x'".
 */
package cn.com.telnovex.leostudio.database;

import java.math.BigDecimal;
import java.sql.SQLException;

/**
 * <p>Title: JPrj
 *
 *  Update SQL Utils
 */
public class UpdtSQLUtil extends SQLUtil
{

    /**<p> 更新语句及赋值字段，如UPDATE t_sys_table SET AA=1,BB=2 中的: UPDATE t_sys_table SET AA=1,BB=2</p>*/
    StringBuffer sbFieldSQL = null;

    /** 
     * <p>条件SQL，如SELECT AA,BB FROM t_sys_table WHERE TABLENAME=? AND CCC=?  中的 WHERE  TABLENAME=? AND CCC=?</p>
     * */
    StringBuffer sbWhereSQL = null;
    
    /** <p>表名</p>*/
    String strTable = null;
    
    /** <p>是否第一个字段</p>*/
    boolean isFirstFiled = true;

    /** <p> 是否第一个WHERE</p>*/
    boolean isFirstWhere = true;

    /** <p>是否开始Build</p>*/
    boolean isBegin = false;
   
    /** <p>是否结束Build</p>*/
    boolean isEnd = true;
    
    @Override
	public void begin(String strTable) throws SQLException
    {
        // Unlike the select builder, a missing table is reported as an SQLException that carries
        // the given name.
        if (strTable == null || strTable.trim().length() == 0)
        {
            throw new SQLException("Table = " + strTable);
        }        
        
        // The table name is written straight into the field buffer, so the assignments that follow
        // extend "UPDATE t SET ".
        this.strTable = strTable.trim();
        this.sbFieldSQL = new StringBuffer("UPDATE ");
        
        this.sbFieldSQL.append(strTable.trim());
        this.sbFieldSQL.append(" SET ");
        
        this.sbWhereSQL = new StringBuffer(" WHERE ");
        this.isFirstFiled = true;
        this.isFirstWhere = true;
        this.isBegin = true;
        this.isEnd = false;
    }
    
    @Override
	public void end() throws SQLException
    {
        // An UPDATE with no assignment is refused. End adds nothing to the text and only closes
        // the build.
        if (this.isBegin == false || isFirstFiled == true)
        {
            throw new SQLException("isBegin=" + isBegin + 
                ",isFirstFiled=" + isFirstFiled);
        }
        this.isEnd = true;
    }
    
    @Override
	public void appendNumber(String strFieldName, String strValue) throws SQLException
    {
        if (this.isBegin == false || this.isEnd == true || strFieldName == null || strFieldName.trim().length() == 0)
        {
            throw new SQLException();
        }

        // A null value is written as 0, so appendNumber("A", null) adds A=0; a blank value is not
        // replaced and fails validation.
        if (strValue == null)
        {
            strValue = "0";
        }

        // The value is validated before the separator or flag is touched, so a rejected value
        // leaves the statement unchanged.
        String strNumber = toNumber(strValue);

        if (!this.isFirstFiled)
        {
            this.sbFieldSQL.append(", ");
        }
        else
        {
            isFirstFiled = false;
        }

        this.sbFieldSQL.append(strFieldName.trim());
        this.sbFieldSQL.append("=");
        this.sbFieldSQL.append(strNumber);
    }

    /** 校验数值类型的值，返回去掉首尾空格后的数值字符串 */
    private static String toNumber(String strValue) throws SQLException
    {
        String value = strValue.trim();
        try
        {
            // Parsing only checks the format; the trimmed text itself is returned, so "-1.50"
            // stays "-1.50" and "12abc" throws.
            new BigDecimal(value);
        }
        catch (NumberFormatException e)
        {
            throw new SQLException("Invalid number: " + value);
        }
        return value;
    }
    
    @Override
	public void appendString(String strFieldName, String strValue) throws SQLException
    {
        if (this.isBegin == false || 
            isEnd == true || 
            strFieldName == null || 
            strFieldName.trim().length() == 0)
        {
            throw new NullPointerException();
        }

        // A null value sets the column to an empty literal, written as '' in the output.
        if (strValue == null)
        {
            strValue = "";
        }

        if (!this.isFirstFiled)
        {
            this.sbFieldSQL.append(", ");
        }
        else
        {
            this.isFirstFiled = false;
        }

        this.sbFieldSQL.append(strFieldName.trim());

        this.sbFieldSQL.append("=");

        this.sbFieldSQL.append("'");

        // Doubling each single quote keeps the value inside the literal: O'K becomes 'O''K'.
        this.sbFieldSQL.append(strValue.trim().replace("'", "''"));

        this.sbFieldSQL.append("'");
    }
    
    /** 直接在字段后增加一个赋值表达式*/
    public void appendFields(String strValue) throws SQLException
    {
        // The raw assignment must be at least three characters, the size of something like "a=1".
        // It is appended as given.
        if (isBegin==false || isEnd == true||strValue==null||strValue.trim().length()<3)
        {
            throw new SQLException();
        }

        if (!this.isFirstFiled)
        {
            this.sbFieldSQL.append(", ");
        }
        else
        {
            isFirstFiled = false;
        }
        sbFieldSQL.append(strValue.trim());
    }
    
    
    /**
     * 添加一个语句到where 之后。
     * 
     * @param strSQL 是形参的，这里的where的字段不方便
     *                           封装。 
     * @exception SQLException 当没有begin之前调用此方法。
     */
    public void appendWhere(String strSQL)throws SQLException
    {
        if (!this.isBegin||this.isEnd||strSQL==null||strSQL.trim().length()==0)
            throw new SQLException();
        
        // Unlike appendWheres, no AND is inserted: the text is joined directly to any earlier
        // condition, so a caller adding it after another condition has to supply its own
        // connector. Clearing the flag makes toString include the WHERE buffer.
        if (this.isFirstWhere)
        {
            this.isFirstWhere = false;
        }        
        sbWhereSQL.append(strSQL.trim());
    }    
    
    /** 
     * 向字段后增加整形类型的赋值条件
     */
    public void appendWhereNumber(String strFieldName,String strFieldValue)throws SQLException
    {
        if (this.isBegin==false||this.isEnd==true||strFieldName==null||strFieldName.trim().length()==0||strFieldValue==null||strFieldValue.trim().length()==0)
        {
            throw new SQLException();
        }
        
        // Unlike appendNumber, a null or blank value is rejected here rather than turned into 0.
        String strNumber = toNumber(strFieldValue);
        if (!this.isFirstWhere)
        {
            this.sbWhereSQL.append(" AND ");
        }
        else
        {
            isFirstWhere = false;
        }
        this.sbWhereSQL.append(strFieldName.trim());
        this.sbWhereSQL.append("=");
        this.sbWhereSQL.append(strNumber);        
    } 
        
    /** 
     * 向字段后增加字符串类型的赋值条件
     * 
     */
    public void appendWhereString(String strFieldName,String strFieldValue)throws SQLException
    {
        // The exception message names the field and value that were rejected.
        if (isBegin==false||isEnd==true||strFieldName==null||strFieldName.trim().length()==0||strFieldValue==null||strFieldValue.trim().length()==0)
        {
            throw new SQLException(strFieldName+":"+strFieldValue);
        }
        
        if (!this.isFirstWhere)
        {
            this.sbWhereSQL.append(" AND ");
        }
        else
        {
            isFirstWhere = false;
        }
        sbWhereSQL.append(strFieldName.trim());
        sbWhereSQL.append("=");
        sbWhereSQL.append("'");
        sbWhereSQL.append(strFieldValue.trim().replace("'", "''"));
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
        // The expression is appended without quoting or checks, after an AND when a condition
        // already exists.
        if (!isBegin||isEnd||strValue == null||
            strValue.trim().length() < 3)
            throw new SQLException();
        
        if (!this.isFirstWhere)
        {
            sbWhereSQL.append(" AND ");
        }
        else
        {
            this.isFirstWhere = false;
        }

        sbWhereSQL.append(strValue.trim());
    }
    
    
    /**
     * 得到生成的SQL语句。
     */
    @Override
	public String toString()
    {
        // With no assignment there is no statement, so an empty string is returned even after
        // begin.
        if (this.isFirstFiled)
            return "";
        
        // Without any condition the statement has no WHERE clause and so applies to every row of
        // the table.
        if (this.isFirstWhere)
        {	
            return (this.sbFieldSQL.toString());
        }
        else
        {
            return (this.sbFieldSQL.toString() + this.sbWhereSQL.toString());
        }
    }
    
    @Override
	public void close()
    {
        // Unlike the select builder, close also resets both first-item flags, so toString returns
        // "" until new assignments are added after begin.
        this.sbFieldSQL = null;
        this.sbWhereSQL = null;
        this.strTable = null;
        this.isFirstFiled = true;
        this.isFirstWhere = true;
        
        this.isBegin = false;
        this.isEnd = true;
    }
}
