/*
 * Checks, before a DAO insert or update runs, that a parameter List fits the placeholders in its
 * SQL, and throws SQLException "0000002_check your sql.(List.size())" when it does not. The insert
 * check parses the column list and the VALUES list. The update check counts '?' marks. The batch
 * variants run those checks on each row list in turn. Nothing is sent to a database.
 */
package cn.com.telnovex.frame.commons.dao;

import java.sql.SQLException;
import java.util.List;
import java.util.StringTokenizer;

/**
 * 数据库访问对象的开发期调试辅助类，该类的核心功能是为多参数的insert,update,batchInsert,batchUpdate
 * 方法的List参数提供检查功能。
 *
 */
public class DAODebug {
    /**
     * 调试，insert()的开发期校验方法。该方法只提供检验功能
     * @param sql
     * @param value
     * @throws SQLException
     */
    public static void debugInsert(String sql, List value) throws SQLException {
        String psSql = sql;
        //1 校验SQL语句的正确性
        //1.1 获取字段名列表
        String fieldNameStr = psSql.substring(psSql.indexOf("(")+1, psSql.indexOf(")")).trim();
        StringTokenizer fieldNameToken = new StringTokenizer(fieldNameStr, ",");
        //1.2 获取参数值(?)列表
        String valueStr = psSql.substring(psSql.lastIndexOf("(")+1, psSql.lastIndexOf(")")).trim();
        StringTokenizer valueToken = new StringTokenizer(valueStr, ",");

        // 获取参数个数
        int paramCount = 0;
        for(int i=0; i<valueStr.length(); i++) {
            String strTemp = valueStr.substring(i,i+1);
            if(strTemp.equals("?")) paramCount++;
        }

        //1.3 校验
        int iFieldNum = fieldNameToken.countTokens();
        int iValueNum = valueToken.countTokens();
        // Fails if the column and value token counts differ, or if the number of '?' differs from
        // value.size(); 2 columns and 2 placeholders with a 3-element list throws.
        if(iFieldNum != iValueNum || paramCount != value.size()) {
            throw new SQLException("0000002_check your sql.(List.size())");
        }

        //2 依次读取字段名与参数值
        for(int i=0; i < value.size(); i++) {
            String name = ((String)fieldNameToken.nextElement()).trim();
            String sValue = "";
            if(null != value.get(i)) sValue = value.get(i).toString();
        }
    }

    /**
     * 调试，batchInsert()的开发期检验方法。
     * @param sql
     * @param value
     * @throws SQLException
     */
    public static void debugBatchInsert(String sql, List value) throws SQLException {
        // 依次遍历执行
        for(int i=0; i<value.size(); i++) {
            // Each element of the batch list must itself be a List holding one row, or the cast
            // fails.
            List item = (List)value.get(i);
            debugInsert(sql, item);
        }
    }

    /**
     * 调试，update()的开发期检验方法。
     * @param sql
     * @param value
     * @throws SQLException
     */
    public static void debugUpdate(String sql, List value) throws SQLException {
        String psSql = sql;
        //有一点需要注意，value个数要与sql语句中的?个数相匹配

        //为了获取最后一个'?'后面的内容
        psSql = psSql + " 0";
        //1 校验sql语句的正确性，
        StringTokenizer fieldNameToken = new StringTokenizer(psSql, "?");
        int count = fieldNameToken.countTokens() - 1;
        if(count != value.size()) {
            throw new SQLException("0000002_check your sql.(List.size())");
        }

        //2 依次读取各参数值
        for(int i=0; i<count; i++) {
            String name = ((String)fieldNameToken.nextElement()).trim();
            String sValue = "";
            if(null != value.get(i)) sValue = value.get(i).toString();
        }
    }

    /**
     * 调试，batchUpdate()的开发期检验方法
     * @param sql
     * @param value
     * @throws SQLException
     */
    public static void debugBatchUpdate(String sql, List value) throws SQLException {
        // 依次遍历执行
        for(int i=0; i<value.size(); i++) {
            List item = (List)value.get(i);
            debugUpdate(sql, item);
        }
    }
}
