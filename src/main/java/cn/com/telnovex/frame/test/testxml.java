/*
 * Splits "123-456-789" on hyphens with StringTokenizer and prints 123, 456 and 789, one per line.
 */
package cn.com.telnovex.frame.test;

import java.util.StringTokenizer;

import org.apache.log4j.Category;

public class testxml {
    protected static transient Category cat = Category.getInstance(testxml.class);
    public testxml() {
    }

    public static void main(String[] args) {
        String v = "123-456-789";

        StringTokenizer st = new StringTokenizer (v,"-");
         while(st.hasMoreTokens() ) {
             System.out.println(st.nextToken());
         }
    }

}
