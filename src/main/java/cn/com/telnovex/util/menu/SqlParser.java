package cn.com.telnovex.util.menu;

import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Map;

public class SqlParser {
	
	/**
	 * 转义SQL字符串常量中的单引号
	 * @param  value 原始值
	 * @return String 转义后的值，null原样返回
	 */
	public static String escape(String value){
		// Doubling single quotes keeps a value inside one SQL literal, e.g. a'b becomes a''b.
		// Table and column names are never escaped, so they must come from code.
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * 生成查询QueryParam 
	 * @param  pMap 输入参数
	 * @param  pTable 查询表名称
	 * @param  pTableCol 查询表字段
	 * @param  String[] pInputParam 输入参数
	 * @return String 查询语句
	 * @exception Exception
	 */
	public static String  parseToQuery(Map pMap,String pTable,String[] pTableCol ,String[] pInputParam)throws Exception{
		String sql = "";
		try{
			sql ="select ";
			for(int i=0;i<pTableCol.length;i++){
				if (i==0){
					sql += pTableCol[i] +" ";
				}else{
					sql += ","+pTableCol[i]+" ";
				}
			}
			// "1=1" lets every filter start with " and ". Null or empty map values add no filter.
			sql += " from "+pTable+" where 1=1 ";
			for(int i=0;i<pInputParam.length;i++){
				// The 5-character LIKE@ prefix is stripped to get the column, and the match is
				// anywhere in the value: LIKE@FLMC with "ab" adds FLMC like '%ab%'. % and _ in the
				// value still act as wildcards.
				if(pInputParam[i].startsWith("LIKE@")){
					String tmpInputParam = pInputParam[i].substring(5);
					if(pMap.get(tmpInputParam)!=null && !EbisStringUtils.isEmpty(pMap.get(tmpInputParam).toString())){
						sql +=" and "+tmpInputParam+" "
								+"like '%"+escape(pMap.get(tmpInputParam).toString())+"%'";
					}
				}
				else{
					if(pMap.get(pInputParam[i])!=null && !EbisStringUtils.isEmpty(pMap.get(pInputParam[i]).toString())){
						sql +=" and "+pInputParam[i]+" "
								+"='"+escape(pMap.get(pInputParam[i]).toString())+"'";
					}
				}
			}
			return sql;
		}catch(Exception e){
			throw new Exception("生成查询语句失败:"+e.getMessage());
		}
	}
	
	/**
	 * 生成插入QueryParam 
	 * @param  pMap 数据Map，所有表有效数值
	 * @param  pTable 操作表名称
	 * @param  pTableCol 表字段
	 * @return String 插入语句
	 * @exception Exception
	 */
	public static String  parseToInsert(Map pDataMap,String pTable,String[] pTableCol)throws Exception{
		String sql = "";
		try{
			// There is no column list, so pTableCol must follow the table's own column order.
			sql ="insert into  "+pTable+" values(";
			for(int i =0;i<pTableCol.length;i++){
				if (i>0) {
					sql +=",";
				}
				if(pDataMap.get(pTableCol[i])!=null && !EbisStringUtils.isEmpty(pDataMap.get(pTableCol[i]).toString())){
					sql +="'"+escape(pDataMap.get(pTableCol[i]).toString())+"'";
				}else{
					sql +="null";
				}
			}
			sql +=")";
			return sql;
		}catch(Exception e){
			throw new Exception("生成插入语句失败:"+e.getMessage());
		}
	}
	
	/**
	 * 生成插入QueryParam 
	 * @param  pTable 操作表名称
	 * @param  pTableCol 表字段
	 * @return String 插入语句
	 * @exception Exception
	 */
	public static String  parseToInsert(String pTable,String[] pTableCol)throws Exception{
		String sql = "";
		try{
			sql ="INSERT INTO  "+pTable+"(";
			for(int i =0;i<pTableCol.length;i++){
				if (i>0) {
					sql +=",";
				}
				sql +=""+pTableCol[i]+"";
			}
			sql +=") values(";
			int colCount = pTableCol.length;
			// Counts down only to emit one "?" per column, with a comma before all but the first:
			// three columns give ?,?,?.
			while(colCount-- > 0){//逆序处理
				if ( colCount < pTableCol.length- 1) {
					sql +=",";
				}
				sql +="?";
			}
			sql +=")";
			return sql;
		}catch(Exception e){
			throw new Exception("生成插入语句失败:"+e.getMessage());
		}
	}
	
	/**
	 * 生成删除QueryParam 
	 * @param  pMap 输入参数
	 * @param  pTable 操作表
	 * @param  String[] pInputParam 输入参数
	 * @return String 删除语句
	 * @exception Exception
	 */
	public static String  parseToDelete(Map pMap,String pTable,String[] pInputParam)throws Exception{
		String sql = "";
		try{
			sql ="DELETE  "+pTable +" where ";
			for(int i=0;i<pInputParam.length;i++){
				if (i>0){
					sql += " and ";
				}
				sql += pInputParam[i]+" ='"+escape(pMap.get(pInputParam[i]).toString())+"'";
			}
			return sql;
		}catch(Exception e){
			throw new Exception("生成删除语句失败:"+e.getMessage());
		}
	}
	
	/**
	 * 关闭数据库连接信息
	 * @param  stmt Statement
	 * @param  conn Connection
	 * @exception SQLException 
	 */
	public static void close (Statement stmt, Connection conn) throws SQLException {
		close(null, stmt, conn);
	}

	/**
	 * 关闭数据库连接信息
	 * @param  rs ResultSet 
	 * @param  stmt Statement
	 * @param  conn Connection
	 * @exception SQLException 
	 */
	public static void close(ResultSet rs, Statement stmt, Connection conn) throws SQLException {
		// Closes in result set, statement, connection order. Every close is attempted, and a failure
		// is rethrown carrying only its message.
		try {
			try {
				if (rs != null) {
					rs.close();
					rs = null;
				}
			} finally {
				try {
					if (stmt != null) {
						stmt.close();
						stmt = null;
					}
				} finally {
					if (conn != null) {
						conn.close();
					}
				}
			}
		}
		catch (Exception e) {
			throw new SQLException(e.getMessage());
		}
	}
	
}
