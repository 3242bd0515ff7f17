/*
 * Holds the string codes that the account, contribution, insurance, work-injury, medical and
 * unemployment code paths use both as dictionary type keys and as the values listed under them.
 * Many groups open with a type key such as TheTypeOfPay or SettlementFlag, followed by the value
 * codes that belong to it. All fields are static but not final, so each is one shared value read
 * at run time rather than copied into callers at compile time, and an assignment anywhere is seen
 * by every reader. Several fields hold the same string, so comparing values cannot tell which
 * field a code came from.
 */
package cn.com.telnovex.e5s.constant;

/**
 * The class is final and every member is static, so nothing needs an instance; it declares no
 * constructor, so Java supplies the default public one.
 */
public  final class AccountConstant {

	/**
	 * 金额计算功能类型
	 */
	public static String CalculateType = "ComAndWithType";
	/**
	 * 缴存补交和补提类型类
	 */
	public static String TheTypeOfCompensatoryRenderOrWithdraw = "TheTypeOfCompensatoryRenderOrWithdraw";
	/**
	 * 到达单位补交金额
	 */
	public static String NorCompensatoryAndPay = "UpToSnuffHandIn"; 
	/**
	 * 到达单位补提金额
	 */
	public static String NorCompensatoryAndAndWithdraw = "UpToSnuffWithdrawIncome";
	/**
	 * 补交利息
	 */
	public static String InterestOfCompensatoryAndPay = "HandInAccrual";
	/**
	 * 补提利息
	 */
	public static String InterestOfCompensatoryAndAndWithdraw = "WithdrawAccrual";
	/**
	 * 单位应到款项实到标志
	 */
	public static String UnitShouldReceiveRealizeFlag= "UnitShouldReceiveRealizeFlag";
	/**
	 * 未入帐
	 */
	public static String NotEnterAccount = "NotEnterAccount";
	/**
	 * 已入帐
	 */
	public static String AlreadyEnterAccount =  "AlreadyEnterAccount";	
	/**
	 * 已实到
	 */
	public static String AlreadyActualize = "AlreadyActualize";		
	/**
	 * 已核准
	 */
	public static String AlreadyCheckAndRatify = "AlreadyCheckAndRatify";		
	/**
	 * 挂起
	 */
	public static String HangRise = "HangRise";		
	/**
	 * 欠缴处理
	 */
	public static String ArrearageDisposal = "ArrearageDisposal";		
	/**
	 * 销帐
	 */
	public static String AlreadyToAccount = "AlreadyToAccount";		
	/**
	 * 缴存方式
	 */
	public static String TheTypeOfPay = "TheTypeOfPay";
    /**
     * 正常缴存
     */
    public static String NormalPay = "InGearCapture";
	/**
	 * 补交
	 */
	public static String CompensatoryAndPay = "FillHandIn";
	/**
	 * 补提
	 */
	public static String CompensatoryAndWithdraw = "FillWithdraw";
	/**
	 * 一次缴清
	 */
	public static String OncePayOff = "OnceHandIn";
	/**
	 * 资金拨转
	 */
	public static String FundTransfer = "FundPullChange";
	/**
	 * 补交利息
	 */
	public static String FillHandInAccrual = "FillHandInAccrual";
	/**
	 * 补提利息
	 */
	public static String InterestOfCompensatoryAndWithdraw = "FillWithdrawAccrual";
	/**
	 * 滞纳金
	 */
	public static String DelayFee = "LateFee";	
	
	/**
	 * 预缴
	 */
	public static String PrePay = "Prepay";	
	/**
	 * 欠缴业务年度
	 */
	public static String RepairYears = "RepairYears";	
	/**
	 * 欠缴处理标志
	 */	
	public static String DealFlag = "DisposalFlag";
	/**
	 * 未处理
	 */	
	public static String NotDeal = "NotDisposal";
	/**
	 * 在途
	 */	
	public static String OnWay = "BeRoad";
	/**
	 * 已处理
	 */	
	public static String AlreadyDeal = "AlreadyDisposal";
	/**
	 * 销帐类型
	 */
	public static String WasteBookType = "WasteBookType";
	/**
	 * 收益类型
	 */
	public static String Income = "Aarning";
	/**
	 * 支出类型
	 */
	public static String Payout = "Payout";	
	/**
	 * 险种类型
	 */
	public static String InsuranceTypeCode= "InsuranceTypeCode";
	/**
	 * 养老保险
	 */	
	public static String ForAged = "Retired";	
	/**
	 * 职工基本医疗保险
	 */	
	public static String Medical = "Medical";
	/**
	 * 工伤保险
	 */	
	public static String Injured = "Injured";
	/**
	 * 失业保险
	 */	
	public static String Unemployed = "Unemployed";
	/**
	 * 生育保险
	 */	
	public static String Generational = "Generational";
	/**
	 * 补充养老保险
	 */	
	public static String ComplementarityRetired = "ComplementarityRetired";
	/**
	 * 补充医疗保险
	 */	
	public static String ComplementarityMedical ="ComplementarityMedical";
	/**
	 * 退休人员基本医疗保险
	 */	
	public static String RetiredMedical = "RetiredMedical";	
	/**
	 * 公务员医疗补助
	 */	
	public static String OfficerMedicalAssistance = "OfficerMedicalAssistance";

	/**
	 * 城乡居民大病基本医疗保险
	 */
	public static String Illness = "Illness";	
	
	/**
	 *  有轻重标示的单位
	 */	
	public static String NONE = "None";
	/**
	 * 个人帐户部门标示--资金来源
	 */
	public static String FundSource  = "TheSourceOfFinancing" ;
	/**
	 * 个人帐户部门标示--个人
	 */
	public static String Individual = "Individual";
	/**
	 * 个人帐户部门标示--单位
	 */
	public static String Unit = "Unit";
	/**
	 * 个人帐户部门标示--资金来源--资金拨转
	 */
	public static String FundTransferOfFundSource = "FundTransfer";
	/**
	 * 个人帐户--缴存方式类型
	 */
	public static String PersonalAccountPaymentType = "AccountPaymentType";	
	/**
	 * 转移支出
	 */
	public static String TransferOut = "TransferGo";	
	/**
	 * 冲抵
	 */	
	public static String Settlement = "Dalance" ;
	/**
	 * 代位支付
	 */	
	public static String DealPayment = "DealPayment" ;
	
	/**
	 * 个人帐户--个人帐户情况-- 应到款项实到标示
	 */
	public static String PersonalRealizeFlag = "PersonShouldReceiveRealizeFlag";	
	/**
	 * 应到款项实到标示--未实到
	 */
	public static String NotRealizeFlag = "NotComeTrue";
	/**
	 * 应到款项实到标示--已实到
	 */
	public static String AlreadyRealizeFlag = "AlreadyComeTrue";
	/**
	 * 划入
	 */
	public static String PutUp = "PutUp" ;
	
	/**
	 * 个人帐户--个人帐户情况-- 收益类别
	 */
	public static String PersonalAccountIncomeType = "AccountIncomeType";	
	/**
	 * 正常缴存
	 */
	public static String NoramlPayment = "UpToSnuffPayCharge";
	/**
	 * 补提
	 */
	public static String FillIn = "FillWithdraw";
	/**
	 * 利息
	 */
	public static String Interest = "Accrual" ;
	/**
	 * 继承
	 */
	public static String  Inherit = "Inherit";
	/**
	 * 转入
	 */
	public static String  ShiftTo = "ShiftTo";
	/**
	 * 个人帐户-- 个人帐户情况-- 到款项实到标志
	 */
	
	public static String PersonalAccountInheritRealizeFlag = "PerAccInheritRealizeState";
	/**
	 * 到款项实到标志:已实到继承
	 */
	public static String AlreadyRealizeInherit = "AlreadyRealizeInherit";
	/**
	 * 到款项实到标志:未账到继承
	 */
	public static String NotRealizeInherit = "NotRealizeInherit";
	/**
	 * 个人帐户--个人明细--结算标志
	 */
	public static String SettlementFlag = "SettlementFlag";

	/**
	 * 未结算标示 -- 结算标志
	 */
	public static String NotSettlement = "NotSettlement";
	/**
	 * 已结算标示 -- 结算标志
	 */	
	public static String AlreadySettlement = "AlreadySettlement" ;
	/**
	 * 如何生成 -- 发生情况
	 */
	public static String GenerateWay =  "BringQuomodo";
	/**
	 * 单位直接生成标示 -- 发生情况
	 */
	public static String UnitDirectGenerate = "UnitImmediacyComeIntoBeing" ;
	
	/**
	 * 在途信息中列报单位补提总的个人帐户每月的补缴补提记录
	 */
	public static String TotalPerComAndPayRecord = "CollectIndividualWithdrawAnnal";

	/**
	 * 个人帐户 -- 缴存情况 -- 个人帐户应交金额
	 */
	public static String PersonAccountShouldPay = "PersonAccountShouldPay" ;
	/**
	 * 已实到
	 */
	public static String PerAccHasRealized = "AlreadyRealize" ;
	/**
	 * 未实到
	 */
	public static String PerAccNotRealized = "NotRealize" ;
	/**
	 * 个人帐户 -- 个人补缴补提 -- 个人补交补提金额
	 */
	public static String PersonShouldCompendAndWithdraw = "PersonShouldCompendAndWithdraw";
	/**
	 * 已实到
	 */
	public static String PerShouldCompendAndWithdrawHasReal = "AlreadyRealize";
	/**
	 * 未实到
	 */
	public static String PerShouldCompendAndWithdrawNotReal = "NotRealize";
	/**
	 * 个人帐户 -- 操作状态
	 */
	public static String DelayPaymentFlag = "DelayPaymentFlag";
	/**
	 * 停缴
	 */
	public static String Delay ="Delay";
	/**
	 * 正常缴存
	 */
	public static String NotDelay = "NotDelay";
	
	/**
	 * 个人帐户-分期计划流水
	 */
	public static String BYSTAGESFLAG = "ByStagesFlag";
	/**
	 * Value under the BYSTAGESFLAG key ("ByStagesFlag") that marks an instalment-plan entry;
	 * NOTSTAGES is the opposite value under the same key.
	 */
	public static String BYSTAGES = "ByStages";
	/**
	 * Counterpart of BYSTAGES; the two strings differ only by their leading word, and codes are
	 * matched by exact, case-sensitive content.
	 */
	public static String NOTSTAGES = "NotStages";
	
	/**
	 * PaymentReason's value equals its field name. Retire, listed just after it, holds
	 * "ReturnToOnesNativePlace", while RetirePersonType further down holds "Retire", so the two
	 * retirement fields are different codes.
	 */
	public static String PaymentReason = "PaymentReason";	
	
	/**
	 * 返乡退休
	 */
	public static String Retire = "ReturnToOnesNativePlace";
	
	/**
	 * 转出本金
	 */
	public static String TransOutPrincipal = "TransOutPrincipal";
	/**
	 * 不转出本金
	 */
	public static String NotTransPrincipal = "NotTransPrincipal";

	/**
	 * 死亡停缴
	 */	
	public static String DeathInHalt = "DeathInHalt";
	/**
	 * 死亡提取
	 */	
	public static String DeathInService = "DeathInService";
	/**
	 * 切换性质--- 退休
	 */
	public static String Quit  = "Quit";
	/**
	 * Listed with Quit under the switch-nature comment. Its value "Others" is not the same as
	 * Other ("Other") further down, so the two fields cannot stand in for each other in a
	 * comparison.
	 */
	public static String Others ="Others";

	/**
	 * 退休性质转入处理标志
	 */	
	public static String RETIREDEALFLAG = "RetireDealFlag";
	/**
	 * 退休性质转入处理标志 未处理
	 */
	public static String NOTDEAL = "NotDeal";
	/**
	 * 退休性质转入处理标志 已转入
	 */	
	public static String HASSHIFTTO = "HasShiftTo";	
	/**
	 *退休性质转入处理标志 已销帐 
	 */	
	public static String WRITEOFF = "WriteOff";

	/**
	 * 个人账户管理---个人帐户冲抵到达/用途
	 */	
	public static String SettleRealizeFlag = "SettleRealizeFlag" ;
	/**
	 * SettleRealizeFlag应到款项实到标志 未实到 
	 */	
	public static String SettleNotReal = "SettleNotReal";
	/**
	 * SettleRealizeFlag应到款项实到标志 已继承
	 */	
	public static String SettleAlreadyHerit = "SettleAlreadyHerit";
	/**
	 * SettleRealizeFlag应到款项实到标志 已支付
	 */	
	public static String SettleAlreadyPay = "SettleAlreadyPay";
	/**
	 * SettleRealizeFlag应到款项实到标志 已转出
	 */	
	public static String SettleAlreadyTransferOut = "SettleAlreadyTransferOut";
	
	/**
	  *医疗待遇类型
	  */
	 public static String TreateType = "TreatmentType";
	 /**
	  * Value listed under the TreateType field. That key's stored string is "TreatmentType" rather
	  * than the field's spelling, so matching goes by the value, not by how the field is named.
	  */
	 public static String MedicalTreatment = "MedicalTreatment";

	 /**
	   *定期结息--应交补充医疗保险和公务员医疗补助费的项目名称
	   */
	 public static String UnitShouPayDetailsItemName = "UnitShouPayDetailsItemName";

	 /**
	  *定期结息  --处理标志
	  */	
	 public static String DealWithSign = "DealWithSign" ;
	 
	 /**
	  *结息表的实收补充医疗保险住院基金：11
	  */
	 public static String MdiPerAccOneOffPay = "MdiPerAccOneOffPay" ;

	 /**
	  *未处理标志
	  */
	 public static String NotDealFlag = "NotDeal" ;
	 
	 /**
	  *生成单据
	  */
	 public static String GenerateFile = "GenerateFile" ;
	 
	 /**
	  *派卡完毕
	  */
	 public static String DispatchCardFinish ="DispatchCardFinish";
	 
	 /**
	  *拨入类型
	  */
	 public static String PullEnterType ="PullEnterType";
	 /**
	  *拨入本金 CorpusTransferIn 
	  */
	 public static String CorpusTransferIn  ="CorpusTransferIn";
	 
	 /**
	  *拨入利息 AccrualTransferIn
	  */
	 public static String  AccrualTransferIn   ="AccrualTransferIn";
	 
	 
	 /**
	  *若被冲抵到款项的实到标志为“未实到”,
	 	 项目名称 "冲抵金额”，日期"系统时间" ,摘要"冲抵本月应付养老保险", "应收金额 冲抵金额";
	 	 若该人的帐到款项的实到标志为“已支付——冲抵”,说明该笔款项已被冲抵过，不能再冲抵
	  */
	 public static String DeductMoney ="DeductMoney";
	 
	

	 /**
	  * 个人帐户收益类别
	  */	
	 public static String AccountIncomeType = "AccountIncomeType" ;
	 
	 /**
	  * Same string as NoramlPayment ("UpToSnuffPayCharge"). The AccountIncomeType key above it
	  * likewise equals PersonalAccountIncomeType, so this block repeats the earlier
	  * income-category codes under new names.
	  */
	 public static String UpToSnuffPayChargeType = "UpToSnuffPayCharge";
	 
	 /**
	  * Same value as FillIn and CompensatoryAndWithdraw ("FillWithdraw"), so a stored FillWithdraw
	  * code passes a check against any of the three.
	  */
	 public static String FillWithdrawType = "FillWithdraw";
	 
	 /**
	  * Same value as Interest ("Accrual"). It is distinct from "HandInAccrual",
	  * "FillHandInAccrual" and "FillWithdrawAccrual", which are separate interest codes.
	  */
	 public static String AccrualType = "Accrual";
	 
	 /**
	  * Same value as Inherit; either field matches the same stored code.
	  */
	 public static String InheritType = "Inherit";
	 
	 /**
	  * Same value as ShiftTo; either field matches the same stored code.
	  */
	 public static String ShiftToType = "ShiftTo";
	 
	// 生育保险服务费
	 public static String ServantAssistanceType = "ServantAssistance";
	 
	 // 个人代缴基本医疗保险费
	public static String PersonCompensateType = "PersonCompensate";

	// 含转移支出的冲抵金额
	public static String TransferFlag = "TransferFlag";

	// 不可处理
	public static String NoDeal = "NoDeal";
	// 处理中,上月未处理完成
	public static String Dealing = "Dealing";
	// 已处理
	public static String Dealed = "Dealed";

	// 复合器生成的地区限制
	public static String UnitShouPayDetailsItemNameOfCHY = "UnitShouPayDetailsItemName";
	/**
	 * Same value as MdiPerAccOneOffPay, just as UnitShouPayDetailsItemNameOfCHY above matches
	 * UnitShouPayDetailsItemName, so both pairs are aliases by content.
	 */
	public static String MdiPerAccOneOffPayOfCHY = "MdiPerAccOneOffPay";
	
	// 代缴生育保险服务费
	public static String DisposalFlag1="DisposalFlag";
	/**
	 * Equals NotDeal ("NotDisposal"), while NOTDEAL and NotDealFlag hold "NotDeal"; despite the
	 * similar names, these are two different codes.
	 */
	public static String NotDisposal1="NotDisposal";
	/**
	 * Equals AlreadyDeal ("AlreadyDisposal"), and DisposalFlag1 equals DealFlag ("DisposalFlag"),
	 * so this group reuses the existing disposal flag strings.
	 */
	public static String AlreadyDisposal1="AlreadyDisposal";
	/**
	 * "NotPass" has no earlier duplicate in this class, unlike the other three fields in this
	 * group.
	 */
	public static String NotPass1="NotPass";

	// 不同险种的收益类别
	// 失业
	public static String Jobless = "Jobless";
	/**
	 * Same string as Nature further down ("Natural"), so one stored code answers to both fields.
	 */
	public static String Natural = "Natural";
	// 城乡居民
	public static String Intermit = "Intermit";
	// 生育保险
	public static String Stop = "Stop";

	// 工伤单项目类型
	public static String DealType = "DealType";
	/**
	 * DealMonth and DealOnce are listed under the DealType key.
	 */
	public static String DealMonth = "DealMonth";
	/**
	 * Differs from OnceDeal ("OnceDeal") only in word order; the two are separate codes and do not
	 * match each other.
	 */
	public static String DealOnce = "DealOnce";

	/**
	 * "Death" is a different code from Dead ("Dead") and from the DeathType key ("DeathType").
	 */
	public static String Death = "Death";

	/**
	 * Type key whose value equals its field name, as with most keys in this part of the class.
	 */
	public static String InjureType = "InjureType";

	// 工伤申请人类型
	public static String InjurePersonType = "InjurePersonType";

	/**
	 * Check and NotCheck follow this key; matching is by exact content, so "Check" and "NotCheck"
	 * never match each other.
	 */
	public static String CheckInjureType = "CheckInjureType";
	public static String Check = "Check";
	public static String NotCheck = "NotCheck";
	/**
	 * LongDeal and OnceDeal are distinct from DealMonth and DealOnce above, even though the
	 * meanings sound close.
	 */
	public static String LongDeal = "LongDeal";
	public static String OnceDeal = "OnceDeal";
	/**
	 * Testament's value equals its field name, like the fields around it.
	 */
	public static String Testament = "Testament";

	// 伤残等级--伤残人员
	public static String InjurePerson = "InjurePerson";
	// 工伤项目人员--伤残等级
	public static String InjureDegreeType = "InjureDegreeType";
	/**
	 * Injure and Dead follow the InjureDegreeType key. Dead holds "Dead", the same string as
	 * DeadGrade, so both fields match one stored code.
	 */
	public static String Injure = "Injure";
	/**
	 * Shares its value with DeadGrade, so a check against either field gives the same result.
	 */
	public static String Dead = "Dead";

	// 职业病--职业病等级
	public static String Sickness = "Sickness";	
	
	// 新增申请人状态----失踪;
	public static String Disappear = "Disappear";

	// 复合伤残等级维护--匹配类型
	public static String InjureFendType = "InjureFendType";
	// 生产;
	public static String Produce = "Produce";
	// 捆绑;
	public static String Bale = "Bale";

	// 资格认定_送养申报表 -- 匹配类型
	public static String Traffic = "Traffic";
	/**
	 * Holds "Illness", the same value as the Illness insurance-type field. A stored "Illness"
	 * therefore matches both, and only the key it sits under tells them apart.
	 */
	public static String IllnessInjure = "Illness";
	/**
	 * Sudden's value equals its field name.
	 */
	public static String Sudden = "Sudden";

	// 认定工伤申请看护费待遇类型
	public static String Old = "Old";
	/**
	 * "Other" is not the same code as Others ("Others"), defined with Quit.
	 */
	public static String Other = "Other";

	// 工伤看护费类型--派遣
	public static String NurseGradeType = "NurseGradeType";
	/**
	 * Same value as NONE ("None"), so the two fields are interchangeable in comparisons.
	 */
	public static String None = "None";
	/**
	 * All's value equals its field name.
	 */
	public static String All = "All";

	// 派遣人员类型类型-- 长期派遣
	public static String Master = "Master";
	/**
	 * Some follows Master in the dispatch-type group.
	 */
	public static String Some = "Some";

	// 工伤等级年限维护 --最高级别
	public static String InjureGradeType = "InjureGradeType";
	/**
	 * Grades are spelled out as English words, so sorting them as strings gives alphabetical
	 * order, not rank order: for example "Eight" sorts before "Five", and "Ten" before "Two".
	 */
	public static String One = "One";
	public static String Two = "Two";
	public static String Three = "Three";
	public static String Four = "Four";
	public static String Five = "Five";
	public static String Six = "Six";
	public static String Seven = "Seven";
	public static String Eight = "Eight";
	public static String Nine = "Nine";
	public static String Ten = "Ten";
	/**
	 * An extra code outside the ten grades, distinct from each of them.
	 */
	public static String Nolevel = "Nolevel";

	// 工伤项目判别--最终结果
	public static String DeadGrade = "Dead";
	/**
	 * Listed with DeadGrade as a final-result code.
	 */
	public static String Judge="Judge";

	// 有无住院费---Injury_Info ---IsHostpital
	public static String Yes = "Yes";
	/**
	 * "Yes" and "No" are plain strings, not booleans; Boolean.parseBoolean returns false for both,
	 * so they must be compared as strings.
	 */
	public static String No = "No";
	
	//项目管理--- 项目维护--- 住院信息
	public static String InHospitalInfoType = "InHospitalInfoType";
	
	// 特殊检查与特殊治疗信息
	public static String SpeciallyExamineInfoType = "SpeciallyExamineInfoType";
    
	// 付款方式
	public static String CashWriteOff = "CashWriteOff";
	//转院
	public static String HospitalChange = "HospitalChange";

	
	// 结算方式
	// 按定额结算
	public static String SettlementType = "SettlementType";
	/**
	 * AccordingToRationSettlement and AccordingToItemSettlement are the two codes listed under the
	 * SettlementType key.
	 */
	public static String AccordingToRationSettlement = "AccordingToRationSettlement";
	// 按项目结算
	public static String AccordingToItemSettlement = "AccordingToItemSettlement";

	// 缴费标志
	public static String ChargeFlag = "ChargeFlag";
	// 未缴费
	public static String NotCharge = "NotCharge";
	// 已缴费
	public static String AlreadyCharge = "AlreadyCharge";

	// 失业人员失业情况 --- 失业原因
	public static String JoblessStanding="JoblessStanding";
	// 待遇
	public static String gdg = "gdg";
	/**
	 * htg, lg and nmg follow gdg under the JoblessStanding key and are matched by exact lower-case
	 * content.
	 */
	public static String htg = "htg";
	public static String lg = "lg";
	public static String nmg = "nmg";

	// 失业原因 ---待遇
	public static String JoblessSake = "JoblessSake";
	/**
	 * The codes from htqm to qt are listed after the JoblessSake key.
	 */
	public static String htqm = "htqm";
	/**
	 * Lower-case, like the rest of the group, so a check that upper-cases input would not match
	 * it.
	 */
	public static String qyjy = "qyjy";
	public static String wjct = "wjct";
	public static String cy = "cy";
	/**
	 * Last code listed under JoblessSake.
	 */
	public static String qt = "qt";

	// 工伤项目--- 基本信息--- 申请人类型
	public static String PersonnelType="PersonnelType";
	// 在职
	public static String BeHoldAPost = "BeHoldAPost";
	// 市外在职
	public static String BeHoldAPostLongResidenceOuter = "BeHoldAPostLongResidenceOuter";
	// 退休
	public static String RetirePersonType = "Retire";
	// 其它地区分配
	public static String RetireOtherTerraAllocation = "RetireOtherTerraAllocation";
	// 离退
	public static String Dimission = "Dimission";
	// 老红军
	public static String OldRedArmyCorps = "OldRedArmyCorps";
	// 伤残军人、工残
	public static String WoundOrIncompleteArmyman = "WoundOrIncompleteArmyman";
	/**
	 * Listed in the PersonnelType group, after the retiree and veteran codes.
	 */
	public static String MedicalTreatmentTendanceObject = "MedicalTreatmentTendanceObject";
	/**
	 * Last code in the PersonnelType group.
	 */
	public static String OtherPersonnel = "OtherPersonnel";

	// 定点医疗机构规则维护 -- 收费项目类型
	public static String ChargeItemType = "ChargeItemType";
	// 医院类
	public static String Hospital = "Hospital";
	// 检查类型
	public static String CommonExamine = "CommonExamine";
	/**
	 * "SpeciallyExamine" is a different string from the SpeciallyExamineInfoType key
	 * ("SpeciallyExamineInfoType").
	 */
	public static String SpeciallyExamine = "SpeciallyExamine";
	// 首诊医生
	public static String ExamineFirst = "ExamineFirst";
	// 零售药店
	public static String SellDrug = "SellDrug";

	/**
	 * UpMostPayType's value equals its field name. It is followed by zc, bmlgy and bmyn, and then
	 * by the payment-limit codes starting at Qfbzjsbllx.
	 */
	public static String UpMostPayType = "UpMostPayType";

	// 直参
	public static  String zc = "zc";
	// 不在职
	public static String bmlgy = "bmlgy";
	// 伤残军人
	public static String bmyn = "bmyn";

	// 最高支付限额
	public static String Qfbzjsbllx = "Qfbzjsbllx";
	// 特殊病种男 (按比例结算)
	public static String tsmzyjsbl = "tsmzyjsbl";
	// 特殊病种女 (按比例结算)
	public static String tsmzyhjsbl = "tsmzyhjsbl";

	// 纯婴幼儿按比例计算
	public static String zyjsbl = "zyjsbl";
	// 个人医疗个人帐户 不冲抵
	public static String zhuanyjsbl = "zhuanyjsbl";

	//医院等级
	public static String HospitalGrade = "HospitalGrade";
	//一级医院
	public static String FistLevel = "FistLevel";
	//二级医院
	public static String SecondLevel = "SecondLevel";
	//三级医院
	public static String ThreeLevel = "ThreeLevel";
	
	//应付定期发放
	//死亡（去世）类别
	public static String DeathType = "DeathType";
	//宗祖死亡，宗族包括公炒，公炒包括账户被查封的人员(即以下措施中任何一个都有：拍卖、强制扣划、司法冻结)。
	public static String zzsw = "zzsw";
	//零星死亡，宗族包括公炒，公炒包括账户被查封的人员(即以下措施中任何一个都有：拍卖、强制扣划、司法冻结)。
	public static String lxsw = "lxsw";
	//特殊死亡（停息）,除宗族死亡和零星死亡外的死亡类别。
	public static String txsw = "txsw";
	//不存在家属或者缺失身份证号等信息，无法识别；宗族包括公炒，公炒包括账户被查封的人员(即以下措施中任何一个都有：拍卖、强制扣划、司法冻结)。
	public static String sysw = "sysw";

	/**
	 * 单位基本信息--单位状态
	 */
	public static String UnitState = "UnitState";
	/**
	 * 单位状态--开户
	 */
	public static String UpToSnuff = "UpToSnuff";
	/**
	 * 单位状态--封存
	 */
	public static String SealUpForKeeping = "SealUpForKeeping";
	/**
	 * 单位状态--终止
	 */
	public static String Terminate = "Terminate";
	
	/**
	 * 单位-个人信息- 参保状态
	 *
	 */
	public static String JoinInsuranceState = "JoinInsuranceState";
	/**
	 * 单位-个人信息- 参保状态--已参保
	 */
	public static String JoinInsurance = "JoinInsurance";
	/**
	 * 单位-个人信息- 参保状态--未参保
	 */
	public static String NotJoinInsurance = "NotJoinInsurance";
	
	/**
	 * 单位-个人信息- 在册状态-在职
	 */
	public static String BusyTC = "BusyTC";
	
	/**
	 * 个人参保进展 -- 参保属性
	 */
	public static String Nature = "Natural";

	// 失业保险参保状态2
	public static String ThanSix = "ThanSix";

	// 失业保险参保状态3
	public static String LittleSix = "LittleSix";

	// 失业保险参保状态4
	public static String Later = "Later";

	// 个人账户余额表数据类型
	public static String AccountBalance = "ACCBA"; 
	 // 大额收益
    public static String BigSumMediInsuAccIncome = "GMIACCIC";
    // 大额支出
    public static String BigSumMediInsuShouPay = "GMIARN";    
    
    // 公务员补助收益
    public static String CiviMediSubsidyAccIncome = "OMAACCIC";
    // 公务员补助支出
    public static String CiviMediSubsidyShouPay = "OMAARN"; 
    
     // 延迟缴费人员信息
    public static String DelayPayInfor = "DP";
    
     // 养老个人收益
    public static String ForAgedPerAccIncome = "RACCIC"; 
     // 养老个人支付
    public static String ForAgedPerAccPayment = "RACCTPM";
     // 基本养老个人交款 
    public static String ForAgedPerAccShouPay = "RPARN"; 
    
     // 补充医疗个人收益 
    public static String GenPerAccIncome = "GACCIC"; 
     // 补充医疗个人支付
    public static String GenPerAccPayment = "GACCTPM";
     // 补充个人交款
    public static String GenPerAccShouPay = "GPARN";
    
    // 工伤个人收益
    public static String InjuredPerAccIncome = "IACCIC";
    // 工伤个人帐户支付 
    public static String InjuredPerAccPayment = "IACCTPM";
    // 工伤个人交款
    public static String InjuredPerAccShouPay = "IPARN";
    
    // 医疗个人收益 
    public static String MediPerAccIncome = "MACCIC";
    // 医疗个人支付
    public static String MediPerAccPayment = "MACCTPM";
    // 基本医疗个人交款
    public static String MediPerAccShouPay = "MPARN";  
    
    // 转入信息
    public static String MediPerAccInRecord = "MATFRD";
    
    // 缴存情况
    public static String PayWBDetail = "pmwbdt";
    
    // 总的缴存情况
    public static String PayWBTotalRecord = "PMWBCT";
    
    // 个人账户资金拨转
    public static String PerAccFundTrans = "ACCFDTF";
    
    // 财政供养人员帐户继承 
    public static String PerAccInherit = "ACCIH";
    
    // 个人账户结算
    public static String PerAccSettle = "ACCSM";    
    
   // 应收金额登记信息 需要添加或修改的
    public static String PerAccShouComAndWith = "PSCRDWD";
    
     // 个人账户转移信息
    public static String PerAccTransInfor = "ACCTF"; 
    
     // 跨年度冲抵转移支出 
    public static String PerAccYearSettleTrans = "ACCSMY";
    
      // 预缴月份及收入、结余
    public static String PrePayIncAndExp = "DWPMIP";  
    
    // 离休一次性支付关闭维护 
    public static String RetireOneOffPayOff = "OPCWR"; 
    
    // 失业保险个人帐户支付
    public static String UnemployPerAccPayment = "UACCTPM";
    
    // 基本失业个人交款
    public static String UnemployPerAccShouPay = "UPARN";
    
     // 失业个人收益信息
    public static String UnemployPerIncome = "UACCIC";
    
    // 单位的实收账户信息
    public static String UnitActuShouTakeAcc = "UTACCRC";
    
     // 单位的实收缴存金额
    public static String UnitActuTakeWB = "UTIMWB";
    
    // 单位的滞纳金
    public static String UnitDelay = "UTLTFEE";
    
     // 单位的实收账户信息（实收缴存）
    public static String UnitNorShouTakeAcc = "UTACCRCNL";
    
    // 单位的欠缴预缴
    public static String UnitPrePay = "UTDP";
    
    // 单位的应收缴存
    public static String UnitShouComAndWith = "UTCRDWD";
    
    // 单位的应收缴存金额
    public static String UnitConsiTakeWB = "UTCAWB";
    
    // 使用邮局汇款
    public static String UsePost = "USMAIL";
    
    // 使用邮局存折
    public static String UsePostDeposit = "USMAILBK";
    
    // 使用电汇
    public static String UseTelegra = "USTGMO";
    
    // 使用转户
    public static String UseTransAcc = "USTRFER";   

}
