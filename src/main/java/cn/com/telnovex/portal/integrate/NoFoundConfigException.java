package cn.com.telnovex.portal.integrate;

/**
 * 找不到配置文件异常
 */
public class NoFoundConfigException extends Exception {

	/**
	 * 异常构造函数
	 */
	public NoFoundConfigException() {
		super();
	}

	/**
	 * 异常构造函数
	 * @param s 信息串
	 */
	public NoFoundConfigException(String s) {
		super(s);
	}

	/**
	 * 异常构造函数
	 * @param ex 异常信息
	 */
	public NoFoundConfigException(Throwable ex) {
		// Throwable sets the message to cause.toString() when the cause is not null, and to null
		// otherwise.
		super(ex);
	}

	/**
	 * 异常构造函数
	 * @param s 信息串
	 * @param ex 异常实例
	 */
	public NoFoundConfigException(String s, Throwable ex) {
		super(s, ex);
	}

}
