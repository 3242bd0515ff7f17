/*
 * Creates one instance of each service when the class loads and hands the same objects to every
 * caller, so their state is shared across all requests. getMultiSessionService returns the
 * data-permission implementation, not the MultiSessionServiceImpl also held here. isMatch provides
 * the whole-string regex test that the configured rules use.
 */
package cn.com.telnovex.multisession.impl;

import cn.com.telnovex.multisession.HtmlService;
import cn.com.telnovex.multisession.InvokeService;
import cn.com.telnovex.multisession.MultiSessionService;
import cn.com.telnovex.multisession.WindowSessionManager;
import cn.com.telnovex.multisession.impl.otp.MultiSessionServiceDataPermissionImpl;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 多窗口Session相关服务实例的获取入口
 */
public class ServiceUtil
{
    
    static WindowSessionManager windowsessionimpl = new WindowSessionManagerImpl();
    
    static MultiSessionServiceImpl mulitsessionserviceimpl = new MultiSessionServiceImpl();
    
    static MultiSessionServiceDataPermissionImpl multiSessionServiceDataPermissionImpl = new MultiSessionServiceDataPermissionImpl();
    
    static HtmlService htmlserviceimpl = new HtmlServiceImpl();
    
    static InvokeService invokeServiceimpl = new InvokeServiceImpl();
    
    public ServiceUtil()
    {
    }
    
    /**
     * @return InvokeService
     */
    public static InvokeService getCommonService()
    {
        return invokeServiceimpl;
    }
    
    /**
     * @return WindowSessionManager
     */
    public static WindowSessionManager getWindowSessionManager()
    {
        return windowsessionimpl;
    }
    
    /**
     * @return MultiSessionService
     */
    public static MultiSessionService getMultiSessionService() {
        return multiSessionServiceDataPermissionImpl;
    }
    
    /**
     * @return HtmlService
     */
    public static HtmlService getHtmlService()
    {
        return htmlserviceimpl;
    }
    
    /**
     * 判断值是否完整匹配任一正则表达式
     * 
     * @param value
     * @param regexs
     * @return boolean
     */
    public static boolean isMatch(Object value, String[] regexs)
    {
        // Compiles every pattern on each call and needs a full match via matches(), so admin
        // matches the pattern admin but /app/admin/x does not; an empty array gives false and a
        // null value throws.
        for (int i = 0; i < regexs.length; i++)
        {
            String request = regexs[i];
            Pattern p = Pattern.compile(request);
            Matcher m = p.matcher(value.toString());
            if (m.matches())
            {
                return true;
            }
        }
        return false;
    }

    public static void main(String[] args) {
        String value ="http://203.0.113.10:80/public/showConsole.jsp";

        // The group may repeat zero times, so this pattern matches any value with a slash after
        // its first character, and the sample prints true.
        String regex =".+/((/public/))*.*";
        Pattern p = Pattern.compile(regex);
        Matcher m = p.matcher(value.toString());
        if(m.matches()){
            System.out.println(true);
        }else{
            System.out.println(false);
        }
    }
}
