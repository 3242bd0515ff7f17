/*
 * Builds a QRYPLUGIN value object from four form entries and passes it to the DAO's
 * addValueObject, using a connection opened for this call and closed in finally. Any failure
 * reaches the caller as a GeneralException.
 */
package cn.com.telnovex.e5s.query.trans;

import cn.com.telnovex.frame.busirealization.transaction.IBusiness;
import cn.com.telnovex.frame.commons.dao.ContentDAO;
import cn.com.telnovex.frame.commons.dao.ValueObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.HashMap;

public class PluginAddTran extends IBusiness
{
    public static final long serialVersionUID = 1;
    private Connection conn;

    public void execute() throws GeneralException
    {

        try
        {
            connectionDB();
            ContentDAO dao = new ContentDAO(conn);
            ValueObject vo = new ValueObject("QRYPLUGIN");
            HashMap hm = getFormHM();
            vo.setString("qryid", (String)hm.get("qryid"));
            vo.setString("plugin_type", (String)hm.get("plugin_type"));
            // plugin_index is taken from the form as a string and stored with setString, like the
            // other fields.
            vo.setString("plugin_index", (String)hm.get("plugin_index"));
            vo.setString("classname", (String)hm.get("classname"));
            dao.addValueObject(vo);
        }
        catch (Exception e)
        {
            throw GeneralExceptionHandler.Handle(e);
        }
        finally
        {
            try
            {
                closeDB();
            }
            catch (SQLException e1)
            {
                // A failure while closing replaces any exception already thrown from the try
                // block.
                throw GeneralExceptionHandler.Handle(e1);
            }
        }
    }

    private void connectionDB() throws SQLException, GeneralException
    {
        DBConnectionMgr dbConn = new DBConnectionMgr();
        conn = dbConn.getConnection();
    }

    private void closeDB() throws SQLException
    {
        // conn is still null if connectionDB failed, and in that case there is nothing to close.
        if (conn != null)
            conn.close();
    }
}
