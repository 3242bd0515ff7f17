/*
 * Holds one procedure definition: method name, SQL, appended SQL, remark and authorisation
 * relation type, read through getters. Unlike TableQuery, the SQL is kept as given and ?{key}
 * markers are not rewritten.
 */
package cn.com.telnovex.commons.dao.tablemodel;

import java.io.Serializable;

public class TableProcedure implements Serializable {
	private String methodName;
	private String sql;
	private String appendSql;
	private String remark;
	private String authFieldsRelationType;
	/**
	 * Leaves every field null, since no setters exist to fill them later.
	 */
	public TableProcedure(){
	}
	public TableProcedure(String methodName, String sql, String appendSql,String remark ,String authFieldsRelationType){
		this.methodName = methodName;
		this.sql = sql;
		this.appendSql = appendSql;
		this.remark = remark;
		this.authFieldsRelationType = authFieldsRelationType;
	}
	
	public String getMethodName(){
		return methodName;
	}
	
	/**
	 * Renders a procedure element; authFieldsRelationType is not written out.
	 */
	public String toString(){
		StringBuffer buffer = new StringBuffer();
		buffer.append("<procedure ");
		buffer.append("methodName=\"");
		buffer.append(methodName);
		buffer.append("\" appendSql=\"");
		buffer.append(appendSql);
		buffer.append("\" remark=\"");
		buffer.append(remark);
		buffer.append("\" sql=\"");
		buffer.append(sql);
		buffer.append("\"/>");
		return buffer.toString();
	}

	public String getSql() {
		return sql;
	}

    public String getAuthFieldsRelationType() {
        return authFieldsRelationType;
    }

    public String getAppendSql() {
        return appendSql;
    }

    public String getRemark() {
        return remark;
    }

    
}
