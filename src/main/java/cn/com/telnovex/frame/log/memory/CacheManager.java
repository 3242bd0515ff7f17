/*
 * Collects trace objects in memory, grouped by request sequence id in an OSCache Cache where each
 * id maps to a list of objects in arrival order. A static initializer reads the cache.capacity
 * property and obtains the cache before any method can run. add looks up the id's list through
 * getTraceObjectList, creating and storing a new list on the first object for an id. It also
 * records each new id in a separate key list trimmed to that capacity.
 */
package cn.com.telnovex.frame.log.memory;

import com.opensymphony.oscache.base.Cache;
import com.opensymphony.oscache.base.NeedsRefreshException;
import com.opensymphony.oscache.general.GeneralCacheAdministrator;

import java.util.ArrayList;
import java.util.List;

/**
 * CacheManager是对Cache的包装
 * Cache list的长度设置，由 cache.capacity 配置
 * 
 *
 */
public class CacheManager {
	
	private static Cache traceCache = null;
	private static ArrayList keylist = new ArrayList();
	private static int size = 0;
	static {
		if(traceCache == null) {
			GeneralCacheAdministrator admin = new GeneralCacheAdministrator();
			size = Integer.parseInt(admin.getProperty("cache.capacity"));
			traceCache = admin.getCache();
		}
			
	}
	
	
	
	public static List getTraceObjectList(String requestSequenceId) {
		try {
			ArrayList cache = (ArrayList)traceCache.getFromCache(requestSequenceId);
			return cache;
		} catch (NeedsRefreshException e) {
			// OSCache expects a failed getFromCache to be followed by putInCache or cancelUpdate
			// for that key; the null return sends add down its new-list branch.
			traceCache.cancelUpdate(requestSequenceId);
			return null;
		}
	}
	
	
	
	public static List getKeyList() {
		return keylist;
	}
	
	
	

	public static void add(TraceCacheObject traceCacheObject) {
		
		String requestSequenceId = traceCacheObject.getRequestSequenceId();		
		List cacheList = CacheManager.getTraceObjectList(requestSequenceId);
		
		if (cacheList == null) {
			cacheList = new ArrayList();
			cacheList.add(traceCacheObject);
			
			keylist.add(requestSequenceId);
			// drop the oldest keys beyond capacity
			if(keylist.size() > size) {				
				// Removes the oldest entries from the highest index down so lower indices stay
				// valid: with capacity 3 and five keys, k runs 1 then 0, leaving the newest three.
				for(int k=keylist.size()-size-1;k>=0;k--)
					keylist.remove(k);
			}
			
			traceCache.putInCache(requestSequenceId,cacheList);
		} else {
			cacheList.add(traceCacheObject);
		}

	}
	
}
