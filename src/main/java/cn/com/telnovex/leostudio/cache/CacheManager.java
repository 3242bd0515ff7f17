/*
 * A process-wide map of Cacheable objects keyed by their identifier, with both methods
 * synchronized on the class.
 */
package cn.com.telnovex.leostudio.cache;

import java.util.HashMap;

/**
 * 按标识保存缓存对象；取出时已过期的对象被移除并返回null。
 */
public class CacheManager {
	private static HashMap cacheHashMap = new HashMap();

	public static synchronized void putCache(Cacheable object) {
		// A later object with the same identifier replaces the earlier one.
		cacheHashMap.put(object.getIdentifier(), object);
	}

	public static synchronized Cacheable getCache(Object identifier) {
		Cacheable object = (Cacheable) cacheHashMap.get(identifier);
		if (object == null) {
			return null;
		}
		// Expiry is checked only on read, so an expired entry stays in the map until it is
		// requested.
		if (object.isExpired()) {
			cacheHashMap.remove(identifier);
			return null;
		}
		return object;
	}
}
