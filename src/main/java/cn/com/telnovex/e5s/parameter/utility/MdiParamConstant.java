/*
 * Holds string keys as public static fields of a final class; code that uses them works with the
 * text each field holds, and several fields share the same text.
 */
package cn.com.telnovex.e5s.parameter.utility;

public final class MdiParamConstant
{
	public static String UpMostPayQuota="UpMostPayQuota";
	
	public static String ServantAssistHosPayPercent="ServantAssistHosPayPercent";
	public static String InsuranceYear="InsuranceYear";
	/**
	 * Value_ fields need not repeat their own name: this one holds StartMonth.
	 */
	public static String Value_InsuranceYear="StartMonth";

	public static String PersonType = "PersonType";
	public static String No="No";
	public static String ValueID_AssistPayPercent="AssistPayPercent";
	public static String HospitalGrade="HospitalGrade";
	public static String StartPayStandard="StartPayStandard";
	/**
	 * Holds the same text as StartPayStandard above, so either field yields an equal key.
	 */
	public static String ValueID_StartPayStandard="StartPayStandard";
	public static String StartPayStandardReducePercent="StartPayStandardReducePercent";
	public static String Value_StartPayStandardReducePercent="ReducePercent";
	public static String WholeFundPayPercent="WholeFundPayPercent";
	public static String Value_WholeFundPayPercent="WholeFundPayPercent";
	public static String Value_PersonPayPercent="PersonPayPercent";

	public static String Type="Type";

	public static String UniformFundSettlementType = "UniformFundSettlementType";

	public static String InHospital = "InHospital";

	public static String SpeciallyExamine = "SpeciallyExamine";

	/**
	 * The text has a hyphen, which a Java name cannot contain, so the field name uses an
	 * underscore instead.
	 */
	public static String ExamineFirst_aid = "ExamineFirst-aid";

	public static String MassFundPayPercent="MassFundPayPercent";

	public static String Value_SpecialOutPayQuota="SpecialOutPayQuota";
	public static String Value_SubsectionStartMoney="SubsectionStartMoney";
	public static String Value_SubsectionEndMoney="SubsectionEndMoney";
	public static String Value_MassFundPayPercent="MassFundPayPercent";
	public static String Value_MassPersonPayPercent="MassPersonPayPercent";

	/**
	 * Its text is MassFundPayQuota, not the UpMostPayQuota held by the field of that name.
	 */
	public static String Value_UpMostPayQuota="MassFundPayQuota";

	public static String InsuranceType = "InsuranceType";
	public static String Year = "Year";

}
