/*
 * Builds a proxy for the named service whose only interceptor is a fresh TransactionInterceptor,
 * so the service's methods run through that interceptor's transaction handling.
 */
package cn.com.telnovex.core.jdbc;

import cn.com.telnovex.core.aop.AOPFactory;

import java.util.ArrayList;

/**
 * 
 *         使用说明：
 *         直接调用getService方法产生service类，传入相应的service类的类名称即可
 */
public class ServiceFactory {

  /**
   * Description: 获取带事务控制的service对象
   * @param serviceName
   * @return Object
   */
  public static Object getService(String serviceName) {

    ArrayList list = new ArrayList();
    list.add(new TransactionInterceptor());

    Object service = AOPFactory.getAOPProxyedObject(serviceName, list);
    return service;
  }
}
