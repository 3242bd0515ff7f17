/*
 * Holds one named query definition from a table model. The constructor passes the SQL through
 * SQLUtil.parserSql, so getSql returns text with each ?{key} marker replaced by ? and parameterKey
 * lists the keys in marker order. SqlConfig.getQueryParameter reads that list to pull matching
 * values from a ValueObject.
 */
package cn.com.telnovex.commons.dao.tablemodel;

import cn.com.telnovex.commons.dao.sql.SQLUtil;
import cn.com.telnovex.commons.dao.sql.SqlData;

import java.io.Serializable;
import java.util.List;

public class TableQuery implements Serializable{
	private String methodName;
	private String sql;
	private String remark;
	private String authFieldsRelationType;
	
	private List parameterKey;

	
	public List getParameterKey() {
		return parameterKey;
	}

	/**
	 * Replacing the keys does not change sql, so the new list must still match the number and
	 * order of the ? marks.
	 */
	public void setParameterKey(List parameterKey) {
		this.parameterKey = parameterKey;
	}

	public TableQuery(String methodName, String sql,String remark ,String authFieldsRelationType){
		this.methodName = methodName;
		this.sql = sql;
		this.remark = remark;
		this.authFieldsRelationType = authFieldsRelationType;
		// 将?{key}形式的参数转换为?并记录参数名
		SQLUtil util = new SQLUtil();
		SqlData sqldata = util.parserSql(sql);
		// The original ?{key} text is not kept, so toString and getSql show only the rewritten
		// SQL.
		this.sql = sqldata.getSql();
		this.parameterKey = sqldata.getValue();
	}
	
	public String getMethodName(){
		return methodName;
	}
	
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("<query ");
		buffer.append("methodName=\"");
		buffer.append(methodName);
		buffer.append("\" sql=\"");
		buffer.append(sql);
		buffer.append("\" remark=\"");
		buffer.append(remark);
		buffer.append("\" authFieldsRelationType=\"");
		buffer.append(authFieldsRelationType);
		buffer.append("\" parameterKey=\"");
		buffer.append(parameterKey);
		buffer.append("\"/>");
		return buffer.toString();
	}

	public String getSql() {
		return sql;
	}

    public String getAuthFieldsRelationType() {
        return authFieldsRelationType;
    }

    public String getRemark() {
        return remark;
    }

    
}
