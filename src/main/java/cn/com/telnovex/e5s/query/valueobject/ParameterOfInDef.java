/*
 * Holds one input parameter's definition and its entered value for a query, and works out a
 * starting value when none was entered. The usual order is to set the fields, then call init,
 * which parses the inputAttr text into the inputAttribute map when an input type is set. Then call
 * initDefaultValue, which reads that map's "default" entry and, only while value is still empty,
 * resolves it through getDefaultValue using date helpers or the logged-on user. Parent and child
 * links are kept as two flags plus two raw lists.
 */
package cn.com.telnovex.e5s.query.valueobject;

import cn.com.telnovex.e5s.query.param.util.DateFormatParse;
import cn.com.telnovex.e5s.query.param.util.DateTools;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * 参数对象定义
 */
public class ParameterOfInDef extends BaseParameterDef{
	private String parameterFormat = "";     //参数格式
	private String defaultValue = "";        //参数默认值
	private String isNeed = "";              //参数是否必须
	private String proPara = "";             //前置参数
	private String value = "";               //参数对应值
	private String allowSelectAll = "1";
	private String isHidden = "";
	private boolean IsParent=false;
	private boolean IsChilder=false;
	/**
	 * The getters hand out these live lists and the setters replace the reference, so a caller
	 * that changes a fetched list changes this object.
	 */
	private ArrayList Childernum = new ArrayList();
	private ArrayList Parentnum = new ArrayList();
	private String field = "";
	private String extflag = "";
	private String name = "";//客户参数解析用，存放参数的实际名称
	private boolean error = false;
	private String inputType;
	private String inputAttr = "";
	/**
	 * Null until init runs with a non-empty inputType or a setter assigns it; initDefaultValue
	 * reads it with no null check.
	 */
	private Map inputAttribute;
	private String dsext = "0";
	private String hasCode="";
	private String codeTp="";
	private String paraFmt="";
	
	public String getCodeTp() {
		return codeTp;
	}

	public void setCodeTp(String codeTp) {
		this.codeTp = codeTp;
	}

	@Override
	public String getHasCode() {
		return hasCode;
	}

	@Override
	public void setHasCode(String hasCode) {
		this.hasCode = hasCode;
	}

	/**
	 * 得到参数格式
	 * @return String
	 */
	public String getParaFmt() {
		return paraFmt;
	}

	public void setParaFmt(String paraFmt) {
		this.paraFmt = paraFmt;
	}

	public void setParameterFormat(String val) {
		parameterFormat = val;
	}

	/**
	 * 得到参数格式
	 * @return String
	 */
	public String getParameterFormat() {
		return this.parameterFormat;
	}

	/**
	 * 设置参数的默认值
	 * @param val String
	 */
	public void setDefaultValue(String val) {
		defaultValue = val;
	}

	/**
	 * 获取参数的默认值
	 * @return String
	 */
	public String getDefaultValue() {
		return this.defaultValue;
	}

	/**
	 * 设置此参数是否是必填项
	 * @param val String
	 */
	public void setIsNeed(String val) {
		isNeed = val;
	}

	/**
	 * 此参数是否是必填项
	 * @return String
	 */
	public String getIsNeed() {
		return isNeed;
	}

	/**
	 * 一般取值
	 * @return String
	 */
	public String getValue() {
		return value;
	}

	/**
	 * Trims the input and turns null into "", so getValue never returns null; for example, "  12 "
	 * is stored as "12".
	 */
	public void setValue(String value) {
		if (value != null)
		   value = value.trim();
		else
		   value = "";
		this.value = value;
	}

	/*
	 * 参数是否可选"全部"，为空或"0"时返回"0"
	 */
	public String getAllowSelectAll() {
		// Null gives "0", and any value that trims to "0" gives exactly "0"; anything else,
		// including "" or " 1 ", is returned untrimmed as stored.
		if(allowSelectAll != null)
		{
			if(allowSelectAll.trim().equals("0"))
				return "0";
			return allowSelectAll;
		}
		else
			return "0";
	}
	/*
	 * 设置参数是否可选 '全部'
	 */
	public void setAllowSelectAll(String allowSelectAll) {
		this.allowSelectAll = allowSelectAll;
	}

	public String getProPara() {
		return proPara;
	}

	public String getIsHidden() {
		return isHidden;
	}

	public String getField() {
		return field;
	}

	/*
	 * 主项子项标识位
	 */
	public String getExtflag() {
		return extflag;
	}

	public boolean isError() {
		return error;
	}

	public String getInputAttr() {
		return inputAttr;
	}

	public String getInputType() {
		return inputType;
	}

	public String getName() {
		return name;
	}

	public String getDsext() {
		return dsext;
	}

	public ArrayList getParentnum() {
		return Parentnum;
	}

	public boolean isIsParent() {
		return IsParent;
	}

	public boolean isIsChilder() {
		return IsChilder;
	}

	public ArrayList getChildernum() {
		return Childernum;
	}

	public void setProPara(String proPara) {
		this.proPara = proPara;
	}

	public void setIsHidden(String isHidden) {
		this.isHidden = isHidden;
	}

	public void setField(String field) {
		this.field = field;
	}

	public void setExtflag(String extflag) {
		this.extflag = extflag;
	}
	public void setError(boolean error) {
		this.error = error;
	}
	public void setInputAttr(String inputAttr) {
		this.inputAttr = inputAttr;
	}
	public void setInputType(String inputType) {
		this.inputType = inputType;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setDsext(String dsext) {
		this.dsext = dsext;
	}
	public void setParentnum(ArrayList Parentnum) {
		this.Parentnum = Parentnum;
	}

	public void setIsParent(boolean IsParent) {
		this.IsParent = IsParent;
	}

	public void setIsChilder(boolean IsChilder) {
		this.IsChilder = IsChilder;
	}

	public void setChildernum(ArrayList Childernum) {
		this.Childernum = Childernum;
	}

	/**
	 * 初始化处理
	 */
	public void init() {
		/**
		 * 解析输入属性信息
		 */
		if (this.inputType != null && !"".equals(this.inputType)) {
			// With a null or empty inputType nothing is parsed, and the map keeps what it held,
			// which is null for a new object.
			this.inputAttribute = this.parseInputAttribute(this.getInputAttr());
		}

		  if(getParameterType() == null)
			  setParameterType("");
	}

	/**
	 * 初始化默认值
	 */
	public void initDefaultValue(UserView userView) {
		// Precondition: inputAttribute must be non-null, or this throws NullPointerException. The
		// parser lower-cases keys, so an attribute written as DEFAULT=... is found here.
		String defaultvaluedefinition =(String)this.inputAttribute.get("default");
			if (defaultvaluedefinition == null) {
				defaultvaluedefinition = "";
			}

			String parameterType = this.getParameterType();
			if (parameterType == null) {
				parameterType = "1";
			}
			parameterType = parameterType.trim();
			String oldvalue = getValue();
			String inputType = this.getInputType();
			String inputAttr = this.getInputAttr();
			// A value already entered is never overwritten, and non-empty defaultValue text takes
			// precedence over the attribute definition.
			if (oldvalue == null || oldvalue.equals("")) {
				String defaultValue = null;
				defaultValue = this.getDefaultValue(defaultvaluedefinition,userView);
				if (defaultValue != null) {
					this.setValue(defaultValue);
				}
			}
	}


	/**
	 * 解析输入属性信息
	 * @param inputAttribute
	 * @return
	 */
	public Map parseInputAttribute(String inputAttribute) {
		// Uses ";" as the separator, so "default=CURRENTDATE;width=10" yields default=CURRENTDATE
		// and width=10.
		return this.parseInputAttribute(inputAttribute, ";");
	}

	/**
	 * 解析输入属性信息并为Parameter中的inputAttr赋值
	 * @param inputAttribute
	 * @param separator
	 */
	public void parseToThisInputAttribute(String inputAttribute, String separator) {
		// Replaces the current map with a fresh one, so attributes from an earlier parse are
		// dropped rather than merged.
		this.setInputAttribute(this.parseInputAttribute(inputAttribute, separator));
	}

	/**
	 * 按要求格式解析属性映射信息
	 * @param inputAttribute
	 * @param separator
     *
	 */
	public static Map parseInputAttribute(String inputAttribute, String separator) {
		// Returns an empty map, never null, for null or empty input.
		HashMap map = new HashMap();
		if (StringUtils.isEmpty(inputAttribute)) {
			return map;
		}

		// StringUtils.split treats each character of separator as a delimiter and drops empty
		// tokens, so ";;a=1;" yields the single token "a=1".
		String[] atts = StringUtils.split(inputAttribute, separator);
		for (int ii = 0; ii < atts.length; ii++) {
			int index = 0;
			// An '=' must follow at least one character, so "flag" and "=x" are skipped; only the
			// first '=' splits, so "f=a=b" maps f to "a=b".
			if ( (index = atts[ii].indexOf("=")) > 0) {
				String key = atts[ii].substring(0, index);
				String value = atts[ii].substring(index + 1);
				if (!StringUtils.isEmpty(key)) {
					// Keys are trimmed and lower-cased and values are trimmed; for a repeated key
					// the last value wins, so "A=1;a=2" gives a=2.
					map.put(key.trim().toLowerCase(), value.trim());
				}
			}
		}
		return map;
	}

	/**
	 * 设置输入属性列表
	 * @param inputAttribute
     *
	 */
	public void setInputAttribute(Map inputAttribute) {
		this.inputAttribute = inputAttribute;
	}

	/**
	 * 返回输入属性列表
	 * @return
	 */
	public Map getInputAttribute() {
		return this.inputAttribute;
	}

	/**
	 * Non-empty defaultValue text always wins. Otherwise the definition is matched as a keyword,
	 * and a null or empty definition returns "".
	 */
	public String getDefaultValue(String defaultvaluedefinition,UserView userView) {
		if(!StringUtils.isEmpty(this.defaultValue)) {
			return this.defaultValue;
		}
		if (defaultvaluedefinition != null &&
				!defaultvaluedefinition.equals("")) {
			String defaultValue = "";
			DateTools dt = new DateTools();
			// Matching is case-sensitive and exact, except PREVIOUSMONTH, NEXTMONTH and DATE(,
			// which match by prefix.
			if (defaultvaluedefinition.equals("CURRENTDATE")) {
				defaultValue = dt.getCurrentDate();
			} else if (defaultvaluedefinition.equals("FIRSTDATE")) {
				defaultValue = dt.getFirstDate();
			} else if (defaultvaluedefinition.equals("LASTDATE")) {
				defaultValue = dt.getLastDate();
			} else if (defaultvaluedefinition.equals("CURRENTMONTH")) {
				defaultValue = dt.getCurrentMonth();
			} else if (defaultvaluedefinition.equals("FIRSTMONTH")) {
				defaultValue = dt.getFirstMonth();
			} else if (defaultvaluedefinition.equals("LASTMONTH")) {
				defaultValue = dt.getLastMonth();
			} else if (defaultvaluedefinition.startsWith("PREVIOUSMONTH")) { //处理默认当前月之前的月份类型
				// "PREVIOUSMONTH:3" calls getPreviousMonth(3), and a bare "PREVIOUSMONTH" uses 1.
				// A non-numeric suffix such as "PREVIOUSMONTH:x" makes Integer.parseInt throw
				// NumberFormatException.
				if (defaultvaluedefinition.indexOf(":") > 0) {
					int months = Integer.parseInt(defaultvaluedefinition.substring(defaultvaluedefinition.
							indexOf(":") + 1, defaultvaluedefinition.length()));
					defaultValue = dt.getPreviousMonth(months);
				} else {
					defaultValue = dt.getPreviousMonth(1);
				}
			} else if (defaultvaluedefinition.startsWith("NEXTMONTH")) { //处理默认当前月之后的月份类型
				// as PREVIOUSMONTH: "NEXTMONTH:3" calls getNextMonth(3), a bare "NEXTMONTH" means 1
				defaultValue = dt.getNextMonth(defaultvaluedefinition.indexOf(":") > 0 ? Integer.parseInt(
						defaultvaluedefinition.substring(defaultvaluedefinition.indexOf(":") + 1)) : 1);
			} else if (defaultvaluedefinition.equals("CURRENTYEAR")) {
				defaultValue = dt.getCurrentYear();
			} else if (defaultvaluedefinition.startsWith("DATE(")) {
				//定义了日期，采用通用的解析方法
				String value = DateFormatParse.parse(defaultvaluedefinition);
				defaultValue = value;
			} else if (defaultvaluedefinition.equals("LOGONUSER")) {
				// userView must be non-null when the definition is LOGONUSER, LOGONUSERSWJG or
				// PERSONID; the other keywords do not touch it.
				defaultValue = userView.getUserId();
			}else if(defaultvaluedefinition.equals("LOGONUSERSWJG")){
				defaultValue = userView.getID_JG();
			} else if (defaultvaluedefinition.equals("PERSONID")) {
				defaultValue = userView.getPersonId();
			} else { //如果以上没有设置则使用默认值本身
				// Unmatched text is used literally; for example, a definition of "01" becomes the
				// value "01".
				defaultValue = defaultvaluedefinition;
			}

			return defaultValue;
		}

		return "";
	}

}
