/*
 * Holds the list of response messages returned with a call.
 */
package cn.com.telnovex.frame.service.tx.business;

import java.util.List;

public interface ResponseData {
	
	
	public List getResponseMessage();
	
	public void setResponseMessage(List responseMessage);

}
