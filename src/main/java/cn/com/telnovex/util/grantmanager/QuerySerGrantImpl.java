/*
 * Grant checks for query services, delegating key building and list handling to QueryGrantComon: a
 * single service id goes through checkQueryData, a single function id straight to
 * UserView.hasPermission, and a list is either marked or filtered depending on the
 * QUERY_FUN_NOTGRANT_SHOWTEXT setting.
 */
package cn.com.telnovex.util.grantmanager;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;

public class QuerySerGrantImpl implements IQueryGrant {

    public QuerySerGrantImpl() {
    }

    /**
     * 校验数据权限
     * @param serviceId String
     * @param pdatagrant UserView
     * @return boolean
     */
    public boolean checkDataGrant(String serviceId, UserView pdatagrant) {
        QueryGrantComon grantComon = new QueryGrantComon();
        return grantComon.checkQueryData(serviceId, pdatagrant);
    }

    public Object checkDataGrant(Object pdataList, UserView pdatagrant) {
        return checkFuncGrant(pdataList, pdatagrant);
    }

    /**
     * 校验功能权限
     * @param funcId String
     * @param pdatagrant UserView
     * @return boolean
     */
    public boolean checkFuncGrant(String funcId, UserView pdatagrant) {
        return pdatagrant.hasPermission(funcId);
    }

    /**
     * 过滤功能列表
     * @param pdataList Object
     * @param pdatagrant UserView
     * @return Object
     */
    public Object checkFuncGrant(Object pdataList, UserView pdatagrant) {
        try {
            QueryGrantComon grantComon = new QueryGrantComon();
            // Only the exact string "true" selects marking; a missing or other value drops
            // unpermitted entries.
            if ("true".equals(SystemConfig.
                              getProp(grantComon.QUERY_FUN_NOTGRANT_SHOWTEXT))) {
                return grantComon.operateQuerySerList((ArrayList) pdataList,
                        pdatagrant);
            } else {
                return grantComon.filterQuerySerList((ArrayList) pdataList,
                        pdatagrant);
            }

        } catch (Exception ex) {
            // Any exception, including a ClassCastException for input that is not an ArrayList,
            // returns null rather than a list.
            return null;
        }
    }
}
