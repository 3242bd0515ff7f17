package cn.com.telnovex.portal.integrate.conversion;

import cn.com.telnovex.portal.integrate.ConvertException;

/**
 * 原样返回传入数据的转换处理
 */
public class Object2ObjectImpl implements IConvertObject {

	/**
	 * 数据转换实现
	 * @param className 转换后数据对象的类名
	 * @param args 转换的参数，arg[0]为数据
	 * @return 转换后的对象
	 */
    public Object executeConvert(String className, Object[] args)
            throws ConvertException {
        if (args.length == 0) {
            throw new ConvertException("请至少传入一个参数，arg[0]传入Object数据");
        }
        // className and any further args are ignored. The same reference is returned, so XML and
        // HTML data pass through unchanged.
        return args[0];
    }

}
