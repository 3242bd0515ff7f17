/*
 * Formats dates to strings and parses strings to dates using five shared static SimpleDateFormat
 * patterns, and also gives tomorrow's weekday. Each format or parse helper is synchronized on the
 * class, so calls that use the shared formatters run one at a time. Formatting helpers return null
 * for a null date. Parsing helpers return null for null text, for empty text and for text that
 * fails to parse, printing the stack trace in the last case.
 */
package cn.com.telnovex.otptag.sample.demo.complexbean;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public  class DateTimeUtils {
	Log log = LogFactory.getLog(DateTimeUtils.class);
	
	/**
	 * "HHmm" gives four digits with no separator, so 09:30 formats as "0930".
	 */
	public static final SimpleDateFormat timeFormat = new SimpleDateFormat("HHmm");
	public static final SimpleDateFormat timeFormatSec = new SimpleDateFormat("HH:mm:ss");
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");
	public static final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
	public static final SimpleDateFormat dateTimeHM = new SimpleDateFormat("yyyy-MM-dd HHmm");

	/**
	 * 获得明天星期
	 */
	public static int getNextDayOfweek() {
		Calendar calendar = Calendar.getInstance();
		// Adds 86,400,000 ms, which is one day, to the current time.
		calendar.setTime(new Date(new Date().getTime() + 86400 * 1000));
		// Calendar numbers Sunday as 1 through Saturday as 7, and this remaps the week to Monday 1
		// through Sunday 7. A Sunday returns 7, and a Monday returns 2 - 1 = 1.
		if (calendar.get(Calendar.DAY_OF_WEEK) == 1) {
			return 7;
		} else {
			return calendar.get(Calendar.DAY_OF_WEEK) - 1;
		}

	}

	/**
	 * 获得当前基准天
	 */
	public static synchronized String getToday() {
		String operationtime = dateFormat.format(new Date());
		return operationtime;
	}
	
	/**
	 * 获得当前基准日期时间
	 */
	public static synchronized String getNowTime() {
		return dateTimeFormat.format(new Date());
	}
	

	public static synchronized String validateDate(Date date) {
		return date == null ? null : dateFormat.format(date);
	}

	public static synchronized String validateTime(Date date) {
		return date == null ? null : timeFormat.format(date);
	}
	
	
	
	public static synchronized String validateTimeWithSec(Date date) {
		return date == null ? null : timeFormatSec.format(date);
	}
	
	public static synchronized Date validateTimeWithSec(String date) {
		try {
			// Empty text is not screened here, but it fails to parse, so it also ends as null.
			return date == null ? null : timeFormatSec.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	

	public static synchronized String validateDateTime(Date date) {
		return date == null ? null : dateTimeFormat.format(date);
	}
	

	public static synchronized String validateDateHM(Date date) {
		return date == null ? null : dateTimeHM.format(date);
	}
	
	public static synchronized Date validateDateHM(String datestr) {
		try {
			return datestr == null || datestr.equals("")? null : dateTimeHM.parse(datestr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static synchronized Date validateDate(String dateStr) {
		try {
			return dateStr == null || dateStr.equals("")? null : dateFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}

	public static synchronized Date validateTime(String dateStr) {
		try {
			// Text with no colon is read as HHmm, so "0930" parses "1900-01-01 0930". Text with a
			// colon gets ":00" seconds added, so "09:30" parses "1900-01-01 09:30:00". Both yield
			// a time on 1900-01-01.
			return dateStr == null || dateStr.equals("")? null : dateStr.indexOf(':') < 0 ? dateTimeHM.parse("1900-01-01 "+dateStr) : dateTimeFormat.parse("1900-01-01 "+dateStr+":00");
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}
	
	public static synchronized Date validateDateTime(String dateStr) {
		try {
			return dateStr == null || dateStr.equals("")? null : dateTimeFormat.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
			return null;
		}
	}


}
