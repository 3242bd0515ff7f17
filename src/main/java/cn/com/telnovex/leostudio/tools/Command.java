/*
 * Prepares a ConfigForm for saving: every forward row gets the service's SERVICE_ID written into
 * it in place, and the returned list holds the forwards followed by the service. A null forward
 * collection yields only the service.
 */
package cn.com.telnovex.leostudio.tools;

import cn.com.freecom.frame.core.dao.DataObject;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

public class Command {
	public Collection save(ConfigForm form)throws SQLException{
		ArrayList result = new ArrayList();
		Collection coll = form.getServiceForward();
		if(coll != null){
			Iterator  iter = coll.iterator();
			while(iter.hasNext()){
				DataObject do1 = (DataObject) iter.next();
				do1.setString("SERVICE_ID",form.getService().getString("SERVICE_ID"));
			}
			result.addAll(coll);
		}
	
		result.add(form.getService());
		return  result;
	}
}
