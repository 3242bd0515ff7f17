/*
 * Abstract base for download handlers. Each subclass implements sqlDownload to answer one request
 * for a given id. Helpers keep one JDBC connection in the shared conn field: dbConnection opens it
 * and closeDB releases it. checknull and transform help build SQL string literals.
 */
package cn.com.telnovex.qrydef.transaction.content;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.Connection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public abstract class XmlDownload {
	protected Connection conn = null;
	public abstract void sqlDownload(String id,HttpServletRequest request,HttpServletResponse response);
	
	/** 构造函数 **/
	public XmlDownload() {
	}

	/** 连接数据库 **/
	protected void dbConnection() throws GeneralException {
		try {
			DBConnectionMgr dm = new DBConnectionMgr();
			this.conn = dm.getConnection();
		} catch (Exception ex) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(ex);
		} // catch

	} // dbConnection

	/** 关闭数据库流程 **/
	protected void closeDB() throws Exception {
		if (conn != null) {
			conn.close(); // 关闭连接
		}
	}
	
	/**
	 * Trims the value and wraps it in single quotes, so " a " becomes "'a'"; a null value comes
	 * back as null, and any quotes inside are kept as they are.
	 */
	protected static String checknull(String str)
	{
		if (str!=null)
			str = "'"+str.trim()+"'";
		return str;
	}
	
	/**
	 * Doubles every single quote, so O'Neil becomes O''Neil; a null argument throws
	 * NullPointerException at length().
	 */
	protected static String transform(String in_str)
	{
		StringBuffer out_str=new StringBuffer();
		
		int len=in_str.length();
		String fh="'";
		for(int i=0;i<len;i++)
		{
			char tmpchar = in_str.charAt(i);
			if(tmpchar == fh.charAt(0))
			{
				out_str.append("''");
			}
			else
			{
				out_str.append(tmpchar);
			}
		}
		return out_str.toString();
	}

}
