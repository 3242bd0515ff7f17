/*
 * Plain JavaBean for one message record: identifiers, title, type, text, detail text, a date and
 * an optional cause, each with a getter and a setter that store and return the value unchanged.
 */
package cn.com.telnovex.otptag.sample.data;

import java.util.Date;

/**
 * Sample data: the record of the otp.ajax.message dataset that the sample services answer with.
 */
public class MessageBean {

	private String id;
	private String title;
	private String type;
	private String message;
	private String serviceId;
	private String serverName;
	private String detailMessage;
	/**
	 * getDate and setDate pass the same Date object along, so a caller that changes it also
	 * changes this bean's value.
	 */
	private Date date;
	/**
	 * Holds the Throwable itself; getCause here is an ordinary bean getter, because this class is
	 * not an exception.
	 */
	private Throwable cause;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}

	public String getServerName() {
		return serverName;
	}

	public void setServerName(String serverName) {
		this.serverName = serverName;
	}

	public String getDetailMessage() {
		return detailMessage;
	}

	public void setDetailMessage(String detailMessage) {
		this.detailMessage = detailMessage;
	}

	public Date getDate() {
		return date;
	}

	public void setDate(Date date) {
		this.date = date;
	}

	public Throwable getCause() {
		return cause;
	}

	public void setCause(Throwable cause) {
		this.cause = cause;
	}

}
