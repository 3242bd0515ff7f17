/*
 * Holds the same call context as IBusiness, namely form map, user, connection, statement, result
 * set and row set, but has no transaction info view and no execute method. Its getters and setters
 * only store and return references.
 */
package cn.com.telnovex.frame.busirealization.transaction;

import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.HashMap;

import javax.sql.RowSet;

public abstract class ICondition implements Serializable {
	
	/**
	 * 外部传入参数HashMap
	 */
	protected HashMap formHM;
	
	/**
	 * 系统用户信息
	 */
	protected UserView user;

	/**
	 * 事务库连接
	 */
	protected Connection frameconn;

	/**
	 * 预编译的事务语句
	 */
	protected PreparedStatement frameps;

	/**
	 * 事务的选择结果数据
	 */
	protected ResultSet framerus;

	/**
	 * 即支持来往操作，并可更新的事务结果集
	 */
	protected RowSet frameros;

	/**
	 * Returns the caller's map itself rather than a copy, so changes made through it are shared
	 * with the caller.
	 */
	public HashMap getFormHM() {
		return formHM;
	}

	public void setFormHM(HashMap formHM) {
		this.formHM = formHM;
	}

	public UserView getUser() {
		return user;
	}

	public void setUser(UserView user) {
		this.user = user;
	}

	public Connection getFrameconn() {
		return frameconn;
	}

	public PreparedStatement getFrameps() {
		return frameps;
	}

	public RowSet getFrameros() {
		return frameros;
	}

	public ResultSet getFramerus() {
		return framerus;
	}

	public void setFrameconn(Connection frameconn) {
		this.frameconn = frameconn;
	}

	public void setFrameps(PreparedStatement frameps) {
		this.frameps = frameps;
	}

	public void setFrameros(RowSet frameros) {
		this.frameros = frameros;
	}

	public void setFramerus(ResultSet framerus) {
		this.framerus = framerus;
	}
}
