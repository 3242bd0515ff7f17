/*
 * Defines the string codes for the medical insurance dictionaries. Each group starts with a
 * category key, such as DrugAttributeType, InChargeFlag, InHospitalType, CivilianFlag,
 * ChargeItemType, MedicalChargeKind or DetailInfoType, and continues with the codes stored under
 * that key. The Details_ fields repeat the ChargeItemType codes exactly, so a charge item code and
 * the detail code with the same meaning compare equal as strings.
 */
package cn.com.telnovex.e5s.constant;

/**
 * The fields are public static and not final, so their values are read at run time and an
 * assignment anywhere changes them for every caller. Some values differ from their field names:
 * DetailsInforType holds DetailInfoType, and ExamineFirst_aid holds ExamineFirst-aid with a
 * hyphen. Lookups must therefore use the value, not the field name.
 */
public final class MdiConstant1 
{
	/**
	 * 药品属性类别
	 */
	public static String DrugAttributeType = "DrugAttributeType";

	/**
	 * 第一类药品
	 */
	public static String First = "First";

	/**
	 * 第1册
	 */
	public static String Second = "Second";
	
	/**
	 * 第2-3册
	 */
	public static String Third = "Third";
	
	/**
	 * 其他
	 */
	public static String Other = "Other";
	
	/**
	 * 负责人标志
	 */
	public static String InChargeFlag = "InChargeFlag";
	
	/**
	 * 医疗审查范围
	 */
	public static String ListBasicMedi = "ListBasicMedi";
	
	/**
	 * 大额补助范围
	 */
	public static String ListBigSumMediInsu = "ListBigSumMediInsu";
	
	/**
	 * 医药疗保险范围
	 */
	public static String ListBoth = "ListBoth";
	
	/**
	 * 具体条目号
	 */
	public static String DetailOfSort = "DetailOfSort";
	
	/**
	 * 医疗方法
	 */
	public static String Leechdom = "Leechdom";
	
	/**
	 * 诊断项目
	 */
	public static String DiagnosisItem = "DiagnosisItem";
	
	/**
	 * 服务机构等级
	 */
	public static String ServiceEstablishment = "ServiceEstablishment";
	
	/**
	 * 住院类别
	 */
	public static String InHospitalType = "InHospitalType";
	
	/**
	 * 普通住院
	 */
	public static String CommonInHospital = "CommonInHospital";

	/**
	 * 因病需急救在转住院
	 */
	public static String ExamineExigenceSalveBeInHospital = "ExamineExigenceSalveBeInHospital";
	
	/**
	 * 市内转入
	 */
	public static String CityInnerIn = "CityInnerIn";
	
	/**
	 * 市外转入
	 */
	public static String CityOutsideIn = "CityOutsideIn";
	
	/**
	 * 公民身份
	 */
	public static String CivilianFlag = "CivilianFlag";

	/**
	 * 非公民
	 */
	public static String NotCivilian = "NotCivilian";
	/**
	 * 市内公民
	 */
	public static String CityCivilian = "CityCivilian";

	/**
	 * 市外公民
	 */
	public static String sanjakCivilian = "sanjakCivilian";
	
	/**
	 * 享受市内公民待遇
	 */
	public static String EnjoyCityCivilianDeal = "EnjoyCityCivilianDeal";

	/**
	 * 享受市外公民待遇
	 */
	public static String EnjoysanjakCivilianDeal = "EnjoysanjakCivilianDeal";
	
	/**
	 * 项目类别
	 */
	public static String ChargeItemType = "ChargeItemType";

	/**
	 * 住院费用
	 */
	public static String Hospital = "Hospital";

	/**
	 * 普通门诊
	 */
	public static String CommonExamine = "CommonExamine";

	/**
	 * 特种门诊
	 */
	public static String SpeciallyExamine = "SpeciallyExamine";

	/**
	 * 急救门诊
	 */
	public static String ExamineFirst_aid = "ExamineFirst-aid";

	/**
	 * 购药
	 */
	public static String SellDrug = "SellDrug";
	
	/**
	 * 医疗救助费用类别
	 */
	public static String MedicalChargeKind = "MedicalChargeKind";

	/**
	 * 长期异地安置
	 */
	public static String ForeignAfterCare = "ForeignAfterCare";

	/**
	 * 长期异地居住
	 */
	public static String LongLiveForeign = "LongLiveForeign";

	/**
	 * 非异地医疗
	 */
	public static String ManyReasonForeignCure = "ManyReasonForeignCure";

	/**
	 * 异地医疗
	 */
	public static String ForeignCure = "ForeignCure";

	/**
	 * 本市定点机构
	 */
	public static String LocalCityMdiOrg = "LocalCityMdiOrg";
	
	/**
	 * 本市非定点机构
	 */
	public static String OtherWay = "OtherWay";
	
	/**
	 * 流入明细类别类别
	 */
	public static String DetailsInforType = "DetailInfoType";

	/**
	 * 流入医疗机构
	 */
	public static String Details_Hospital = "Hospital";

	/**
	 * 普通门诊
	 */
	public static String Details_CommonExamine = "CommonExamine";

	/**
	 * 特种门诊
	 */
	public static String Details_SpeciallyExamine = "SpeciallyExamine";

	/**
	 * 急救门诊
	 */
	public static String Details_ExamineFirst_aid = "ExamineFirst-aid";

	/**
	 * 购药明细
	 */
	public static String Details_SellDrug = "SellDrug";
}
