/*
 * No-op DAO: doFind and doBatch return null, and doStore, doDelete and doUpdate do nothing, so a
 * subclass can override only the operations it needs.
 */
package cn.com.telnovex.core.entity;

import cn.com.telnovex.core.exception.NotFindException;

import java.sql.Connection;
import java.sql.SQLException;

public class DAOSupport implements DAO 
{	
    public Object doFind(Connection conn, Object obj) throws SQLException, NotFindException
	{
		return null;
	}

	public void doStore(Connection conn, Object obj) throws SQLException 
	{
		
	}

	public void doDelete(Connection conn, Object obj) throws SQLException 
	{
		
	}

	public void doUpdate(Connection conn, Object obj) throws SQLException 
	{
		
	}

	public Object doBatch(Connection conn, Object obj) throws SQLException {
		return null;
	}

}
