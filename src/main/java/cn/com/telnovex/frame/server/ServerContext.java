/*
 * Builds a JNDI context for the JMS server. With no JMS URL configured it returns a default
 * InitialContext; otherwise it sets the context factory, URL, user and password from SystemConfig.
 */
package cn.com.telnovex.frame.server;

import cn.com.telnovex.frame.constant.SystemConfig;

import java.util.Properties;

import javax.naming.Context;
import javax.naming.InitialContext;
import javax.naming.NamingException;

public class ServerContext {
    /**
     * 获取由SystemConfig指定的位置
     * 实例化的Context
     * @return
     * @throws NamingException
     */
    public static Context getJmsServerContext() throws NamingException {
        try{
            String url = null;
            try{
                // A failure while reading the URL is only logged; url stays null, so the default
                // context is used.
                url = SystemConfig.getJmsURL();
            }catch(Exception e){
                System.out.println("<Info> <OTP-102> :JMS Server URL not found,will use default context[Local JVM].");
            }
            if(url == null || "".equals(url)){
                return new InitialContext();
            }
            Properties h = new Properties();
            h.put(Context.INITIAL_CONTEXT_FACTORY,
                  "weblogic.jndi.WLInitialContextFactory");
            h.put(Context.PROVIDER_URL, SystemConfig.getJmsURL());
            h.put(Context.SECURITY_PRINCIPAL,
                  SystemConfig.getUser());
            h.put(Context.SECURITY_CREDENTIALS,
                  SystemConfig.getPassword());
    
            return new InitialContext(h);
        }catch(NamingException ne){
            throw ne;
        }catch(Exception e){
            e.printStackTrace();
            // Other exceptions are wrapped with their root cause, so callers only have to handle
            // NamingException.
            NamingException ne = new NamingException(e.getMessage());
            ne.setRootCause(e);
            throw ne;
        }
    }
}
