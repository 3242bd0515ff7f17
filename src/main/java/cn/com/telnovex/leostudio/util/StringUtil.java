/*
 * Splits text into an array of tokens with StringToken.
 */
package cn.com.telnovex.leostudio.util;

import java.util.ArrayList;

/**
 * 字符串工具。
 */
public class StringUtil {

	/**
	 * 按分隔符把字符串拆成数组，如 "a,1;b,2" 按 ";" 得到 {"a,1","b,2"}。
	 */
	public static String[] strToArray(String str, String delim) {
		ArrayList list = new ArrayList();
		StringToken token = new StringToken(str, delim);
		while (token.hasMoreTokens()) {
			list.add(token.nextElement());
		}
		// Copies the tokens into a typed array; with no tokens the result is an empty array.
		return (String[]) list.toArray(new String[0]);
	}
}
