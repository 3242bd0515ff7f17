package cn.com.telnovex.commons.dao.tablemodel;

import java.io.Serializable;

/**
 * 数据表关系模型定义.用于自动生成或提示附加的表连接查询条件列(通常为未给出的关联表的联接关系时)<br>
 * <Pre>
 * 在配置文件中，使用如下格式:
 * &lttableRelation
 *               tabName="表名"
 *               join="连接条件语句"
 * 					 remark="备注"
 *           /&gt
 * </Pre>
 */
public class TableRelation implements Serializable {
	/**
	 * 用于生成附加关联表的表名
	 */
	private String tableName;

	/**
	 * 用于生成表连接条件的语句内容
	 */
	private String relation;

	

	/**
	 * 构造函数
	 * 
	 * @param pTableName
	 *            String
	 * @param pRelation
	 *            String
	 */
	public TableRelation(String pTableName, String pRelation) {

		// Both values are stored as given, with no null or empty check.
		this.tableName = pTableName;
		this.relation = pRelation;
	}

	/**
	 * 获取该关系模型关联表的表名字符.
	 * 
	 * @return 表名字符串
	 */
	public String getTableName() {
		return this.tableName;
	}

	/**
	 * 获取该关系模型用于表连接的条件
	 * 
	 * @return String 该关系模型用于表连接的条件
	 */
	public String getRelation() {
		return this.relation;
	}

	

	/**
	 * 使用XML字符串表示该对象.主要用于输出调试信息.
	 * 
	 * @return String String
	 */
	public String toString() {
		// Both fields are appended as they are, so a null field prints as the text null. The
		// element is written as relation, not as the tableRelation name used in configuration.
		StringBuffer sb = new StringBuffer();
		sb.append("<relation ");
		sb.append("tabName=\"");
		sb.append(this.tableName);
		sb.append("\" join=\"");
		sb.append(this.relation);
		
		sb.append("\"/>");
		return sb.toString();
	}
}
