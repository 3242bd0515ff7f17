package cn.com.telnovex.frame.ui.exception;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.InetAddress;
import java.util.Date;

/**
 * An error of an Ajax service with the fields of the "otp.ajax.message" record: title, type,
 * message, service id, server name, date and the stack trace of the cause as detail message.
 */
public class AjaxException extends Exception {

	protected Date date = new Date();

	protected String message;

	protected String serviceId;

	protected String title;

	protected String type = "Error";

	public AjaxException(String message) {
		super(message);
		this.message = message;
	}

	public AjaxException(String message, Throwable cause) {
		super(message, cause);
		this.message = message;
	}

	public String getId() {
		return Integer.toHexString(System.identityHashCode(this));
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getMessage() {
		return message;
	}

	public Date getDate() {
		return date;
	}

	public String getServiceId() {
		return serviceId;
	}

	public String getServerName() {
		try {
			return InetAddress.getLocalHost().getHostName();
		} catch (Exception e) {
			return "localhost";
		}
	}

	public String getDetailMessage() {
		if (getCause() == null)
			return null;
		StringWriter sw = new StringWriter();
		getCause().printStackTrace(new PrintWriter(sw));
		return sw.toString();
	}
}
