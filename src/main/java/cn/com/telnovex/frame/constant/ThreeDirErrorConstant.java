package cn.com.telnovex.frame.constant;

/**
 * 三目录错误常量
 */
public final class ThreeDirErrorConstant {
	
	/** 创建国标诊断目录项目错误 */
	public static String CreateMdiDiagItemError = "err.threedir.CreateMdiDiagItemError";
	/** 创建医保药品目录错误 */
	public static String CreateMdiMedicineDirError = "err.threedir.CreateMdiMedicineDirError";
	/** 创建医保服务设施错误 */
	public static String CreateMdiMedicineServiceError = "err.threedir.CreateMdiMedicineServiceError";
	/** 查询国标诊断目录项目错误 */
	public static String SearchMdiDiagItemError = "err.threedir.SearchMdiDiagItemError";
	/** 查询医保药品目录错误 */
	public static String SearchMdiMedicineDirError = "err.threedir.SearchMdiMedicineDirError";
	/** 查询医保服务设施错误 */
	public static String SearchMdiMedicineServiceError = "err.threedir.SearchMdiMedicineServiceError";
	/** 国标诊断目录项目不能删除 */
	public static String CannotDeleteMdiDiagItemError = "err.threedir.CannotDeleteMdiDiagItemError";
	/** 医保药品目录不能删除 */
	public static String CannotDeleteMdiMedicineDirError = "err.threedir.CannotDeleteMdiMedicineDirError";
	/** 医保服务设施不能删除 */
	public static String CannotDeleteMdiMedicineServiceError = "err.threedir.CannotDeleteMdiMedicineServiceError";

	/** 创建代码表错误 */
	public static String CreateCodeError = "err.code.CreateCodeError";
	/** 移除代码表错误 */
	public static String RemoveCodeError = "err.code.RemoveCodeError";
	
}
