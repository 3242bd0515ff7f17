/*
 * Pairs a message with the wall-clock time, in milliseconds, at which the Information object was
 * constructed.
 */
package cn.com.telnovex.util.xml.debug;

/**
 * 一条调试信息和它产生的时间（毫秒）。
 */
public class Information {
	private Object message;
	private long currentTime = System.currentTimeMillis();

	public Information(Object message) {
		this.message = message;
	}

	public Object getMessage() {
		return message;
	}

	public long getCurrentTime() {
		return currentTime;
	}
}
