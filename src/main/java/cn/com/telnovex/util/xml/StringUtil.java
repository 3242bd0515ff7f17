/*
 * Static helpers for substituting, trimming, measuring and testing strings. The width-based
 * methods count a char below 256 as one unit and any other char as two. The emptiness checks treat
 * "#" like an empty string. The only shared state is dotCount, the ellipsis length used by the
 * width-limited subString.
 */
package cn.com.telnovex.util.xml;

import cn.com.telnovex.util.xml.debug.Debug;

import java.util.Collection;
import java.util.Iterator;

/**
 * 字符串处理的工具类。
 *
 */
public class StringUtil {
	/**
	 * 用 %s 代替参数的字符串，按参数显示。 该方法主要用在资源文件中，可以用于进行统一管理一些 提示语等。
	 *
	 * <p>
	 * <b>参数</b>包含特定的字符来标识 此方法参照java.util.MessageFormat 如下：
	 *
	 * <ul>
	 * <li>%s 代替参数。<br>
	 * 参数顺序按参数<br>
	 * <br>
	 * </li>
	 * <li>%% 代表%。<br>
	 * 如果需要输入%请使用%%即可。 <br>
	 * </li>
	 * </ul>
	 * <br>
	 * <br>
	 * <b>注：</b>该方法不能输入%s，其实际为字符参数标识。
	 * </p>
	 *
	 * @param source
	 *            包含替换标识的字符串。
	 * @param args
	 *            替换标識的字符串参数。
	 * @return 替换后的字符串。
	 * @throws 当有错误的时候就抛出运行时异常(RuntimeException)。
	 */
	public static String replace(String source, String[] args) {
		// A null source, or args that are null or empty, throws IllegalArgumentException instead
		// of returning the source.
		if (source != null && args != null && args.length != 0) {
			int i = 0;
			int count = 0;
			int position = 0;
			int parameterIndex = 0;
			// sb holds the edited text, and source is reset from it after each marker, so indexOf
			// positions stay aligned with sb.
			StringBuffer sb = new StringBuffer(source);
			/*
			 * 替换原字符串里的字符。
			 *
			 * 循环遍历原字符串。
			 */
			while ((position = source.indexOf("%", i)) != -1
					&& position + 1 != source.length()) {
				// The loop condition stops at a trailing lone %, which stays in the output as it
				// is.
				char c = source.charAt(position + 1);
				switch (c) {
				case '%':
					// "%%" loses one %, and i moves past the kept % so it is not scanned again;
					// for example "50%%" becomes "50%".
					sb.delete(position, position + 1);
					i = position + 1;
					break;
				case 's':
					// More %s markers than arguments throws.
					if (parameterIndex == args.length) {
						throw new IllegalArgumentException("参数小于设定的值．");
					}
					// A null argument is replaced by "" inside the caller's own array.
					if (args[parameterIndex] == null) {
						args[parameterIndex] = "";
					}
					sb.delete(position, position + 2);
					sb.insert(position, args[parameterIndex]);
					// Scanning resumes after the inserted text, so a % inside an argument is not
					// read as a marker; for example "a%sb" with {"x%"} gives "ax%b".
					i = position + args[parameterIndex].length();
					parameterIndex++;
					count++;
					break;
				// Any other char after %, such as "%d", throws.
				default:
					throw new IllegalArgumentException("%" + c
							+ " is not a valitity paramter.");
				}
				source = sb.toString();
			}

			// Unused arguments also throw, so the number of %s markers must equal args.length
			// exactly.
			if (parameterIndex < args.length) {
				throw new IllegalArgumentException("参数大于设定的值．");
			}
			return source;
		} else {
			throw new IllegalArgumentException("IllegalArgument");
		}
	}

	/**
	 * 替换字符串的子字符串。
	 *
	 * @param str
	 *            字符串参数。
	 * @param oldSubStr
	 *            原子字符串。
	 * @param newSubStr
	 *            新字符串。
	 * @return 替换字符串后的结果。
	 */

	public static String replaceString(String str, String oldSubStr,
			String newSubStr) {
		if (str == null) {
			return str;
		}
		StringBuffer sb = new StringBuffer();
		int i = 0;
		int findIndex = 0;
		int len = oldSubStr.length();

		// Matches are found left to right without overlap; replacing "aa" in "aaa" with "b" gives
		// "ba".
		while ((i = str.indexOf(oldSubStr, findIndex)) != -1) {
			sb.append(str.substring(findIndex, i));
			sb.append(newSubStr);
			findIndex = i + len;
		}
		sb.append(str.substring(findIndex, str.length()));
		return sb.toString();
	}

	/**
	 * 得到字符串的第一个单词。
	 *
	 * @param str
	 *            输入的字符串。
	 * @return 取得的第一个单词字符串值。
	 * @throw 当输入字符串为空时则返回空。
	 */
	public static String getFirstWord(String str) {
		if (str == null) {
			return null;
		}
		str = str.trim();
		int spaceIndex = str.indexOf(" ");
		int commaIndex = str.indexOf(",");
		int breakPoint = -1;
		// Whichever of space or comma comes first ends the word; " ab,c d " trims to "ab,c d" and
		// returns "ab". If neither is found, the whole trimmed string is returned.
		if (spaceIndex == -1) {
			breakPoint = commaIndex;
		} else if (commaIndex == -1) {
			breakPoint = spaceIndex;
		} else {
			breakPoint = spaceIndex < commaIndex ? spaceIndex : commaIndex;
		}
		if (breakPoint == -1) { // 没有找到space(" ")和comma(",")。
			return str;
		} else {
			return str.substring(0, breakPoint);
		}
	}

	/**
	 * 返回出现的指定字符的个数。
	 *
	 * @param value
	 *            原始字符串。
	 * @param c
	 *            要统计的字符。
	 * @return 返回出现的指定字符个数。
	 */
	public static int getCount(String value, char c) {
		int count = 0;
		// A null value counts as zero occurrences.
		if (value != null) {
			for (int i = 0; i < value.length(); i++) {
				if (value.charAt(i) == c) {
					count++;
				}
			}
			return count;
		} else {
			return count;
		}
	}

	/**
	 * 当字符串长度>100时,截取为其前100个字符.
	 *
	 * @param value
	 *            需处理的字符串.
	 * @return 处理后的字符串.
	 */
	public static String subString(String value) {
		if (value == null) {
			return null;
		} else {

			// This cuts by char count, unlike the width rule used by getLength.
			int lengthMax = 100;
			if (value.length() > lengthMax) {
				return value.substring(0, lengthMax);
			} else {
				return value;
			}
		}

	}

	/**
	 * Number of '.' chars appended on truncation; it is also subtracted from the width budget.
	 */
	private static int dotCount = 3;

	/**
	 * 超过指定长度后,多余部分字符换成...显示.
	 *
	 * @param value
	 *            字符串.
	 * @param maxSize
	 *            最大显示字符长度.
	 * @return 处理后的字符串.
	 */
	public static String subString(String value, int maxSize) {
		// getLength gives "#" a width of 0, so "#" is always returned unchanged.
		if (value != null && getLength(value) > maxSize) {
			// The check runs only when truncation is needed, so a small maxSize is allowed for
			// strings that already fit.
			if (maxSize <= dotCount) {
				throw new IllegalArgumentException("max length must more than "
						+ dotCount + ".");
			}
			maxSize = maxSize - dotCount;
			int cur = 0;
			StringBuffer temp = new StringBuffer();
			for (int i = 0; i < value.length(); i++) {
				char c = value.charAt(i);
				if (c < 256) {
					cur++;
				} else {
					cur += 2;
				}
				// For example, "ab中文字" with maxSize 6 has width 8; the budget is 3, and 中 reaches
				// 4, so the result is "ab...".
				if (cur > maxSize) {
					break;
				}
				temp.append(c);
			}
			for (int i = 0; i < dotCount; i++) {
				temp.append(".");
			}
			return temp.toString();
		} else {
			return value;
		}
	}

	/**
	 * 字符串转换成其长度.
	 *
	 * @return 字符串长度,双字节算两个字符长度.
	 */
	public static int getLength(String value) {
		// Both "" and a lone "#" measure 0.
		if (value == null || value.equals("") || value.equals("#")) {
			return 0;
		}
		int maxSize = 0;
		for (int i = 0; i < value.length(); i++) {
			char c = value.charAt(i);
			if (c < 256) {
				maxSize++;
			} else {
				maxSize += 2;
			}
		}
		return maxSize;
	}

	/**
	 * 判断是否string为不空或空白类型
	 *
	 * @param value
	 *            被验证的字符串.
	 * @return 判断结果.
	 */
	public static boolean isNotNull(String value) {
		// Unlike isNull, a whitespace-only string counts as not null here.
		if (value == null || value.equals("") || value.equals("#")) {
			return false;
		}
		return true;
	}

	/**
	 * 判断是否string为空或空白类型
	 *
	 * @param value
	 *            被验证的字符串.
	 * @return 判断结果.
	 */
	public static boolean isNull(String value) {
		// The "#" test is made on the untrimmed value, so " # " is not null.
		if (value == null || value.trim().length() == 0 || value.equals("#")) {
			return true;
		}
		return false;
	}

	/**
	 * 去掉最后的00:对于代码域为00..00的要去掉末位00(偶数个).
	 *
	 * @param value
	 *            字符串.
	 * @return 处理后的字符串.
	 */
	public static String trimEnd(String value) {
		if (value == null) {
			return value;
		}
		// Pairs are removed repeatedly: "110000" becomes "11", "1000" becomes "10", and "000"
		// becomes "0".
		while (value.endsWith("00")) {
			value = value.substring(0, value.length() - 2);
		}
		return value;
	}

	/**
	 * 将参数对象转换成字符串数组的形式.
	 *
	 * @param object
	 *            待转换的参数对象.
	 * @return 转换后的字符串数组.
	 */
	public static String[] spareter(Object object) {
		if (object == null) {
			return null;
		}
		String[] value = null;
		if (object instanceof String[]) {
			// A String[] is returned as the same array object.
			value = (String[]) object;
		} else if (object instanceof String) {
			value = new String[1];
			String string = (String) object;
			value[0] = string;
		} else if (object instanceof Collection) {
			Collection coll = (Collection) object;
			value = new String[coll.size()];
			Iterator iter = coll.iterator();
			int count = 0;
			while (iter.hasNext()) {
				// Elements pass through String.valueOf, so a null element becomes "null".
				value[count++] = String.valueOf(iter.next());
			}
		} else {
			// Any other object becomes a one-element array holding its toString().
			value = new String[] { object.toString() };
		}
		return value;
	}

	/**
	 * 判断传入的字符串对象是否是null或所有字符全部为空格.
	 *
	 * @param value
	 *            字符串.
	 * @return 判断结果.
	 */
	public static boolean isNull2(String value) {
		// Newlines are blanked and the result trimmed before isNull runs again, so "#\n" counts as
		// null here although isNull rejects it.
		if (!isNull(value)) {
			value = value.replace('\n', ' ');
			value = value.replace('\r', ' ');
			return isNull(value.trim());
		}
		return true;
	}

	public static void main(String[] args) {
		try {

			// Times 400 calls of the width-limited subString at width 25 and prints the elapsed
			// milliseconds.
			long temp = System.currentTimeMillis();
			int count = 0;
			while (count++ < 400) {
				Debug.println(subString(
						"中0国rwr可是ewrwe来得werwe及rw发swe可怜见ksdie立刻的",
						25));
			}
			Debug.println(System.currentTimeMillis() - temp);
		} catch (Exception ex) {
			Debug.error(ex);
		}
	}
}
