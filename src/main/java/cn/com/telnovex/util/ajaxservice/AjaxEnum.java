/*
 * Shared result codes for the AJAX services: negative numeric strings for failures, two Chinese
 * messages used by the JSP variant, and the session key name for the page token check.
 */
package cn.com.telnovex.util.ajaxservice;

public class AjaxEnum {
	
	/**
	 * 输出ajax结果时发生系统异常
	 */
	public static final String PRINT_EXCE = "-100";
	
	/**
	 * 没有通过安全检查
	 */
	public static final String FAIL_VALIDATE = "-99";
	
	/** validate过程中的安全验证key */
	public static final String PAGE_TOKEN = "PAGE_TOKEN";

	/**
	 * 提交的数据为空
	 */
	public static final String NULL_REQUEST = "-98";
	
	/**
	 * 执行AJAX服务时发生系统异常
	 */
	public static final String FAIL_SERVICE = "-1";
	public static final String FAIL_SERVICE_NAME = "执行AJAX服务失败";
	
	/**
	 * 没有配置此服务名
	 */
	public static final String NO_SERVICE = "-2";
	public static final String NO_SERVICE_NAME = "没有配置此服务名";
}
