/*
 * Persists single sign-on tickets in the fr_sso_ticket table using Oracle SQL such as to_date and
 * sysdate. Each method takes its own connection from DBConnectionHelper, runs one statement, and
 * closes everything before returning, so no connection or statement is kept between calls. SQL
 * errors are rethrown as new SQLExceptions that carry only a prefixed message.
 */
package cn.com.telnovex.portal.sso;

import cn.com.telnovex.core.jdbc.DBConnection;
import cn.com.telnovex.core.jdbc.DBConnectionHelper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TicketDao {
	public boolean addTicket(TicketEntity object) throws SQLException {
		Connection conn = null;
		PreparedStatement ps = null;
		boolean result = false;
		// The creation time is formatted here and written back onto the entity, so the caller's
		// object holds it after the call. For example, 2:05:09 PM appears as 14:05:09 in the
		// HH:mm:ss part.
		SimpleDateFormat fo = new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss");
		String timestr = fo.format(new Date());
		object.setCreatetime(timestr);
		try {
			DBConnection dbc = DBConnectionHelper
					.getDBConnection();
			conn = dbc.getConnection();
			ps = conn
					.prepareStatement("insert into fr_sso_ticket(ticketid,userid,createtime) values (?,?,to_date(?,'YYYY-MM-DD HH24:MI:SS'))");
			ps.setString(1, object.getTicketid());
			ps.setString(2, object.getUserid());
			ps.setString(3, object.getCreatetime());
			int i = ps.executeUpdate();
			// executeUpdate returns the inserted row count, so result becomes true only when a row
			// was written.
			if (i > 0)
				result = true;
			ps.close();
			conn.close();
		} catch (SQLException e) {
			throw new java.sql.SQLException("ADD Ticket Exception:"
					+ e.getMessage());
		} finally {
			try {
				// On success the connection is already closed, so this block acts only when an
				// exception skipped the closes above. A failure here is thrown as its own
				// SQLException.
				if (conn != null && !conn.isClosed()) {
					if (ps != null) ps.close();
					conn.close();
				}
			} catch (Exception e) {
				throw new java.sql.SQLException("添加卡片finally异常：" + e.getMessage());
			}
		}
		return result;
	}

	public boolean deleteTicket(String ticketid) throws SQLException {
		boolean result = false;
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			DBConnection dbc = DBConnectionHelper
					.getDBConnection();
			conn = dbc.getConnection();
			ps = conn.prepareStatement("delete from fr_sso_ticket where ticketid=?");
			ps.setString(1, ticketid);
			int i = ps.executeUpdate();
			// Deleting an id with no stored row is not an error; the method just returns false.
			if (i > 0) {
				result = true;
			}
			ps.close();
			conn.close();
		} catch (SQLException e) {
			throw new java.sql.SQLException("delete Ticket Exception:"
					+ e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (ps != null) ps.close();
					conn.close();
				}
			} catch (Exception e) {
				throw new java.sql.SQLException("deleteTicket卡片finally异常："
						+ e.getMessage());
			}
		}
		return result;
	}

	public boolean alldel() throws SQLException {
		Connection conn = null;
		Statement ps = null;
		boolean result = false;
		try {
			DBConnection dbc = DBConnectionHelper
					.getDBConnection();
			conn = dbc.getConnection();
			ps = conn.createStatement();
			result = ps
					.executeUpdate("delete from fr_sso_ticket where createtime < sysdate-7") > 0;
			ps.close();
			conn.close();
		} catch (SQLException e) {
			throw new java.sql.SQLException("delete AlL Ticket Exception:"
					+ e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (ps != null) ps.close();
					conn.close();
				}
			} catch (Exception e) {
				throw new java.sql.SQLException("删除所有卡片finally异常："
						+ e.getMessage());
			}
		}
		return result;
	}

	public TicketEntity selectTicketByTicketIdAndUserId(String ticketId,
			String userId) throws SQLException {
		TicketEntity object = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			DBConnection dbc = DBConnectionHelper
					.getDBConnection();
			conn = dbc.getConnection();
			ps = conn
					.prepareStatement("select * from fr_sso_ticket where ticketid=? and userid=?");
			ps.setString(1, ticketId);
			ps.setString(2, userId);
			rs = ps.executeQuery();
			// Only existence is checked. The returned entity carries the two argument ids and no
			// creation time, and null means no row matched both ids.
			if (rs.next()) {
				object = new TicketEntity();
				object.setTicketid(ticketId);
				object.setUserid(userId);
			}
			rs.close();
			ps.close();
			conn.close();
		} catch (SQLException e) {
			throw new java.sql.SQLException(
					"Get TicketEntity by TicketId Exception:" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					if (rs != null) rs.close();
					if (ps != null) ps.close();
					conn.close();
				}
			} catch (Exception e) {
				throw new java.sql.SQLException("selectTicket卡片finally异常："
						+ e.getMessage());
			}
		}
		return object;
	}

	public String getUserIdByTicketId(String TicketId) throws SQLException {
		String result = null;
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			DBConnection dbc = DBConnectionHelper
					.getDBConnection();
			conn = dbc.getConnection();
			ps = conn
					.prepareStatement("select userid from fr_sso_ticket where ticketid=? ");
			ps.setString(1, TicketId);
			rs = ps.executeQuery();
			// If several rows share a ticket id, only the first returned row's user id is used.
			// Null means no row matched.
			if (rs.next()) {
				result = rs.getString("userid");
			}
			rs.close();
			ps.close();
			conn.close();
		} catch (SQLException e) {
			throw new java.sql.SQLException(
					"Get UserID by TicketId Exception:" + e.getMessage());
		} finally {
			try {
				if (conn != null && !conn.isClosed()) {
					System.out.println("7");
					if (rs != null) rs.close();
					if (ps != null) ps.close();
					conn.close();
				}
			} catch (Exception e) {
				throw new java.sql.SQLException("selectTicketbyID finally异常："
						+ e.getMessage());
			}
		}

		return result;
	}
}
