/*
 * Reads service registry data from FR_LINK_SERVICE by service id, one column per method. All three
 * methods share one shape: take a connection from DBConnectionHelper, run a one-parameter query,
 * keep the first row's value, then close the statement and connection. They return null when no
 * row matches. The URL lookup joins FR_LINK_HOSTINFO to put the host's base URL in front of the
 * service path.
 */
package cn.com.telnovex.linker.server.dao;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

public class ServiceInfoDaoImpl extends ServiceInfoDao {
    private static String readServiceInfoPathNameSql = "select pathname from FR_LINK_SERVICE where serviceid=?";
    /**
     * The database concatenates the host's hosturl with the service's serviceurl, so hosturl A and
     * serviceurl /b yield A/b. A service whose hostaddress matches no hostcode gives no row, so
     * the lookup returns null.
     */
    private static String readServiceInfoURLSql = "select h.hosturl || s.serviceurl as url\n" +
            "  from FR_LINK_SERVICE s, FR_LINK_HOSTINFO h\n" +
            " where s.hostaddress = h.hostcode\n" +
            "   and s.serviceid = ?";
    private static String readServiceTypeSql = "select servicetype from FR_LINK_SERVICE where serviceid=?";

    @Override
    public String readServiceInfoPathName(String serviceId) throws  Exception{
        String result = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            try {
                DBConnection dbc = DBConnectionHelper.getDBConnection();
                conn = dbc.getConnection();
                ps = conn.prepareStatement(readServiceInfoPathNameSql);
                ps.setString(1, serviceId);
                rs = ps.executeQuery();
                // Only the first matching row is read; if serviceid repeats, the database decides
                // which row comes first.
                if (rs.next()) {
                    result = rs.getString("pathname");
                }
                rs.close();
                ps.close();
                conn.close();
            } catch (SQLException e) {
                // Rethrows with only the original message, so the cause's stack trace is lost.
                throw new SQLException("Get UserID by TicketId Exception:" + e.getMessage());
            }
        } finally {
            try {
                // Closing inside the try leaves conn closed, so on success this cleanup is
                // skipped; it only releases resources when an exception left them open.
                if (conn != null && !conn.isClosed()) {
                    if (rs != null) rs.close();
                    if (ps != null) ps.close();
                    conn.close();
                }
            } catch (Exception e) {
                // A failure while closing replaces any exception already in flight from the try.
                throw new SQLException("selectTicketbyID finally异常：" + e.getMessage());
            }
        }
        return result;
    }

    @Override
    public String readServiceInfoURL(String serviceId) throws  Exception{
        String result = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            try {
                DBConnection dbc = DBConnectionHelper.getDBConnection();
                conn = dbc.getConnection();
                ps = conn.prepareStatement(readServiceInfoURLSql);
                ps.setString(1, serviceId);
                rs = ps.executeQuery();
                // Returns the joined url, or null when the id or its host is not registered.
                if (rs.next()) {
                    result = rs.getString("url");
                }
                rs.close();
                ps.close();
                conn.close();
            } catch (SQLException e) {
                throw new SQLException("Get UserID by TicketId Exception:" + e.getMessage());
            }
        } finally {
            try {
                // Follows the same cleanup rule as the path-name lookup: it acts only after an
                // early exception.
                if (conn != null && !conn.isClosed()) {
                    if (rs != null) rs.close();
                    if (ps != null) ps.close();
                    conn.close();
                }
            } catch (Exception e) {
                throw new SQLException("selectTicketbyID finally异常：" + e.getMessage());
            }
        }
        return result;
    }

    @Override
    public String readServiceType(String serviceId) throws Exception {
        String result = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        try {
            try {
                DBConnection dbc = DBConnectionHelper.getDBConnection();
                conn = dbc.getConnection();
                ps = conn.prepareStatement(readServiceTypeSql);
                ps.setString(1, serviceId);
                rs = ps.executeQuery();
                // servicetype is returned as stored; null means no service has this id.
                if (rs.next()) {
                    result = rs.getString("servicetype");
                }
                rs.close();
                ps.close();
                conn.close();
            } catch (SQLException e) {
                // Uses the same message-only rethrow as the other lookups.
                throw new SQLException("Get UserID by TicketId Exception:" + e.getMessage());
            }
        } finally {
            try {
                if (conn != null && !conn.isClosed()) {
                    if (rs != null) rs.close();
                    if (ps != null) ps.close();
                    conn.close();
                }
            } catch (Exception e) {
                throw new SQLException("selectTicketbyID finally异常：" + e.getMessage());
            }
        }
        return result;
    }
}
