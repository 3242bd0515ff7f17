/*
 * Defines the message keys reported when account lookups, creations and modifications fail. Every
 * value begins with "err.account."; apart from HasAlreadyInherit, whose key ends in
 * AlreadyInherit, each value repeats its field name after that prefix, so the key can be read
 * straight off the field. The values carry no message text of their own, only the key. The fields
 * are static but not final, so they are read at run time and any reassignment is seen by all
 * readers.
 */
package cn.com.telnovex.e5s.constant;

/**
 * The class is final and holds only static fields, so no instance is needed. The one irregular key
 * is HasAlreadyInherit, whose value ends in AlreadyInherit rather than its field name.
 */
public final class AccountErrorConstant {
	
	
   /**
    * 没有这个帐户
    */
    public static  String NoSuchAccount = "err.account.NoSuchAccount";
   /**
    * 权限不够
    */   
    public static  String DataPermissionError = "err.account.DataPermissionError";
    
	/**
	 *  没有这个个人账户
	 */
	public static String NoSuchPersonalAccountRecord = "err.account.NoSuchPersonalAccountRecord";
	
	  /**
	   *  没有这个个人余额记录
	   */
	public static String NoSuchPerAccBanlanceRecord = "err.account.NoSuchPerAccBanlanceRecord";
    
  /**
   * 已经继承了
   */
  public static  String HasAlreadyInherit = "err.account.AlreadyInherit";
  
  /**
   * 修改大额收益信息出错
   */
  public static String ModifyBigSumIncomeError = "err.account.ModifyBigSumIncomeError";

  /**
   * 没有大额为个人户的收益信息
   */
  public static String SearchBigSumIncomeError = "err.account.SearchBigSumIncomeError";
  
  /**
   * 没有补充医疗个人账户转入信息
   */
  public static String SearchMediPerAccTransInError = "err.account.SearchMediPerAccTransInError";
  
  /**
   * 个人账户结算信息出错
   */
  public static String SearchPerAccSettleError = "err.account.SearchPerAccSettleError";
  
  /**
   * 没有养老个人账户收益信息
   */
  public static String SearchForAgedPerAccIncomeError = "err.account.SearchForAgedPerAccIncomeError";
  
  /**
   * 没有基本医疗个人账户收益信息
   */
  public static String SearchMdiPerAccIncomeError = "err.account.SearchMdiPerAccIncomeError";
  
  /**
   * 没有工伤个人账户收益信息
   */
  public static String SearchInjuredPerAccIncomeError = "err.account.SearchInjuredPerAccIncomeError";
  
  /**
   * 没有失业个人账户收益信息
   */
  public static String SearchUnemployPerAccIncomeError = "err.account.SearchUnemployPerAccIncomeError";
  
  /**
   * 没有公务员补助个人账户收益信息
   */
  public static String SearchOfficePerAccIncomeError = "err.account.SearchOfficePerAccIncomeError";
  
  /**
   * 没有个人账户帐继承记录信息
   */
  public static String SearchInheritedSettleRecordError = "err.account.SearchInheritedSettleRecordError";
  
  /**
   * 没有个人基本医疗保险个人账户缴款信息
   */
  public static String SearchBigSumMdiPerAccShouPayError = "err.account.SearchBigSumMdiPerAccShouPayError";
  
  /**
   * 没有个人账户应交补交信息
   */
  public static String SearchPerAccShouComAndWithError = "err.account.SearchPerAccShouComAndWithError";
  
  /**
   * 没有基本医疗保险 缴费记录信息
   */
  public static String SearchMdiInsuRecordError = "err.account.SearchMdiInsuRecordError";
  
  /**
   * 没有单位托收记录信息
   */
  public static String SearchUnitConsignWBError = "err.account.SearchUnitConsignWBError";
  
  /**
   * 没有个人账户应交金额信息
   */
  public static String SearchPerAccShouPayError = "err.account.SearchPerAccShouPayError";
  
  /**
   * 创建个人资金拨转失败
   */
  public static String CreatePerAccFundTransRecordError = "err.account.CreatePerAccFundTransRecordError";
  
  /**
   * 创建养老个人账户缴款失败
   */
  public static String CreateForAgedPerAccShouPayError = "err.account.CreateForAgedPerAccShouPayError";
  
  /**
   * 创建基本医疗保险个人账户缴款失败
   */
  public static String CreateMdiPerAccShouPayError = "err.account.CreateMdiPerAccShouPayError";
  
  /**
   * 创建工伤个人账户缴款失败
   */
  public static String CreateInjuredPerAccShouPayError = "err.account.CreateInjuredPerAccShouPayError";
  
  /**
   * 创建失业个人账户缴款失败
   */
  public static String CreateUnemployPerAccShouPayError = "err.account.CreateUnemployPerAccShouPayError";
  
  /**
   * 创建生育个人账户缴款失败
   */
  public static String CreateGenePerAccShouPayError = "err.account.CreateGenePerAccShouPayError";
  
  /**
   * 补充医疗保险大额收益创建失败
   */
  public static String CreateBigSumInsurIncomeFailure = "err.account.CreateBigSumInsurIncomeFailure";
  
  /**
   * 创建个人账户继承记录失败 
   */
  public static String CreatePerAccInheritRecordError = "err.account.CreatePerAccInheritRecordError";
  
  /**
   *  创建个人账户转移信息失败
   */
  public static String CreatePerAccTransRecordError = "err.account.CreatePerAccTransRecordError";
  
  /**
   *  创建个人账户转入信息失败
   */
  public static String CreatePerAccInRecordError = "err.account.CreatePerAccInRecordError";
  
  /**
   *  创建个人账户收益信息失败
   */
  public static String CreatePerAccIncomeError = "err.account.CreatePerAccIncomeError";
  
  /**
   *  创建个人账户支付信息失败
   */
  public static String CreatePerAccPayRecordError = "err.account.CreatePerAccPayRecordError";
  
  /**
   *  创建个人帐结算失败
   */
  public static String CreatePerAccSettleRecordError = "err.account.CreatePerAccSettleRecordError";
  
  /**
   *  创建个人继承支付记录失败 
   */
  public static String CreateInheritedPerAccPayRecord = "err.account.CreateInheritedPerAccPayRecord";
  
  /**
   * 修改个人账户余额信息失败
   */
  public static String ModifyPerAccBalanceError = "err.account.ModifyPerAccBalanceError";
  
  /**
   * 创建个人应交补交金额失败
   */
  public static String CreatePerAccShouComAndWithError = "err.account.CreatePerAccShouComAndWithError";
  
  /**
   * 没有代付信息
   */
  public static String SearchConsignDataError = "err.account.SearchConsignDataError";
  
  /**
   * 已经实到继承了
   */
  public static String HasReadyRealizePerAccInheritError = "err.account.HasReadyRealizePerAccInheritError";
  
  /**
   * 没有单位实收账户信息
   */
  public static String SearchUnitActualShouTakeAccError = "err.account.SearchUnitActualShouTakeAccError";
  
  /**
   * 没有单位实收缴存信息
   */
  public static String SearchUnitActualTakeWBError = "err.account.SearchUnitActualTakeWBError";
  
  /**
   * 没有单位应收缴存信息
   */
  public static String SearchUnitConsiWBError = "err.account.SearchUnitConsiWBError";
  
  /**
   * 没有单位实收账户信息 (实收缴存)
   */
  public static String SearchUnitNormalTakeAccError = "err.account.SearchUnitNormalTakeAccError";
  /**
   * 没有离休一次性支付关闭的缴款信息
   */
  public static String SearchOneOffPayForRetiredError = "err.account.SearchOneOffPayForRetiredError";
  
  /**
   * 没有生成账单的应收缴存信息
   */
  public static String SearchConsiBillError = "err.account.SearchConsiBillError";

  /**
   * 创建单位的欠缴预缴失败
   */
  public static String CreateUnitPrePayError = "err.account.CreateUnitPrePayError";
  
  /**
   * 创建单位实收缴存失败
   */
  public static String CreateUnitActualTakeWBError = "err.account.CreateUnitActualTakeWBError";
  
  /**
   * 创建单位应收缴存失败
   */
  public static String CreateUnitConsiWBError = "err.account.CreateUnitConsiWBError";
  
  /**
   * 查找JNDI Home对象出错
   */
  public static String LookUpJndiHomeError = "err.account.LookUpJndiHomeError";
  
  /**
   * 个人帐户应交补提记录不存在
   */
  public static String PerAccShouComAndWithRecordNotExist = "err.account.PerAccShouComAndWithRecordNotExist";
  
  /**
   * 非法的缴存基数
   */
  public static String IllegalPaymentBase = "err.account.IllegalPaymentBase";
  
  /**
   * 创建个人待补交补提记录失败
   */
  public static String CreatePerCompendAndWithRecordError = "err.account.CreatePerCompendAndWithRecordError";
  
  /**
   * 没有缴纳此项工资的人员
   */
  public static String NoSuchUserOfThisWage = "err.account.NoSuchUserOfThisWage";
  
  /**
   * 创建分期计划失败
   */
  public static String CreateStagePlanError = "err.account.CreateStagePlanError";
  /**
   * 已经进行了支付处理
   */
  public static String HasDonePaymentDeal = "err.account.HasDonePaymentDeal";
  
  /**
   * 没有此补提类别
   */
  public static String NotExistsSuchComAndWithType = "err.account.NotExistsSuchComAndWithType";
  
  /**
   * 没有此工资类型
   */
  public static String NotExistSuchWage = "err.account.NotExistSuchWage";
  
  /**
   * 没有录入单位工资信息
   */
  public static String NotInuptInsu = "err.account.NotInuptInsu";
  
  /**
   * The only field without a doc comment. It keeps the "err.account." prefix plus the field name,
   * staying in the same key namespace as every other value here.
   */
  public static String NoSuchUserDefaultPayMode="err.account.NoSuchUserDefaultPayMode";

}
