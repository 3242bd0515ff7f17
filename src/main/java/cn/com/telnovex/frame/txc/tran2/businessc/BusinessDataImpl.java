/*
 * Carries one request through the transaction layer. The identifying strings are fixed at
 * construction. The payload object, the logged-in user and the response message list can be set
 * later by whoever handles the request, and getObject and getObjectData read the same field.
 */
package cn.com.telnovex.frame.txc.tran2.businessc;

import cn.com.telnovex.core.security.User;
import cn.com.telnovex.frame.service.tx.business.WebBusinessData;

import java.util.ArrayList;
import java.util.List;

/**
 * =========================================================
 * Title:
 * strongOTPtx
 * Description:
 * Data被封装在该类中进行传递
 * =========================================================
 */
public class BusinessDataImpl implements WebBusinessData {
	
	/**
	 * 客户编号
	 */
	private String clientId = null;
	
	/**
	 * 服务标识
	 */
	private String serviceId = null;
	
	/**
	 * 交易请求对象类型
	 */
	private String objectType = null;
	
	/**
	 * 交易请求对象
	 */
	private Object objectData = null;
	
	/**
	 * 交易请求对象标识
	 */
	private String objectId = null;
	
	/**
	 * 会话标识
	 */
	private String sessionId = null;
	
	/**
	 * 登录用户
	 */
	private User user;
	
	/**
	 * Starts as an empty ArrayList, so handlers can add responses without a null check;
	 * getResponseMessage returns this same list, so changes made through it show up here.
	 */
	private List responseMessage = new ArrayList();
	
	/**
	 * Parameters come in the order serviceId, clientId, objectId, objectType, sessionId, which
	 * differs from the field order; TxAgent passes them in this order. A new object has no payload
	 * and no user.
	 */
	public BusinessDataImpl(String serviceId,String clientId,String objectId,String objectType,
								    String sessionId){
		this.clientId = clientId;
		this.objectId = objectId;
		this.objectType = objectType;
		this.serviceId = serviceId;
		this.sessionId = sessionId;
	}
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getObject()
	 */
	public Object getObject(){
		return objectData;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#setObject(java.lang.Object)
	 */
	public void setObject(Object object){
		// The payload is kept by reference, so later changes to that object are seen by every
		// holder of this request.
		this.objectData = object;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getUser()
	 */
	public User getUser() {
		return user;
	}
	
	/**
	 * @param user The user to set.
	 */
	public void setUser(User user) {
		this.user = user;
	}
	
	/**
	 * Reads the same field as getObject under a second name.
	 */
	public Object getObjectData(){
		return objectData;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getClientId()
	 */
	public String getClientId() {
		return clientId;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getObjectId()
	 */
	public String getObjectId() {
		return objectId;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getObjectType()
	 */
	public String getObjectType() {
		return objectType;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getServiceId()
	 */
	public String getServiceId() {
		return serviceId;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getSessionId()
	 */
	public String getSessionId() {
		return sessionId;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#getResponseMessage()
	 */
	public List getResponseMessage() {
		return responseMessage;
	}
	
	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.tx.business.BusinessData#setResponseMessage(java.util.List)
	 */
	public void setResponseMessage(List responseMessage) {
		// Replaces the list reference; passing null makes later getResponseMessage calls return
		// null.
		this.responseMessage = responseMessage;
	}

}
