package cn.com.telnovex.portal.integrate.client;

import cn.com.telnovex.portal.integrate.FailCallException;
import cn.com.telnovex.portal.integrate.config.ConfigItem;

/**
 * 发送Http接口调用接口
 */
public interface IHttpProcedure {
	/**
	 * 发送Http调用
	 * @param ci 配置项
	 * @param requestParam 调用参数
	 * @return 返回的数据
	 * @throws FailCallException 调用异常
	 */
	Object executeBussiness(ConfigItem ci, Object requestParam)
			throws FailCallException;
}
