/*
 * Defines the string codes and message keys used by retirement processing. Each group opens with a
 * category key, such as RetireRegisterType, RetirePersonType or RetireKindType, followed by the
 * codes stored under it. The later groups hold error keys prefixed err.RetirePayPlanForm,
 * err.RetirePersonForm or err.yanglbx. Every field is a compile-time constant, so callers in other
 * classes carry copies of the values and must be rebuilt when one changes.
 */
package cn.com.telnovex.e5s.constant;

public final class RetireConstant  {
    public static final String Sign="Sign";
    public static final String RetireRegisterType="RetireRegisterType";//登记类型

    public static final String RetirePayPlanType="RetirePayPlanType";//离退休支付计划类型
    public static final String RetirePass="RetirePass";//通过
    public static final String RetireNoPass="RetireNoPass";//不通过
    public static final String personType="RetirePersonType";//人员类别编码
    /**
     * Field names and values cross here: departmentRetire holds careerRetire, and careerRetire
     * holds departmentRetire. Stored data matches the value strings, so swapping either would
     * change which records match.
     */
    public static final String departmentRetire="careerRetire";//机关离退休
    public static final String enterpriseRetire="enterpriseRetire";//企业离退休
    public static final String careerRetire="departmentRetire";//事业离退休
    /**
     * The flag key is Jobless, and its two codes on the following lines are Natural and
     * NoAvailability.
     */
    public static final String availabilitySign="Jobless";//有无失业标识

    public static final String availability="Natural";//有失业证
    public static final String noAvailability ="NoAvailability";//无失业证

    public static final String RetireRealizationPayPlanDetailType="RetireRealizationPayPlanDetailType";//待遇享受明细
    public static final String DetailRetireNotRealization="DetailRetireNotRealization";//本次不享受
    public static final String DetailRetireRealization="DetailRetireRealization";//本次享受

    /**
     * These values reuse the ShengYFlag key and the BornPayPlan codes rather than names built from
     * the field names, and a lookup searches by these strings.
     */
    public static final String YangLFlag="ShengYFlag";//离退休结算标志
    public static final String RetirePayPlanNotCompleteType="BornPayPlanNotCompleteType";//待遇享受明细结算标志:没结算
    public static final String RetirePayPlanCompleteType="BornPayPlanCompleteType";//待遇享受明细结算标志:结算

    /**
     * InjureType is the category key for the OnceDeal and LongDeal codes below.
     */
    public static final String DealType="InjureType";
    public static final String OnceDealType="OnceDeal";//一次性享受
    public static final String LongDealType="LongDeal";

    public static final String retireType="RetireKindType";//服务类型
    /**
     * The codes are lefe for 离休 and quit for 退休, not the field names.
     */
    public static final String dimission="lefe";//离休
    public static final String retire="quit";//退休
    public static final String quitDuty="quitDuty";//退职
    public static final String oldWork="oldWork";//支付失业金

    public static final String handleManMind="经审核同意按规定支付";//经审核同意按规定支付

    /**
     * This is the same text as handleManMind, so both default opinions read identically.
     */
    public static final String sectionAuditMind="经审核同意按规定支付";//经审核同意按规定支付

    /**
     * 支持PDF生成和生成
     */
    public static final String pdfNotExistData="err.RetirePayPlanForm.pdf.pdfNotExistData";
    /**
     * Error keys follow the form and action they belong to, such as err.RetirePayPlanForm.pdf for
     * PDF output and err.RetirePersonForm.adjust for person adjustments.
     */
    public static final String pdfNotExistBank="err.RetirePayPlanForm.pdf.pdfNotExistBank";
    public static final String personIsNotDecrease="err.RetirePersonForm.adjust.personIsNotDecrease";
public static final String personDecreaseReasonIsNotRetire="err.RetirePersonForm.adjust.personDecreaseReasonIsNotRetire";
    public static final String couldNotdelete="err.RetirePayPlanForm.payPlay.couldNotdelete";
    /**
     * 离退休数据采集
     */
//    参保年限
    public static final String yearIsError = "err.yanglbx.insuraceYearError";
//   没有形成离退休历史信息
    public static final String hitoryInfoNot = "err.yanglbx.hitoryInfoNot";
//    没有形成离退休当前信息
    public static final String currentInfoNot = "err.yanglbx.currentInfoNot";
//     企业缴费工资数据信息
    public static final String isHaveWageInfo = "err.yanglbx.isHaveWageInfo";
//      单位基本信息
    public static final String unitCodeError = "err.yanglbx.unitCodeError";
//     人员基本信息中是否有此人
    public static final String personCodeError = "err.yanglbx.personCodeError";
    //    人员不是离休死亡人员
    public static final String personHaveLefeError = "err.yanglbx.personHaveLefeError";
    //人员参保状态不是参保正常
    public static final String personInsuranceStateError = "err.yanglbx.personInsuranceStateError";
    //人员没有离退休申报信息
    public static final String personIsNotRetireError = "err.yanglbx.personIsNotRetireError";
    /**
     * 离退休业务
     */
//    核查标志
    public static final String checkSign = "CheckInjureType";
//    已经核查过
    public static final String haveCheck = "Check";
//    没有申报信息
    public static final String notCheck = "NotCheck";
//    单位打印
    public static final String unitType="UnitProp";
//    企业
    public static final String factory = "QIYE";
//    机关
    public static final String gov = "JIGUAN";
    /**
     * UnitType is a second unit category, separate from UnitProp above. qiye and jiguan repeat the
     * QIYE and JIGUAN strings of factory and gov, so a value alone does not tell which category it
     * came from.
     */
    public static final String unitTypes="UnitType";
//    企业
    public static final String qiye = "QIYE";
//    事业
    public static final String shiye = "SHIYE";
//    机关
    public static final String jiguan = "JIGUAN";
// 民办非企业
    public static final String mbfqydw = "MBFQYDW";
//事业全额
    public static final String shtt = "SHTT";

//    产转企同身化
    public static final String czgtgsh = "CZGTGSH";
//     事业差额的自谋职业统筹人员
    public static final String syqy = "SYQY";
    public static final String zyzyz = "ZYZYZ";
//    死亡原因
    public static final String depletionFlag = "PersonDepletionFlag";
    //  终止享受原因
    public static final String normal = "Normal";
    //    个人信息状态类型
    public static final String insuranceState = "SocialInsuranceState";
//   离职退休离休
    public static final String dimissionRetire = "DimissionRetire";
    //离休么有享受待遇
    public static final String enjoyOnceDealRetire = "EnjoyOnceDealRetire";
}
