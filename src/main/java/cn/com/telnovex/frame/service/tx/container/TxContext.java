/*
 * Extends the core TxContext with business data and a JDBC Connection, each of which has its own
 * getter and setter.
 */
package cn.com.telnovex.frame.service.tx.container;

import cn.com.telnovex.frame.service.tx.business.BusinessData;

import java.sql.Connection;

public interface TxContext extends cn.com.telnovex.core.txc.TxContext{
	
	
	/**
	 * 获取交易的业务数据对象
	 * @return
	 */
	public BusinessData getData();
	

	public void setData(BusinessData data);
	
	
	
	public Connection getConnection();
	
	
	public void setConnection(Connection connection);
	
	
	
}
