/*
 * Turns a template string into a %s pattern plus an ordered list of parameter names, then fills
 * that pattern from a data object. parser takes the text between each prefix and the next split as
 * a name, writes %s in its place and doubles every other % so replace can tell them apart. decode
 * runs check, which parses once while the decode flag is false, reads each name as a bean property
 * in getKeyValue, and passes the values to replace in %s order.
 */
package cn.com.telnovex.e5s.query.view;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;

/**
 * 和字符串处理相关的工具。
 */
public class StringDecode implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * 替换字符之后的新的字符串，其中%s为参数 替换。
	 */
	private String url;

	/**
	 * 得到的参数。
	 */
	private ArrayList parameter;

	/**
	 * 是否已经处理。
	 */
	protected boolean decode = false;

	/**
	 * 原字符串。
	 */
	protected String decodeUrl;

	/**
	 * 参数前缀。
	 */
	protected String prefix;

	/**
	 * 参数后缀，用来决定参数名字取到何处结束。
	 */
	protected String split;

	/**
	 * 是否替换输入的split参数的字符串，如果设置为true，则会自动在%s中屏蔽掉split参数
	 * 的字符串，此参数默认为false。
	 */
	protected boolean replaceEnd;

	
	/**
	 * @return Returns the url.
	 */
	public String getUrl() {
		return url;
	}

	/**
	 * @return Returns the decodeUrl.
	 */
	public String getDecodeUrl() {
		return decodeUrl;
	}

	/**
	 * @return Returns the prefix.
	 */
	public String getPrefix() {
		return prefix;
	}

	/**
	 * @return Returns the split.
	 */
	public String getSplit() {
		return split;
	}

	/**
	 * 得到参数的名字。通过这些名字去值对象中取得相应的参数的值。
	 * 
	 * @return 所有参数名称的集合。所有参数如果用Collection.toArray()
	 *         方法转换成数组，则和url中的%s的数量，顺序都是一致的。
	 */
	public Collection getParameterName() {
		// Neither this nor hasParameter calls check, so before parser has run they see a null
		// list; getParameter parses first.
		return parameter;
	}

	/**
	 * 判断是否有参数。
	 * 
	 * @return true表示包含参数，否则表示不含参数。
	 */
	public boolean hasParameter() {
		if (parameter == null) {
			return false;
		}
		if (parameter.isEmpty()) {
			return false;
		}
		return true;
	}

	public StringDecode() {
		super();
	}

	public StringDecode(String decodeUrl, String prefix, String split) {
		init(decodeUrl, prefix, split);
	}

	public StringDecode(String decodeUrl, String prefix, String split, boolean replaceEnd) {
		init(decodeUrl, prefix, split);
		this.replaceEnd = replaceEnd;
	}

	protected void init(String decodeUrl, String prefix, String split) {
		this.decodeUrl = decodeUrl;
		this.prefix = prefix;
		this.split = split;
		decode = false;
	}

	public void parser() {
		if (decodeUrl == null || "".equals(decodeUrl)) {
			return;
		}

		// A blank or "#" marker leaves url null, so decode then returns null.
		if (isNull(prefix) || isNull(split)) {
			return;
		}

		StringBuffer newUrl = new StringBuffer();
		int length = decodeUrl.length();
		int last = 0, start = 0;

		// 循环解析所有字符串。
		while (start < length) {
			// 判断是否已经无参数
			start = decodeUrl.indexOf(prefix, last);
			// When no prefix occurs at all, parameter is still null and the text is copied without
			// escaping; decode then returns url without calling replace, so no %% is needed.
			if (start < 0 || length <= start) {
				String rest = decodeUrl.substring(last);
				newUrl.append(parameter == null ? rest : rest.replace("%", "%%"));
				break;
			}

			if (parameter == null) {
				parameter = new ArrayList();
			}

			// 添加url
			newUrl.append(decodeUrl.substring(last, start).replace("%", "%%"));
			newUrl.append("%s");

			start = start + prefix.length();
			// Trace for "user_id_{storename_id}" with "{" and "}": the prefix at 8 gives
			// "user_id_%s", the name runs from 9 to the split at 21 as "storename_id", and with
			// replaceEnd last becomes 22, leaving an empty rest.
			last = decodeUrl.indexOf(split, start);

			// No split after the name (-1): the rest of the string is the name and url ends with
			// %s.
			if (last <= 0) {
				// 末尾为prefix
				parameter.add(decodeUrl.substring(start));
				break;
			} else {
				// 添加参数
				parameter.add(decodeUrl.substring(start, last));
				// Without replaceEnd the split text stays in url, so "a{x}b" becomes "a%s}b".
				if (replaceEnd) {
					last = last + split.length();
				}
			}
		}

		url = newUrl.toString();

		decode = true;
	}

	public String toString() {
		StringBuffer msg = new StringBuffer();
		msg.append("decodeUrl=" + decodeUrl);
		msg.append(",prefix=" + prefix);
		msg.append(",split=" + split);
		msg.append(",replaceEnd=" + replaceEnd);
		msg.append(",url=" + url);
		msg.append(",parameter=" + parameter);
		return msg.toString();
	}

	/**
	 * 按key得到值。
	 * 
	 * @param data 数据集合
	 * @return 替换参数后的字符串
	 */
	public String getDecodeUrl(Map data) {
		return decode(data);
	}

	/**
	 * 根据参数中保存的信息，从get方法中得到值。
	 * 
	 * @param data 值对象。该参数使用属性描述信息解析。
	 * @return 替换值后的新值
	 */
	public String decode(Object data) {
		check();

		// A null url, no parameters or null data all return url unfilled; with parameters this is
		// the escaped pattern still holding %s and %%.
		if (url == null) {
			return url;
		}

		if (!hasParameter()) {
			return url;
		}

		if (data == null) {
			return url;
		}

		String[] args = getKeyValue(data);

		return replace(url, args);
	}

	/**
	 * One value per name in parse order; a property that fails to read is printed and left null,
	 * which replace turns into an empty string.
	 */
	protected String[] getKeyValue(Object data) {
		String[] args = new String[parameter.size()];

		for (int i = 0; i < args.length; i++) {
			String parameterkey = (String) parameter.get(i);

			// 从数据集合中得到值。
			Object obj = null;
			try {
				obj = BeanUtils.getProperty(data, parameterkey);
			} catch (Exception e1) {
				e1.printStackTrace();
			}
			if (obj != null) {
				args[i] = obj.toString();
			}
		}
		return args;
	}

	protected void check() {
		if (!decode) {
			parser();
		}
	}

	/**
	 * @param decodeUrl The decodeUrl to set.
	 */
	public void setDecodeUrl(String decodeUrl) {
		// Setters don't reset the decode flag, so changes made after parsing don't alter url or
		// the names.
		this.decodeUrl = decodeUrl;
	}

	/**
	 * @return Returns the parameter.
	 */
	public ArrayList getParameter() {
		check();
		return parameter;
	}

	public void setPrefix(String prefix) {
		this.prefix = prefix;
	}

	public void setSplit(String split) {
		this.split = split;
	}

	public boolean isReplaceEnd() {
		return replaceEnd;
	}

	public void setReplaceEnd(boolean replaceEnd) {
		this.replaceEnd = replaceEnd;
	}

	/**
	 * 将src中的%s字符使用数组中对象放入到字符串中。例如src = "http://127.0.0.1/index.jsp?param1=%s&param2=%s"
	 * 放入的对象为"12"和"21",则返回的结果为: http://127.0.0.1/index.jsp?param1=12&param2=21
	 * 
	 * 每一个%的含义如下： %% 代表一个%。 %s 代表一个参数。 其他情况将抛出IllegalArgumentException。
	 * 
	 * @param src 需要替换数据的字符串。
	 * @param args 替换值。
	 * @return 返回处理之后的新字符串。
	 */
	public static String replace(String src, String[] args) {
		if (src == null) {
			return src;
		}
		if (args == null) {
			return src;
		}
		if (args.length == 0) {
			return src;
		}

		int start = 0, argIndex = 0, end = 0, position = 0;
		char c;
		StringBuffer tmp = new StringBuffer(src);

		for (;;) {
			position = src.indexOf("%", start);

			if (position == -1) {
				// 没有%了，返回
				break;
			}

			if (position + 1 == src.length()) {
				// 最后一个字符是“%”，退出。
				break;
			}

			c = src.charAt(position + 1);
			switch (c) {
			// %% keeps one %: "5%%-%s" with {"x"} gives "5%-x", and start skips past the kept % so
			// it is not read again.
			case '%':
				end = position + 1;
				tmp.delete(position, end);
				start = end;
				break;
			case 's':
				if (argIndex == args.length) {
					throw new IllegalArgumentException("参数小于设定的值．");
				}
				if (args[argIndex] == null) {
					args[argIndex] = "";
				}
				end = position + 2;
				tmp.delete(position, end);
				tmp.insert(position, args[argIndex]);
				// start moves past the inserted value, so a % inside a value is never parsed; a
				// null value is also set to "" in the caller's array.
				start = position + args[argIndex].length();
				argIndex++;
				end++;
				break;
			default:
				throw new IllegalArgumentException("%" + c + " is not a valitity paramter.");
			}
			src = tmp.toString();
		}
		if (argIndex < args.length) {
			throw new IllegalArgumentException("参数大于设定的值．");
		}
		return src;
	}

	public static boolean isNotNull(String str) {
		if (str == null) {
			return false;
		}

		if (str.equals("")) {
			return false;
		}

		if (str.equals("#")) {
			return false;
		}
		return true;
	}

	/**
	 * Unlike isNotNull, this trims, so a string of spaces counts as empty here but as present
	 * there.
	 */
	public static boolean isNull(String str) {
		if (str == null) {
			return true;
		}
		if (str.trim().length() == 0) {
			return true;
		}
		if (str.equals("#")) {
			return true;
		}
		return false;
	}

	public static String getValue(String definition, Object object) {
		// Fixed braces and replaceEnd: "user_id_{storename_id}" becomes "user_id_" plus the
		// object's storename_id property.
		StringDecode param = new StringDecode(definition, "{", "}");
		// user_id_{storename_id}
		param.setReplaceEnd(true);
		return param.decode(object);
	}

}
