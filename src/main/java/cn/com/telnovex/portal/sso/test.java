/*
 * Holds small experiments: a reflective method call, reading one entry from dbAccess.properties on
 * the classpath, and printing a sorted set.
 */
package cn.com.telnovex.portal.sso;

import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.InvocationTargetException;
import java.util.Iterator;
import java.util.Properties;
import java.util.Set;
import java.util.TreeSet;

public class test {
    /**
     * The void return type makes this an ordinary method named like the class, not a constructor.
     * It loads the class by name, creates an instance with its no-argument constructor, and
     * invokes getName with "123456".
     */
    public void test()throws ClassNotFoundException, NoSuchMethodException,
    IllegalAccessException, InvocationTargetException,
    InstantiationException{
String aa = "123456";
 Class clazz = Class.forName("cn.com.telnovex.portal.sso.test1");
String bb = (String) clazz.getMethod("getName", String.class ).invoke(
          clazz.newInstance(),aa);
System.out.println(bb);
}
public String test1(){
    return "12345";
}
public void testProperties() throws IOException{
InputStream inStream =
    Thread.currentThread().getContextClassLoader().getResourceAsStream(
        "dbAccess.properties");
Properties pt = new Properties();
try {
    pt.load(inStream);
} finally {
    if (inStream != null) {
        inStream.close();
    }
}
System.out.print(pt.get("aclDataSource"));
}
public void test2() throws IOException{
// TreeSet orders the strings naturally, so they print as 1 to 5 whatever the insertion order.
Set set = new TreeSet();
set.add("1");
set.add("2");
set.add("3");
set.add("4");
set.add("5");
Iterator it = set.iterator();
while(it.hasNext()){
    System.out.println(it.next());
}
}
}
