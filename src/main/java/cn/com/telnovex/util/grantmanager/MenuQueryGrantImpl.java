package cn.com.telnovex.util.grantmanager;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;

public class MenuQueryGrantImpl implements IQueryGrant {

    public MenuQueryGrantImpl() {
    }

    /**
     * 校验数据权限
     * @param dataList Object
     * @param grant UserView
     * @return Object
     */
    public Object checkDataGrant(Object dataList, UserView grant) {
        // 暂不支持数据权限校验
        return this.checkFuncGrant(dataList, grant);
    }

    /**
     * 校验数据权限
     * @param dataId String
     * @param grant UserView
     * @return boolean
     */
    public boolean checkDataGrant(String dataId, UserView grant) {

        // 暂不支持数据权限校验
        return this.checkFuncGrant(dataId, grant);
    }

    /**
     * 校验功能权限
     * @param funcid String
     * @param grant UserView
     * @return boolean
     */
    public boolean checkFuncGrant(String funcid, UserView grant) {
        return grant.hasPermission(funcid);
    }

    /**
     * 校验过滤功能列表
     * @param pdataList Object
     * @param pdatagrant UserView
     * @return Object
     */
    public Object checkFuncGrant(Object pdataList, UserView pdatagrant) {
        try {
            QueryGrantComon grantComon = new QueryGrantComon();

            if ("true".equals(SystemConfig.
                              getProp(grantComon.QUERY_FUN_NOTGRANT_SHOWTEXT))) {
                return grantComon.operateMenuList((ArrayList) pdataList,
                                                  pdatagrant);
            } else {
                return grantComon.filterMenuList((ArrayList) pdataList,
                                                 pdatagrant);
            }

        } catch (Exception ex) {
            return null;
        }
    }
}
