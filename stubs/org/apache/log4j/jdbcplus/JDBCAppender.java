package org.apache.log4j.jdbcplus;

import java.sql.Connection;
import java.sql.Statement;

import javax.naming.InitialContext;
import javax.sql.DataSource;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Stand-in for the appender of the jdbcplus log4j extension (jdbcappender), which no registry
 * serves: it runs the SQL statement that its JDBCSqlHandler (setting sqlhandler, a class name)
 * makes of each event, on a connection of the DataSource named by setting dataSource (JNDI).
 * Events the handler gives no statement for are skipped; failures go to the error handler.
 */
public class JDBCAppender extends AppenderSkeleton {

	private JDBCSqlHandler sqlhandler;
	private String dataSource;

	public void setSqlhandler(String className) throws Exception {
		this.sqlhandler = (JDBCSqlHandler) Class.forName(className).newInstance();
	}

	public void setDataSource(String dataSource) {
		this.dataSource = dataSource;
	}

	protected void append(LoggingEvent event) {
		try {
			String sql = sqlhandler.getStatement(event);
			if (sql == null) {
				return;
			}
			Connection conn = ((DataSource) new InitialContext().lookup(dataSource)).getConnection();
			try {
				Statement stmt = conn.createStatement();
				stmt.executeUpdate(sql);
				stmt.close();
			} finally {
				conn.close();
			}
		} catch (Exception e) {
			errorHandler.error("cannot store the log event", e, ErrorCode.WRITE_FAILURE, event);
		}
	}

	public void close() {
	}

	public boolean requiresLayout() {
		return false;
	}
}
