/*
 * Holds one service DataObject and the collection of its forward rows, both non-null by default.
 * Command.save reads both and copies the service's SERVICE_ID onto each forward.
 */
package cn.com.telnovex.leostudio.tools;

import cn.com.freecom.frame.core.dao.DataObject;

import java.util.ArrayList;
import java.util.Collection;

public class ConfigForm {
	protected DataObject service = new DataObject();
	protected Collection serviceForward = new ArrayList();

	public DataObject getService() {
		return service;
	}
	public String getServiceId(){
		return service.getString("SERVICE_ID");
	}
	public Collection getServiceForward() {
		return serviceForward;
	}

	public void setService(DataObject service) {
		this.service = service;
	}

	public void setServiceForward(Collection serviceForward) {
		this.serviceForward = serviceForward;
	}
	
}
