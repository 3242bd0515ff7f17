/*
 * Holds a JDBC connection, hands out fresh DBReader objects, and gives close helpers that do
 * nothing when passed null.
 */
package cn.com.telnovex.report.dynamic.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;

public class DBAccessor {
	protected Connection conn;
	
	public Connection getConnection(){
		return conn;
	}
	public void setConnection(Connection conn){
		this.conn = conn;
	}
	
	/**
	 * The reader gets no connection here; the caller sets one.
	 */
	public DBReader createDBReader(){
		return new DBReader();
	}
	
	protected void closeResultSet(ResultSet result ) throws SQLException {
		if( result != null ) {
			result.close() ;
		}
	}
 
	protected void closeStatement(Statement st) throws SQLException {
		if(st != null) {
			st.close() ;
		}	
	 
	}
}
