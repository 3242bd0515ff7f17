/*
 * Prints the remainder of 7 divided by 7, which is 0.
 */
package cn.com.telnovex.frame.test;

public class testclone{
public static void main(String[] args){
int i=7;
int pageCount=7;
int ii=i%pageCount;
System.out.println(ii);
}
}
