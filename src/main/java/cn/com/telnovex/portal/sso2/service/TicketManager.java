package cn.com.telnovex.portal.sso2.service;

import cn.com.telnovex.portal.sso2.monitor.TicketMoiter;
import cn.com.telnovex.portal.sso2.server.bean.ApplicationRequestBean;
import cn.com.telnovex.portal.sso2.server.bean.SessionBean;

	// 管理所有登陆票据的接口，其中，一个票据是一个登陆会话
public interface TicketManager extends TicketMoiter{
    /**
     * 增加或更新一个票据对象
     */
    void add(SessionBean sessionBean);

    /**
     * 根据票号返回相关票据信息
     */
    SessionBean get(String ticketId);

    /**
     * 删除指定票据号的票据
     */
    void delete(String ticketId);

    /**
     * 清除所有票据
     *  
     */
    void clear();

    /**
     * 使当前票据中无效票据失效
     *  
     */
    void invalidate();

    /**
     * 验证所传票据号是否存在
     */
    boolean exist(String ticketId);
    
    /**
     * 根据一个应用请求，返回对应请求的用户ID;若无对应用户，返回null
     */
    public String getUserId(ApplicationRequestBean requestbean);
}
