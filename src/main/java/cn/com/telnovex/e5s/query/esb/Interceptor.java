/*
 * Hooks run around an intercepted service call, each receiving the InvocationInfo that describes
 * that call.
 */
package cn.com.telnovex.e5s.query.esb;

import cn.com.telnovex.core.aop.InvocationInfo;

public interface Interceptor {

  //调用之前
  public void before(InvocationInfo invInfo);

  //调用之后
  public void after(InvocationInfo invInfo);

  //调用结束结束
  public void end(InvocationInfo invInfo);

  //异常抛出
  public void exceptionThrow(InvocationInfo invInfo);
}
