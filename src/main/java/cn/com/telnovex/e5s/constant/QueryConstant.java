/*
 * Holds string codes shared by the query pages: input control types, default-value keywords,
 * statistic-column modes and formats, total labels and parameter separators. The codes are
 * compared as strings, so 30 and 3 are different types. The same digit can also mean different
 * things in different groups; for example, 1 is InputText, Sum and Chars. Callers must know which
 * group a code belongs to before comparing it.
 */
package cn.com.telnovex.e5s.constant;

/**
 * Every field is a compile-time constant, so other classes keep inlined copies of the values and
 * must be recompiled when a value changes.
 */
public class QueryConstant {
    /**
     * 绑定的页面，内部使用的入参参数名称前缀
     */
    public static final String InPatamterPrefix = "paramOfInDefs";
    /**
     * Input control type codes are not in declaration order: checkbox is 5, check group is 3 and
     * radio is 4. A new type therefore needs a code unused by all of them, including 30 and 31.
     */
    public static final String InputText = "1";
    public static final String InputSelect = "2";
    public static final String InputCheckbox = "5";
    public static final String InputCheckGroup = "3";
    public static final String InputRadio = "4";
    public static final String InputRadioGroup = "6";
    public static final String InputPopSelect="7";
    public static final String InputReportDate="8";
    public static final String InputAjaxCombox="30";
    public static final String InputAjaxComboxTree="31";

    /**
     * InputMultiSelect shares the code 9 with INPUT_PARAMETER_TYPE_HIDDEN at the end of the class,
     * so a check for 9 matches both.
     */
    public static final String InputMultiSelect="9";
    public static final String InputTreeSelect="10";
    public static final String CalendarBox="11";

    /**
     * 默认值，当前日期
     */
    public static final String CurrentDate="CURRENTDATE";
    /**
     * 默认值，本月第一天
     */
    public static final String FirstDate="FIRSTDATE";
    /**
     * 默认值，本月最后一天
     */
    public static final String LastdDate="LASTDATE";
    /**
     * 默认值，当前月
     */
    public static final String CurrentMonth="CURRENTMONTH";
    /**
     * 默认值，本年第一个月
     */
    public static final String FirstMonth="FIRSTMONTH";
    /**
     * 默认值，本年最后一个月
     */
    public static final String LastMonth="LASTMONTH";
    /**
     * 默认值，上月
     */
    public static final String PreviousMonth="PREVIOUSMONTH";
    /**
     * 默认值，下月月
     */
    public static final String NextMonth="NEXTMONTH";
    /**
     * 默认值，当前年,格式yyyy
     */
    public static final String CurrentYear="CURRENTYEAR";
    /**
     * 默认值，当前操作用户的userid
     */
    public static final String LogonUser="LOGONUSER";
    /**
     * 默认值，当前操作用户的所属单位id
     */
    public static final String LogonUserSWJG="LOGONUSERSWJG";
    
    
    /**
     * 默认值，编辑页面时默认值来源于person表
     */
    public static final String DEFAULT_VALUE_PERSONID="PERSONID";

    //----------------------INPUTTER给出的几个CONSTANT
    /**
     * 统计列无统计
     */
    public static final String  Not="0";
    /**
     * 统计列统计方式  合计
     */
    public static final String  Sum="1";
    /**
     * 统计列统计方式  平均
     */
    public static final String  Avg="2";
    /**
     * 统计列统计方式  最大
     */
    public static final String  Max="3";
    /**
     * 统计列统计方式  最小
     */
    public static final String  Min="4";
    /**
     * 统计列统计方式  计数
     */
    public static final String  Count="5";

    /**
     * 统计列字段格式 字符串
     */
    public static final String  Chars="1";
    /**
     * 统计列字段格式 整形
     */
    public static final String  Int="2";
    /**
     * 统计列字段格式 浮点
     */
    public static final String  Double="3";
    /**
     * 统计列字段格式 日期
     */
    public static final String  Date="4";

    /**
     *统计列"合计"
     */
    public static final String  Total="合计：";
    /**
     *统计列"小计"
     */
    public static final String  SubTotal="小计：";
    
    /**
     * 返回操作成功信息
     */
    public static final String Success="SUCCESS";
    
    /**
     * 空值判断
     */
    public static final String NullValue="ISNULL";
    
    /**
     * 分拆输入参数标志字符
     **/
    public static final String inputAttrSeparator = ";" ;
    
    /**
     * 分拆输入参数项的标志字符
     **/
    public static final String inputAttrItemSeparator = ":" ;
    
    /** 输入参数类型: 隐藏 */
	public static final String INPUT_PARAMETER_TYPE_HIDDEN = "9";
    
}
