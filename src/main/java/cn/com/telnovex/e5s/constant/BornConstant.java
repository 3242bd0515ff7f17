/*
 * Gathers final string codes for birth insurance: dictionary keys, pass flags, payment-plan
 * states, default approval wording and PDF error keys. Being final constants, they are inlined
 * into callers at compile time.
 */
package cn.com.telnovex.e5s.constant;

/**
 * 出生参保模块的常量类
 * 
 * */
public final class BornConstant {
	public static final String BornCD = "BornCD";

	public static final String BornKilterCode = "BornKilterCode";

	public static final String BornDystociaCode = "BornDystociaCode";

	public static final String Sign = "Sign";
	
	public static final String BornRegisterType = "BornRegisterType";
	
	public static final String BornPayPlanType = "BornPayPlanType";

	public static final String BornPass = "BornPass";
	
	public static final String BornNoPass = "BornNoPass";
	
	public static final String ShengYFlag = "ShengYFlag";
	// 生育支付计划类型
	public static final String BornPayPlanNotCompleteType = "BornPayPlanNotCompleteType";
	public static final String BornPayPlanCompleteType = "BornPayPlanCompleteType";
	/**
	 * handleManMind and sectionAuditMind hold identical text, so either serves as the default
	 * opinion.
	 */
	public static final String handleManMind = "经审核同意按规定支付";
	public static final String sectionAuditMind = "经审核同意按规定支付";

	/**
	 * pdfNotExistData and pdfNotExistBank share the "err.BornPayPlanForm.pdf." prefix.
	 */
	public static final String pdfNotExistData = "err.BornPayPlanForm.pdf.pdfNotExistData";

	public static final String pdfNotExistBank = "err.BornPayPlanForm.pdf.pdfNotExistBank";
}
