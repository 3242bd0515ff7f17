package org.apache.log4j.jdbcplus;

import org.apache.log4j.spi.LoggingEvent;

/**
 * Stand-in for the handler interface of the jdbcplus log4j appender (jdbcappender), which no
 * registry serves: it turns a logging event into the SQL statement that stores it.
 */
public interface JDBCSqlHandler {

	String getStatement(LoggingEvent event) throws Exception;
}
