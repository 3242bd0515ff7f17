/*
 * Wraps one parsed Ajax request for a service call. It holds the service id, the request and
 * response data set names and the data map from an AjaxServiceData, next to the servlet request
 * and response. Service code reads and replaces these values through AjaxServiceContext while the
 * call runs.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.server.AjaxServiceContext;
import cn.com.telnovex.frame.service.server.AjaxServiceData;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class AjaxContext implements AjaxServiceContext{
	
	private HttpServletRequest request;
	private HttpServletResponse response;
	private String serviceId;
	private String[] requestDatasetNames ;
	private String[] responseDatasetNames ;	
	private Map data;
	
	/**
	 * Copies references from reqComm once, so a later setData or name setter on the context leaves
	 * reqComm's own values in place.
	 */
	public AjaxContext(AjaxServiceData reqComm,HttpServletRequest req,HttpServletResponse  resp) {
		serviceId= reqComm.getServiceId();
		data = reqComm.getData();
		request = req;
		response = resp;
		requestDatasetNames = reqComm.getRequestDatasetNames();
		responseDatasetNames = reqComm.getResponseDatasetNames();
	}
	
	public Map getData() {
		return data;
	}

	/**
	 * Swaps in the new map and returns the one it replaced, which may be null, so the caller can
	 * keep or restore the previous data.
	 */
	public Map setData(Map data) {
		Map temp = this.data;
		this.data = data;
		return temp;
	}

	public HttpServletRequest getRequest() {
		return request;
	}


	public HttpServletResponse getResponse() {
		return response;
	}


	public String getServiceId() {
		return serviceId;
	}

	public String[] getRequestDatasetNames() {
		return requestDatasetNames;
	}

	public void setRequestDatasetNames(String[] requestDatasetNames) {
		this.requestDatasetNames = requestDatasetNames;
	}

	public String[] getResponseDatasetNames() {
		return responseDatasetNames;
	}

	public void setResponseDatasetNames(String[] responseDatasetNames) {
		this.responseDatasetNames = responseDatasetNames;
	}

}
