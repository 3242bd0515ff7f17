package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.portal.integrate.ConvertException;

/**
 * 数据转换接口
 */
public interface IConvertObject {

	/**
	 * 数据转换实现
	 * @param className 转换后数据对象的类名
	 * @param args 数组，第一个为对象；第二个为castor xml内容；
	 * @return 转换后的数据
	 * @throws ConvertException 转换异常
	 */
	Object executeConvert(String className, Object[] args)
			throws ConvertException;

}
