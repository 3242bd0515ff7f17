/*
 * Reads trace entries from CacheManager: the list view takes the last entry of each non-empty
 * trace in key order, and the detail view returns one trace's whole list. A null key list gives an
 * empty list, not null.
 */
package cn.com.telnovex.frame.log.web;

import cn.com.telnovex.frame.log.memory.CacheManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class WebLogFilterData {
	protected List getLogList() {
		List list=new ArrayList();
		List keylist=CacheManager.getKeyList();
		if(keylist!=null){
			Iterator ids=keylist.iterator();
			while(ids.hasNext()){
				String id=(String) ids.next();
				List objlist=CacheManager.getTraceObjectList(id);
				if(objlist!=null && objlist.size()>0){
					list.add(objlist.get(objlist.size()-1));
				}
			}
			return list;
		}else{
			return list;
		}
	}

	protected List getLogDetail(String requestid) {
		return CacheManager.getTraceObjectList(requestid);
	}
}
