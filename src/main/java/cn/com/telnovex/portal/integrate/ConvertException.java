package cn.com.telnovex.portal.integrate;

/**
 * 数据转换异常
 */
public class ConvertException extends Exception {

	/**
	 * 异常构造函数
	 * @param s 异常信息
	 */
	public ConvertException(String s) {
		super(s);
	}

	/**
	 * 异常构造函数
	 * @param s 异常信息
	 * @param ex 异常实例
	 */
	public ConvertException(String s, Throwable ex) {
		super(s, ex);
	}

	/**
	 * 异常构造函数
	 * @param ex 异常实例
	 */
	public ConvertException(Throwable ex) {
		super(ex);
	}

}
