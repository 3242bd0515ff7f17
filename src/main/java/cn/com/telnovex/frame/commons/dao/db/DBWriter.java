/*
 * Executes one INSERT, UPDATE or DELETE, or a batch of them, on the inherited connection. Callers
 * set the SQL and values, either with setSql and setUpdateValues or with checkSequence, which sets
 * both after rewriting them. They then call executeUpdate or executeBatchUpdate. Each of these
 * prepares a fresh statement from the stored SQL and closes it afterwards, leaving the connection
 * and any commit to the caller.
 */
package cn.com.telnovex.frame.commons.dao.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

/** 数据修改器（update DELETE）*/
public class DBWriter extends DBAccessor {
	/** sql查询语句 */
	private String sql;

	/** 预编译sql语句执行对象 */
	private PreparedStatement pst;

	/** 查询条件值列表 */
	private List values;

	/**
	* 设置sql语句
	* @param sql		带占位符的sql语句
	*/
	public void setSql(String sql) {
	    this.sql = sql;
	}


	/**
	* 设置参数值列表
	* @param values	参数值列表
	*/
	public void setUpdateValues(List values) {
	    this.values = values;
	}

	/**
	 * 检查下是否是序列操作，比如xxx.nextval@@sequence  这样的sql字符用序列的调用方式替换
	 * @param sql String
	 * @param values List
	 */
	public void checkSequence(String sql,List values) {

	    // A String value containing ".nextval@@sequence" or ".currval@@sequence"
	    // (case-insensitive, not at the start) is written into the SQL instead of bound. "INSERT
	    // INTO t VALUES(?, ?)" with ["s.nextval@@sequence", "x"] becomes "INSERT INTO t
	    // VALUES(s.nextval, ?)" with ["x"].
	    for (int i = 0; i < values.size(); i++) {
	        String str = null;
	        if (values.get(i) instanceof String) {
	            str = (String) values.get(i);
	        } else {
	            continue;
	        }
	        if ((str.toLowerCase().indexOf(".nextval@@sequence") > 0) ||
	            (str.toLowerCase().indexOf(".currval@@sequence") > 0)) {
	            //将@@sequence去掉
	            int iPos = str.indexOf("@@sequence");
	            StringBuffer strSeq = new StringBuffer(str);
	            strSeq = strSeq.delete(iPos, iPos + "@@sequence".length());
	            str = strSeq.toString();

	            //将sql语句种匹配的第i个占位符号？换成str字符串
	            int markCount = 0;
	            for (int j = 0; j <= sql.length(); j++) {
	                if (sql.charAt(j) == '?') {
	                    markCount++;
	                    // The value at index i belongs to the (i+1)th '?', because values written
	                    // in earlier have already removed their placeholders.
	                    if (markCount == i + 1) {
	                        StringBuffer strbuffer = new StringBuffer(sql);
	                        strbuffer = strbuffer.replace(j, j + 1, str);
	                        sql = strbuffer.toString();
	                        // The caller's list is changed in place, and i is decremented so the
	                        // value that shifts into this index is checked next.
	                        values.remove(i);
	                        i--;
	                        break;
	                    }
	                }
	            }
	        }
	    }
	    // Overwrites any SQL and values set earlier with the rewritten ones.
	    this.sql = sql;
	    this.values = values;
	}

	/**
	* 执行更新操作
	* @return	（insert update detele）语句执行所更新的记录数
	* @exception SQLException	与数据库业务通信相关的异常
	*/
	public int executeUpdate() throws SQLException {
	    int iRet = 0;
	    try {
	        pst = conn.prepareStatement(sql);

	        // 准备sql语句参数
	        for (int i = 0; (values != null) && (i < values.size()); i++) { 
	        	Object o = values.get(i); 
	        	if(o == null){ 
	        		// Null values are bound as SQL NULL with type DECIMAL.
	        		pst.setNull(i+1, java.sql.Types.DECIMAL); 
	        	}
	        	else{ 
	        		pst.setObject(i + 1, o);
	        	} 
	        }

	        // 执行
	        iRet = pst.executeUpdate();
	    } catch (SQLException se) {
	        throw se;
	    } finally {
	        // Only the statement is closed; no commit is made here.
	        closeStatement(pst);
	    }
	    return iRet;
	}

	/**
	* 批量更新处理
	* @return	记录更新数目数组
	* @exception SQLException	与数据库业务通信相关的异常
	*/
	public int[] executeBatchUpdate() throws SQLException {
	    int[] iaRet = null;
	    try {      
	        pst = conn.prepareStatement(sql, ResultSet.TYPE_FORWARD_ONLY,
                                    ResultSet.CONCUR_READ_ONLY);

	        // 准备sql语句格式参数
	        for (int i = 0; (values != null) && (i < values.size()); i++) {
	            // 一组数据组成了一个可更新的批量数据列表
	            List lRow = (List) values.get(i);
	            // Each element of values is one row's parameter list, and addBatch is called once
	            // per element, even for a null row.
	            for (int j = 0; (lRow != null) && (j < lRow.size()); j++) {
	            	Object o = lRow.get(j); 
		            if(o == null){ 
		            	pst.setNull(j+1, java.sql.Types.DECIMAL); 
		            }
		            else{ 
		            	pst.setObject(j + 1, o);
		            } 
	            }
	            pst.addBatch();
	        }

	        // 执行批量更新处理
	        iaRet = pst.executeBatch();
	    } catch (SQLException se) {
	        throw se;
	    } finally {
	        closeStatement(pst);
	    }
	    // Holds the per-row update counts from executeBatch, in row order.
	    return iaRet;
	}
	public  Connection getConnection() {
	    return conn;
	}
	public  void setConnection(Connection conn) {
	    this.conn = conn;
	}
}
