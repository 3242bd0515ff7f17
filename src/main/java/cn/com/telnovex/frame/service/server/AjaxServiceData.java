/*
 * An Ajax call's service ID, its request and response dataset names, and a data map.
 */
package cn.com.telnovex.frame.service.server;

import java.util.Map;

public interface AjaxServiceData {
	
	String getServiceId();
	
	String[] getRequestDatasetNames();
	
	String[] getResponseDatasetNames();
	
	Map getData();
	
	public Map setData(Map ajaxdata);

}
