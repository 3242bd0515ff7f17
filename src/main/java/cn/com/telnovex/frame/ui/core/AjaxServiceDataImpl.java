/*
 * Holds what a transfer command's parseRequest extracts from a request: the service id, the
 * request and response data set names, and a map of data set values. AjaxContext later copies
 * these values from it.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.frame.service.server.AjaxServiceData;

import java.util.Map;

public class AjaxServiceDataImpl implements AjaxServiceData{
	
	private String serviceId;
	private String[] requestDatasetNames ;
	private String[] responseDatasetNames ;	
	private Map dataSets;
	
	/**
	 * Replaces the data set map and returns the previous one; it is null until the first call, so
	 * getData returns null for a request that produced no data sets.
	 */
	public Map setData(Map data) {
		Map temp = this.dataSets;
		this.dataSets = data;
		return temp;
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.server.AjaxServiceData#getData()
	 */
	public Map getData() {
		return dataSets;
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.server.AjaxServiceData#getServiceId()
	 */
	public String getServiceId() {
		return serviceId;
	}

	public void setServiceId(String serviceId) {
		this.serviceId = serviceId;
	}




	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.server.AjaxServiceData#getRequestDatasetNames()
	 */
	public String[] getRequestDatasetNames() {
		return requestDatasetNames;
	}

	/**
	 * Stores the array as given; callers such as CosUploadTrasferCommand set it after splitting a
	 * comma list.
	 */
	public void setRequestDatasetNames(String[] requestDatasetNames) {
		this.requestDatasetNames = requestDatasetNames;
	}

	/* (non-Javadoc)
	 * @see cn.com.telnovex.frame.service.server.AjaxServiceData#getResponseDatasetNames()
	 */
	public String[] getResponseDatasetNames() {
		return responseDatasetNames;
	}

	public void setResponseDatasetNames(String[] responseDatasetNames) {
		this.responseDatasetNames = responseDatasetNames;
	}

}
