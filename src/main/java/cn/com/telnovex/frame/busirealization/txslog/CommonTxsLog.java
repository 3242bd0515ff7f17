/*
 * Records workflow runs in the transaction log and keeps per-workflow locks as rows of FR_TXLOCK.
 * lock, unlock and islock each take their own connection from OtplogMutilDataSourceUtils and close
 * it before returning, so nothing is kept between calls; update serves both the one-parameter
 * delete and the two-parameter insert.
 */
package cn.com.telnovex.frame.busirealization.txslog;

import cn.com.telnovex.frame.busirealization.utility.OtplogMutilDataSourceUtils;
import cn.com.telnovex.frame.busirealization.valueobject.TxsLogView;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DateStyle;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * The transaction log of a workflow run (FR_TXLOG, through TradeLogManager) and the workflow locks
 * (FR_TXLOCK: one row per locked workflow id).
 */
public class CommonTxsLog {

	public void insertLog(TxsLogView logView) throws GeneralException {
		new TradeLogManager("").insertTradeLog(logView);
	}

	public void lock(String id) throws GeneralException {
		// The check and the insert run on separate connections; when the id already has a row,
		// nothing is written.
		if (!"1".equals(islock(id))) {
			update("insert into FR_TXLOCK(ID,LOCKTIME) values(?,?)", id, DateStyle.getSystemTime());
		}
	}

	public void unlock(String id) throws GeneralException {
		// A null time leaves the delete with only its id parameter; deleting an id that is not
		// locked changes no rows.
		update("delete from FR_TXLOCK where ID=?", id, null);
	}

	/**
	 * "1" when the workflow id is locked, else "0".
	 */
	public String islock(String id) throws GeneralException {
		Connection conn = OtplogMutilDataSourceUtils.getConnection();
		PreparedStatement stmt = null;
		ResultSet rs = null;
		try {
			stmt = conn.prepareStatement("select count(*) from FR_TXLOCK where ID=?");
			stmt.setString(1, id);
			rs = stmt.executeQuery();
			// count(*) always yields exactly one row, so next() needs no check.
			rs.next();
			return rs.getInt(1) > 0 ? "1" : "0";
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			// Closed in reverse order of opening; close only prints failures, so they never
			// replace an exception thrown above.
			close(rs);
			close(stmt);
			close(conn);
		}
	}

	private void update(String sql, String id, String time) throws GeneralException {
		Connection conn = OtplogMutilDataSourceUtils.getConnection();
		PreparedStatement stmt = null;
		try {
			stmt = conn.prepareStatement(sql);
			stmt.setString(1, id);
			if (time != null) {
				stmt.setString(2, time);
			}
			stmt.executeUpdate();
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		} finally {
			close(stmt);
			close(conn);
		}
	}

	private void close(AutoCloseable c) {
		try {
			if (c != null) {
				c.close();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
