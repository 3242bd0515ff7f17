/*
 * Times iteration over an ArrayList and over an array by printing the elapsed milliseconds of each
 * loop; main fills a list with 100,000,000 copies of one string and times only the list path. Each
 * timed method keeps the last element it saw and returns it, so the loop result is used.
 */
package cn.com.telnovex.multisession.impl;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * 功能描述： arraylist和数组的遍历性能测试
 *
 */
public class ArrayListTest
{
    
    /**
     * <默认构造函数>
     */
    public ArrayListTest()
    {
    }
    
    public static void main(String[] args)
    {
        ArrayList testdate = new ArrayList();
        for (int i = 0; i < 100000000; i++)
        {
            testdate.add("data1");
        }
        String temp = testArrayList(testdate);
        temp += "sld";
    }
    
    /**
     * Returns the last element, or the passed-in temp when the array is empty; a non-String
     * element throws ClassCastException.
     */
    protected static String testArray(Object[] a, String temp)
    {
        long c = System.currentTimeMillis();
        for (int i = 0; i < a.length; i++)
        {
            Object object = a[i];
            
            temp = (String)object;
        }
        long cend = System.currentTimeMillis();
        System.out.println(cend - c);
        return temp;
    }
    
    protected static String testArrayList(ArrayList testdate)
    {
        String temp = null;
        long c = System.currentTimeMillis();
        Iterator iter = testdate.iterator();
        while (iter.hasNext())
        {
            String element = (String)iter.next();
            temp = element;
        }
        long cend = System.currentTimeMillis();
        System.out.println(cend - c);
        return temp;
    }


}
