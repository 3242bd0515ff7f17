/*
 * Defines string codes as compile-time constants: category keys such as InjureType, Jobless or the
 * two realization pay-plan types, each followed by the values listed under it. Most values equal
 * their field names. CheckInjure, NotCheckInjure, the two InjureType values and the three Jobless
 * values are the exceptions: their strings drop the prefix, so InjureTypeLongDeal holds LongDeal.
 * Every field is static final with a literal, so callers compile the strings in and must be
 * recompiled after a value changes.
 */
package cn.com.telnovex.e5s.constant;

public final class InjureConstant {
    public static final String  Sign = "Sign";

    public static final String InjureRegisterType = "InjureRegisterType";
    public static final String InjurePayPlanType = "InjurePayPlanType";

    public static final String CheckInjureType = "CheckInjureType";
    public static final String CheckInjure = "Check";
    public static final String NotCheckInjure = "NotCheck";
    public static final String InjureType = "InjureType";
    public static final String InjureTypeLongDeal = "LongDeal";
    public static final String InjureTypeOnceDeal = "OnceDeal";
    public static final String Jobless = "Jobless";
    public static final String JoblessNatural = "Natural";
    public static final String JoblessIntermit = "Intermit";
    public static final String JoblessStop = "Stop";

    public static final String InjureRealizationPayPlanUnitType = "InjureRealizationPayPlanUnitType";
    public static final String UnitInjureNotRealization = "UnitInjureNotRealization";
    public static final String UnitInjureRealization = "UnitInjureRealization";

    public static final String InjureRealizationPayPlanDetailType = "InjureRealizationPayPlanDetailType";
    public static final String DetailInjureNotRealization = "DetailInjureNotRealization";
    public static final String DetailInjureRealization = "DetailInjureRealization";


}
