/*
 * Serializable holder of one log event in flat fields: when and where it was logged, the session
 * it belonged to, and how long it took. It only stores values; there is no constructor beyond the
 * default, so every string stays null and every long zero until its setter runs.
 */
package cn.com.telnovex.frame.log.memory;

import java.io.Serializable;

/**
 * One log event as kept in the memory log (CacheManager) and written to OTP_LOG: the event's time,
 * logger, level, message and location, the thread session's ids and user, the stack trace and the
 * time taken.
 */
public class TraceCacheObject implements Serializable {

	private String requestSequenceId;
	/**
	 * Kept as a number, unlike the text fields around it, so events can be sorted and compared
	 * without parsing.
	 */
	private long logDateTime;
	private String logger;
	private String priority;
	private String message;
	/**
	 * applicationType, message and takeTime match LogMessageBean's properties, but the message is
	 * held as text here, where LogMessageBean and LogStoreMessageImpl keep any Object.
	 */
	private String applicationType;
	private String loc_ClassName;
	private String loc_MethodName;
	private String loc_FileName;
	/**
	 * The line number of the location is stored as text, like the other location fields.
	 */
	private String loc_LineNumber;
	/**
	 * functionId through userName, together with requestSequenceId above, carry the same names as
	 * ThreadLogDataImpl's session properties.
	 */
	private String functionId;
	private String objectId;
	private String objectType;
	private String requestId;
	private String threadId;
	private String userId;
	private String userName;
	/**
	 * The stack trace is held as a string, which keeps this object serializable without carrying
	 * the exception itself.
	 */
	private String throwable;
	private long takeTime;

	public String getRequestSequenceId() {
		return requestSequenceId;
	}

	public void setRequestSequenceId(String requestSequenceId) {
		this.requestSequenceId = requestSequenceId;
	}

	public long getLogDateTime() {
		return logDateTime;
	}

	public void setLogDateTime(long logDateTime) {
		this.logDateTime = logDateTime;
	}

	public String getLogger() {
		return logger;
	}

	public void setLogger(String logger) {
		this.logger = logger;
	}

	public String getPriority() {
		return priority;
	}

	public void setPriority(String priority) {
		this.priority = priority;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public void setApplicationType(String applicationType) {
		this.applicationType = applicationType;
	}

	public String getLoc_ClassName() {
		return loc_ClassName;
	}

	public void setLoc_ClassName(String loc_ClassName) {
		this.loc_ClassName = loc_ClassName;
	}

	public String getLoc_MethodName() {
		return loc_MethodName;
	}

	public void setLoc_MethodName(String loc_MethodName) {
		this.loc_MethodName = loc_MethodName;
	}

	public String getLoc_FileName() {
		return loc_FileName;
	}

	public void setLoc_FileName(String loc_FileName) {
		this.loc_FileName = loc_FileName;
	}

	public String getLoc_LineNumber() {
		return loc_LineNumber;
	}

	public void setLoc_LineNumber(String loc_LineNumber) {
		this.loc_LineNumber = loc_LineNumber;
	}

	public String getFunctionId() {
		return functionId;
	}

	public void setFunctionId(String functionId) {
		this.functionId = functionId;
	}

	public String getObjectId() {
		return objectId;
	}

	public void setObjectId(String objectId) {
		this.objectId = objectId;
	}

	public String getObjectType() {
		return objectType;
	}

	public void setObjectType(String objectType) {
		this.objectType = objectType;
	}

	public String getRequestId() {
		return requestId;
	}

	public void setRequestId(String requestId) {
		this.requestId = requestId;
	}

	public String getThreadId() {
		return threadId;
	}

	public void setThreadId(String threadId) {
		this.threadId = threadId;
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

	public String getThrowable() {
		return throwable;
	}

	public void setThrowable(String throwable) {
		this.throwable = throwable;
	}

	public long getTakeTime() {
		return takeTime;
	}

	/**
	 * takeTime is a long defaulting to zero, so a zero can mean either that nothing was set or
	 * that no time elapsed.
	 */
	public void setTakeTime(long takeTime) {
		this.takeTime = takeTime;
	}
}
