/*
 * Defines string codes in three kinds: category keys, each followed by the values listed under it
 * (check, settlement and charge flags, item, fund, personnel and hospital grades); numeric-string
 * item codes; and error keys under err.mdi and err.system. The class has no methods, so callers
 * only read, compare or store these strings. Many values repeat across groups: Hospital, SellDrug,
 * HospitalChange and CashWriteOff each appear under several keys. A value alone therefore does not
 * tell which group it came from; the key it is stored with does. Fields declared final with a
 * literal are copied into callers when they compile, so changing one needs its users recompiled;
 * fields declared without final are read through the class at run time.
 */
package cn.com.telnovex.e5s.constant;

/**
 * Every member is a public static String and there is no instance state. Comparisons against these
 * codes with String.equals are case-sensitive, so hospital would not match Hospital. Field suffix
 * and value do not always agree: sellDrug0001 holds 5001, not 0001, and the BeIn and Special
 * families hold 1001 and 2001 onward.
 */
public final class MdiConstant {

    /**
     * The stored value is the shorter HospitalizationWBCD, not the field name, so a search of
     * saved data or configuration must use this literal; renaming the field leaves the value
     * unchanged.
     */
    public static final String hospitalizationWasteBookCode = "HospitalizationWBCD";
    /**
     * Value is the field name with its first letter capitalised, the same form most lower-case
     * keys in this class use.
     */
    public static final String recordsCode = "RecordsCode";



    /**
     * SpecialHospital, BeInHospital and the two Sequence codes each hold a value equal to the
     * field name, and no member values are listed after any of them.
     */
    public static final String SpecialHospital = "SpecialHospital";
    public static final String BeInHospital = "BeInHospital";
    /**
     * ExamineSequence and SellDrugSequence are both plain String fields, so passing one where the
     * other is meant still compiles; only the text differs.
     */
    public static final String ExamineSequence = "ExamineSequence";
    public static final String SellDrugSequence = "SellDrugSequence";
    /**
     * 医疗保险审核标记
     */
    public static final String medicalInsuranceCheckFlag = "MedicalInsuranceCheckFlag";

    /**
     * First of four states under MedicalInsuranceCheckFlag; the same NotCheck string is also
     * InjureConstant.NotCheckInjure, so NotCheck alone does not say which of the two was meant.
     */
    public static final String notCheck = "NotCheck";    //未审核

    /**
     * Of the four check states only this one means the check succeeded; a test for any finished
     * check has to accept this value and both CheckNotPass values.
     */
    public static final String alreadyCheckPass = "AlreadyCheckPass";    //已审核--审核通过

    /**
     * CheckNotPassNotProcess and CheckNotPassProcess share the CheckNotPass prefix, so
     * startsWith("CheckNotPass") is true for both failed states; only the full value tells handled
     * from unhandled.
     */
    public static final String checkNotPassNotProcess = "CheckNotPassNotProcess";   //已审核--审核不通过---未处理

    public static final String checkNotPassProcess = "CheckNotPassProcess";   //已审核--审核不通过---处理
    /**
     * 结算项目类型
     */
    public static final String settlementItemType = "SettlementItemType";
    /**
     * Members of SettlementItemType; these five strings match ciHospital through ciSellDrug, the
     * di group and Hospital through SellDrug further down character for character, so
     * String.equals cannot tell those groups apart.
     */
    public static final String hospital = "Hospital";
    public static final String commonExamine = "CommonExamine";
    /**
     * The same SpeciallyExamine string is also used in the account, cash, uniform-fund, detail and
     * charge groups, so it is the most widely shared item value here.
     */
    public static final String speciallyExamine = "SpeciallyExamine";
    /**
     * Java identifiers cannot contain a hyphen, so the field is examineFirstAid while the value is
     * ExamineFirst-aid; building the string from the field name would not match stored data.
     */
    public static final String examineFirstAid = "ExamineFirst-aid";
    public static final String sellDrug = "SellDrug";
     /**
     * 收费项目类型
     */
    public static final String chargeInfoType = "ChargeItemType";

    /**
     * chargeInfoType holds ChargeItemType, not ChargeInfoType, and the ChargeItemType and
     * ChargeItemType_richel fields hold that same string; the ci values repeat those under
     * SettlementItemType.
     */
    public static final String ciHospital = "Hospital";
    public static final String ciCommonExamine = "CommonExamine";
    public static final String ciSpeciallyExamine = "SpeciallyExamine";
    /**
     * Hyphenated like examineFirstAid; caExamineFirstAid and ExamineFirst_richel instead hold
     * ExamineFirstAid and ExamineFirst, so neither equals this value.
     */
    public static final String ciExamineFirstAid = "ExamineFirst-aid";
    public static final String ciSellDrug = "SellDrug";


    /**
     * 医疗结算标记标记
     */
    public static final String medicalInsuranceSettlementFlag = "MedicalInsuranceSettlementFlag";

    /**
     * Three values sit under MedicalInsuranceSettlementFlag; with BeWay between them a record can
     * be neither unsettled nor settled, so a test for not AlreadySettlement treats BeWay the same
     * as NotSettlement.
     */
    public static final String notSettlement = "NotSettlement";    //未结算

    public static final String beWay = "BeWay";    //在途

    public static final String alreadySettlement = "AlreadySettlement";    //已结算
    /**
     *  收费标记
     */
    public static final String chargeFlag = "ChargeFlag";

    /**
     * ChargeFlag lists only this value and AlreadyCharge. Both are static final with a literal,
     * which makes them constant expressions usable as case labels in a switch on a String; the
     * fields declared without final cannot be used that way.
     */
    public static final String notCharge = "NotCharge";     //未收费

    public static final String alreadyCharge = "AlreadyCharge";    //已收费
    /**
     *  医保报销费用分类与结算标识
     */
    public static final String accountSettlementType = "AccountSettlementType";

    /**
     * Value is Examine, not CommonExamine as in SettlementItemType, so turning a settlement item
     * type into this type needs an explicit mapping rather than reusing the string.
     */
    public static final String asExamine = "Examine";    //门诊                      对应住院的    账户结算费用1

    /**
     * InHospital here, while the item groups use Hospital; caInHospital and UFSTInHospital reuse
     * this same InHospital string.
     */
    public static final String asInHospital = "InHospital";    //住院                  对应住院的    账户结算费用2

    public static final String asSpeciallyExamine = "SpeciallyExamine";    //特殊门诊              对应住院的    账户结算费用2

    /**
     * SpeciallyExamine, ExamineFirst-aid and SellDrug match the SettlementItemType strings, so
     * only Examine and InHospital differ between this group and that one.
     */
    public static final String asExamineFirstAid = "ExamineFirst-aid";    //门诊重大急病            对应住院的    账户结算费用2

    public static final String asSellDrug = "SellDrug";    //购药                          对应住院的    账户结算费用1
    /**
     * 指标项目类型
     */
    public static final String inHospitalInfoType = "InHospitalInfoType";

    /**
     * HospitalChange and CashWriteOff are the two values listed for five keys: InHospitalInfoType,
     * SellDrugInfoType, SpeciallyExamineInfoType, ExamineInfoType and ExamineFirst-aidInfoType,
     * with identical strings in each.
     */
    public static final String hospitalChange = "HospitalChange";

    /**
     * Because all five info-type groups share this CashWriteOff string, the key a value belongs to
     * has to be stored alongside it; the string alone does not record it.
     */
    public static final String cashWriteOff = "CashWriteOff";
    /**
     * 购药项目类别
     */
    public static final String SellDrugInfoType = "SellDrugInfoType";

    /**
     * SDHospitalChange.equals(hospitalChange) is true, and since both are string literals they
     * refer to the same interned String object.
     */
    public static final String SDHospitalChange = "HospitalChange";

    public static final String SDCashWriteOff = "CashWriteOff";
    /**
     * 特殊门诊项目类型
     */
    public static final String SpeciallyExamineInfoType = "SpeciallyExamineInfoType";

    /**
     * The SE prefix marks the copy kept with SpeciallyExamineInfoType; its two values equal those
     * of the other four info-type pairs.
     */
    public static final String SEHospitalChange = "HospitalChange";

    public static final String SECashWriteOff = "CashWriteOff";
    /**
     * 普通门诊类别
     */
    public static final String ExamineInfoType = "ExamineInfoType";

    /**
     * E-prefixed copy for ExamineInfoType, again HospitalChange and CashWriteOff.
     */
    public static final String EHospitalChange = "HospitalChange";

    public static final String ECashWriteOff = "CashWriteOff";
    /**
     * 重大急病门诊报销类别
     */
    public static final String ExamineFirstAidInfoType = "ExamineFirst-aidInfoType";

    /**
     * The key for this pair, ExamineFirst-aidInfoType, keeps the hyphen from ExamineFirst-aid
     * while the field name ExamineFirstAidInfoType drops it; the two values match the other four
     * pairs.
     */
    public static final String EFAHospitalChange = "HospitalChange";

    public static final String EFACashWriteOff = "CashWriteOff";
    /**
     *  全额基本医疗保险结算方式
     */
    public static final String settlementType = "SettlementType";

    /**
     * AccordingToItemSettlement and AccordingToRationSettlement share the AccordingTo prefix and
     * the Settlement suffix, so only the middle word, Item or Ration, tells them apart.
     */
    public static final String accordingToItemSettlement = "AccordingToItemSettlement";

    public static final String accordingToRationSettlement = "AccordingToRationSettlement";
     /**
     *  基金结算方式
     */
    public static final String FundSettlementType = "FundSettlementType";

    /**
     * Four fund kinds are listed under FundSettlementType; FSAccount holds Account, and
     * contains("Account") is also true for keys such as AccountSettlementType, so only equals
     * picks out this value.
     */
    public static final String FSUniformFund = "UniformFund";    // 统筹

    public static final String FSAccount = "Account";    // 账户

    public static final String FSGreatFund = "GreatFund";    //基础大病

    public static final String FSCivilianSubsidy = "CivilianSubsidy";        //公务员补助
    /**
     * 现金报销费用分类
     */
    public static final String cashApplyForReimbursementType = "CashApplyForReimbursementType";

    /**
     * Cash reimbursement values reuse InHospital, CommonExamine, SpeciallyExamine and SellDrug
     * from other groups; only the emergency entry has its own spelling.
     */
    public static final String caInHospital = "InHospital";      //住院方面 对应账户支付1

    public static final String caCommonExamine = "CommonExamine";      //普通门诊方面 对应账户支付2

    public static final String caSpeciallyExamine = "SpeciallyExamine";      //特殊门诊方面 对应账户支付2

    /**
     * Holds ExamineFirstAid with no hyphen, so it does not equal asExamineFirstAid,
     * ciExamineFirstAid or UFSTExamineFirstAid, which hold ExamineFirst-aid; a value carried over
     * from one of those groups will not match this one.
     */
    public static final String caExamineFirstAid = "ExamineFirstAid";      //重大急病方面 对应账户支付2

    public static final String caSellDrug = "SellDrug";      //大额药方面 对应账户支付1

     /**
     * IC卡扣账标识
     */
    public static final String ICCardDeductFlag = "ICCardDeductFlag";

    /**
     * NotDealed and Dealed are the two values under ICCardDeductFlag; Dealed is a suffix of
     * NotDealed, so endsWith("Dealed") or contains("Dealed") is true for both and only equals
     * separates them.
     */
    public static final String NotDealed = "NotDealed";      //未处理


    public static final String Dealed = "Dealed";      //已处理
    /**
     * 统筹基金结算单位类别-入院花费项目分类结算
     */
     public static final String UniformFundSettlementType = "UniformFundSettlementType";

    /**
     * Uniform fund settlement lists three kinds and has no CommonExamine or SellDrug value; the
     * three strings match the InHospital, SpeciallyExamine and ExamineFirst-aid values of
     * AccountSettlementType.
     */
    public static final String UFSTInHospital = "InHospital";      //住院

    public static final String UFSTSpeciallyExamine = "SpeciallyExamine";      //特殊门诊

    public static final String UFSTExamineFirstAid = "ExamineFirst-aid";     //重大急病
    /**
     * 项目明细项目类别
     */
    public static final String DetailInfoType = "DetailInfoType";

    /**
     * Detail info types repeat the SettlementItemType strings exactly, all five of them.
     */
    public static final String diHospital = "Hospital";      //住院

    public static final String diCommonExamine = "CommonExamine";      //普通门诊

    public static final String diSpeciallyExamine = "SpeciallyExamine";     //特殊门诊

    /**
     * The field name ends in Admin while the value is ExamineFirst-aid, the same string as
     * examineFirstAid and ciExamineFirstAid; searching by the value finds all three.
     */
    public static final String diExamineFirstAdmin = "ExamineFirst-aid";     //重大急病

    public static final String diSellDrug = "SellDrug";     //购药
    /**
     * 享受人员类型
     */
    public static final String PersonnelType = "PersonnelType";

    /**
     * BeHoldAPost_richel holds this same string, as RetirePersonType_richel does for Retire, and
     * PersonnelType_richel equals the PersonnelType key.
     */
    public static final String BeHoldAPost = "BeHoldAPost";      //在职 暂无编码对应

    /**
     * The later _richel list puts nine values under the same PersonnelType key string, Dimission
     * and OldRedArmyCorps among them, so this pair covers only two of the values that key can
     * carry.
     */
    public static final String Retire = "Retire";      //退休




    /**
     * 药品属性类型
     */
    public static String DrugAttributeType = "DrugAttributeType";
    /**
     * 一类
     */
    public static String First = "First";
    /**
     * 二类
     */
    public static String Second = "Second";
    /**
     * 三类
     */
    public static String Third = "Third";
    /**
     * 其它
     */
    public static String Other = "Other";


    /**
     * 收费标识
     */
    public static String InChargeFlag = "InChargeFlag";



    /**
     * 列入基本医疗
     */
    public static String ListBasicMedi = "ListBasicMedi";
    /**
     * 列入大额医疗保险
     */
    public static String ListBigSumMediInsu = "ListBigSumMediInsu";


    /**
     * 两者均列入
     */
    public static String ListBoth = "ListBoth";

    /**
     * 明细分类
     */
    public static String DetailOfSort = "DetailOfSort";


    /**
     * 药品
     */
    public static String Leechdom = "Leechdom";

    /**
     * 诊疗项目
     */
    public static String DiagnosisItem = "DiagnosisItem";

    /**
     * 履行服务机构
     */
    public static String ServiceEstablishment = "ServiceEstablishment";


    /**
     * 住院类型
     */
    public static String InHospitalType = "InHospitalType";

    /**
     * 普通住院
     */
    public static String CommonInHospital = "CommonInHospital";

    /**
     * 门诊急诊转住院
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
     * 公务员标记
     */
    public static String CivilianFlag = "CivilianFlag";

    /**
     * 非公务员
     */
    public static String NotCivilian = "NotCivilian";

    /**
     * 市公务员
     */
    public static String CityCivilian = "CityCivilian";

    /**
     * 州公务员
     */
    public static String sanjakCivilian = "sanjakCivilian";

    /**
     * 享受市公务员待遇
     */
    public static String EnjoyCityCivilianDeal = "EnjoyCityCivilianDeal";

    /**
     * 享受州公务员待遇
     */
    public static String EnjoysanjakCivilianDeal = "EnjoysanjakCivilianDeal";

    /**
     * 收费项目类型
     */
    public static String ChargeItemType = "ChargeItemType";

    /**
     * 住院
     */
    public static String Hospital = "Hospital";

    /**
     * 普通门诊
     */
    public static String CommonExamine = "CommonExamine";

    /**
     * 特殊门诊
     */
    public static String SpeciallyExamine = "SpeciallyExamine";

    /**
     * 门诊急诊
     */
    public static String ExamineFirst_aid = "ExamineFirst-aid";

    /**
     * 购药
     */
    public static String SellDrug = "SellDrug";

    /**
     * 医疗收照顾类别项目
     */
    public static String MedicalChargeKind = "MedicalChargeKind";

    /**
     * 外地居住人员
     */
    public static String ForeignAfterCare = "ForeignAfterCare";

    /**
     * 长期外就人员非包乡干部
     */
    public static String LongLiveForeign = "LongLiveForeign";

    /**
     * 多地治疗人员
     */
    public static String ManyReasonForeignCure = "ManyReasonForeignCure";

    /**
     * 在外省人员
     */
    public static String ForeignCure = "ForeignCure";

    /**
     * 本州人员
     */
    public static String LocalCityMdiOrg = "LocalCityMdiOrg";

    /**
     * 其它方式转诊
     */
    public static String OtherWay = "OtherWay";

    /**
     * 收费项目编码
     */
    public static String ChargeProjectCode = "ChargeProjectCode";

    /**
     * 一类普通门诊收费项目
     */
    public static String examine0001 = "0001";

    /**
     * 二类普通门诊收费项目
     */
    public static String examine0002 = "0002";

    /**
     * 三类普通门诊收费项目
     */
    public static String examine0003 = "0003";

    /**
     * 一类甲级特殊门诊收费项目
     */
    public static String examine0004 = "0004";

    /**
     * 一类乙级特殊门诊收费项目
     */
    public static String examine0005 = "0005";

    /**
     * 一类丙级特殊门诊收费项目
     */
    public static String examine0006 = "0006";

    /**
     * 二、三类特种门诊收费项目
     */
    public static String examine0007 = "0007";

    /**
     * 一类购药收费项目
     */
    public static String sellDrug0001 = "5001";

    /**
     * 二类购药收费项目
     */
    public static String sellDrug0002 = "5002";

    /**
     * 三类购药收费项目
     */
    public static String sellDrug0003 = "5003";

    /**
     * 一类长期购药收费项目
     */
    public static String sellDrug0004 = "5004";

    /**
     * 二类长期购药
     */
    public static String sellDrug0005 = "5005";

    /**
     * 三类长期购药收费项目
     */
    public static String sellDrug0006 = "5006";


    /**
     *住院66001
     */
    public static String BeIn1001 = "1001";
    /**
     *人工耳蜗植人术12525901
     */
    public static String BeIn1002 = "1002";

    /**
     *支气管镜检查、活检或肺内特异性药物注入术6704001
     */
    public static String BeIn1003 = "1003";

    /**
     *性功能障碍诊断与治疗6800001
     */
    public static String BeIn1004 = "1004";

    /**
     *漏出严重鼻窦瘘的病理切除术13402200
     */
    public static String BeIn1005 = "1005";

    /**
     *小儿先天性直肠无肛门的处理11805007
     */
    public static String BeIn1006 = "1006";

    /**
     *病毒性视网膜炎51400001、9878200
     */
    public static String BeIn1007 = "1007";

    /**
     *各种脾脏破裂单纯脾脏切除8301202
     */
    public static String BeIn1008 = "1008";

    /**
     *幽门痉挛封闭注射术6608200
     */
    public static String BeIn1009 = "1009";

    /**
     *经导管射频电凝术早搏消融6509400
     */
    public static String BeIn1010 = "1010";

    /**
     *慢性腹腔脏器结缔组织病腹腔镜检查多脏器活检术（≥3个脏器）1000000
     */
    public static String BeIn1011 = "1011";

    /**
     *食管静脉曲张食管旁注射6705900
     */
    public static String BeIn1012 = "1012";

    /**
     *支气管镜检查、活检或肺内特异性药物注入术6704001
     */
    public static String BeIn1013 = "1013";

    /**
     *上腹部筋膜切除术11403002
     */
    public static String BeIn1014 = "1014";

    /**
     *开一步导管腔内影像检查术（DSA下）5000000
     */
    public static String BeIn1015 = "1015";

    /**
     *上腹部筋膜切除术11403002
     */
    public static String BeIn1016 = "1016";

    /**
     *食管静脉曲张内镜下套扎术6707101
     */
    public static String BeIn1017 = "1017";

    /**
     *操作使用费（使用APC无创生理测量仪） 200元20000
     */
    public static String BeIn1018 = "1018";

    /**
     *基本公共卫生服务43100000
     */
    public static String BeIn1019 = "1019";

    /**
     *糖尿病自我管理教育30.00100000
     */
    public static String BeIn1020 = "1020";

    /**
     *高血压自我管理指导41.00100000
     */
    public static String BeIn1021 = "1021";

    /**
     *脑血管病治法60.00100000
     */
    public static String BeIn1022 = "1022";

    /**
     *口腔烤瓷修复滴制法铸造基底13.00100000
     */
    public static String BeIn1023 = "1023";

    /**
     *牙科手术-上颌尖牙拔除20.00100000
     */
    public static String BeIn1024 = "1024";

    /**
     *康复训练技术84.00100000
     */
    public static String BeIn1025 = "1025";

    /**
     *安神补脑液34.9880312
     */
    public static String BeIn1026 = "1026";

    /**
     *康复训练技术84.00100000
     */
    public static String BeIn1027 = "1027";

    /**
     *关节或间隙内注射,175.00100000
     */
    public static String BeIn1028 = "1028";

    /**
     *威孚建脾合剂50.00100000
     */
    public static String BeIn1029 = "1029";

    /**
     *心电监护 240小时（前24小时）200.00100000
     */
    public static String BeIn1030 = "1030";

    /**
     *尘螨颗粒44.14221609
     */
    public static String BeIn1031 = "1031";

    /**
     *红蓝光或间苯三酚激光扫描治疗653.00100000
     */
    public static String BeIn1032 = "1032";

    /**
     *安神补脑液32.25100000
     */
    public static String BeIn1033 = "1033";

    /**
     *肛门内指检36.00100000
     */
    public static String BeIn1034 = "1034";

    /**
     *普通照射,每次10元（每疗区）10.00100000
     */
    public static String BeIn1035 = "1035";

    /**
     *血压测定23.00100000
     */
    public static String BeIn1036 = "1036";

    /**
     *新生儿窒息复苏114.00100000
     */
    public static String BeIn1037 = "1037";

    /**
     *小儿疝气复位术720.00100000
     */
    public static String BeIn1038 = "1038";

    /**
     *特殊煎法（加收）20.00100000
     */
    public static String BeIn1039 = "1039";

    /**
     *大良龙仁30.72107196
     */
    public static String BeIn1040 = "1040";

    /**
     *枸橼酸铋镁悬液62.18192181
     */
    public static String BeIn1041 = "1041";

    /**
     *药物封包（颈背腰部）15.00100000
     */
    public static String BeIn1042 = "1042";

    /**
     *萹蓄颗粒(浓缩)20.00192178
     */
    public static String BeIn1043 = "1043";

    /**
     *密瓦韦胶囊72.00101948
     */
    public static String BeIn1044 = "1044";

    /**
     * 拔牙(易)术(Ⅰ)20.00100000
     */
    public static String BeIn1060 = "1060";

    /**
     *中耳炭酸气治疗器200.00102530
     */
    public static String BeIn1061 = "1061";

    /**
     *拔牙(易)术(Ⅱ)200.00100000
     */
    public static String BeIn1062 = "1062";

    /**
     *住院66001
     */
    public static String Special2001 = "2001";
    /**
     *人工耳蜗植人术12525901
     */
    public static String Special2002 = "2002";

    /**
     *支气管镜检查、活检或肺内特异性药物注入术6704001
     */
    public static String Special2003 = "2003";

    /**
     *性功能障碍诊断与治疗6800001
     */
    public static String Special2004 = "2004";

    /**
     *漏出严重鼻窦瘘的病理切除术13402200
     */
    public static String Special2005 = "2005";

    /**
     *小儿先天性直肠无肛门的处理11805007
     */
    public static String Special2006 = "2006";

    /**
     *病毒性视网膜炎51400001、9878200
     */
    public static String Special2007 = "2007";

    /**
     *各种脾脏破裂单纯脾脏切除8301202
     */
    public static String Special2008 = "2008";

    /**
     *幽门痉挛封闭注射术6608200
     */
    public static String Special2009 = "2009";

    /**
     *经导管射频电凝术早搏消融6509400
     */
    public static String Special2010 = "2010";

    /**
     *慢性腹腔脏器结缔组织病腹腔镜检查多脏器活检术（≥3个脏器）1000000
     */
    public static String Special2011 = "2011";

    /**
     *食管静脉曲张食管旁注射6705900
     */
    public static String Special2012 = "2012";

    /**
     *支气管镜检查、活检或肺内特异性药物注入术6704001
     */
    public static String Special2013 = "2013";

    /**
     *上腹部筋膜切除术11403002
     */
    public static String Special2014 = "2014";

    /**
     *开一步导管腔内影像检查术（DSA下）5000000
     */
    public static String Special2015 = "2015";

    /**
     *上腹部筋膜切除术11403002
     */
    public static String Special2016 = "2016";

    /**
     *食管静脉曲张内镜下套扎术6707101
     */
    public static String Special2017 = "2017";

    /**
     *操作使用费（使用APC无创生理测量仪） 200元20000
     */
    public static String Special2018 = "2018";

    /**
     *基本公共卫生服务43100000
     */
    public static String Special2019 = "2019";

    /**
     *糖尿病自我管理教育30.00100000
     */
    public static String Special2020 = "2020";

    /**
     *高血压自我管理指导41.00100000
     */
    public static String Special2021 = "2021";

    /**
     *脑血管病治法60.00100000
     */
    public static String Special2022 = "2022";

    /**
     *口腔烤瓷修复滴制法铸造基底13.00100000
     */
    public static String Special2023 = "2023";

    /**
     *牙科手术-上颌尖牙拔除20.00100000
     */
    public static String Special2024 = "2024";

    /**
     *康复训练技术84.00100000
     */
    public static String Special2025 = "2025";

    /**
     *安神补脑液34.9880312
     */
    public static String Special2026 = "2026";

    /**
     *康复训练技术84.00100000
     */
    public static String Special2027 = "2027";

    /**
     *关节或间隙内注射,175.00100000
     */
    public static String Special2028 = "2028";

    /**
     *威孚建脾合剂50.00100000
     */
    public static String Special2029 = "2029";

    /**
     *心电监护 240小时（前24小时）200.00100000
     */
    public static String Special2030 = "2030";

    /**
     *尘螨颗粒44.14221609
     */
    public static String Special2031 = "2031";

    /**
     *红蓝光或间苯三酚激光扫描治疗653.00100000
     */
    public static String Special2032 = "2032";

    /**
     *安神补脑液32.25100000
     */
    public static String Special2033 = "2033";

    /**
     *肛门内指检36.00100000
     */
    public static String Special2034 = "2034";

    /**
     *普通照射,每次10元（每疗区）10.00100000
     */
    public static String Special2035 = "2035";

    /**
     *血压测定23.00100000
     */
    public static String Special2036 = "2036";

    /**
     *新生儿窒息复苏114.00100000
     */
    public static String Special2037 = "2037";

    /**
     *小儿疝气复位术20.00100000
     */
    public static String Special2038 = "2038";

    /**
     *特殊煎法（加收）20.00100000
     */
    public static String Special2039 = "2039";

    /**
     *大良龙仁30.72107196
     */
    public static String Special2040 = "2040";

    /**
     *枸橼酸铋镁悬液62.18192181
     */
    public static String Special2041 = "2041";

    /**
     *药物封包（颈背腰部）15.00100000
     */
    public static String Special2042 = "2042";

    /**
     *萹蓄颗粒(浓缩)20.00192178
     */
    public static String Special2043 = "2043";

    /**
     *密瓦韦胶囊72.00101948
     */
    public static String Special2044 = "2044";

    /**
     * 拔牙(易)术(Ⅰ)20.00100000
     */
    public static String Special2060 = "2060";

    /**
     *中耳炭酸气治疗器200.00102530
     */
    public static String Special2061 = "2061";

    /**
     *拔牙(易)术(Ⅱ)200.00100000
     */
    public static String Special2062 = "2062";

    /**
     *基本公共卫生服务4.310022530
     */
    public static String Lj4001 = "4001";

    /**
     *基本公共卫生服务4.320022531
     */
    public static String Lj4002 = "4002";

    /**
     *基本公共卫生服务4.330022532
     */
    public static String Lj4003 = "4003";

    /**
     *基本公共卫生服务4.340022533
     */
    public static String Lj4004 = "4004";

    /**
     *基本公共卫生服务4.350022534
     */
    public static String Lj4005 = "4005";

    /**
     *基本公共卫生服务4.360022535
     */
    public static String Lj4006 = "4006";

    /**
     *基本公共卫生服务4.370022536
     */
    public static String Lj4007 = "4007";

    /**
     *基本公共卫生服务4.380022537
     */
    public static String Lj4008 = "4008";

    /**
     *基本公共卫生服务4.390022538
     */
    public static String Lj4009 = "4009";

    /**
     *基本公共卫生服务4.390022539
     */
    public static String Lj4010 = "4010";


    /**
     *享受人员类型
     */
    public static String PersonnelType_richel = "PersonnelType";
    /**
     *在职
     */
    public static String BeHoldAPost_richel = "BeHoldAPost";
    /**
     *长期外就在职人员
     */
    public static String BeHoldAPostLongResidenceOuter_richel = "BeHoldAPostLongResidenceOuter";
    /**
     *离休人员
     */
    public static String RetirePersonType_richel = "Retire";
    /**
     *异地安置离休人员
     */
    public static String RetireOtherTerraAllocation_richel = "RetireOtherTerraAllocation";
    /**
     *退休人员
     */
    public static String Dimission_richel = "Dimission";
    /**
     *老红军
     */
    public static String OldRedArmyCorps_richel = "OldRedArmyCorps";
    /**
     *伤残军人
     */
    public static String WoundOrIncompleteArmyman_richel = "WoundOrIncompleteArmyman";
    /**
     *医疗照顾对象
     */
    public static String MedicalTreatmentTendanceObject_richel = "MedicalTreatmentTendanceObject";
    /**
     *其它人员
     */
    public static String OtherPersonnel_richel = "OtherPersonnel";


    /**
     * 收费项目类型
     */
    public static String ChargeItemType_richel = "ChargeItemType";
    /**
     * 住院
     */
    public static String Hospital_richel = "Hospital";
    /**
     * 普通门诊
     */
    public static String CommonExamine_richel = "CommonExamine";
    /**
     * 特殊门诊
     */
    public static String SpeciallyExamine_richel = "SpeciallyExamine";
    /**
     * 门诊重大急症
     */
    public static String ExamineFirst_richel = "ExamineFirst";


    /**
     * 购药
     */
    public static String SellDrug_richel = "SellDrug";

/**
     * 最高支付限额类型
     */
    public static String UpMostPayType = "UpMostPayType";

/**
     * 起付标准
     */
    public static String zc = "zc";
/**
     * 报销比例_规定计算
     */
    public static String bmlgy = "bmlgy";
/**
     * 报销比例_需要计算
     */
    public static String bmyn = "bmyn";


    /**
     *基本统筹基金报销比例类型
     */
    public static String Qfbzjsbllx = "Qfbzjsbllx";

    /**
     *特种门诊最高支付限额类型
     */
    public static String tsmzyjsbl = "tsmzyjsbl";

    /**
     *特种门诊基本医疗保险结算比例
     */
    public static String tsmzyhjsbl = "tsmzyhjsbl";

    /**
     *机构级别_基本住院医疗保险报销比例
     */
    public static String zyjsbl = "zyjsbl";
/**
     *指标项目编码_基本住院医疗保险报销比例
     */
    public static String zhuanyjsbl = "zhuanyjsbl";

    /**
     *住院等级
     */
    public static String HospitalGrade = "HospitalGrade";

    /**
     *一级
     */
    public static String FistLevel = "FistLevel";

    /**
     *二级
     */
    public static String SecondLevel = "SecondLevel";

    /**
     *三级
     */
    public static String ThreeLevel = "ThreeLevel";


    /**
     *服务机构级别
     */
    public static String HospitalLevel = "HospitalLevel";

    /**
     *三级特等
     */
    public static String ThirdClassTopGrade = "ThirdClassTopGrade";

    /**
     *三级一等
     */
    public static String ThirdClassFirst = "ThirdClassFirst";

    /**
     *三级二等
     */
    public static String ThirdClassSecond = "ThirdClassSecond";

    /**
     *三级三等
     */
    public static String ThirdClassThird = "ThirdClassThird";

    /**
     *二级一等
     */
    public static String TwainClassFirst = "TwainClassFirst";

    /**
     *二级二等
     */
    public static String TwainClassSecond = "TwainClassSecond";

    /**
     *二级三等
     */
    public static String TwainClassThird = "TwainClassThird";

    /**
     * 一级上

     */
    public static String StairFirst = "StairFirst";

    /**
     * 一级下

     */
    public static String StairSecond = "StairSecond";

    /**
     * 一级

     */
    public static String StairThird = "StairThird";

    /**
     * 未定

     */
    public static String Noclass = "Noclass";

    /**
     * 性别
     */
    public static String Sex = "Sex";

    /**
     * 男
     */
    public static String Man = "Man";

    /**
     * 女
     */
    public static String Woman = "Woman";

    /**
     * Every err.mdi key is err.mdi. followed by the field name unchanged, so CreateSellDrugError
     * maps to err.mdi.CreateSellDrugError and the key can be rebuilt from the name.
     */
    public final static String  CreatePaymentPartFeeDrugRecordsError = "err.mdi.CreatePaymentPartFeeDrugRecordsError";
    /**
     * Uses the Find prefix, as the ParameterError keys do, while the other lookup keys use Finder;
     * the key text keeps whichever prefix the field name has.
     */
    public final static String  FindPaymentPartFeeDrugRecordsError = "err.mdi.FindPaymentPartFeeDrugRecordsError";
    /**
     * Keys ending in HaveExist, here and for diagnosis item details, form a third kind beside the
     * Create and Finder keys.
     */
    public final static String  DrugRecordsDetailsHaveExist = "err.mdi.DrugRecordsDetailsHaveExist";
    public final static String  CreateDrugRecordsDetailsError = "err.mdi.CreateDrugRecordsDetailsError";
    public final static String  FinderDrugRecordsDetailsError = "err.mdi.FinderDrugRecordsDetailsError";

    /**
     * From here to MedicalServiceQualityGrade each record kind has exactly one Create key and one
     * Finder key, and diagnosis item details add a HaveExist key.
     */
    public final static String CreateChangeExamineRecordsError = "err.mdi.CreateChangeExamineRecordsError";
    public final static String FinderChangeExamineRecordsError = "err.mdi.FinderChangeExamineRecordsError";

    public final static String CreateSpeciallyExamineRecordsError = "err.mdi.CreateSpeciallyExamineRecordsError";
    public final static String FinderSpeciallyExamineRecordsError = "err.mdi.FinderSpeciallyExamineRecordsError";

    public final static String CreateDiagnosisItemRecordsError = "err.mdi.CreateDiagnosisItemRecordsError";
    public final static String FinderDiagnosisItemRecordsError = "err.mdi.FinderDiagnosisItemRecordsError";

    public final static String DiagnosisItemRecordsDetailsHaveExist = "err.mdi.DiagnosisItemRecordsDetailsHaveExist";
    public final static String CreateDiagnosisItemRecordsDetailsError = "err.mdi.CreateDiagnosisItemRecordsDetailsError";
    public final static String FinderDiagnosisItemRecordsDetailsError = "err.mdi.FinderDiagnosisItemRecordsDetailsError";

    public final static String CreateOtherAreaRecordsError = "err.mdi.CreateOtherAreaRecordsError";
    public final static String FinderOtherAreaRecordsError = "err.mdi.FinderOtherAreaRecordsError";

    public final static String CreateInHospitalError = "err.mdi.CreateInHospitalError";
    public final static String FinderInHospitalError = "err.mdi.FinderInHospitalError";

    public final static String CreateExamineHospitalizeError = "err.mdi.CreateExamineHospitalizeError";
    public final static String FinderExamineHospitalizeError = "err.mdi.FinderExamineHospitalizeError";

    public final static String CreateSellDrugError = "err.mdi.CreateSellDrugError";
    public final static String FinderSellDrugError = "err.mdi.FinderSellDrugError";

    public final static String CreateSpeciallyExamineHospitalizeError = "err.mdi.CreateSpeciallyExamineHospitalizeError";
    public final static String FinderSpeciallyExamineHospitalizeError = "err.mdi.FinderSpeciallyExamineHospitalizeError";

    public final static String CreateExamineFirstAidError = "err.mdi.CreateExamineFirstAidError";
    public final static String FinderExamineFirstAidError = "err.mdi.FinderExamineFirstAidError";

    public final static String CreateHospitalizationDetailsError = "err.mdi.CreateHospitalizationDetailsError";
    public final static String FinderHospitalizationDetailsError = "err.mdi.FinderHospitalizationDetailsError";

    public final static String CreateHospitalizationSettlementError = "err.mdi.CreateHospitalizationSettlementError";
    public final static String FinderHospitalizationSettlementError = "err.mdi.FinderHospitalizationSettlementError";

    public final static String CreateHospitalizationChargeError = "err.mdi.CreateHospitalizationChargeError";
    public final static String FinderHospitalizationChargeError = "err.mdi.FinderHospitalizationChargeError";

    /**
     * The UniformFund, AccountFund and GreatFund settlement keys match three FundSettlementType
     * values; the fourth, CivilianSubsidy, appears here as CivilianSubsidyExaminePersonPay.
     */
    public final static String CreateUniformFundMonthlySettlementError = "err.mdi.CreateUniformFundMonthlySettlementError";
    public final static String FinderUniformFundMonthlySettlementError = "err.mdi.FinderUniformFundMonthlySettlementError";

    public final static String CreateAccountFundSettlementError = "err.mdi.CreateAccountFundSettlementError";
    public final static String FinderAccountFundSettlementError = "err.mdi.FinderAccountFundSettlementError";

    public final static String CreateGreatFundSettlementError = "err.mdi.CreateGreatFundSettlementError";
    public final static String FinderGreatFundSettlementError = "err.mdi.FinderGreatFundSettlementError";

    public final static String CreateCivilianSubsidyExaminePersonPayError = "err.mdi.CreateCivilianSubsidyExaminePersonPayError";
    public final static String FinderCivilianSubsidyExaminePersonPayError = "err.mdi.FinderCivilianSubsidyExaminePersonPayError";

    public final static String CreateMedicalServiceQualityGradeError = "err.mdi.CreateMedicalServiceQualityGradeError";
    public final static String FinderMedicalServiceQualityGradeError = "err.mdi.FinderMedicalServiceQualityGradeError";

    /**
     * This key and those after it are single keys, one per condition, not Create and Finder pairs.
     */
    public final static String AccountFundSettlementHaveNotDate = "err.mdi.AccountFundSettlementHaveNotDate";

    /**
     * PleaseClickSpecialExamineComsume is a prefix of the One variant below, so startsWith matches
     * both keys and only equals tells them apart; the same holds for the InHospital One key.
     */
    public final static String PleaseClickSpecialExamineComsume = "err.mdi.PleaseClickSpecialExamineComsume";
    public final static String PleaseClickSpecialExamineComsumeOne = "err.mdi.PleaseClickSpecialExamineComsumeOne";

    /**
     * Five ParameterError keys, one each for InHospital, SellDrug, ExamineFirstAid,
     * SpeciallyExamineHospitalize and ExamineHospitalize, all with the Find prefix.
     */
    public final static String FindInHospitalInfoParameterError = "err.mdi.FindInHospitalInfoParameterError";
    public final static String FindSellDrugInfoParameterError = "err.mdi.FindSellDrugInfoParameterError";
    public final static String FindExamineFirstAidInfoParameterError = "err.mdi.FindExamineFirstAidInfoParameterError";
    public final static String FindSpeciallyExamineHospitalizeInfoParameterError = "err.mdi.FindSpeciallyExamineHospitalizeInfoParameterError";
    public final static String FindExamineHospitalizeInfoParameterError = "err.mdi.FindExamineHospitalizeInfoParameterError";
    public final static String SettlemantItemCodeRepeat = "err.mdi.SettlemantItemCodeRepeat";
    public final static String ChargeItemCodeRepeat = "err.mdi.ChargeItemCodeRepeat";
    public final static String EndOfYearGreatMedicalSubsidyAlready = "err.mdi.EndOfYearGreatMedicalSubsidyAlready";
    public final static String CivilianAccountEndOfYearSubsidyAlready = "err.mdi.CivilianAccountEndOfYearSubsidyAlready";
    public final static String PleaseClickInHospitalComsumeOne = "err.mdi.PleaseClickInHospitalComsumeOne";
    public final static String MonthSettlementRollBackError = "err.mdi.MonthSettlementRollBackError";
    /**
     * Last of the err.mdi keys; each one in this run equals its field name after the prefix,
     * unlike the err.system keys below.
     */
    public final static String SaveDetailInfoError = "err.mdi.SaveDetailInfoError";


    /**
     * 系统错误码
     */
    public final static String  userHaveNotDataPermission = "err.system.UserHaveNotDataPermission";
    /**
     * System keys are err.system. plus the field name with its first letter upper-cased, so
     * noRecordFoundInDB becomes err.system.NoRecordFoundInDB; the unchanged-name rule of the
     * err.mdi keys does not apply here.
     */
    public final static String  noRecordFoundInDB = "err.system.NoRecordFoundInDB";

    public final static String getPermissionFailed = "err.system.GetPermissionFailed";

    /**
     * Inner upper-case runs stay as written and only the first letter changes, so
     * getPSChargeFailed gives GetPSChargeFailed, as addUpPHCGFailed and getHPCGFailed do.
     */
    public final static String getPSChargeFailed = "err.system.GetPSChargeFailed";

    public final static String addUpPHCGFailed = "err.system.AddUpPHCGFailed";

    public final static String caculateChargeFailed = "err.system.CaculateChargeFailed";

    public final static String getHPCGFailed = "err.system.GetHPCGFailed";

    public final static String caculateOutPatientFailed = "err.system.CaculateOutPatientFailed";

    /**
     * Last field of the class; all nine err.system keys, this one included, follow the
     * capitalised-first-letter form.
     */
    public final static String getOutPatientChargeFailed = "err.system.GetOutPatientChargeFailed";

}
