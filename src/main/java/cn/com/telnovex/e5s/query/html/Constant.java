/*
 * Holds the shared query constants: input widget codes, default date tokens, statistic and data
 * type codes, total labels and calculation modes. Its boolean switches are read once from
 * SystemConfig when the class loads, and each is on only when its property is exactly "true". A
 * missing or different value leaves it off. getUserPath supplies the per-user configuration
 * folder, falling back to a fixed default.
 */
package cn.com.telnovex.e5s.query.html;

import cn.com.telnovex.frame.constant.SystemConfig;

/**
 * 系统配置常量
 */
public class Constant {
    //输入参数前缀
    public static final String InPatamterPrefix = "paramOfInDefs";

    //Selectitem 输入框状态（text,select,checkgroup）
    public static final String InputText = "1";
    /**
     * Widget codes are the digit strings "1" to "8", so compare them as strings, not numbers.
     */
    public static final String InputSelect = "2";
    public static final String InputCheckGroup = "3";
    public static final String InputRadio = "4";
    public static final String InputCheckbox = "5";
    public static final String InputRadioGroup = "6";
    public static final String InputPopSelect = "7";
    public static final String InputReportDate = "8";

    //默认时间常量
    public final static String CurrentDate = "CURRENTDATE";
    public final static String FirstDate = "FIRSTDATE";
    public final static String LastdDate = "LASTDATE";
    public final static String CurrentMonth = "CURRENTMONTH";
    public final static String FirstMonth = "FIRSTMONTH";
    public final static String LastMonth = "LASTMONTH";
    public final static String PreviousMonth = "PREVIOUSMONTH";
    public final static String NextMonth = "NEXTMONTH";
    public final static String CurrentYear = "CURRENTYEAR";
    public final static String LogonUser = "LOGONUSER";
    //默认参数值常量
    public final static String DEFAULT_VALUE_PERSONID = "PERSONID";

    //统计描述符常量
  	public static final String CAL_TYPE_Not="0";
  	/**
  	 * Statistic codes run from "0" (no statistic) through "5" (count), again as strings.
  	 */
  	public static final String CAL_TYPE_Sum="1";
  	public static final String CAL_TYPE_Avg="2";
  	public static final String CAL_TYPE_Max="3";
  	public static final String CAL_TYPE_Min="4";
  	public static final String CAL_TYPE_Count="5";

    //参数数据类型常量
    public static final String Chars="1";
    /**
     * The data type codes are digit strings; the names Double and Date are the constant names
     * here, not the Java types.
     */
    public static final String Int="2";
    public static final String Double="3";
    public static final String Date="4";

    //  显示内容常量
    public static final String Total="合计：";
    public static final String SubTotal="小计：";

	/**
	 * Calculation mode "2" computes totals in SQL and "1" computes them in memory.
	 */
	public static final String CALCULATE_MODE_SQL="2";
	public static final String CALCULATE_MODE_MEMORY="1";

	public static final String Success="SUCCESS";
    /**
     * The link ends at "qryId=", so callers append the query id directly.
     */
    public static final String HOME_PAGE_LINK = "/query/GetQueryDef.do?cl=search&buffer=true&qryId=";
	
    //输入参数的值是否需要加单引号
    public static final boolean QUERY_INPUT_VALUE_ADD_SINGLE_QUOTES = "true".equals(SystemConfig.getProp("query.input.value.add.singlequotes"))?true:false;
    //输入参数为编码类型时，是否需要在值前面加上"%" 如 姓名=吴% 附加查询条件时：1(编码类型)=%1100%
    public static final boolean QUERY_INPUT_VALUE_CODE_ADD_SYMBOL_PERCENT = "true".equals(SystemConfig.getProp("query.input.value.code.add.percent"))?true:false;
    //当输入参数值为空是，是否进行条件替换(文本框、组合框等值置为 默认的全条件，如：全1-12月0-50岁) 默认为false,
	public static final boolean QUERY_INPUT_VALUE_REPLACE_EMPTY_CONDITION = "true".equals(SystemConfig.getProp("query.input.value.replace.empty.condition"))?true:false;
    //当输出为BYTE类型时，是否将存储过程的第一个参数值置为 START 默认为false
	public static final boolean QUERY_EXECUTE_CALL_PRO_ADD_START = "true".equals(SystemConfig.getProp("query.execute.call.pro.add.start"))?true:false;
    //当输入参数为空时，判断条件是否达到（除*号外，不为空，默认为false）
    public static final boolean QUERY_EXECUTE_CONDITION_FULFIL = "true".equals(SystemConfig.getProp("query.execute.condition.fulfil"))?true:false;
    //调试模式
    public static final boolean QUERY_DEBUG = false;
    //是否打开打印日志语句开关(true表示打开，false表示关闭)
    public static final boolean QUERY_EXECUTE_PRINTLOGS = "true".equals(SystemConfig.getProp("query.execute.printlogs"))?true:false;
    //系统个人配置文件夹
    public static final String USER_PATH = SystemConfig.getProp("query.user.path");
    //默认系统用户文件夹
    public static final String DEFAULT_USER_PATH = "/home/default/";
    //获取系统个人配置文件夹路径
    public static String getUserPath() {
    	// USER_PATH is fixed when the class loads, so later changes to the property are not seen
    	// here.
    	String user_path=USER_PATH;
    	// A null or empty setting falls back to DEFAULT_USER_PATH; a whitespace-only path is
    	// returned unchanged.
    	if (user_path==null || "".equals(user_path)) {
    		user_path=DEFAULT_USER_PATH;
    	}
		return user_path;
	}

}
