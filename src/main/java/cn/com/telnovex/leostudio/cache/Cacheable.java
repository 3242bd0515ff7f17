/*
 * Contract for cache entries: an identifier, the stored value and an expiry check.
 */
package cn.com.telnovex.leostudio.cache;

public interface Cacheable {
  public boolean isExpired();
  public Object getIdentifier();
  public Object getObject();

}
