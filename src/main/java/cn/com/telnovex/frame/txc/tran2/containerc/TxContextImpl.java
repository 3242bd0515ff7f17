/*
 * State for one transaction run, passed to each of its steps. It holds the request data, a
 * name-keyed attribute map, the UserTransaction, the workflow configuration, the JDBC connection
 * and the user. setConnection also passes the connection to a ConnectionUserTransaction, so both
 * work on the same connection.
 */
package cn.com.telnovex.frame.txc.tran2.containerc;

import cn.com.telnovex.core.security.User;
import cn.com.telnovex.core.txc.TxEvent;
import cn.com.telnovex.core.txc.TxRequest;
import cn.com.telnovex.frame.service.tx.business.BusinessData;
import cn.com.telnovex.frame.service.tx.container.TxContext;
import cn.com.telnovex.frame.txc.config.WorkFlowConfigObject;

import java.sql.Connection;
import java.util.ArrayList;
import java.util.HashMap;

import javax.transaction.UserTransaction;

/**
 * =========================================================
 * Title:
 * strongOTPtx
 * Description:
 * 
 * =========================================================
 */
public class TxContextImpl implements TxContext {

	/**
	 * data
	 */
	private BusinessData businessData;
	
	/**
	 * 事务属性-内部传递
	 */
	private HashMap hmAttribute = new HashMap();
	
	/**
	 * 用户事务
	 */
	private UserTransaction userTransaction;
	
	/**
	 * 事务配置文件
	 */
	private WorkFlowConfigObject workFlowConfigObject;
	
	/**
	 * 数据库连接
	 */
	private Connection connection;
	/**
	 * 登录用户
	 */
	private User user;
	public BusinessData getData(){
		return businessData;
	}
	
	public void setData(BusinessData data){
		this.businessData = data;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.container.TxContext#getAttribute(java.lang.String)
	 */
	public Object getAttribute(String name){
		// A HashMap lookup, so an unknown name and a name stored with a null value both return
		// null; a null name is also a valid key.
		return hmAttribute.get(name);
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.container.TxContext#removeAttribute(java.lang.String)
	 */
	public void removeAttribute(String name){
		hmAttribute.remove(name);
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.container.TxContext#setAttribute(java.lang.String, java.lang.Object)
	 */
	public void setAttribute(String name,Object value){
		// Replaces any earlier value under the same name. TxServerServiceImplOtp hands the same
		// context to every step, so a value set by one step is visible to the steps after it.
		hmAttribute.put(name,value);
	}
	public String getEnvVarValue(String name) {
		return null;
	}

	public TxEvent getEvent() {
		return null;
	}

	public void setEvent(TxEvent data) {
		
	}

	public TxRequest getRequest() {
		return null;
	}

	public void setRequest(TxRequest request) {
		
	}

	public ArrayList getTxInParameterKeys() {
		return null;
	}

	public ArrayList getTxInParameters() {
		return null;
	}

	public ArrayList getTxOutParameterKeys() {
		return null;
	}

	public String getTxSequence() {
		return null;
	}

	public void setTxSequence(String txSequence) {
		
	}

	public User getUser() {
		return user;
	}

	public void setUser(User user) {
		this.user = user;
	}

	public UserTransaction getUserTransaction() {
		return userTransaction;
	}

	public void setUserTransaction(UserTransaction userTransaction) {
		this.userTransaction = userTransaction;
	}

	public WorkFlowConfigObject getWorkFlowConfigObject() {
		return workFlowConfigObject;
	}

	public void setWorkFlowConfigObject(WorkFlowConfigObject configObject) {
		this.workFlowConfigObject = configObject;
	}

	public Connection getConnection() {
		return connection;
	}

	/**
	 * Call setUserTransaction first: the connection goes only to the transaction present at this
	 * moment, and a ConnectionUserTransaction set later keeps its own connection.
	 */
	public void setConnection(Connection conn) {
		this.connection = conn;
		// Other UserTransaction types are left as they are and never receive the connection.
		if(userTransaction instanceof ConnectionUserTransaction){
			((ConnectionUserTransaction)userTransaction).setConnection(conn);
		}
	}

}
