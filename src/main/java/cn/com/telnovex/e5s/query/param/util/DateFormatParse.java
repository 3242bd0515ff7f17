/*
 * Turns a DATE(...) definition into a formatted date string: the terms inside the parentheses
 * build the output pattern and move one calendar that starts at the current time. Terms run left
 * to right, so each move acts on the result of the previous one; for example
 * YEAR=CURRENT,MONTH=CURRENT-1 gives pattern yyyy-MM and a month one back, rolling the year back
 * in January.
 */
package cn.com.telnovex.e5s.query.param.util;

import cn.com.telnovex.e5s.query.util.InputPerform;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateFormatParse {

	public static String parse(String define) {
		try {
			// Skips a fixed five-character prefix without checking it and stops at the first ")";
			// any failure is printed and returned as "define error:" plus the input.
			int start = "DATE(".length();
			int end = define.indexOf(")");
			String value = define.substring(start, end);
			return parse2(value);
		} catch (Exception ex) {
			ex.printStackTrace();
			return "define error:" + define;
		}
	}

	protected static String parse2(String define) {
		StringBuffer format = new StringBuffer();
		Calendar calendar = Calendar.getInstance();
		String eq = "=";
		String[] temp = InputPerform.splitt(define, ",");
		for (int i = 0; i < temp.length; i++) {
			String temp1 = temp[i];
			if (temp1 == null) {
				continue;
			}
			int separator = temp1.indexOf('=');
			// Terms with no "=" or an empty name are ignored.
			if (separator <= 0) {
				continue;
			}
			String definename = temp1.substring(0, separator);
			String definevalue = temp1.substring(separator + eq.length());

			DateDefineValue df = new DateDefineValue(definename, definevalue);

			switch (df.getType()) {
			case Calendar.YEAR:
				addFormat(format, "yyyy");
				break;
			case Calendar.MONTH:
				addFormat(format, "MM");
				break;
			case Calendar.DATE:
				addFormat(format, "dd");
				break;
			default:
				break;
			}
			switch (df.getRelativeType()) {
			// Month anchors use Calendar's zero-based months, 0 for January and 11 for December;
			// YEAR anchors change nothing and leave only the step.
			case DateDefineValue.RELATIVE_FIRST:
				switch (df.getType()) {
				case Calendar.MONTH:
					calendar.set(df.getType(), 0);
					break;
				case Calendar.DATE:
					calendar.set(Calendar.DATE, 1);
					break;
				default:
					break;
				}
				break;
			case DateDefineValue.RELATIVE_LAST:
				switch (df.getType()) {
				case Calendar.MONTH:
					calendar.set(df.getType(), 11);
					break;
				case Calendar.DATE:
					// Moving to the first of next month and stepping back one day lands on the
					// last day of the calendar's current month, e.g. day 30 in a 30-day month.
					calendar.add(Calendar.MONTH, 1);
					calendar.set(Calendar.DATE, 1);
					calendar.add(Calendar.DATE, -1);
					break;
				default:
					break;
				}
				break;
			default:
				break;
			}
			calendar.add(df.getType(), df.getStep());
		}
		return new SimpleDateFormat(format.toString())
				.format(calendar.getTime());
	}

	private static void addFormat(StringBuffer format, String format1) {
		if (format.length() > 0) {
			format.append("-");
		}
		format.append(format1);
	}
}
