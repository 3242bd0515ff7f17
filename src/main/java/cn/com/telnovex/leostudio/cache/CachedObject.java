/*
 * Wraps a value with an identifier and an expiry deadline, set to creation time plus minutesToLive
 * minutes. When isTimeout is set and the lifetime is non-negative, each getObject call slides the
 * deadline forward by the full lifetime. isExpired compares that deadline with the current clock.
 */
package cn.com.telnovex.leostudio.cache;

public class CachedObject implements Cacheable {
       private int min = 60 * 1000;
	private long dateofExpiration = 0;
	private Object identifier = null;
	private int minutesToLive = 0;
	private boolean isTimeout = false;
	private Object object = null;

	/**
	 * 有效时间
	 * @param object
	 * @param identifier
	 * @param minutesToLive
	 * @param isTimeout
	 */
	public CachedObject(Object object, Object identifier, int minutesToLive,
			boolean isTimeout) {
		this.object = object;
		this.identifier = identifier;
		this.minutesToLive = minutesToLive;
		this.isTimeout = isTimeout;
		// The lifetime is converted to milliseconds, for example 2 minutes gives now + 120000.
		dateofExpiration = System.currentTimeMillis() + minutesToLive * min;
		setTimeout();
	}

	/**
	 * 默认不刷新
	 * @param object
	 * @param identifier
	 * @param minutesToLive
	 */
	public CachedObject(Object object, Object identifier, int minutesToLive) {
		this(object, identifier, minutesToLive,false);
	}

	/**
	 * 默认存活时间为-1且不刷新
	 * @param object
	 * @param identifier
	 */
	public CachedObject(Object object, Object identifier) {
	  this(object,identifier,-1,false);
	}

	public boolean isExpired() {
		// A lifetime of exactly -1, the two-argument constructor's default, reports expired at
		// once. Any other value, including other negatives, is checked against the deadline.
		if (minutesToLive != -1) {
			if (this.dateofExpiration < System.currentTimeMillis())	return true;
			else return false;
		}
		return true;
	}

	public Object getIdentifier() {
		return this.identifier;
	}

	public Object getObject() {
	  setTimeout();
	  return this.object;
	}

	private void setTimeout(){
	  // Negative lifetimes never slide, so the deadline set in the constructor stands.
	  if(isTimeout && (minutesToLive>=0) )dateofExpiration = System.currentTimeMillis() + minutesToLive * min;
	}

}
