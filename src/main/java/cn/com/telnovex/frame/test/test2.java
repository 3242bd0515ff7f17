/*
 * Console entry point that calls SystemConfig.setSessionMap with each number from "1" to "30" as a
 * string, and logs every argument alongside its result at debug level.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.exception.GeneralException;

import org.apache.log4j.Category;

public class test2{
   protected transient static Category cat = Category.getInstance(test2.class);
   public test2()
   {
   }
   public static void main(String[] arg) throws GeneralException
   {
       // Because the condition is i<31, the loop runs for 1 through 30 inclusive, which is 30
       // calls.
       for(int i=1;i<31;i++)
       {
           String xh=Integer.toString(i);
           cat.debug(xh+"-----"+SystemConfig.setSessionMap(xh));
       }
   }
}
