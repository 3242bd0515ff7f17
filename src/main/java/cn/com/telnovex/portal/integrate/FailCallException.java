package cn.com.telnovex.portal.integrate;

/**
 * 接口调用失败异常
 */
@SuppressWarnings ( { "serial", "unchecked" })
public class FailCallException extends Exception {

	// 配置项序号
	private String funcItemID;

	// 错误代码
	private String returnCode = "001";

	// 错误信息
	private String returnMessage = "调用失败!";

	/**
	 * 调用失败异常
	 * @param funcItemID 配置项序号
	 * @param returnCode 错误代码
	 * @param returnMessage 错误信息
	 */
	public FailCallException(String funcItemID, String returnCode,
			String returnMessage) {
		// The message joins all three values as "功能项=...;错误代码=...;错误信息=...", so getMessage()
		// carries them wherever only the message is logged.
		super("功能项=" + funcItemID + ";错误代码=" + returnCode + ";错误信息="
				+ returnMessage);
		this.returnCode = returnCode;
		this.returnMessage = returnMessage;
		this.funcItemID = funcItemID;
	}

	/**
	 * 调用失败异常
	 */
	public FailCallException() {
		// Constructors other than the three-argument one leave funcItemID null and keep the
		// defaults "001" and "调用失败!" for the code and the message.
		super();
	}

	/**
	 * 调用失败异常
	 * @param message 异常信息
	 */
	public FailCallException(String message) {
		super(message);
	}

	/**
	 * 调用失败异常
	 * @param cause 原因
	 */
	public FailCallException(Throwable cause) {
		super(cause);
	}

	/**
	 * 调用失败异常
	 * @param message 错误信息
	 * @param cause 原因
	 */
	public FailCallException(String message, Throwable cause) {
		super(message, cause);
	}

	/**
	 * 获取配置项序号
	 * @return 配置项序号
	 */
	public String getFuncItemID() {
		return funcItemID;
	}

	/**
	 * 获取返回值错误代码
	 * @return 返回值错误代码
	 */
	public String getReturnCode() {
		return returnCode;
	}

	/**
	 * 获取返回值错误信息
	 * @return 返回值错误信息
	 */
	public String getReturnMessage() {
		return returnMessage;
	}

}
