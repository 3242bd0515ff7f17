package cn.com.telnovex.commons.dao.util;

import cn.com.telnovex.frame.utility.DecToChinese;

import java.text.DecimalFormat;
import java.text.ParseException;

/**
 * Number helpers of the value objects: createNumber is that of commons-lang 2; formatting and
 * parsing go through DecimalFormat patterns such as "#0.00" or "#0.000%".
 */
public class NumberUtils extends org.apache.commons.lang.math.NumberUtils {

	public static String getNumberFormat(Number value, String pattern) {
		return new DecimalFormat(pattern).format(value);
	}

	/**
	 * Reads text written in the pattern, so "12.50%" under "#0.00%" gives 0.125.
	 */
	public static Number parseNumberFormat(String value, String pattern) {
		try {
			return new DecimalFormat(pattern).parse(value);
		} catch (ParseException e) {
			throw new NumberFormatException(value + " does not match " + pattern);
		}
	}

	/**
	 * The amount in Chinese capital numerals, as written on cheques.
	 */
	public static String CapitalMoneyStr(double value) {
		return new DecToChinese().Translate(value);
	}
}
