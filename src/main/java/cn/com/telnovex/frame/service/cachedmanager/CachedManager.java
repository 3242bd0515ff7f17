/*
 * Reloads a cache for a loosely typed request and returns this package's ReloadResult.
 */
package cn.com.telnovex.frame.service.cachedmanager;

public interface CachedManager
{
   ReloadResult reload(Object request);
}
