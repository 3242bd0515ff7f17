/*
 * Plain message bean with sender, recipient, two text bodies and a send time. MsgStore files each
 * instance under getRecevicer(), so that value decides which user's list receives the message.
 */
package cn.com.telnovex.otptag.sample.data;

import java.util.Date;

/**
 * this RealTimeMsg is a message bound for instant msg send and recevice
 *
 */
public class RealTimeMsg {
	private String sender;//msg from
	private String senderMsg;//msg from renderContent
	private String receviceMsg;//msg to
	private String recevicer;//msg to
	private Date  sendTime;

	public RealTimeMsg() {
	}
	
	/**
	 * Parameter order differs from field order: receviceMsg comes before senderMsg, so two strings
	 * passed in the wrong order still compile.
	 */
	public RealTimeMsg(String sender, String receviceMsg, String senderMsg,
			String recevicer, Date sendTime) {
		super();
		this.sender = sender;
		this.receviceMsg = receviceMsg;
		this.senderMsg = senderMsg;
		this.recevicer = recevicer;
		this.sendTime = sendTime;
	}

	public String getReceviceMsg() {
		return receviceMsg;
	}
	public void setReceviceMsg(String receviceMsg) {
		this.receviceMsg = receviceMsg;
	}
	public String getRecevicer() {
		return recevicer;
	}
	public void setRecevicer(String recevicer) {
		this.recevicer = recevicer;
	}
	public String getSender() {
		return sender;
	}
	public void setSender(String sender) {
		this.sender = sender;
	}
	public String getSenderMsg() {
		return senderMsg;
	}
	public void setSenderMsg(String senderMsg) {
		this.senderMsg = senderMsg;
	}
	public Date getSendTime() {
		return sendTime;
	}
	public void setSendTime(Date sendTime) {
		this.sendTime = sendTime;
	}
	
}
