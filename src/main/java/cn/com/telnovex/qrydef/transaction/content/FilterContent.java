/*
 * Two string helpers: a literal replace-all, and an encoder that writes every GBK byte of a string
 * as %XX.
 */
package cn.com.telnovex.qrydef.transaction.content;

import java.nio.charset.Charset;

/**
 * 字符过滤：替换字符串，以及把标识写成链接参数可用的形式
 */
public class FilterContent {

	/**
	 * 把src中所有的from换成to
	 */
	public static String replace(String src, String from, String to) {
		if (src == null || from == null || from.length() == 0) {
			return src;
		}
		StringBuffer sb = new StringBuffer();
		int start = 0;
		int pos;
		while ((pos = src.indexOf(from, start)) >= 0) {
			sb.append(src.substring(start, pos)).append(to);
			// The search resumes after each match, so replaced text is never scanned again:
			// replace("aaa", "aa", "b") gives "ba".
			start = pos + from.length();
		}
		return sb.append(src.substring(start)).toString();
	}

	/**
	 * 把每个字符写成%加两位十六进制编码(非ASCII字符按GBK字节)，链接取参数时还原为原值
	 */
	public static String chrToAsc(String src) {
		if (src == null) {
			return "";
		}
		StringBuffer sb = new StringBuffer();
		byte[] bytes = src.getBytes(Charset.forName("GBK"));
		for (int i = 0; i < bytes.length; i++) {
			// Every byte is encoded, ASCII letters included: "A" is byte 0x41 and becomes "%41".
			// Masking after the shift keeps a negative byte to two hex digits, for example 0xC4
			// gives "%C4".
			sb.append('%').append(Character.toUpperCase(Character.forDigit((bytes[i] >> 4) & 0xF, 16)))
					.append(Character.toUpperCase(Character.forDigit(bytes[i] & 0xF, 16)));
		}
		return sb.toString();
	}
}
