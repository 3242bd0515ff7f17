/*
 * Holds one process-wide map of string keys to objects, reached only through static synchronized
 * methods, so every caller shares it; the singleton instance has no state of its own. Clearing
 * marks matching entries null instead of removing them.
 */
package cn.com.telnovex.util.menu;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Set;

import org.apache.log4j.Category;

/**
 * 功能说明:系统对象缓存管理类
 */

public class SysCacheManager
{
    
	private transient Category cat = Category.getInstance(this.getClass());

	private static HashMap cacheMap = new HashMap();
	
	private static SysCacheManager instance = new SysCacheManager();
    
    private SysCacheManager(){
    }
    
    public static SysCacheManager getInstance()
    {
    	return instance;
    }
    
    /**
     * 设置应用信息缓存
     * @param pObj 缓存对象
     * @param pKey 缓存键值
     */
    public static synchronized void setSGYSYSCache(Object pObj, String pKey){
        if(pObj==null || pKey==null) return;
        cacheMap.put(pKey, pObj);
    }
    
    /**
     * 读取应用信息缓存
     * @param pKey 缓存键值 
     * @return 系统应用缓存对象
     */
    public static synchronized Object getSGYSYSCache(String pKey){
        if(pKey==null) return null;
        Object obj = cacheMap.get(pKey);
        if(obj==null){
            // Drops a key that removeSGYSYSCache left with a null value.
            cacheMap.remove(pKey);
            return null;
        }
        return obj;
    }
    
    /**
     * 清除缓存
     * @param pKey 缓存键值
     */
    public static synchronized void removeSGYSYSCache(String pKey){
    	if(cacheMap!=null){
			Set keySet = cacheMap.keySet();
			Iterator keys = keySet.iterator();
			while(keys.hasNext()){
				Object key = keys.next();
				// Substring match, so the text menu clears both menu_1 and mymenu.
				if(key.toString().indexOf(pKey)>-1){
					// Replacing the value of an existing key is not a structural change, so the
					// key-set iterator keeps working.
					cacheMap.put(key, null);
				}
			}
		}
        return;
    }
 
}
