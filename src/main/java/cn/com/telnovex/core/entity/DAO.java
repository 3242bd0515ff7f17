/*
 * Data access contract: each method works on a given connection and an untyped object. doFind can
 * signal a missing record with NotFindException, and only doFind and doBatch return results.
 */
package cn.com.telnovex.core.entity;

import cn.com.telnovex.core.exception.NotFindException;

import java.sql.Connection;
import java.sql.SQLException;

public interface DAO 
{
    public Object doFind(Connection conn, Object obj) throws SQLException, NotFindException;

    public void doStore(Connection conn, Object obj) throws SQLException;
    
    public void doDelete(Connection conn, Object obj) throws SQLException;
    
    public void doUpdate(Connection conn, Object obj) throws SQLException;
    
    public Object doBatch(Connection conn, Object obj) throws SQLException;
}
