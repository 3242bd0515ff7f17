package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.frame.commons.dao.ValueObject;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;

/**
 *<p>datamodel数据访问层 管理器</p>
 * 自定义的数据操作层，SQL语句中的参数值均通过 PreparedStatement 的方式注入执行。  
 * <p>使用完毕后，调用者应调用 {@link #close()} 关闭内部的数据库连接。</p>
 * 关于 datamodel文件与DataObject对象的转换，见 IBusinessAdapter 对象。
 *
 */
public class DataManager{
	/**
	 * Every method reuses these three fields for its statement and result set and closes them in
	 * its own finally block, so two calls overlapping on one instance would replace each other's
	 * statement.
	 */
	private Connection conn = null;
	private PreparedStatement prestmt  = null;
	private ResultSet rs  = null;
	/** Oracle获取主键的SQL语句*/
	public static final String SQL_ORACLE_FIND_PRIMARY_KEY = "SELECT A.COLUMN_NAME AS PRIMARY_KEY from ALL_CONS_COLUMNS A,ALL_CONSTRAINTS B where A.CONSTRAINT_NAME = B.CONSTRAINT_NAME AND B.CONSTRAINT_TYPE = 'P' AND A.table_name = ?";
	/**
     * 构造函数，构造 DataManager管理器实例。
     * 该构造函数为private型，该类不允许通过此构造函数创建实例。
     * @param conn 数据库连接对象，必须的
     */
    private DataManager(Connection conn){
    	this.conn = conn;
    }
    /**
     * 构造 DataManager管理器实例。
     * @param conn 数据库连接对象
     * @return 一个实例化之后的 DataManager 管理器对象。
     * @see #DataManager(Connection)
     */
    public static DataManager getInstance(Connection conn){
    	// Each call wraps the given connection without opening one; close() on the returned
    	// manager closes that connection.
    	return new DataManager(conn);
    }
    /**
	 * 插入新记录。
	 * 该方法根据DataObject中已有的键值对（keyset中的元素）和指定数据库表（tableName参数）中的字段名称（调用了{@link #getColumnName(String)}方法）
	 * 两者比较进行插入操作。
	 * <br>例如dataObject中指定 testKey testValue 但数据库表中找不到该值，则忽略该条件。
	 * <br>适用场景：dataObject中的键值信息与所指定的数据库表结构对应。
	 * 
	 * @param dataObject 持有插入数据信息的插入对象
	 * @param tableName 指定的数据库表名
	 * @return int 影响SQL执行条数 
	 * @throws SQLException
	 */
    public int insert(DataObject dataObject,String tableName) throws SQLException{
    	//检查参数
		if(!check(dataObject)){//空值
			throw new IllegalArgumentException("the dataObject is null or empty.");
		}		    	
		// Runs before the keys and strings are read, so values edited through getDateStyle reach
		// the INSERT as their current date strings.
		dataObject.assemble();	
    	StringBuffer sql = new StringBuffer("INSERT INTO ").append(tableName).append("(");
    	StringBuffer values = new StringBuffer(") VALUES (");
    	Object[] keyName = dataObject.getKeyName();
    	// This issues its own query; a key is used only if it equals a column name exactly as the
    	// driver reports it, so the case must match.
    	Collection keySet = getColumnName(tableName);
    	//合并SQL
    	for(int i=0;i<keyName.length;i++){    		
    		if(keySet.contains(keyName[i])){
    			sql.append(keyName[i]).append(",");    		
        		values.append("?,");
    		}else{//数据库中无（不存在）此字段
    			// The null marks the key as skipped, so the binding loop below advances j only for
    			// columns that got a placeholder.
    			keyName[i]=null;
    		}   		    		
    	}
    	//合并SQL
    	sql.deleteCharAt(sql.length()-1);
    	// Each buffer ends in a comma only when at least one key matched a column.
    	values.deleteCharAt(values.length()-1);
    	sql.append(values.toString()).append(")");    	
    	//预处理sql    	
    	IBusinessAdapter.print(sql);    	
    	try{
    		prestmt = conn.prepareStatement(sql.toString());
    		//注入参数
    		int j=1;
    		// Binds the values in the same array order used to build the column list, with j
    		// counting placeholders from 1.
    		for(int i=0;i<keyName.length;i++){
    			if(keyName[i]!=null){
    				prestmt.setString(j,dataObject.getString((String) keyName[i]));
    				j++;
    			}    			
    		}    		    	
    		return prestmt.executeUpdate();
    	}finally{
    		if(prestmt!=null){
    			prestmt.close();
    		}    		    		
    	}
    }    
	/**
	 * 执行删除操作
	 * @param sql 删除的SQL语句。可以包含“？”标识。
	 * @param parameter  删除的SQL语句所注入的参数，要注入多个参数，可直接用String[]。
	 * @return int 影响SQL执行条数 
	 * @throws SQLException
	 */
    public int delete(String sql,Object parameter) throws SQLException{
    	try {
    		// setPreparedStatement leaves the statement in the prestmt field, which is closed here
    		// whatever happens.
    		setPreparedStatement(sql,parameter);		
    	    return prestmt.executeUpdate();			
		} finally{
			if(prestmt!=null){
    			prestmt.close();
    		}    		    		
		}
    }	    
    /**
     * 执行删除操作，该方法会根据数据表主键及DataObject中对应的主键值，跟数据库数据进行匹配删除。
     * 例如：主键为 SWLSH SKLX 该方法会生成"SWLSH = ? AND SKLX = ?"语句。
	 * 该方法的SQL形为：DELETE FROM tableName WHERE ...
     * @param dataObject 持有数据库键值的 DataObject 对象。
     * @param tableName 数据库表名
     * @return int 影响SQL执行条数 
     * @throws SQLException
     */
    public int delete(DataObject dataObject,String tableName) throws SQLException{
    	// getCondition returns null for a table without a primary key, and then reading where
    	// throws NullPointerException before any SQL runs. A key value missing from dataObject is
    	// bound as null, and "= NULL" matches no row.
    	ConditionData conditionData = getCondition(dataObject,tableName);
    	String sql = "DELETE FROM " + tableName + " WHERE " + conditionData.where;
    	return delete(sql,conditionData.value);
    }        
    /**
	 * 该方法根据DataObject中已有的键值对（keyset中的元素），更新指定数据库表（tableName参数）中的字段。
	 * 该方法的SQL形为：UPDATE tableName SET [key]=?,[key]=?,[key]=? WHERE ...
	 * @param dataObject 持有数据更新信息的数据
	 * @param tableName 指定的数据库表名
	 * @param condition 作为判断条件的字段名，条件值取自 dataObject 中的同名键值
	 * @return int 影响SQL执行条数 
	 * @throws SQLException
	 */
    public int update(DataObject dataObject,String tableName,String condition)throws SQLException{
    	return update(dataObject,tableName,new String[]{condition});
    }
    /**
     * 该方法根据DataObject中已有的键值对（keyset中的元素），更新指定数据库表（tableName参数）中的字段。
   	 * 该方法的SQL形为：UPDATE tableName SET [key]=?,[key]=?,[key]=? WHERE ...
   	 * @param dataObject 持有数据更新信息的数据
   	 * @param tableName 指定的数据库表名
   	 * @param condition 作为判断条件的字段名数组，条件值取自 dataObject 中的同名键值
   	 * @return int 影响SQL执行条数 
     * @throws SQLException
     */
    public int update(DataObject dataObject,String tableName,String[] condition)throws SQLException{
    	QueryObject[] tempCondition = null;
    	if(condition!=null){
    		tempCondition=new QueryObject[condition.length];
    		for(int i=0;i<condition.length;i++){
    			// The condition values are read here, before assemble() runs in the called
    			// overload. Condition columns that are also keys of dataObject appear in the SET
    			// list too.
    			tempCondition[i] = new QueryObject(condition[i],"=",dataObject.getString(condition[i]));
    		}
    	}
    	return update(dataObject,tableName,tempCondition);	
    }    
    /**
   	 * 该方法根据DataObject中已有的键值对（keyset中的元素），更新指定数据库表（tableName参数）中的字段。
   	 * 该方法的SQL形为：UPDATE tableName SET [key]=?,[key]=?,[key]=? WHERE ...
   	 * @param dataObject 持有数据更新信息的数据
   	 * @param tableName 指定的数据库表名
   	 * @param condition 判断条件
   	 * @return int 影响SQL执行条数 
     * @throws SQLException
     */
    public int update(DataObject dataObject,String tableName,QueryObject[] condition) throws SQLException{
    	//检查参数
		if(!check(dataObject)){//空值
			throw new IllegalArgumentException("the dataObject is null or empty.");    			
		}		    	
		dataObject.assemble();
    	Object[] keyName = dataObject.getKeyName();
    	//预处理sql
    	StringBuffer sql = new StringBuffer("UPDATE ").append(tableName).append(" SET ");    	
    	Collection keySet = getColumnName(tableName);
    	for(int i=0;i<keyName.length;i++){    		
    		// Keys that are not columns of the table are dropped from SET, as in insert.
    		if(keySet.contains(keyName[i])){
    			sql.append(keyName[i]).append("=?,");  
    		}else {
    			keyName[i] = null;
    		}    		    		
    	}
    	sql.deleteCharAt(sql.length()-1);    	    	
    	//判断条件
    	sql.append(QueryObject.getWhere(QueryObject.getSql(condition)));
    	IBusinessAdapter.print(sql);
    	//设置参数值    
    	try{
    		prestmt = conn.prepareStatement(sql.toString());
    		int j=1;
    		for(int i=0;i<keyName.length;i++){
    			if(keyName[i]!=null){
    				prestmt.setString(j,dataObject.getString((String) keyName[i]));
    				j++;
    			}    			
    		}    		
    		return prestmt.executeUpdate();
    	}finally{
        	if(prestmt!=null){
    			prestmt.close();
    		}    		    		
    	}
    	
    }	
	/**
	 * 查询记录。 
	 * @param sql  查询SQL语句
	 * @param parameter sql预处理参数
	 * @return Collection
	 * @throws SQLException
	 */
	public Collection find(String sql ,Object parameter) throws SQLException{
		return find(sql,parameter,false,null);
	}
	/**
	 * 查询记录，返回第一条记录。 
	 * @param sql  查询SQL语句
	 * @param parameter sql预处理参数
	 * @return DataObject 第一条记录，无记录返回null
	 * @throws SQLException
	 */
	public DataObject findByPrimaryKey(String sql ,Object parameter) throws SQLException{
		Iterator iter = find(sql,parameter).iterator();
		if(iter.hasNext()){
			return (DataObject)iter.next();
		}
		return null;
	}
	/**
	 * 查询记录
	 * @param sql  查询SQL语句
	 * @param parameter sql预处理参数
	 * @param conversion true转换成中文，false不转换成中文
	 * @param codeName 字段名到代码名的映射，为空时以字段名作为代码名
	 * @return Collection
	 * @throws SQLException
	 */
	public Collection find(String sql ,Object parameter,boolean conversion,HashMap codeName)throws SQLException{
		Collection result = new ArrayList();
		try{
			rs=executeQuery(sql,parameter);	
			// Values are read back by column label; under JDBC, duplicate labels all return the
			// first matching column.
			String[] columnName = getColumnName(rs);		
				if(conversion){
					boolean convert = true;
					// With no mapping, each DM_ column name is used as its own code name.
					if(codeName == null || codeName.size() == 0){
						convert = false;
					}
					while (rs.next()) {
						DataObject dataObject = new DataObject();
						for(int i=0;i<columnName.length;i++){
							String name = columnName[i];//key
							String value = rs.getString(name);//字段值
							//是否为代码
							if(name.startsWith("DM_")){	
								// Only columns whose label starts with DM_ are translated; the raw
								// value is looked up as a code number and replaced by its name.
								value = CodeManager.getInstance().getCodeItemByNo(convert && codeName.containsKey(name) ? (String)codeName.get(name) :name, value).getCodeName();
							}
							dataObject.setString(name,value);							
						}
						result.add(dataObject);	
					}					
					return result;		
				}else{
					while (rs.next()) {
						DataObject dataObject = new DataObject();
						for(int i=0;i<columnName.length;i++){
							dataObject.setString(columnName[i],rs.getString(columnName[i]));
						}
						result.add(dataObject);	
					}					
					return result;	
				}									
		}finally{			
			// Only the result set and statement are closed; the connection stays open for later
			// calls.
			if(rs!=null){
				rs.close();
			}
			if(prestmt!=null){
				prestmt.close();
			}							
		}
		
	}	
	/**
	 * 查询记录，可输出 ValueObject 	 
	 * @param sql  查询SQL语句
	 * @param parameter sql预处理参数
	 * @param modelName datamodel.xml名称
	 * @return Collection
	 * @throws SQLException
	 */
	public Collection find(String sql ,Object parameter,String modelName)throws SQLException{
		Collection result = new ArrayList();
		try{
			rs=executeQuery(sql,parameter);			
			String[] columnName = getColumnName(rs);
			while (rs.next()) {
				ValueObject valueObject = new ValueObject(modelName);
				for(int i=0;i<columnName.length;i++){
					valueObject.setString(columnName[i],rs.getString(columnName[i]));
				}
				result.add(valueObject);	
			}					
			return result;
		}finally{			
			if(rs!=null){
				rs.close();
			}
			if(prestmt!=null){
				prestmt.close();
			}					
		}			
	}
	/**
	 * 执行查询操作  <P>该操作是先执行{@link #setPreparedStatement(String, Object)}方法，对当前参数进行处理，然后再进行执行。</P>
	 * @param sql 查询SQL语句，可以包含“？”标识
	 * @param parameter sql预处理参数，要注入多个参数，可直接用String[]。
	 * @return ResultSet
	 * @see #setPreparedStatement(String, Object)
	 * @throws SQLException
	 */
	protected ResultSet executeQuery(String sql ,Object parameter)throws SQLException{
		setPreparedStatement(sql,parameter);
	    return prestmt.executeQuery();
	}
	/**
	 * 设置参数值   <br>该方法会根据SQL中“？”的数量和传入的参数进行赋值，如果数量不匹配，则会抛出IllegalArgumentException异常。
	 * <br>总之一句话：SQL中有几个通配符的就要注入几个参数值
	 * @param sql 查询SQL语句	 
	 * @param parameter sql预处理参数，要注入多个参数，可直接用String[]。
	 * @throws SQLException
	 */
	protected void setPreparedStatement(String sql ,Object parameter)throws SQLException{
		if(sql!=null&&conn!=null){		
			print("--------------");
			print(sql);
			prestmt = conn.prepareStatement(sql);   	
	    	// Every '?' is counted, including one inside a string literal, so such a literal
	    	// raises the expected parameter count.
	    	int nParameter = getCount(sql,'?');
	    	print("parameter count=" + nParameter + "|" + parameter);
	    	StringBuffer strParameter= new StringBuffer("parameter:[");    	
	    	// With placeholders but a null parameter, nothing is bound and the driver reports the
	    	// unset parameters when the statement runs.
	    	if(nParameter!=0&&parameter!=null){
	    		String[] p = spareter(parameter);
	    		// For example, "A = ? AND B = ?" with a single String gives "2 VS 1".
	    		if(nParameter!=p.length){
	    			throw new IllegalArgumentException("the number of argument is wrong." + nParameter + " VS " + p.length);
	    		}    		
	    		for(int i=0;i<p.length;i++){
	    			prestmt.setString(i+1,p[i]);
	        		strParameter.append(p[i]).append("|");
	    		}
	    	}    	
	    	
	    	strParameter.append("]");
	    	print(strParameter);
	    	print("--------------");
		}else{
			throw new IllegalArgumentException(" this sql or connection is null.");
		}
	}
	/**
	 * 获取字段名称
	 * @param rs 结果集对象
	 * @return String[]
	 * @throws SQLException
	 */
	protected static String[] getColumnName(ResultSet rs)throws SQLException{
		ResultSetMetaData rsMetaData = rs.getMetaData();
		int columnCount = rsMetaData.getColumnCount();
    	String[] columnName = new String[columnCount];
    	for(int i=1;i<=columnCount;i++){
    		columnName[i-1] = rsMetaData.getColumnLabel(i);
    	}
    	return columnName;
	}
    /**
	 * 获取指定表名的字段名称 <br>这是一个数据库操作方法，会访问数据库提取到结果
	 * <br>该方法会根据表名，从数据库中提取到该表下的所有字段名称
	 * @param tableName 指定的数据库表名
	 * @return Collection
	 * @throws SQLException
	 */
    public Collection getColumnName(String tableName)throws SQLException{	    	
    	// "1 <> 1" returns no rows but still yields column metadata. tableName is placed into the
    	// SQL text as is.
    	String sql= "SELECT * FROM " + tableName + " WHERE 1 <> 1";
    	Collection coll = new Vector(); 
    	try {
    		prestmt = conn.prepareStatement(sql);
			rs = prestmt.executeQuery();
			ResultSetMetaData rsMetaData = rs.getMetaData();
	    	int columnCount = rsMetaData.getColumnCount();
	    	for(int i=1;i<=columnCount;i++){
	    		coll.add(rsMetaData.getColumnName(i));
	    	}
	    	return coll;
		}finally{
			if(rs!=null){
				rs.close();
			}
			if(prestmt!=null){
				prestmt.close();
			}		
		}
    }
    /**
     * 获取数量  <br> 计算出该str中sign字符的个数
     * @param str 操作字符串
     * @param sign 分隔字符
     * @return int 返回分隔字符数量
     */
    public static int getCount(String str,char sign ){  
    	int count = 0;
    	if(str!=null){
    		for(int i=0;i<str.length();i++){
        		if(str.charAt(i)==sign){
        			count++;
        		}
        	}
    		return count;
    	}else{
    		return count;
    	}    	
    }        
    /**
     * 检查 DataObject 对象的合法性
     * @param dataObject 被检查对象
     * @return 真DataObject 对象合法，否则该对象为空。
     */
    public static boolean check(DataObject dataObject){
    	// Only the values map is checked; a date held solely in dateValues does not count.
    	if(dataObject==null||dataObject.getValues().isEmpty()){//空值
			return false;	
		}else{
			return true;
		}
    }  
    
    public static void main(String[] args) {
    	DataManager dm = null;
    	int i=0;
    	while(true){    		
    		print(i++);
    		try{
        		// Opens a new connection on every pass. If getConnection throws, dm still refers
        		// to the previous instance, whose connection is already closed, so close() skips
        		// it.
        		dm = DataManager.getInstance(DataManager.getConnection());
        		dm.find("SELECT * from dj_nsr_jbxx where wjbm = ?","10013559");    		
        	}catch(Throwable t){
        		t.printStackTrace();
        	}finally{
        		if(dm!=null){
            		dm.close();
            	}        		
        	}
    	}    			
    }
    /**
     * 打印信息 调用IBusinessAdapter.print(object) 方法
     * @param object 打印目标
     */
    protected static void print(Object object){
    	IBusinessAdapter.print(object);
    } 
    /**
     * 将参数对象转换为字符数组。String[] 原样返回，其他对象取其字符串形式作为唯一元素
     * @param object 参数对象
     * @return 参数字符数组，对象为null时返回null
     */
    protected static String[] spareter(Object object){
    	if(object==null){
    		return null;
    	}else if(object instanceof String[]){
    		// A String[] is returned as the same array. Other objects are passed through
    		// toString(), so an Integer 5 becomes "5".
    		return (String[])object;
    	}else if(object instanceof String){
    		return new String[]{(String)object};
    	}else{
    		return new String[]{object.toString()};
    	}
    }    
    /**
     * 获取数据库连接
     * @return 数据库连接
     * @throws SQLException
     * @throws ClassNotFoundException
     */
    public static Connection getConnection() throws SQLException,ClassNotFoundException{
    	// settings (system properties), by default this machine's H2 database
    	String url = System.getProperty("datamanager.url", "jdbc:h2:./target/db/query;MODE=Oracle;AUTO_SERVER=TRUE");
		String driver = System.getProperty("datamanager.driver", "org.h2.Driver");
		String username = System.getProperty("datamanager.user", "sa");
		String password = System.getProperty("datamanager.password", "");
		Class.forName( driver);
		Connection conn = DriverManager.getConnection(url, username, password);	
		return conn;
    }
    /**
 	 * 获取表主键。从数据库中提取指定表的主键字段名，整合成数组返回。
 	 * @param tableName 数据库表名称
 	 * @return 主键字段名数组，表名为空时返回null
 	 * @throws SQLException
 	 */
 	public String[] getPrimaryKey(String tableName) throws SQLException{
 		// The name is matched against the data dictionary, where unquoted names are stored in
 		// upper case. A table with no primary key gives an empty array rather than null.
 		if(tableName!=null&&!"".equals(tableName)){
 			Collection coll = find(SQL_ORACLE_FIND_PRIMARY_KEY,tableName);
 			String[] result = new String[coll.size()];
 			int i=0;
 			for(Iterator iter=coll.iterator();iter.hasNext();){
 				// The key column is read under the alias given in SQL_ORACLE_FIND_PRIMARY_KEY.
 				result[i++] = ((DataObject)iter.next()).getString("PRIMARY_KEY");
 			}
 			return result;
 		}
 		return null;
 	}
 	/**
 	 * 保存方法。该方法会分析数据库中是否已经存在相应的记录，然后执行相应的update or insert操作。
 	 * @param dataObject 被数据访问层操作的数据对象
 	 * @param tableName 数据表名
 	 * @throws SQLException
 	 */
 	public void save(DataObject dataObject, String tableName) throws SQLException {
		// Empty input does nothing and reports nothing.
		if(dataObject == null || dataObject.size() == 0 || tableName==null || "".equals(tableName)){
			return;
		}
		
		// This uses the primary-key lookup, so a table without a primary key throws
		// NullPointerException in findByPrimaryKey.
		DataObject savedData = findByPrimaryKey(dataObject, tableName);
		if(savedData == null){
			insert(dataObject, tableName);
		}else{
			update(dataObject, tableName);
		}
	}
 	/**
 	 * 此方法会以数据表主键值为条件，进行数据库字段更新操作。
 	 * @param dataObject 被数据访问层操作的数据对象
 	 * @param tableName 数据表名
 	 * @return 更新条目数
 	 * @throws SQLException
 	 */
 	public int update(DataObject dataObject,String tableName) throws SQLException{
 		// The primary-key columns become the WHERE conditions, with their values taken from
 		// dataObject.
 		return update(dataObject, tableName, getPrimaryKey(tableName));
 	}
 	/**
 	 * 该方法会执行 数据库查询操作，条件按照主键信息，从数据库中取出所有信息并打包成DataObject 返回给用户。
 	 * 如果找不到该条件，则返回null
 	 * @param dataObject 被数据访问层操作的数据对象
 	 * @param tableName 数据表名
 	 * @return DataObject 对象的数据对象，在数据库中找不到返回null
 	 * @throws SQLException
 	 */
 	public DataObject findByPrimaryKey(DataObject dataObject,String tableName) throws SQLException{
 		if(dataObject == null || dataObject.size() == 0 || tableName==null|| "".equals(tableName)){
			return null;
		}
 		// ROWID is selected too, so the returned object holds one more key than the table has
 		// columns.
 		StringBuffer buffer = new StringBuffer("SELECT t.*,ROWID FROM ");
 		buffer.append(tableName).append(" t WHERE ");
 		ConditionData conditionData = getCondition(dataObject,tableName);
 		buffer.append(conditionData.where);
 		Iterator iter = find(buffer.toString(),conditionData.value).iterator();
		if(iter.hasNext()){
			return (DataObject)iter.next();
		}
		return null;
 	}
 	/**
 	 * 获取数据条件   该方法按照对应数据库表、按照当前数据表的主键对主键值进行条件封装
 	 * @param dataObject 被数据访问层操作的数据对象
 	 * @param tableName 数据表名
 	 * @return ConditionData 实例，表没有主键时返回null
 	 * @throws SQLException
 	 */
 	public ConditionData getCondition(DataObject dataObject,String tableName) throws SQLException{
 		String[] primaryKey = getPrimaryKey(tableName);
 		if(primaryKey == null || primaryKey.length == 0){
 			return null;
 		}
 		ConditionData result = new ConditionData();
 		StringBuffer buffer = new StringBuffer();	 		
 		String[] primaryKeyValue =  new String[primaryKey.length];
 		for(int i=0;i<primaryKey.length;i++){
 			buffer.append(primaryKey[i]).append(" = ? AND ");
 			// A primary-key column absent from dataObject yields a null parameter.
 			primaryKeyValue[i] = dataObject.getString(primaryKey[i]);
 		}
 		// 去掉末尾的 " AND "
 		buffer.setLength(buffer.length() - 5);
 		result.where = buffer.toString();
 		result.value = primaryKeyValue;
 		return result;
 	}
 	/**
 	 * 条件参数
 	 *
 	 */
 	class ConditionData{
 		/** 除去参数的where语句*/
 		String where = null;
 		/** 参数字符串数组*/
 		String[] value = null;
 	}
 	/**
 	 * 关闭 内部的 数据库连接
 	 */	
 	public void close(){
 		try {
			// Only the connection is closed. Statements and result sets were already closed by
			// each method.
			if(conn!=null&&!conn.isClosed()){
				conn.close();
			}
		} catch (SQLException e) {
			e.printStackTrace();
		}
 	}
}
