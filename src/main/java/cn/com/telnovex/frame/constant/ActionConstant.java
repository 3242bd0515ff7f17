package cn.com.telnovex.frame.constant;

/**
 * Action常量
 */
public final class ActionConstant {
	
	/** 前一步业务表单 */
	public static String prevoidActionForm = "prevoidActionForm";
	/** 返回的页面 */
	public static String returnForward = "returnForward";	
	/** 前一步业务 */
	public static String prevoidOperate = "prevoidOperate";
	/** 从后台返回的对象 */
	public static String returnObject = "returnObject";
	/** 业务操作成功后返回的页面 */
	public static String succedForward= "succedForward";
}
