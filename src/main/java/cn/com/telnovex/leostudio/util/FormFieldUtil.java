/*
 * Builds HTML form controls as plain strings from a numeric type code, a name, an initial value,
 * an extra string and an enabled flag. The five-argument getFormField dispatches on the code to
 * one builder per control, and the shorter overloads fill in the missing arguments. Select and
 * text-area controls are built directly, while the ten input kinds go through getInputField with
 * their type keyword. Values and extra text are appended as given, with null turned into empty
 * text.
 */
package cn.com.telnovex.leostudio.util;

public class FormFieldUtil {

	/**
	 * 根据要求生成表单域, 条目可变对象
	 * 
	 * @param type
	 *            类型
	 * @param name
	 *            名称
	 * @param val
	 *            值
	 * @return 表单域
	 */
	public static String getFormField(int type, String name, String val) {
		// Defaults to no extra attributes or options and edit 1, so the control is enabled.
		return getFormField(type, name, val, "", 1);
	}

	/**
	 * 根据要求生成表单域, 条目可变对象
	 * 
	 * @param type
	 *            类型
	 * @param name
	 *            名称
	 * @param val
	 *            值
	 * @param extVal
	 *            备注或选项值
	 * @return 表单域
	 */
	public static String getFormField(int type, String name, String val,
			String extVal) {
		// Keeps the caller's extra string; edit still defaults to 1.
		return getFormField(type, name, val, extVal, 1);
	}

	/**
	 * 根据要求生成表单域, 条目可变对象
	 * 
	 * @param type
	 *            类型
	 * @param name
	 *            名称
	 * @param val
	 *            值
	 * @param extVal
	 *            备注或选项值
	 * @param edit
	 *            表单域初始状态
	 * @return 表单域, 类型未知时返回名称
	 */
	public static String getFormField(int type, String name, String val, String extVal, int edit) {
		String retn = null;
		// Codes 1 to 12 map to text, radio, checkbox, select, text area, button, hidden, file,
		// image, submit, reset and password. Any other code, including 0 or a negative, returns
		// the name itself instead of markup.
		switch (type) {
		case 1:
			retn = getTextField(name, val, extVal, edit);
			break;
		case 2:
			retn = getRadioField(name, val, extVal, edit);
			break;
		case 3:
			retn = getCheckBoxField(name, val, extVal, edit);
			break;
		case 4:
			retn = getSelectField(name, val, extVal, edit);
			break;
		case 5:
			retn = getTextAreaField(name, val, extVal, edit);
			break;
		case 6:
			retn = getButtonField(name, val, extVal, edit);
			break;
		case 7:
			retn = getHiddenField(name, val, extVal, edit);
			break;
		case 8:
			retn = getFileField(name, val, extVal, edit);
			break;
		case 9:
			retn = getImageField(name, val, extVal, edit);
			break;
		case 10:
			retn = getSubmitField(name, val, extVal, edit);
			break;
		case 11:
			retn = getResetField(name, val, extVal, edit);
			break;
		case 12:
			retn = getPasswdField(name, val, extVal, edit);
			break;

		default:
			retn = name;
			break;
		}

		return retn;
	}

	/**
	 * 生成下拉选择框对象。
	 * 
	 * @param sltname
	 *            控件的名称
	 * @param sltval
	 *            控件的初始值
	 * @param extVal
	 *            控件的选项值
	 * @param enable
	 *            表单域初始状态 0:灰色，不可用 1：可用
	 * 
	 * @return 生成的该控件的文本
	 */
	public static String getSelectField(String sltname, String sltval,
			String extVal, int enable) {
		StringBuffer sb = new StringBuffer();

		if (sltname == null)
			sltname = "";
		if (sltval == null)
			sltval = "";
		if (extVal == null)
			extVal = "";

		sb.append("<select name=\"");
		sb.append(sltname);
		sb.append("\"");
		// Only 0 disables; 1 or any other value leaves the control enabled.
		if (enable == 0)
			sb.append(" disabled");
		sb.append(">");

		// extVal lists the options as "label,value" entries separated by semicolons, for example
		// "Yes,1;No,0".
		String[] strArray = StringUtil.strToArray(extVal, ";");

		for (int i = 0; i < strArray.length; i++) {
			int pos = strArray[i].indexOf(",");
			String name;
			String val;
			// An entry with no comma becomes a label with an empty value; only the first comma
			// splits, so "A,b,c" gives label "A" and value "b,c".
			if (pos == -1) {
				name = strArray[i];
				val = "";
			} else {
				name = strArray[i].substring(0, pos);
				val = strArray[i].substring(pos + 1);
			}
			sb.append("<option value=\"");
			sb.append(val);
			// The option value is trimmed before comparing but sltval is not, so with sltval "1"
			// both "Yes,1" and "Yes, 1" are selected, while sltval " 1" matches neither; options
			// sharing a value are all marked selected.
			if (sltval.equals(val.trim())) {
				sb.append("\" selected>");
			} else {
				sb.append("\">");
			}
			sb.append(name);
			sb.append("</option>");
		}

		sb.append("</select>");

		return sb.toString();
	}

	/**
	 * 生成文本区域对象。
	 * 
	 * @param name
	 *            控件的名称
	 * @param val
	 *            控件的初始文本值
	 * @param extVal
	 *            需要的扩展属性值
	 * @param enable
	 *            表单域初始状态 0:灰色，不可用 1：可用
	 * @return 生成的该控件的文本
	 */
	public static String getTextAreaField(String name, String val,
			String extVal, int enable) {
		StringBuffer sb = new StringBuffer();

		if (name == null)
			name = "";
		if (val == null)
			val = "";
		if (extVal == null)
			extVal = "";

		sb.append("<textarea name=\"");
		sb.append(name);
		sb.append("\" ");
		// extVal is written raw between the name and the closing bracket, so it must hold whole
		// attributes such as rows="4" cols="40".
		sb.append(extVal);
		if (enable == 0)
			sb.append(" disabled");
		sb.append(">");
		// The initial text becomes the element body, not an attribute.
		sb.append(val);
		sb.append("</textarea>");
		return sb.toString();
	}

	/**
	 * 生成(扩展)文本域对象。
	 * 
	 * @param name
	 *            控件的名称
	 * @param val
	 *            控件的初始值
	 * @param extVal
	 *            需要的扩展属性值
	 * @param enable
	 *            表单域初始状态 0:灰色，不可用 1：可用
	 * @return 生成的该控件的文本
	 */
	public static String getTextField(String name, String val, String extVal,
			int enable) {

		return getInputField("TEXT", name, val, extVal, enable);

	}

	/**
	 * val is the submitted value; because extVal is appended raw it can also carry attributes such
	 * as checked.
	 */
	public static String getRadioField(String name, String val, String extVal,
			int enable) {

		return getInputField("RADIO", name, val, extVal, enable);

	}

	public static String getCheckBoxField(String name, String val,
			String extVal, int enable) {

		return getInputField("CHECKBOX", name, val, extVal, enable);

	}

	public static String getButtonField(String name, String val,
			String extVal, int enable) {

		return getInputField("BUTTON", name, val, extVal, enable);

	}

	public static String getHiddenField(String name, String val,
			String extVal, int enable) {

		return getInputField("HIDDEN", name, val, extVal, enable);

	}

	public static String getFileField(String name, String val, String extVal,
			int enable) {

		return getInputField("FILE", name, val, extVal, enable);

	}

	public static String getImageField(String name, String val, String extVal,
			int enable) {

		return getInputField("IMAGE", name, val, extVal, enable);

	}

	public static String getSubmitField(String name, String val,
			String extVal, int enable) {

		return getInputField("SUBMIT", name, val, extVal, enable);

	}

	public static String getResetField(String name, String val, String extVal,
			int enable) {

		return getInputField("RESET", name, val, extVal, enable);

	}

	public static String getPasswdField(String name, String val,
			String extVal, int enable) {

		return getInputField("PASSWORD", name, val, extVal, enable);

	}

	/**
	 * With type "TEXT", name "q", val "x", extVal "" and enable 0 the result is <input type="TEXT"
	 * name="q" value="x"  disabled>, the double space coming from the empty extVal.
	 */
	public static String getInputField(String type, String name, String val,
			String extVal, int enable) {
		StringBuffer sb = new StringBuffer();

		if (name == null)
			name = "";
		if (val == null)
			val = "";
		if (extVal == null)
			extVal = "";

		sb.append("<input type=\"");
		sb.append(type);
		sb.append("\" name=\"");
		sb.append(name);
		sb.append("\" value=\"");
		sb.append(val);
		sb.append("\" ");
		sb.append(extVal);
		if (enable == 0)
			sb.append(" disabled");
		sb.append(">");

		return sb.toString();

	}

}
