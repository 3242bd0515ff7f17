package cn.com.telnovex.linker.exec;

import java.util.Map;

/**
 * 业务处理接口，所有的HTTP请求调用的业务类都必须实现这个接口的executeService方法。
 */

public interface ServiceProxy
{
  /**
   * 该方法用于处理业务请求
   * 
   * @param params 业务请求中的（参数）信息
   * @return 业务请求的返回结果
   */
  public String executeService(Map params);
}
