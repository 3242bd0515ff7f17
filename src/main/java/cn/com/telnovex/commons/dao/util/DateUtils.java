/*
 * Static date helpers for formatting, parsing, turning dates into JDBC Timestamps, and building or
 * splitting dates by year, month and day. Every helper works in the default time zone and locale.
 */
package cn.com.telnovex.commons.dao.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Date helpers of the value objects and the DAO. Patterns are those of SimpleDateFormat; months
 * are 1 to 12.
 */
public class DateUtils {

	/**
	 * A new formatter is built on each call, so threads never share a SimpleDateFormat instance.
	 */
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}

	/**
	 * Text that does not match the pattern throws IllegalArgumentException.
	 */
	public static Date parse(String value, String pattern) {
		try {
			// Parsing is lenient by default, so a day past the month's end rolls into the next
			// month, and text left over after a match is ignored.
			return new SimpleDateFormat(pattern).parse(value);
		} catch (ParseException e) {
			throw new IllegalArgumentException(value + " does not match " + pattern);
		}
	}

	public static Timestamp getTimestamp(Date date) {
		return date == null ? null : new Timestamp(date.getTime());
	}

	public static Timestamp getTimestamp(Calendar calendar) {
		return calendar == null ? null : new Timestamp(calendar.getTimeInMillis());
	}

	public static Timestamp getTimestamp(String value, String pattern) {
		// Null text gives null rather than an exception, but non-null text that does not match
		// still throws IllegalArgumentException from parse.
		return value == null ? null : getTimestamp(parse(value, pattern));
	}

	public static Date getDate(int year, int month, int day) {
		Calendar calendar = Calendar.getInstance();
		// Clearing the calendar first sets the time of day to midnight instead of the current
		// clock time.
		calendar.clear();
		// Calendar months count from 0, so month 3 is passed as 2; month 13 rolls over into the
		// next year's first month.
		calendar.set(year, month - 1, day);
		return calendar.getTime();
	}

	public static int getYear(Date date) {
		return field(date, Calendar.YEAR);
	}

	public static int getMonth(Date date) {
		// Adds 1 to Calendar's 0-based month, so the result matches the 1-based month that getDate
		// takes.
		return field(date, Calendar.MONTH) + 1;
	}

	public static int getDay(Date date) {
		return field(date, Calendar.DAY_OF_MONTH);
	}

	private static int field(Date date, int field) {
		Calendar calendar = Calendar.getInstance();
		// setTime needs a non-null date.
		calendar.setTime(date);
		return calendar.get(field);
	}
}
