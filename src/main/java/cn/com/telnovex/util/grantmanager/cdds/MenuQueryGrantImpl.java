/*
 * Grants menu queries by function id. Both data checks forward to the matching function check,
 * where a string id is answered by the user's hasPermission and a list is passed back unchanged,
 * with no filtering.
 */
package cn.com.telnovex.util.grantmanager.cdds;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.grantmanager.IQueryGrant;

/**
 * 菜单业务查询权限认证（重点查询功能）
 *
 */

public class MenuQueryGrantImpl  implements IQueryGrant {

    public MenuQueryGrantImpl() {
    }

    public Object checkDataGrant(Object dataList, UserView grant) {
        return this.checkFuncGrant(dataList,grant);
    }

    public boolean checkDataGrant(String dataId, UserView grant) {
       return  this.checkFuncGrant(dataId,grant);
    }

    public boolean checkFuncGrant(String funcId,UserView grant) {
        return grant.hasPermission(funcId);
    }

    public Object checkFuncGrant(Object funcList,UserView grant)
    {
        return funcList;
    }
}
