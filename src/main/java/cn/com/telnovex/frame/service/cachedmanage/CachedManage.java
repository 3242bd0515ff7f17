/*
 * Reloads a cache for a loosely typed request and returns a ReloadResult.
 */
package cn.com.telnovex.frame.service.cachedmanage;

public interface CachedManage
{
   ReloadResult reload(Object request);
}
