/*
 * Returns a service object for a name by delegating to AOPFactory.getClassInstance, adding no
 * checks of its own.
 */
package cn.com.telnovex.e5s.query.esb;

import cn.com.telnovex.core.aop.AOPFactory;

public class ServiceFactory {
  private static org.apache.log4j.Category cat = org.apache.log4j.Category.getInstance(
      ServiceFactory.class);
  // 得到一个服务实例
  public static Object getService(String serviceName) {

    return AOPFactory.getClassInstance(serviceName);
  }
}
