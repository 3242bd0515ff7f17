package cn.com.telnovex.frame.ui.util;

import java.nio.charset.Charset;

/**
 * Initials of the pinyin of a Chinese text, used to find a combo box option by typing, e.g.
 * "中国" gives "zg". Characters of the GB2312 first level are looked up by their code, which is
 * ordered by pinyin; other characters are kept as they are.
 */
public class GetCh2Spell {

	/** First GB2312 code of each initial; the last entry closes the first level. */
	private static final int[] CODES = { 0xB0A1, 0xB0C5, 0xB2C1, 0xB4EE, 0xB6EA, 0xB7A2, 0xB8C1,
			0xB9FE, 0xBBF7, 0xBFA6, 0xC0AC, 0xC2E8, 0xC4C3, 0xC5B6, 0xC5BE, 0xC6DA, 0xC8BB,
			0xC8F6, 0xCBFA, 0xCDDA, 0xCEF4, 0xD1B9, 0xD4D1, 0xD7FA };

	private static final char[] INITIALS = "abcdefghjklmnopqrstwxyz".toCharArray();

	private static final Charset GB2312 = Charset.forName("GB2312");

	public static String convertChinese(String text) {
		if (text == null)
			return "";
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			sb.append(c < 0x80 ? c : initial(c));
		}
		return sb.toString();
	}

	private static char initial(char c) {
		byte[] bytes = String.valueOf(c).getBytes(GB2312);
		if (bytes.length == 2) {
			int code = ((bytes[0] & 0xff) << 8) | (bytes[1] & 0xff);
			for (int i = 0; i < INITIALS.length; i++) {
				if (code >= CODES[i] && code < CODES[i + 1])
					return INITIALS[i];
			}
		}
		return c;
	}
}
