/*
 * Read-only identifiers for a call: service, session, client, object type and object ID.
 */
package cn.com.telnovex.frame.service.tx.business;

/**
 * 控制数据
 * 
 */
public interface ControlData {

	public String getServiceId();

	public String getSessionId();
	
	/**
	 * 客户端ID为(Session Token)
	 * @return
	 */
	public String getClientId();
	
	
	public String getObjectType();
	
	public String getObjectId();
}
