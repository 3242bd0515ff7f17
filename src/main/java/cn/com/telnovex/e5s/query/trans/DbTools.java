/*
 * Two query helpers. FindTableColumn reads one column through ContentDAO with the key bound as a
 * parameter. findResultByCondition runs a free-form WHERE on a connection the caller owns and
 * copies each row into a ValueObject keyed by column name. Both log failures only when debug is
 * on, then throw the result of GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.Statement;
import java.util.ArrayList;

import javax.sql.RowSet;

import org.apache.log4j.Category;

public class DbTools {
	private transient Category cat = Category
	.getInstance("cn.com.telnovex.zzds.interfaces.utility.DbTools");

    public String FindTableColumn(ContentDAO dao,String tableName, String cxColumn,
                                  String conColumn, String keyColumn) throws
        Exception {

        Connection conn = null;
        RowSet rs = null;
        // With no matching rows, the empty string is returned.
        String bz = "";
        try {
            // Table and column names are concatenated as given after trim, and only keyColumn is
            // bound. A null argument fails on trim and goes through Handle.
            String sql = "SELECT " + cxColumn.trim() + " FROM " +
                tableName.trim() + " WHERE " + conColumn.trim() + "=?";
            ArrayList values = new ArrayList();
            values.add(keyColumn.trim());
            rs = dao.search(sql, values);
            // Each row overwrites bz, so when several rows match, the last one wins.
            while (rs.next()) {
                bz = rs.getString(1);
            }
        } catch (Exception e) {
            if (cat.isDebugEnabled()) {
                cat.debug(e);
                e.printStackTrace();
            }
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        } finally {
            // An exception while closing is thrown from finally, which in Java replaces any
            // exception already in flight.
            try {
                if (conn != null) {
                    conn.close();
                }
                if (rs != null) {
                    rs.close();
                }
            } catch (Exception e) {
                if (cat.isDebugEnabled()) {
                    cat.debug(e);
                    e.printStackTrace();
                }
                new GeneralExceptionHandler();
                throw GeneralExceptionHandler.Handle(e);
            }
        }
        return bz;
    }

	/**
	 * condition is appended verbatim and must be a complete SQL predicate; an empty one leaves a
	 * bare WHERE.
	 */
	public ArrayList findResultByCondition(Connection conn, 
	                                     String tableName, String condition) throws Exception {
	    
	    //返回记录对象
	    ArrayList tmp = new ArrayList();
	    //查询操作
	    ResultSet rs = null;
	    //SQL语句对象
	    Statement stat = null;
	    try {
	        stat = conn.createStatement();
	        //查询sql语句
	        String sql = "select * from " + tableName+ " WHERE "+ condition;
			
			cat.debug("========查询的sql语句为==============="+sql);
	        rs = stat.executeQuery(sql);
	        //取得查询结果的该表结构对象
	        ResultSetMetaData rst = rs.getMetaData();
	        //分析得到表的字段个数
	        int count = rst.getColumnCount();

	        while (rs.next()) {
	            //(依对象名获得各个字段(属性))
	            ValueObject vo = new ValueObject(tableName);
	            //挨个挨的将字段值放入对应的ValueObject
	            for (int i = 1; i <= count; i++) {
	                // Every column is read as a string and stored under its metadata column name.
	                vo.setString(rst.getColumnName(i), rs.getString(i));
	            }
	            //加入返回记录集
	            tmp.add(vo);
	        }

	    }
	    catch (Exception e) {
	        if (cat.isDebugEnabled()) {
	            e.printStackTrace();
	            cat.debug(e);
	        }
	        throw GeneralExceptionHandler.Handle(e);
	    }
	    finally {
	        try {
	            // Only the statement and result set are closed here; the connection remains the
	            // caller's.
	            if (stat != null) stat.close();
	            if (rs != null) rs.close();
	        }
	        catch (Exception e) {
	            if (cat.isDebugEnabled()) {
	                e.printStackTrace();
	                cat.debug(e);
	            }
	            throw GeneralExceptionHandler.Handle(e);
	        }
	    }
	    return tmp;
	}

}
