package cn.com.telnovex.util.tools.string;

import java.math.BigDecimal;

import org.apache.commons.lang.StringUtils;

/**
 * String helpers of the query pages and the definition screens. isEmpty and indexOfIgnoreCase
 * come from commons-lang.
 */
public class EbisStringUtils extends StringUtils {

	/**
	 * Null gives "", anything else its toString().
	 */
	public static String toString(Object value) {
		return value == null ? "" : value.toString();
	}

	/**
	 * Two values are equal when both are numbers of the same value ("1" and "1.0"), or else when
	 * their text is equal. Two nulls are equal; a null and a value are not.
	 */
	public static boolean isEqualsNumberOrChar(String first, String second) {
		if (first == null || second == null) {
			return first == second;
		}
		try {
			return new BigDecimal(first.trim()).compareTo(new BigDecimal(second.trim())) == 0;
		} catch (NumberFormatException notNumbers) {
			return first.equals(second);
		}
	}

	/**
	 * Replaces every occurrence of search, in any case, by replacement.
	 */
	public static String replaceIgnoreCase(String text, String search, String replacement) {
		if (isEmpty(text) || isEmpty(search) || replacement == null) {
			return text;
		}
		StringBuffer result = new StringBuffer();
		int start = 0;
		int found;
		while ((found = indexOfIgnoreCase(text, search, start)) > -1) {
			result.append(text.substring(start, found)).append(replacement);
			start = found + search.length();
		}
		return result.append(text.substring(start)).toString();
	}
}
