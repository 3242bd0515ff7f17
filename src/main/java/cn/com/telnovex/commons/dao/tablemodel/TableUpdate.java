package cn.com.telnovex.commons.dao.tablemodel;

import java.io.Serializable;

/**
 * 表模型的更新操作数据模型定义. 该模型用于定义数据表模型的增加、修改、删除(不包括按主键进行的更新)
 * <br>
 * 该模型使用的详细配置说明可参考tablemodel的使用说明.
 * <br>
 * 在配置文件中，使用如下格式:
 * 
 * <Pre>
 *                          
 *                          &lt;update
 *                            mothodName=&quot;方法名&quot;
 *                            sql=&quot;SQL语句&quot;
 *                            appendSql=&quot;附加SQL语句&quot;
 *                            remark=&quot;备注&quot;
 *                            authFieldsRelationType=&quot;相应SQL模板数据权限附加逻辑关系&quot;
 *                            /&gt;
 * </Pre>
 */
public class TableUpdate implements Serializable {
	/**
	 * 关系模型的方法名
	 */
	private String methodName;

	/**
	 * 更新操作时执行的SQL语句
	 */
	private String sql;

	/**
	 * 更新操作附加的SQL语句
	 */
	private String appendSql;

	
	/**
	 * The remark is only carried here. It is returned by getRemark and shown by toString.
	 */
	private String remark;

	/**
	 * 数据访问权限附加逻辑关系
	 */
	private String authFieldsRelationType;

	/**
	 * 构造函数
	 * 
	 * @param methodName
	 *            String
	 * @param sql
	 *            String
	 * @param authFieldsRelationType
	 *            String
	 */
	public TableUpdate(String methodName, String sql, String appendSql,
			String remark, String authFieldsRelationType) {
		// All five values are stored as given, with no null check. The constructor's parameter
		// list adds appendSql and remark, which its doc block does not list.
		this.methodName = methodName;
		this.sql = sql;
		this.appendSql = appendSql;
		this.remark = remark;
		this.authFieldsRelationType = authFieldsRelationType;
	}

	/**
	 * 获取模型方法名
	 * 
	 * @return String
	 */
	public String getMethodName() {
		return this.methodName;
	}
	
	/**
	 * 使用XML字符串表示该对象.主要用于输出调试信息.
	 * 
	 * @return String
	 */
	public String toString() {
		// The output lists methodName, appendSql, remark and sql in that order and leaves out
		// authFieldsRelationType. A null field prints as the text null.
		StringBuffer sb = new StringBuffer();
		sb.append("<update ");
		sb.append("methodName=\"");
		sb.append(this.methodName);
		sb.append("\" appendSql=\"");
		sb.append(this.appendSql);
		sb.append("\" remark=\"");
		sb.append(this.remark);
		sb.append("\" sql=\"");
		sb.append(this.sql);
		sb.append("\"/>");
		return sb.toString();
	}

	/**
	 * 该模型对应更新SQL模板
	 * 
	 * @return String
	 */
	public String getSql() {
		return this.sql;
	}

	/**
	 * 获取权限过虑参数逻辑关系.
	 * 
	 * @return String 返回权限过虑参数逻辑关系.
	 */
	public String getAuthFieldsRelationType() {
		// Constant defines "and" and "or" as values for this relation type. The value is passed
		// back exactly as configured.
		return this.authFieldsRelationType;
	}
	
	public String getAppendSql() {
		return this.appendSql;
	}
	
	public String getRemark() {
		return this.remark;
	}
}
