/*
 * Console entry point that prints a substring of a literal and logs the result of
 * DateStyle.minusDays for two date strings.
 */
package cn.com.telnovex.frame.test;

import cn.com.telnovex.frame.utility.DateStyle;

import org.apache.log4j.Category;

public class test1 {
    protected transient static Category cat = Category.getInstance(test1.class);

    public static void main(String[] args)  throws Exception{
        String diy="diyerr:1234";
        // substring(7) drops the seven characters of "diyerr:" and prints "1234".
        System.out.print(diy.substring(7));
        // Concatenating "" turns the result into a string; it appears only when debug logging is
        // enabled for this class.
        cat.debug(DateStyle.minusDays("2007-04-27","2005-09-05")+"");
    }
}
