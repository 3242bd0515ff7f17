package cn.com.telnovex.utility;

import org.apache.commons.lang.StringUtils;

/**
 * String helpers of the utility tags: commons-lang's, with isNumeric accepting decimals such as
 * "12.5".
 */
public class StringUtil extends StringUtils {

	public static boolean isNumeric(String str) {
		return str != null && str.matches("-?\\d+(\\.\\d+)?");
	}
}
