/*
 * Command that runs one parameterized query on PROFILE for the calling user, whose id comes from
 * the inherited user view. It stores PAGE_COUNT as text for getUser_pagecnt, so the getter is only
 * meaningful after execute.
 */
package cn.com.telnovex.e5s.admin.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.DBConnectionMgr;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import org.apache.log4j.Category;

/**
 * Reads the number of rows per page that the user's result pages show (PROFILE.PAGE_COUNT). Like
 * GetUserNewDmCmd, a user without a row leaves the value null; a failed lookup is thrown.
 */
public class GetUserPageCountCmd extends CommandBase {
	Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.command.GetUserPageCountCmd");

	private String user_pagecnt = null;

	public void execute() throws GeneralException {
		DBConnectionMgr dbConn = new DBConnectionMgr();
		Connection conn = null;
		PreparedStatement ps = null;
		try {
			// The connection comes from DBConnectionMgr and goes back through its cleanup,
			// together with the statement.
			conn = dbConn.getConnection();
			ps = conn.prepareStatement("select PAGE_COUNT from PROFILE where USER_ID = ?");
			ps.setString(1, this.getUserView().getUserId());
			ResultSet rs = ps.executeQuery();
			// Only the first matching row is read.
			if (rs.next()) {
				// getString returns the column as text even if it is numeric, and a NULL column
				// gives null.
				user_pagecnt = rs.getString("PAGE_COUNT");
			}
			rs.close();
		} catch (Exception e) {
			cat.debug(e);
			// Any failure, whether SQL or a missing user view, is converted by
			// GeneralExceptionHandler and rethrown.
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			// Runs whether the query succeeded or threw, so the connection and statement are
			// released on both paths.
			dbConn.cleanup(conn, ps);
		}
	}

	public String getUser_pagecnt() {
		return user_pagecnt;
	}

	public String getModuleName() {
		return "系统管理";
	}

	public String getCommandName() {
		return "查询用户";
	}

	/**
	 * Audited at query level because the command only reads.
	 */
	public int getAuditLevel() {
		return BusinessConstant.QUERYLEVEL;
	}
}
