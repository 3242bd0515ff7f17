/*
 * Holds only public static final String constants, with no methods and no state that changes. The
 * strings fall into runs: a run usually opens with a key such as "InsuranceTypeCode" or
 * "PaymentMode" and is followed by the value strings listed under it. The tail of the class is a
 * block of dotted keys beginning with "err.". Every field is a compile-time constant, so the Java
 * compiler copies each value into any class that reads it, and changing a value here needs those
 * classes rebuilt too. Several values repeat across runs, so a string alone does not say which run
 * it came from.
 */
package cn.com.telnovex.e5s.constant;

/**
 * Declared final so it cannot be subclassed. It declares no constructor, so Java's default public
 * one still lets it be instantiated, though an instance carries nothing beyond the static fields.
 */
public final class SimbConstant {

    /**
     * In this run each value is the field name with its first letter upper-cased; for example
     * personCode gives "PersonCode" and insuranceTypeChangeWBCode gives
     * "InsuranceTypeChangeWBCode".
     */
    public final static String personCode = "PersonCode";
    public final static String personID = "PersonID";
    public final static String unitCode = "UnitCode";
    public final static String unitID = "UnitID";
    public final static String bequeathRelationsID = "BequeathRelationsID";
    public final static String supplyCollectOrgCode = "SupplyCollectOrgCode";
    public final static String historyCode = "HistoryCode";
    public final static String paymentModeCode = "PaymentModeCode";
    public final static String insuranceTypeChangeWBCode = "InsuranceTypeChangeWBCode";
    public final static String hospitalCode = "HospitalCode";
    public final static String drugstoreCode = "DrugstoreCode";

    /**
     * registerCard follows the same capitalising rule, but the next field does not:
     * registerCardWasteBookCode holds the shorter "RegisterCardWBCD", so a match by value must use
     * that exact text.
     */
    public final static String registerCard = "RegisterCard";
    public final static String registerCardWasteBookCode = "RegisterCardWBCD";

    /**
     * The flag pairs use "0" for the is-form and "1" for the not-form. isDefault and isDelete
     * share "0", while notDefault and notDelete share "1". A value of "0" therefore compares equal
     * to both isDefault and isDelete, so the field a caller compares against, not the value,
     * decides the meaning.
     */
    public final static String isDefault = "0";
    public final static String notDefault = "1";
    public final static String isDelete = "0";
    public final static String notDelete = "1";
    /**
     * insuranceTypeCode opens the run of insurance type values that follows, retired through
     * illness, each the capitalised field name except where noted.
     */
    public final static String insuranceTypeCode = "InsuranceTypeCode";
    public final static String retired = "Retired";
    public final static String medical = "Medical";
    public final static String injured = "Injured";
    public final static String unemployed = "Unemployed";
    public final static String generational = "Generational";
    public final static String complementarityRetired = "ComplementarityRetired";
    public final static String complementarityMedical = "ComplementarityMedical";
    /**
     * The value carries an apostrophe, "Officer'sMedicalAssistance", which the field name lacks,
     * so any text compared against it must include that character.
     */
    public final static String officerMedicalAssistance = "Officer'sMedicalAssistance";
    public final static String illness = "Illness";

    /**
     * paymentMode opens four payment values whose text differs from their field names. transfer is
     * "Bank", the same string as bank in the mainBodyType run, so "Bank".equals(x) is true for
     * both fields.
     */
    public final static String paymentMode = "PaymentMode";
    public final static String transfer = "Bank";
    public final static String mailing = "PostRemittance";
    public final static String mailBank = "PostSave";
    public final static String telegraphicMoneyOrder = "BankTelegraph";

    /**
     * joinInsuranceState opens a two-value run: joined or not joined.
     */
    public final static String joinInsuranceState = "JoinInsuranceState";
    public final static String joinInsurance = "JoinInsurance";
    public final static String notJoinInsurance = "NotJoinInsurance";

    /**
     * The key text for checkFlag is "AuditingSign", not a capitalised form of its name. The run
     * then lists notCheck, pass and refuse, plus all, whose value "All" sits beside them.
     */
    public final static String checkFlag = "AuditingSign";
    public final static String notCheck = "NotCheck";
    public final static String pass = "Pass";
    public final static String refuse = "Refuse";
    public final static String all = "All";

    /**
     * mainBodyType opens the run of party kinds, unit through bank; bank's "Bank" is the same
     * string as transfer above.
     */
    public final static String mainBodyType = "MainBodyType";
    public final static String unit = "Unit";
    public final static String person = "Person";
    public final static String bequeathRelations = "BequeathRelations";
    public final static String hospital = "Hospital";
    public final static String drugstore = "Drugstore";
    public final static String businessInsuranceOrg = "BusinessInsuranceOrg";
    public final static String socialInsuranceOrg = "SocialInsuranceOrg";
    public final static String bank = "Bank";

    /**
     * unitState opens three unit state values: upToSnuff, sealUpForKeeping and terminate.
     */
    public final static String unitState = "UnitState";
    public final static String upToSnuff = "UpToSnuff";
    public final static String sealUpForKeeping = "SealUpForKeeping";
    public final static String terminate = "Terminate";

    /**
     * unitAlterationType opens six unit change kinds, and each value is prefixed with "Unit" like
     * its field name.
     */
    public final static String unitAlterationType = "UnitAlterationType";
    public final static String unitNewJoinInsurance = "UnitNewJoinInsurance";
    public final static String unitInfoChange = "UnitInfoChange";
    public final static String unitLogout = "UnitLogout";
    public final static String unitSealUp = "UnitSealUp";
    public final static String unitBreakSeal = "UnitBreakSeal";
    public final static String unitAddInsuranceType = "UnitAddInsuranceType";

    /**
     * unitAlterationCause opens six cause values; unitIncorporate is "UnitIncorporate", a
     * different string from Incorporate in the LogoutReason run.
     */
    public final static String unitAlterationCause = "UnitAlterationCause";
    public final static String unitIncorporate = "UnitIncorporate";
    public final static String unitSchism = "UnitSchism";
    public final static String unitBankruptcy = "UnitBankruptcy";
    public final static String unitTransferOut = "UnitTransferOut";
    public final static String unitTransferIn = "UnitTransferIn";
    public final static String unitOtherEnd = "UnitOtherEnd";

    /**
     * enjoyState, and payState below, each open a two-value yes/no run.
     */
    public final static String enjoyState = "EnjoyState";
    public final static String enjoy = "Enjoy";
    public final static String notEnjoy = "NotEnjoy";

    public final static String payState = "PayState";
    public final static String pay = "Pay";
    public final static String notPay = "NotPay";

    /**
     * civilianFlag opens five values. sanjakCivilian and enjoysanjakCivilianDeal keep a lower-case
     * s inside their text, and String.equals is case-sensitive, so "SanjakCivilian" would not
     * compare equal.
     */
    public final static String civilianFlag = "CivilianFlag";
    public final static String notCivilian = "NotCivilian";
    public final static String cityCivilian = "CityCivilian";
    public final static String sanjakCivilian = "sanjakCivilian";
    public final static String enjoyCityCivilianDeal = "EnjoyCityCivilianDeal";
    public final static String enjoysanjakCivilianDeal = "EnjoysanjakCivilianDeal";

    /**
     * registrationFormPrintType opens three values: newGrant, changeGrant and reGrant.
     */
    public final static String registrationFormPrintType = "RegistrationFormPrintType";
    public final static String newGrant = "NewGrant";
    public final static String changeGrant = "ChangeGrant";
    public final static String reGrant = "ReGrant";

    /**
     * personChangeType opens the person change values that run through insuranceClassChange;
     * basicDatum and change follow them in the same block.
     */
    public final static String personChangeType = "PersonChangeType";
    public final static String personNewJoinInsurance = "PersonNewJoinInsurance";
    public final static String personContinueJoinInsurance = "PersonContinueJoinInsurance";
    public final static String personExitInsurance = "PersonExitInsurance";
    public final static String personStopInsurance = "PersonStopInsurance";
    public final static String personInfoChange = "PersonInfoChange";
    public final static String personWageChange = "PersonWageChange";
    public final static String insuranceClassChange = "InsuranceClassChange";
    public final static String basicDatum = "BasicDatum";
    public final static String change = "Change";

    /**
     * personInsuranceTypeChangeType opens four values for adding, decreasing, breaking off and
     * resuming an insurance type.
     */
    public final static String personInsuranceTypeChangeType = "PersonInsuranceTypeChangeType";
    public final static String addInsuranceType = "AddInsuranceType";
    public final static String decreaseInsuranceType = "DecreaseInsuranceType";
    public final static String discontinuityInsuranceType = "DiscontinuityInsuranceType";
    public final static String comebackInsuranceType = "ComebackInsuranceType";

    /**
     * Unlike the unitAlterationType run, these values drop the "Unit" prefix.
     * unitSCNewJoinInsurance holds "NewJoinInsurance", the same string as ipdaNewJoinInsurance and
     * psscNewJoinInsurance.
     */
    public final static String unitStrangeChangeType = "UnitStrangeChangeType";
    public final static String unitSCNewJoinInsurance = "NewJoinInsurance";
    public final static String unitSCLogout = "Logout";
    /**
     * Comparisons must use the value text exactly as written here and on the next line,
     * "BasicInfoChanage" and "Chanage".
     */
    public final static String unitSCInfoChanage = "BasicInfoChanage";
    public final static String unitSCInsuanceTypeChanage = "Chanage";

    /**
     * employedState opens twelve employment values, beObtainEmployment through death; retire and
     * death share their text with fields in later runs.
     */
    public final static String employedState = "EmployedState";
    public final static String beObtainEmployment = "BeObtainEmployment";
    public final static String dimission = "Dimission";
    public final static String retire = "Retire";
    public final static String quitWorking = "QuitWorking";
    public final static String outOfWork = "OutOfWork";
    public final static String notObtainEmployment = "NotObtainEmployment";
    public final static String neverObtainEmployment = "NeverObtainEmployment";
    public final static String comeOffSentryDuty = "ComeOffSentryDuty";
    public final static String otherNotBeObtainEmployment = "OtherNotBeObtainEmployment";
    public final static String goAbroadEcesis = "GoAbroadEcesis";
    public final static String disappearance = "Disappearance";
    public final static String death = "Death";

    /**
     * socialInsuranceState opens four values, inActiveServiceJoinInsurance through
     * stopInsuranceNexus. personDepletionFlag then opens its own pair, normal and personDepletion.
     */
    public final static String socialInsuranceState = "SocialInsuranceState";
    public final static String inActiveServiceJoinInsurance = "InActiveServiceJoinInsurance";
    public final static String dimissionRetire = "DimissionRetire";
    public final static String enjoyOnceDealRetire = "EnjoyOnceDealRetire";
    public final static String stopInsuranceNexus = "StopInsuranceNexus";
    public final static String personDepletionFlag = "PersonDepletionFlag";
    public final static String normal = "Normal";
    public final static String personDepletion = "PersonDepletion";

    /**
     * All six values in this run are the same strings as six pssc values further down; for
     * example, ipdaStopInsurance and psscStopInsurance are both "StopInsurance". A value alone
     * therefore cannot tell the two runs apart.
     */
    public final static String incumbencyPersonnelDifferentActType = "IncumbencyPersonnelDifferentActType";
    public final static String ipdaInfoChange = "InfoChange";
    public final static String ipdaNewJoinInsurance = "NewJoinInsurance";
    public final static String ipdaContinueInsurance = "ContinueInsurance";
    public final static String ipdaQuitInsuranceFree = "QuitInsuranceFree";
    public final static String ipdaQuitInsuranceDeath = "QuitInsuranceDeath";
    public final static String ipdaStopInsurance = "StopInsurance";

    /**
     * personnelDifferentActType is the key for the pssc run that follows after the blank lines,
     * and that run has seventeen values.
     */
    public final static String personnelDifferentActType = "PersonnelDifferentActType";


    public final static String psscInfoChange = "InfoChange";
    public final static String psscNewJoinInsurance = "NewJoinInsurance";
    public final static String psscArmyJoinInsurance = "ArmyJoinInsurance";
    public final static String psscOrgUnitTurnIn = "OrgUnitTurnIn";
    public final static String psscTurnInOrgUnit = "TurnInOrgUnit";
    public final static String psscContinueInsurance = "ContinueInsurance";
    public final static String psscOtherAreaFold = "OtherAreaFold";
    public final static String psscDispartIn = "DispartIn";
    public final static String psscDispartOut = "DispartOut";
    public final static String psscQuitInsuranceFree = "QuitInsuranceFree";
    public final static String psscQuitInsuranceDeath = "QuitInsuranceDeath";
    public final static String psscStopInsurance = "StopInsurance";
    public final static String psscMoveOtherArea = "MoveOtherArea";
    /**
     * "Retire" is also the value of retire, joinTypeRetire and decreasePersonRetire, so four
     * fields hold this one string.
     */
    public final static String psscRetire = "Retire";
    public final static String psscInnerSectionTurnIn = "InnerSectionTurnIn";
    public final static String psscInnerSectionTurnOut = "InnerSectionTurnOut";
    public final static String psscPayRadicesChange = "PayRadicesChange";

    /**
     * changeType opens a two-value run for adding and removing personnel.
     */
    public final static String changeType = "ChangeType";
    public final static String addPersonnel = "AddPersonnel";
    public final static String decreasePersonnel = "DecreasePersonnel";

    /**
     * personJoinType opens five join values; joinTypeRetire has a prefixed field name but the
     * plain text "Retire".
     */
    public final static String personJoinType = "PersonJoinType";
    public final static String in = "In";
    public final static String reObtainEmployment = "ReObtainEmployment";
    public final static String firstJoin = "FirstJoin";
    public final static String retireArmyman = "RetireArmyman";
    public final static String joinTypeRetire = "Retire";

    /**
     * personDepletionType opens five depletion values; decreasePersonDeath is "Death", the same
     * string as death in the employedState run.
     */
    public final static String personDepletionType = "PersonDepletionType";
    public final static String out = "Out";
    public final static String interrupt = "Interrupt";
    public final static String decreasePersonRetire = "Retire";
    public final static String decreasePersonDeath = "Death";
    public final static String goAbroad = "GoAbroad";

    /**
     * No value constants follow this key; the next line opens the salary declaration run.
     */
    public final static String individualAlterationCause = "IndividualAlterationCause";

    /**
     * salaryDeclareMode opens two values, by year and by month.
     */
    public final static String salaryDeclareMode = "SalaryDeclareMode";
    public final static String byYear = "ByYear";
    public final static String byMonth = "ByMonth";

    /**
     * unitDeclareAuditingSign opens three review values: auditing, auditingDone and responsed.
     */
    public final static String unitDeclareAuditingSign = "UnitDeclareAuditingSign";
    public final static String auditing = "Auditing";
    public final static String auditingDone = "AuditingDone";
    public final static String responsed = "Responsed";

    /**
     * radixType opens two values, yearRadix and sectionRadix.
     */
    public final static String radixType = "RadixType";
    public final static String yearRadix = "YearRadix";
    public final static String sectionRadix = "SectionRadix";

    /**
     * From here the field names start with a capital letter, matching their values; for example,
     * CollectionState holds "CollectionState". The three states that follow use the same style.
     */
    public final static String CollectionState = "CollectionState";
    public final static String NormalState = "NormalState";
    public final static String HardnessState = "HardnessState";
    public final static String StryppedDown = "StryppedDown";

    /**
     * ProvideToSociety opens two values, ToUnit and ToSociety.
     */
    public final static String ProvideToSociety = "ProvideToSociety";
    public final static String ToUnit = "ToUnit";
    public final static String ToSociety = "ToSociety";

    /**
     * LogoutReason is followed by a single value, Incorporate, whose text differs from
     * unitIncorporate's "UnitIncorporate".
     */
    public final static String LogoutReason = "LogoutReason";
    public final static String Incorporate = "Incorporate";

    /**
     * SignPayMode opens two values, GetSelf and GetOther.
     */
    public final static String SignPayMode = "SignPayMode";
    public final static String GetSelf = "GetSelf";
    public final static String GetOther = "GetOther";

    

    /**
     * This key does not follow the "err." prefix of the keys below; its value is "Red.Utid.error".
     */
    public final static String UtidNotExitRed = "Red.Utid.error";

	/**
	 * The remaining fields are dotted keys. This one uses the "err.system." prefix, while every
	 * key after it uses "err.simb.".
	 */
	public final static String userHaveNotDataPermission = "err.system.UserHaveNotDataPermission";
	
	public final static String unitHaveExistUnitCode = "err.simb.UnitHaveExistUnitCode";
	public final static String unitHaveExistName = "err.simb.UnitHaveExistName";
	public final static String unitHaveExistOrgCode = "err.simb.UnitHaveExistOrgCode";
	/**
	 * The field name says Licd, but the key text ends in "LiceCode", so anything comparing by text
	 * must use "err.simb.UnitHaveExistLiceCode".
	 */
	public final static String unitHaveExistLicdCode = "err.simb.UnitHaveExistLiceCode";
	public final static String unitNotExist = "err.simb.UnitNotExist";
	public final static String unitHaveYearExamine = "err.simb.UnitHaveYearExamine";
	public final static String unitHaveLogout = "err.simb.UnitHaveLogout";
	public final static String unitHaveBeSealUp = "err.simb.UnitHaveBeSealUp";
	public final static String unitHaveJoinTheInsuranceType = "err.simb.UnitHaveJoinTheInsuranceType";
	public final static String unitHavePersons = "err.simb.UnitHavePersons";
	public final static String unitHaveArrearage = "err.simb.UnitHaveArrearage";
	public final static String unitNotJoinTheInsuranceType = "err.simb.UnitNotJoinTheInsuranceType";
	public final static String unitHaveNotDefaultAccount = "err.simb.UnitHaveNotDefaultAccount";
	public final static String accountNotExist = "err.simb.AccountNotExist";
	
	/**
	 * The person keys follow the unit keys; after them come keys for bequeath relations,
	 * organisations, banks and declarations.
	 */
	public final static String personHaveArrearage = "err.simb.PersonHaveArrearage";
	public final static String personNotExist = "err.simb.PersonNotExist";
	public final static String personHaveExist = "err.simb.PersonHaveExist";
	public final static String personCodeHaveExist = "err.simb.PersonCodeHaveExist";
	public final static String personHaveNotICCard = "err.simb.PersonHaveNotICCard";
	public final static String personInBlackList = "err.simb.PersonInBlackList";
	public final static String personInGreyList = "err.simb.PersonInGreyList";
	public final static String personNotInBlackList = "err.simb.PersonNotInBlackList";
	public final static String personNotInGreyList = "err.simb.PersonNotInGreyList";
	public final static String personHaveJoinTheInsuranceType = "err.simb.PersonHaveJoinTheInsuranceType";
	public final static String personNotJoinTheInsuranceType = "err.simb.PersonNotJoinTheInsuranceType";
	public final static String personHaveNotDefaultPayMode = "err.simb.PersonHaveNotDefaultPayMode";
	public final static String payModeNotExist = "err.simb.PayModeNotExist";
	public final static String personHaveNotThePayMode = "err.simb.PersonHaveNotThePayMode";
	
	public final static String bequeathRelationsNotExist = "err.simb.BequeathRelationsNotExist";
	public final static String bequeathRelationsHaveNotDefaultPayMode = "err.simb.BequeathRelationsHaveNotDefaultPayMode";
	public final static String bequeathRelationsHaveNotThePayMode = "err.simb.BequeathRelationsHaveNotThePayMode";
	public final static String bequeathRelationsHaveYearExamine = "err.simb.BequeathRelationsHaveYearExamine";
	
	public final static String pointingOrgHaveExist = "err.simb.PointingOrgHaveExist";
	public final static String pointingOrgNotExist = "err.simb.PointingOrgNotExist";
	public final static String healthOfficerNotExist = "err.simb.HealthOfficerNotExist";
	public final static String sectionOfficeHaveExist = "err.simb.SectionOfficeHaveExist";
	public final static String sectionOfficeNotExist = "err.simb.SectionOfficeNotExist";
	public final static String supplyCollectOrgHaveExist = "err.simb.SupplyCollectOrgHaveExist";
	public final static String supplyCollectOrgNotExist = "err.simb.SupplyCollectOrgNotExist";
	public final static String bankHaveExist = "err.simb.BankHaveExist";
	public final static String bankNotExist = "err.simb.BankNotExist";

	public final static String declareInformationNotExist = "err.simb.DeclareInformationNotExist";
	public final static String unitHaveDeclareWage = "err.simb.UnitHaveDeclareWage";
	public final static String unitHaveNotDeclareWage = "err.simb.UnitHaveNotDeclareWage";

	public final static String notDelPointingOrg = "err.simb.NotDelPointingOrg";
	public final static String EmploymentToRetireError = "err.simb.EmploymentToRetireError";
	public final static String ResumePersonError = "err.simb.ResumePersonError";
	public final static String AnnuityIsNull = "err.simb.AnnuityIsNull";
	/**
	 * The modifier order public static final used from here means the same in Java as public final
	 * static above.
	 */
	public static final String LocationCodeRepeat = "err.simb.LocationCodeRepeat";
	public static final String DeclarePersonAlreadyCheck = "err.simb.DeclarePersonAlreadyCheck";
	public static final String DeclareUnitAlreadyCheck = "err.simb.DeclareUnitAlreadyCheck";
	public static final String DeclareInfoNotFinish = "err.simb.DeclareInfoNotFinish";
	public static final String BankAccountNumExist = "err.simb.BankAccountNumExist";
	
	public static final String PersonHaveDecrease = "err.simb.PersonHaveDecrease";
	public static final String unitNotJoinTheInsuranceTypeState = "err.simb.UnitNotJoinTheInsuranceTypeState";

	/**
	 * These two keys keep a lower-case letter after the "err.simb." prefix, unlike the keys above,
	 * and String.equals treats case as significant.
	 */
	public static final String pleaseJoinHospitalInsurance = "err.simb.pleaseJoinHospitalInsurance";
	public static final String personNotCivilian = "err.simb.personNotCivilian";
}
