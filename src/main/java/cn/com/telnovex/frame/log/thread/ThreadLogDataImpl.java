/*
 * Mutable, serializable holder of one thread session's log data. The constructor fixes the request
 * sequence id, the thread id and the timestamp logger; every other field stays null until its
 * setter is called, and each setter, those three included, simply replaces the value.
 */
package cn.com.telnovex.frame.log.thread;

import cn.com.telnovex.frame.service.log.LocalSessionLogData;
import cn.com.telnovex.frame.service.log.TimestampLogger;
import cn.com.telnovex.frame.service.log.TimestampLoggerManager;

import java.io.Serializable;

/**
 * The log data of one thread session: its request sequence id and thread, the request, function,
 * user and object it works on, who opened it, and its timestamp logger.
 */
public class ThreadLogDataImpl implements LocalSessionLogData, Serializable {

	private String requestSequenceId;
	private String requestId;
	private String functionId;
	private String userId;
	private String userName;
	private String objectType;
	private String objectId;
	private String threadId;
	private String creator;
	/**
	 * Not transient, so serializing this object also serializes the logger it holds.
	 */
	private TimestampLogger timestampLogger;
	private String sessionId;
	private String executeAnalyser;

	/**
	 * The thread id is whatever the caller passes; LogStoreMessageImpl passes the current thread's
	 * name.
	 */
	public ThreadLogDataImpl(String requestSequenceId, String threadId) {
		this.requestSequenceId = requestSequenceId;
		this.threadId = threadId;
		// The logger is fetched once, when the session is built, so a different logger reaches
		// this object only through setTimestampLogger.
		this.timestampLogger = TimestampLoggerManager.getTimestampLogger();
	}

	public String getRequestSequenceId() {
		return requestSequenceId;
	}

	public void setRequestSequenceId(String requestSequenceId) {
		this.requestSequenceId = requestSequenceId;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
	}

	public String getCreator() {
		return creator;
	}

	public void setCreator(String creator) {
		this.creator = creator;
	}

	public TimestampLogger getTimestampLogger() {
		return timestampLogger;
	}

	/**
	 * Replaces the logger taken at construction; passing null leaves the session with no logger.
	 */
	public void setTimestampLogger(TimestampLogger timestampLogger) {
		this.timestampLogger = timestampLogger;
	}

	public String getSessionId() {
		return sessionId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setExecuteAnalyser(String name) {
		this.executeAnalyser = name;
	}
}
