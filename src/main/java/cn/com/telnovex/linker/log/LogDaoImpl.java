/*
 * Inserts one row per call into FR_LINK_LOG, stamping the Log with the current time first; the
 * time is passed as text and converted by the database with a matching to_date mask.
 */
package cn.com.telnovex.linker.log;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class LogDaoImpl extends LogDao
{

    @Override
    public boolean createLog(String tag, Log log) throws Exception
    {
        Connection conn=null;
        PreparedStatement ps=null;
        boolean result=false;
        SimpleDateFormat fo = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String timestr = fo.format(new Date());
        // The timestamp is stored on the caller's Log object, so the caller sees createTime
        // change.
        log.setCreateTime(timestr);
        try{
            try
            {
                DBConnection dbc=DBConnectionHelper.getDBConnection();
                conn=dbc.getConnection();
                ps=conn.prepareStatement("insert into FR_LINK_LOG(userid,loglevel,content,createtime) values (?,?,?,to_date(?,'YYYY-MM-DD HH24:MI:SS'))");
                ps.setString(1,log.getUserId());
                ps.setString(2,log.getLevel());
                ps.setString(3,log.getContent());
                ps.setString(4,log.getCreateTime());
                int i=ps.executeUpdate();
                // Returns true only when the insert reports at least one affected row.
                if(i>0)result=true;
                ps.close();
                conn.close();
            }catch(SQLException e)
            {
                // SQL failures are rethrown as a new SQLException that carries only the original
                // message, not its cause.
                throw new SQLException("ADD Ticket Exception:" + e.getMessage());
            }
        }
        finally
        {
            try
            {
                // On success the connection is already closed and this block does nothing; it
                // closes resources only when the try stopped early.
                if(conn!=null && !conn.isClosed())
                {
                    if(ps!=null) ps.close();
                    conn.close();
                }
            }
            catch (Exception e)
            {
                throw new SQLException("添加卡片finally异常：" + e.getMessage());
            }
        }
        return result;
    }
}
