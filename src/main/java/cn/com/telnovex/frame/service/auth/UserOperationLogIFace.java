package cn.com.telnovex.frame.service.auth;

import javax.servlet.http.HttpServletRequest;

/**
 * Implementations store a per-operation unique code against the user's login record.
 */
public interface UserOperationLogIFace {

    /**
    * 将标识当前用户操作的唯一码保存到数据库对应的用户登录表上<br>
    * 可以是任何唯一码用以后记录用户当前拥有的权限<br>
    * 作为用户，可以自由保存，或者不实现这个方法以使用系统默认的机制处理唯一码。
    * 
    * @param request 用户操作动作对应的HttpServletRequest对象
    * @param uniqueCode 唯一码
    */
    public void save(HttpServletRequest request,String uniqueCode);
}
