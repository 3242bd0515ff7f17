/*
 * Prints debug messages to standard output with a timestamp and DEBUG tag, only while
 * Constants.DEBUG is true; otherwise each call does nothing.
 */
package cn.com.telnovex.multisession.impl;

import java.util.Date;

public class MulitSessionLog
{
    
    /**
     * <默认构造函数>
     */
    public MulitSessionLog()
    {
    }
    
    /**
     * 调试信息<br/>
     * 
     * @param obj
     * void
     */
    public static void debug(Object obj)
    {
        
        if (Constants.DEBUG)
        {
            System.out.println("<" + new Date().toString() +
                    ">"
                    + "<DEBUG>" + obj);
        }
    }
    
}
