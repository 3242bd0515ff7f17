package cn.com.telnovex.util.grantmanager.cdds;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.grantmanager.IQueryGrant;

/**
 * 菜单业务查询权限认证（重点查询功能）
 *
 */

public class MenuQueryGrantCDImpl  implements IQueryGrant {

    public MenuQueryGrantCDImpl() {
    }



    /**
     *
     * @param dataList Object
     * @param grant UserView
     * @return Object
     */
    public Object checkDataGrant(Object dataList, UserView grant) {
        return this.checkFuncGrant(dataList,grant);
    }

     /**
     * @param dataId String
      * serviceId
     * @param grant UserView
     * @return boolean
     */
    public boolean checkDataGrant(String dataId, UserView grant) {
       return  this.checkFuncGrant(dataId,grant);
    }

    /**
     *
     * @param funcId String
     * @param grant UserView
     * @return boolean
     */
    public boolean checkFuncGrant(String funcId,UserView grant) {
        return grant.hasPermission(funcId);
    }

    public Object checkFuncGrant(Object funcList,UserView grant)
    {
        return funcList;
    }
}
