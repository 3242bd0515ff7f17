/*
 * Hands out JDBC connections by delegating each call to DBConnectionHelper.getDBConnection(),
 * keeping no state of its own.
 */
package cn.com.telnovex.frame.utility;

import cn.com.telnovex.core.jdbc.DBConnectionHelper;
import cn.com.telnovex.frame.exception.GeneralException;

import java.sql.Connection;

public class DBConnectionMgr{

	public DBConnectionMgr(){

	}

	public Connection getConnection() throws GeneralException{
		return DBConnectionHelper.getDBConnection().getConnection();
	}

}
