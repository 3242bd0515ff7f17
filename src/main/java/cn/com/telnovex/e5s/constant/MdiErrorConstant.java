/*
 * Lists the error message keys for medical insurance charge processing: record lookups,
 * calculation, and the creation, query and deletion of charge, detail and settlement records. Each
 * value is err.mdi. followed by the field's own name, so a new key should keep that pattern.
 */
package cn.com.telnovex.e5s.constant;

/**
 * Fields are public static but not final, so any class can reassign a key at run time and every
 * later reader sees the new value.
 */
public final class MdiErrorConstant {

	/**
	 * 未找到相关急救门诊费用信息
	 */
	public static String NoSuchExaminFirstAidRecord="err.mdi.NoSuchExaminFirstAidRecord";
	
	/**
	 * 未找到相关住院费用信息
	 */
	public static String NoSuchInHospitalRecord="err.mdi.NoSuchInHospitalRecord";
	
	/**
	 * 未找到相关特种门诊费用信息
	 */
	public static String NoSuchSpecialExamineRecord="err.mdi.NoSuchSpecialExamineRecord";
	
	/**
	 * 核算过程错误
	 */
	public static String CalculateProcedureError="err.mdi.CalculateProcedureError";
	
	/**
	 * 创建个人流入单据信息错误
	 */
	public static String CreateDetailsInfoRecordErr="err.mdi.CreateDetailsInfoRecordErr";
	
	/**
	 * 个人费用总额核算错误
	 */
	public static String QueryPerChargeTotalError="err.mdi.QueryPerChargeTotalError";
	
	/**
	 * 生成特种门诊费用信息错误
	 */
	public static String CreateSpecialExamineRecordError="err.mdi.CreateSpecialExamineRecordError";
	
	/**
	 * 生成急救门诊信息错误
	 */
	public static String CreateExamineFirstAidRecordError="err.mdi.CreateExamineFirstAidRecordError";
	
	/**
	 * 生成住院费用信息错误
	 */
	public static String CreateInHospitalError="err.mdi.CreateInHospitalError";
	
	/**
	 * 生成结算信息错误
	 */
	public static String CreateSettleInforError="err.mdi.CreateSettleInforError";
	
	/**
	 * 生成购药费用信息错误
	 */
	public static String CreateHospitalChargeError="err.mdi.CreateHospitalChargeError";
	
	/**
	 * 查询住院费用信息错误
	 */
	public static String QueryInHospitalError="err.mdi.QueryInHospitalError";
	
	/**
	 * 查询急救门诊信息错误
	 */
	public static String QueryExamineFirstAidChargeError="err.mdi.QueryExamineFirstAidChargeError";
	
	/**
	 * 删除流入明细单据
	 */
	public static String DeleteDetailsError="err.mdi.DeleteDetailsError";
	
	/**
	 * 获取流入明细信息
	 */
	public static String QueryDetailsError="err.mdi.QueryDetailsError";
	
	/**
	 * 核算结算信息错误
	 */
	public static String CalculateSettleInforError="err.mdi.CalculateSettleInforError";
}
