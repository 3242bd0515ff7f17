/*
 * Writes transaction log rows to FR_TXLOG. insertTradeLog adds a row stamped with the current time
 * as BEGINEXECTIME and a NULL ENDEXECTIME. updateTradeLog later sets end time, status, error text
 * and detail on the row with the same SEQUENCENO, so it expects the insert to have run first. Each
 * call borrows its own connection from OtplogMutilDataSourceUtils and closes the statement and
 * connection in finally. Failures are printed and rethrown through GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.frame.busirealization.txslog;

import cn.com.telnovex.frame.busirealization.utility.OtplogMutilDataSourceUtils;
import cn.com.telnovex.frame.busirealization.valueobject.TxsLogView;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DateStyle;

import java.io.Serializable;
import java.net.InetAddress;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

import javax.naming.Context;
import javax.sql.DataSource;

/**
 * 交易日志管理
 *
 */
public class TradeLogManager implements Serializable {
    private Context ctx = null;
    private DataSource ds = null;
    private String dataSource = null;

    /**
     * 创建新的交易日志管理
     */
    public TradeLogManager(String dataSource) {
    }

    private void connectionDB() throws GeneralException {
    }

    private void closeDB() throws SQLException {

    }

    /**
     * 新增交易日志记录
     */

    public void insertTradeLog(TxsLogView txsLog) throws GeneralException {
        Connection conn = null;
        PreparedStatement stmt = null;
        String sql = null;
        try {
            // The null check throws inside the try, so it too is printed and converted by Handle
            // rather than reaching the caller directly.
            if (txsLog == null)
                throw new GeneralException("TxsLogView is NULL");
            conn = OtplogMutilDataSourceUtils.getConnection();
            // Ten columns but nine placeholders: ENDEXECTIME is the literal NULL, so parameter 8
            // binds EXECSTATUS and parameter 9 binds ERRORMSG.
            sql = "insert into FR_TXLOG(SEQUENCENO,ID,NAME,DESCRIPTION,TYPE,COMMITOR,BEGINEXECTIME,ENDEXECTIME,EXECSTATUS,ERRORMSG) VALUES(?,?,?,?,?,?,?,NULL,?,?)";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, txsLog.getSequenceNo());
            stmt.setString(2, txsLog.getId());
            stmt.setString(3, txsLog.getName());
            stmt.setString(4, txsLog.getDescription());
            stmt.setString(5, txsLog.getType());
            stmt.setString(6, txsLog.getCommitor());
            // The begin time is taken from the clock at insert, not from the view.
            stmt.setString(7, DateStyle.getSystemTime());
            stmt.setString(8, txsLog.getExecStatus());
            // Only the short error is stored here, whereas the update prefixes it with the host
            // address.
            stmt.setString(9, txsLog.getShortError());
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        } finally {
            // Each close has its own try so that a failure closing the statement still lets the
            // connection close, and close errors are only printed, never replacing the exception
            // already in flight.
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 修改交易日志记录
     */

    public void updateTradeLog(TxsLogView txsLog) throws GeneralException {
        Connection conn = null;
        PreparedStatement stmt = null;
        String sql = null;
        try {
            if (txsLog == null)
                throw new GeneralException("TxsLogView is null");
            conn = OtplogMutilDataSourceUtils.getConnection();
            // Rows are matched on SEQUENCENO alone; if no row carries that number, zero rows
            // change and no error is raised, since the result of execute is not checked.
            sql = "update FR_TXLOG set ENDEXECTIME=?,EXECSTATUS=?,ERRORMSG=?,LOGDETAIL=? WHERE SEQUENCENO=?";
            stmt = conn.prepareStatement(sql);
            stmt.setString(1, DateStyle.getSystemTime());
            stmt.setString(2, txsLog.getExecStatus());
            // The stored text is the local host address, then "&", then the short error, and a
            // null short error becomes the text "null". A failed host lookup throws and is handled
            // like any other failure.
            stmt.setString(3, InetAddress.getLocalHost().getHostAddress() + "&" + txsLog.getShortError());
            stmt.setString(4, txsLog.getLogDetail());
            stmt.setString(5, txsLog.getSequenceNo());
            stmt.execute();
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        } finally {
            try {
                if (stmt != null)
                    stmt.close();
            } catch (Exception e) {
                e.printStackTrace();
            }

            // The connection is closed even when closing the statement failed, so each call
            // returns its connection to the source it came from.
            try {
                if (conn != null)
                    conn.close();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
