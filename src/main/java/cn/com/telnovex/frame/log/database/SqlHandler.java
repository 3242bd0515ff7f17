/*
 * Turns a log4j event into one INSERT statement for the OTP_LOG table. getStatement flattens any
 * attached throwable into CRLF-separated lines. getSql takes the remaining fields from the trace
 * object ThreadLogDataManager holds for the event, and gives null when there is none. Text values
 * are inlined as quoted literals after replaceProblematicChars shortens them and doubles single
 * quotes.
 */
package cn.com.telnovex.frame.log.database;

import cn.com.telnovex.frame.log.memory.TraceCacheObject;
import cn.com.telnovex.frame.log.system.file.FileLogPrint;
import cn.com.telnovex.frame.log.thread.ThreadLogDataManager;
import cn.com.telnovex.frame.log.thread.TxUUIDGenerator;

import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.log4j.jdbcplus.JDBCSqlHandler;
import org.apache.log4j.spi.LoggingEvent;
import org.apache.log4j.spi.ThrowableInformation;

public class SqlHandler implements JDBCSqlHandler {

	/**
	 * 最大日志消息长度,超过此长度的日志信息将抛出到文件系统中
	 */
	private final int MAX_LENGTH_MESSAGE = 1900;

	/*
	 * (non-Javadoc)
	 * 
	 * @see org.apache.log4j.jdbcplus.JDBCSqlHandler#getStatement(org.apache.log4j.spi.LoggingEvent)
	 */
	public String getStatement(LoggingEvent event) throws Exception {
		ThrowableInformation throwableinfo = event.getThrowableInformation();
		StringBuffer throwableStringBuffer = new StringBuffer();
		String statement = "";
		if (throwableinfo != null) {
			String[] lines = throwableinfo.getThrowableStrRep();
			for (int index = 0; index < lines.length; index++) {
				throwableStringBuffer = throwableStringBuffer.append(lines[index] + "\r\n");
			}
		}
		statement = getSql(event, throwableStringBuffer);
		return statement;
	}

	/**
	 * 获取sql语句
	 * 
	 * @param event
	 * @param throwableStringBuffer
	 * @return
	 */
	private String getSql(LoggingEvent event, StringBuffer throwableStringBuffer) {
		TraceCacheObject logMassageData = ThreadLogDataManager.getLogTraceObject(event);
		if (logMassageData != null) {
			String logid = logMassageData.getRequestSequenceId();
			SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
			String logDateTime = sdf.format(new Date(logMassageData.getLogDateTime()));
			String logger = logMassageData.getLogger();
			String priority = logMassageData.getPriority();
			Object logMessage = logMassageData.getMessage();
			String applicationType = logMassageData.getApplicationType();
			String loc_ClassName = logMassageData.getLoc_ClassName();
			String loc_MethodName = logMassageData.getLoc_MethodName();
			String loc_FileName = logMassageData.getLoc_FileName();
			String loc_LineNumber = logMassageData.getLoc_LineNumber();
			String functionId = logMassageData.getFunctionId();
			String objectId = logMassageData.getObjectId();
			String objectType = logMassageData.getObjectType();
			String requestId = logMassageData.getRequestId();
			String threadid = logMassageData.getThreadId();
			String userId = logMassageData.getUserId();
			String userName = logMassageData.getUserName();

			String message = logMessage == null ? "" : logMessage.toString();
			String throwable = throwableStringBuffer.toString();
			String takeTime = Long.toString(logMassageData.getTakeTime());
			String statement = "INSERT INTO OTP_LOG (LOGID,RequestSequenceId, LOGDATETIME, LOGGER, PRIORITY, APPLICATIONTYPE, LOC_CLASSNAME, LOC_METHODNAME, LOC_FILENAME, LOC_LINENUMBER, FUNCTIONID, OBJECTID, OBJECTTYPE, REQUESTID, THREADID, USERID, USERNAME,  MESSAGE, THROWABLE,TAKETIME) VALUES ( ";
			// Each row gets a fresh UUID as LOGID; logid goes through String.valueOf, so a null
			// sequence id is stored as the text null rather than empty.
			statement += "'" + TxUUIDGenerator.getUUID() + "'"+",'" + replaceProblematicChars(String.valueOf(logid)) + "', '" + logDateTime + "', " // LOGID
					+ "'" + null2Space(logger) + "', '" + null2Space(priority) + "', " + "'" + null2Space(applicationType) + "', " + "'" + null2Space(loc_ClassName) + "', " + "'" + null2Space(loc_MethodName) + "', " + "'" + null2Space(loc_FileName) + "', " + toNumberLiteral(loc_LineNumber) + ", "
					+ "'" + null2Space(functionId) + "', " + "'" + null2Space(objectId) + "', " + "'" + null2Space(objectType) + "', " + "'" + null2Space(requestId) + "', " + "'" + null2Space(threadid) + "', " + "'" + null2Space(userId) + "', " + "'" + null2Space(userName) + "', "
					+ "'" + null2Space(message) + "', " + "'" + null2Space(throwable) + "'," + takeTime + ")";

			return statement;
		}

		return null;
	}

	private String null2Space(String s) {
		if (s == null)
			return "";
		return replaceProblematicChars(s);
	}

	private String toNumberLiteral(String s) {
		// Trims the value and accepts an optional minus followed by digits: " 42 " gives 42, while
		// "?" or null give the null keyword.
		if (s != null && s.trim().matches("-?\\d+"))
			return s.trim();
		return "null";
	}

	protected String replaceProblematicChars(String aString) {
		String result = aString;
		String logDateTime = "";
		// Over-long values are written whole to the file log, then cut to 1900 characters with
		// "----" and the same timestamp appended, which ties the row to the file entry. A
		// 2500-character message keeps its first 1900 characters plus that suffix.
		if (result.length() > MAX_LENGTH_MESSAGE) {
			logDateTime = new Date().toString();
			FileLogPrint.writeLog2File(logDateTime, result);
			result = result.substring(0, MAX_LENGTH_MESSAGE);
			result += "----" + logDateTime;
		}
		// Quotes are doubled after cutting, so it's becomes it''s and a stored value may exceed
		// the limit.
		result = result.replaceAll("'", "''");
		return result;
	}

}
