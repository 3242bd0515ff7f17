package cn.com.telnovex.portal.integrate;

/**
 * 找不到模型字段异常
 */
public class NoFoundFieldFromModelException extends Exception {

	/**
	 * 异常构造函数
	 */
	public NoFoundFieldFromModelException() {
		super();

	}

	/**
	 * 异常构造函数
	 * @param s 异常信息字符串
	 */
	public NoFoundFieldFromModelException(String s) {
		// Object2ValueObjectImpl builds this message as "ModelName=...;FieldName=..." and wraps
		// the exception in ConvertException.
		super(s);

	}

	/**
	 * 异常构造函数
	 * @param ex 异常实例
	 */
	public NoFoundFieldFromModelException(Throwable ex) {
		super(ex);

	}

	/**
	 * 异常构造函数
	 * @param s 异常信息
	 * @param ex 异常实例
	 */
	public NoFoundFieldFromModelException(String s, Throwable ex) {
		super(s, ex);

	}

}
