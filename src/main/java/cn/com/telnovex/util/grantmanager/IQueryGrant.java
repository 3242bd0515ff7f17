package cn.com.telnovex.util.grantmanager;

import cn.com.telnovex.frame.valueobject.UserView;

public interface IQueryGrant {
    /**
     * 校验功能权限
     * @param funcid String
     * @param grant UserView
     * @return boolean
     */
    public boolean checkFuncGrant(String funcid, UserView grant);

    /**
     * 过滤功能列表
     * @param funcList Object
     * @param grant UserView
     * @return Object
     */
    public Object checkFuncGrant(Object funcList, UserView grant);

    /**
     * 校验数据权限
     * @param funcid String
     * @param grant UserView
     * @return boolean
     */
    public boolean checkDataGrant(String funcid, UserView grant);

    /**
     * 过滤数据列表
     * @param dataList Object
     * @param grant UserView
     * @return Object
     */
    public Object checkDataGrant(Object dataList, UserView grant);

}
