/*
 * Serializable holder that pairs a UserView with a raw ArrayList and a message type string.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.util.ArrayList;

public class MessageLoader implements Serializable {
	private UserView uv;
	
	/**
	 * Starts as an empty list, not null, and messageType starts empty; setAl stores the caller's
	 * list itself, so the caller's later changes show through getAl.
	 */
	private ArrayList al=new ArrayList();
	
	private String messageType = "";

	public UserView getUv() {
		return uv;
	}

	public void setUv(UserView uv) {
		this.uv = uv;
	}
	
	public void setAl(ArrayList al){
		this.al=al;
	}
	
	public ArrayList getAl(){
		return this.al;
	}

	public String getMessageType() {
		return messageType;
	}

	public void setMessageType(String messageType) {
		this.messageType = messageType;
	}
}
