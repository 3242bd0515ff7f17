/*
 * Holds session attribute key names as static fields.
 */
package cn.com.telnovex.e5s.utility;

public class SessionPrimyKey
{

    public SessionPrimyKey()
    {
    }
    /**
     * 用户所拥有的权限对象在session中的键。
     */
    static public String userPermissions="userPermissions";
   
}
