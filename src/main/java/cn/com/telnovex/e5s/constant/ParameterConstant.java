package cn.com.telnovex.e5s.constant;

/**
 * <p>
 * Title: 个人参数配置
 * </p>
 */
public interface ParameterConstant {
	/**
	 * Interface fields are implicitly public static final. Permission levels run from 0 to 2.
	 */
	public static String ONLY_QUERY = "0";// 只可查询
	public static String ONLY_MODIFY = "1";// 可修改
	public static String MANAGER = "2";// 管理员

	/**
	 * Insurance types reuse the values 0 to 2, so compare a code only against its own set.
	 */
	public static String SYSTEM_CONF = "0";// 系统配置
	public static String INJURE_INSU = "1";// 工伤
	public static String UNEMPLOYEE_INSU = "2";// 失业
	public static String BEAR_INSU = "3";// 生育
	public static String MEDICAL_INSU = "4";// 基本医疗
	public static String FORAGED_INSU = "5";// 大额补助保险
}
