/*
 * Read-only outcome of a reload: the before and after state, a result type and a result.
 */
package cn.com.telnovex.frame.service.cachedmanager;

public interface ReloadResult
{
   String getBeforeReload();
   String getAfterReload();
   String getResultType();
   String getResult();
}
