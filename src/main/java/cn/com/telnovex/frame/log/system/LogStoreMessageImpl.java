/*
 * Joins a message's type, body and elapsed time with the session fields inherited from
 * ThreadLogDataImpl, so one object holds both.
 */
package cn.com.telnovex.frame.log.system;

import cn.com.telnovex.frame.log.thread.ThreadLogDataImpl;
import cn.com.telnovex.frame.service.log.LogStoreMessage;

/**
 * A log message to be stored, with the session data it belongs to.
 */
public class LogStoreMessageImpl extends ThreadLogDataImpl implements LogStoreMessage {

	private String applicationType;
	private Object message;
	private long takeTime;

	public LogStoreMessageImpl() {
		// Takes the thread id from the name of the constructing thread and leaves the request
		// sequence id null until set.
		super(null, Thread.currentThread().getName());
	}

	public void setApplicationType(String appType) {
		this.applicationType = appType;
	}

	public String getApplicationType() {
		return applicationType;
	}

	public void setMessage(Object message) {
		this.message = message;
	}

	public Object getMessage() {
		return message;
	}

	public void setTakeTime(long takeTime) {
		this.takeTime = takeTime;
	}

	public long getTakeTime() {
		return takeTime;
	}

	public String toString() {
		// A null message prints as null rather than throwing.
		return String.valueOf(message);
	}
}
