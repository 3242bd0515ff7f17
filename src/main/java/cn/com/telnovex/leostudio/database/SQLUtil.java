/*
 * Abstract builder contract: call begin with a table name, append number and string field pairs,
 * call end, read the SQL from toString, then call close.
 */
package cn.com.telnovex.leostudio.database;

/**
 * SQL语句的构建语句
 *
 */
public abstract class SQLUtil {
	
	public SQLUtil() {
		
	}
	
	/**
	 * 		这个函数
	 * 功能：构建SQL语句时，初始化使用
	 * 参数：Table的名称
	 */

	public abstract void begin(String strTable) throws Exception;

	
	/**
	 * 		这个函数
	 * 功能：构建SQL语句时，最后使用。
	 */

	public abstract void end() throws Exception;
	
	

	public abstract void close();
		
	

	public abstract void appendNumber(String strFieldName, String strValue) throws Exception;
	

	public abstract void appendString(String strFieldName, String strValue) throws Exception;
	
	

}
