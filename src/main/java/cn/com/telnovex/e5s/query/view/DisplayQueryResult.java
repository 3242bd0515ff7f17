/*
 * Formats one query result value for display, choosing the treatment from the parameter type code
 * and optional format pattern of its ParameterOfOutDef.
 */
package cn.com.telnovex.e5s.query.view;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.utility.DateFormat;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class DisplayQueryResult {

	public static void main(String[] args) {
	}

	
	/**
	 * 按照给出的ParamterOfOutDef格式化value。
	 * 
	 * @param value 将要格式化的值
	 * @param item 格式信息
	 * @return 格式化后的值
	 */
	public String getDisplayValue_42_formateValue(String value, ParameterOfOutDef item) {
		String pType = item.getParameterType();
		String format = item.getParameterFormat();

		// Null or blank values are returned as given, untrimmed.
		if (value == null || value.trim().equals("")) {
			return value;
		}
		
		// 货币类型，如果不含小数点自动补 .00
		if (pType.equals("3")) { 
			value = value.trim();
			// Pads money to two decimals unless it holds "*": "12" becomes "12.00", "12." gets
			// "00", "12.5" gets "0"; two or more decimals are left alone.
			if (value.indexOf(".") < 0 && value.indexOf("*") < 0) {
				value = value + ".00";
			} else if (value.length() - value.indexOf(".") == 1 && value.indexOf("*") < 0) {
				value = value + "00";
			} else if (value.length() - value.indexOf(".") == 2 && value.indexOf("*") < 0) {
				value = value + "0";
			}
		}

		if (pType.equals("3") || pType.equals("2")) {
			if (format != null && !format.equals("")) {
				DateFormat datef = new DateFormat();
				value = datef.formatdot(value, format);
			} else {
				cn.com.telnovex.frame.utility.DateFormat datef = new cn.com.telnovex.frame.utility.DateFormat();
				value = datef.formatdot(value);
			}
		} else {
			if (pType.equals("4")) {
				// 按format进行格式化
				if (format != null && !format.equals("")) {
					try {
						// Parses and reprints with the same pattern; if parsing fails the trace is
						// printed and the value stays as it was.
						SimpleDateFormat sdf = new SimpleDateFormat(format);
						// 将原始日期字符串格式化成按format定义的格式
						value = sdf.format(sdf.parse(value));
					} catch (ParseException e) {
						e.printStackTrace();
					}
				}
			}
		}
		
		return value;
	}
}
