/*
 * Parses by recursive descent over one string, with pos as a cursor shared by all the parse
 * methods; each method starts at pos and leaves it just past what it consumed. read resets the
 * cursor, parses one value, rejects trailing text, then runs readDates over the result. The
 * grammar is looser than strict JSON: it accepts single-quoted strings and unquoted object keys.
 * text and pos are instance state, so one reader must not serve two threads at once.
 */
package cn.com.telnovex.frame.ui.json;

import cn.com.telnovex.commons.dao.tablemodel.ModelField;
import cn.com.telnovex.commons.dao.util.DateUtils;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.ui.data.DataSetHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Reads JSON text into plain Java values: an object becomes a Map, an array a List, a whole
 * number a Long, another number a Double, true/false a Boolean and null null. In the records of
 * the data sets of an Ajax request (a list of {dsName, records}), the text of a field that a dao
 * data set's table model declares a date is that date: yyyy-MM-dd, with HH:mm:ss after it or not,
 * as a Timestamp (an empty text null); other text stays.
 */
public class JSONReader {

	private String text;

	private int pos;

	public Object read(String string) {
		text = string;
		pos = 0;
		Object value = value();
		skipSpace();
		// Only whitespace may follow the value; for "[1] x" the error reports the position of the
		// x.
		if (pos < text.length())
			throw error("end of text");
		readDates(value);
		return value;
	}

	/**
	 * Only a top-level list is examined. An entry is converted only if it has a String dsName that
	 * DataSetHelper resolves, the data set has fields, and the entry has a List under records.
	 */
	private static void readDates(Object value) {
		if (!(value instanceof List))
			return;
		for (Object item : (List) value) {
			Object name = item instanceof Map ? ((Map) item).get("dsName") : null;
			DataSet ds = name instanceof String ? DataSetHelper.getDataSet((String) name) : null;
			if (ds == null || ds.getFields() == null || !(((Map) item).get("records") instanceof List))
				continue;
			for (Object field : ds.getFields())
				if (field instanceof ModelField && "date".equalsIgnoreCase(((ModelField) field).getDataType()))
					for (Object record : (List) ((Map) item).get("records")) {
						// Each record is cast to Map. Only String values are replaced, so null or
						// already converted values are left alone.
						Object text = ((Map) record).get(((ModelField) field).getAttribute());
						if (text instanceof String)
							((Map) record).put(((ModelField) field).getAttribute(), date((String) text));
					}
		}
	}

	private static Object date(String text) {
		try {
			// The pattern is chosen by length: a ten-character text uses yyyy-MM-dd, and anything
			// longer uses the pattern with the time. A text that fails to parse is returned
			// unchanged.
			return text.length() == 0 ? null : DateUtils.getTimestamp(text, text.length() > 10 ? "yyyy-MM-dd HH:mm:ss" : "yyyy-MM-dd");
		} catch (IllegalArgumentException e) {
			return text;
		}
	}

	private Object value() {
		skipSpace();
		if (pos >= text.length())
			throw error("a value");
		char c = text.charAt(pos);
		if (c == '{')
			return object();
		if (c == '[')
			return array();
		if (c == '"' || c == '\'')
			return string(c);
		if (c == '-' || Character.isDigit(c))
			return number();
		// The character after the literal is not checked here; for "trueX" the caller then fails
		// on the X.
		if (text.startsWith("true", pos)) {
			pos += 4;
			return Boolean.TRUE;
		}
		if (text.startsWith("false", pos)) {
			pos += 5;
			return Boolean.FALSE;
		}
		if (text.startsWith("null", pos)) {
			pos += 4;
			return null;
		}
		throw error("a value");
	}

	private Map object() {
		Map map = new HashMap();
		pos++;
		skipSpace();
		// An empty object is handled before the loop, so "{}" does not try to read a key.
		if (peek() == '}') {
			pos++;
			return map;
		}
		while (true) {
			skipSpace();
			char c = peek();
			String key;
			if (c == '"' || c == '\'') {
				key = string(c);
			} else {
				// An unquoted key runs over letters, digits, '_' and '$'; for {a:1} the key is
				// "a". If no such character is found, the key is "" and expect(':') decides.
				int start = pos;
				while (pos < text.length() && (Character.isLetterOrDigit(text.charAt(pos)) || text.charAt(pos) == '_' || text.charAt(pos) == '$'))
					pos++;
				key = text.substring(start, pos);
			}
			skipSpace();
			expect(':');
			// HashMap keeps no key order, and a repeated key keeps its last value.
			map.put(key, value());
			skipSpace();
			// After a comma the loop reads another key. With a trailing comma, as in {a:1,}, the
			// key comes out "" and expect(':') fails on the '}'.
			if (peek() == ',') {
				pos++;
				continue;
			}
			expect('}');
			return map;
		}
	}

	private List array() {
		List list = new ArrayList();
		pos++;
		skipSpace();
		// An empty array returns at once. A trailing comma, as in [1,], makes value() fail on the
		// ']'.
		if (peek() == ']') {
			pos++;
			return list;
		}
		while (true) {
			list.add(value());
			skipSpace();
			if (peek() == ',') {
				pos++;
				continue;
			}
			expect(']');
			return list;
		}
	}

	/**
	 * The string must close with the same quote character that opened it, so a double quote inside
	 * a single-quoted string needs no escape.
	 */
	private String string(char quote) {
		StringBuffer sb = new StringBuffer();
		pos++;
		while (pos < text.length()) {
			char c = text.charAt(pos++);
			if (c == quote)
				return sb.toString();
			if (c == '\\') {
				char e = text.charAt(pos++);
				switch (e) {
				case 'n': sb.append('\n'); break;
				case 'r': sb.append('\r'); break;
				case 't': sb.append('\t'); break;
				case 'b': sb.append('\b'); break;
				case 'f': sb.append('\f'); break;
				case 'u':
					sb.append((char) Integer.parseInt(text.substring(pos, pos + 4), 16));
					pos += 4;
					break;
				default: sb.append(e);
				}
			} else {
				sb.append(c);
			}
		}
		// Reached when the text ends before the closing quote.
		throw error("" + quote);
	}

	/**
	 * '.', 'e' or 'E' marks the number as decimal, and only after that is a sign taken. "12" gives
	 * Long 12. For "-3.5e+2" the '-' is skipped, then the digits, '.', 'e' and '+' are taken,
	 * giving Double -350.0.
	 */
	private Number number() {
		int start = pos;
		if (peek() == '-')
			pos++;
		boolean decimal = false;
		while (pos < text.length()) {
			char c = text.charAt(pos);
			if (c == '.' || c == 'e' || c == 'E' || ((c == '+' || c == '-') && decimal))
				decimal = true;
			else if (!Character.isDigit(c))
				break;
			pos++;
		}
		String number = text.substring(start, pos);
		if (decimal)
			return Double.valueOf(number);
		// Long.valueOf throws NumberFormatException, an IllegalArgumentException, for a lone "-"
		// or digits beyond the long range.
		return Long.valueOf(number);
	}

	/**
	 * Returns char 0 at the end of the text, so callers can compare without a bounds check.
	 */
	private char peek() {
		return pos < text.length() ? text.charAt(pos) : 0;
	}

	private void expect(char c) {
		if (peek() != c)
			throw error("'" + c + "'");
		pos++;
	}

	private void skipSpace() {
		while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
			pos++;
	}

	/**
	 * Returned, not thrown, so callers write "throw error(...)". The message holds the cursor
	 * position and the whole input.
	 */
	private IllegalArgumentException error(String expected) {
		return new IllegalArgumentException("JSON: expected " + expected + " at " + pos + " in " + text);
	}
}
