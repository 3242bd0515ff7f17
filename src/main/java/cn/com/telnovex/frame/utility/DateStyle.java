package cn.com.telnovex.frame.utility;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * A date held as its year, month and day strings (and the time of day when known), as forms and
 * queries pass it: "yyyy", "yyyy-MM" or "yyyy-MM-dd", optionally followed by " HH:mm:ss". A part
 * that is not given is "". A new DateStyle holds the current date and time.
 */
public class DateStyle implements Serializable {

	public static final String separator = "-";

	private static final String DATE_PATTERN = "yyyy-MM-dd";

	private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

	private String year = "";

	private String month = "";

	private String date = "";

	private String hour = "";

	private String minute = "";

	private String second = "";

	public DateStyle() {
		setDateString(getSystemTime());
	}

	/**
	 * The current date and time as "yyyy-MM-dd HH:mm:ss".
	 */
	public static String getSystemTime() {
		return new SimpleDateFormat(TIME_PATTERN).format(new Date());
	}

	public static DateStyle getSystemDate() {
		return new DateStyle();
	}

	public static DateStyle ConvertString(String dateString) {
		DateStyle dateStyle = new DateStyle();
		dateStyle.setDateString(dateString);
		return dateStyle;
	}

	/**
	 * Today's day of the week: "0" for Sunday, "1" to "6" for Monday to Saturday.
	 */
	public static String getWeek() {
		return String.valueOf(Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1);
	}

	/**
	 * Whole days from the first "yyyy-MM-dd" date to the second; 0 when either is not a date.
	 */
	public static long minusDays(String fromDate, String toDate) {
		return difference(fromDate, toDate, DATE_PATTERN) / (24L * 60 * 60 * 1000);
	}

	/**
	 * Seconds from the first "yyyy-MM-dd HH:mm:ss" time to the second; 0 when either is not a time.
	 */
	public static long minusSeconds(String fromTime, String toTime) {
		return difference(fromTime, toTime, TIME_PATTERN) / 1000;
	}

	private static long difference(String from, String to, String pattern) {
		try {
			SimpleDateFormat format = new SimpleDateFormat(pattern);
			return format.parse(to).getTime() - format.parse(from).getTime();
		} catch (ParseException e) {
			return 0;
		}
	}

	/**
	 * Reads "yyyy[-MM[-dd]][ HH:mm:ss]"; every part not given becomes "".
	 */
	public void setDateString(String dateString) {
		String[] dateTime = (dateString == null ? "" : dateString.trim()).split(" ", 2);
		String[] dateParts = dateTime[0].split(separator);
		String[] timeParts = dateTime.length > 1 ? dateTime[1].trim().split(":") : new String[0];
		year = part(dateParts, 0);
		month = part(dateParts, 1);
		date = part(dateParts, 2);
		hour = part(timeParts, 0);
		minute = part(timeParts, 1);
		second = part(timeParts, 2);
	}

	private static String part(String[] parts, int index) {
		return parts.length > index ? parts[index] : "";
	}

	/**
	 * Reads "yyyyMMdd", "yyyyMM" or "yyyy".
	 */
	public void setDateString_noseparator(String dateString) {
		StringBuffer buffer = new StringBuffer(dateString);
		if (buffer.length() > 6) {
			buffer.insert(6, separator);
		}
		if (buffer.length() > 4) {
			buffer.insert(4, separator);
		}
		setDateString(buffer.toString());
	}

	/**
	 * The date parts that are given, joined by the separator: "yyyy", "yyyy-MM" or "yyyy-MM-dd".
	 */
	public String getDateString() {
		String dateString = year;
		if (!month.equals("")) {
			dateString += separator + month;
		}
		if (!date.equals("")) {
			dateString += separator + date;
		}
		return dateString;
	}

	public String getDataStringToDate() {
		return year + separator + month + separator + date;
	}

	public String getDataStringToMonth() {
		return year + separator + month;
	}

	public String getDataStringToYear() {
		return year;
	}

	public int getMonthDays() {
		return toCalendar().getActualMaximum(Calendar.DAY_OF_MONTH);
	}

	public void increaseDays(int days) {
		add(Calendar.DATE, days);
	}

	public void decreaseDays(int days) {
		add(Calendar.DATE, -days);
	}

	public void increaseMonth(int months) {
		add(Calendar.MONTH, months);
	}

	public void decreaseMonth(int months) {
		add(Calendar.MONTH, -months);
	}

	/**
	 * Moves the date; a month or day that was not given stays "".
	 */
	private void add(int field, int amount) {
		Calendar calendar = toCalendar();
		calendar.add(field, amount);
		year = String.valueOf(calendar.get(Calendar.YEAR));
		if (!month.equals("")) {
			month = twoDigits(calendar.get(Calendar.MONTH) + 1);
		}
		if (!date.equals("")) {
			date = twoDigits(calendar.get(Calendar.DAY_OF_MONTH));
		}
	}

	private Calendar toCalendar() {
		Calendar calendar = Calendar.getInstance();
		calendar.clear();
		calendar.set(Integer.parseInt(year), month.equals("") ? 0 : Integer.parseInt(month) - 1,
				date.equals("") ? 1 : Integer.parseInt(date));
		return calendar;
	}

	private static String twoDigits(int value) {
		return value < 10 ? "0" + value : String.valueOf(value);
	}

	public String getYear() {
		return year;
	}

	public void setYear(String year) {
		this.year = year;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getHour() {
		return hour;
	}

	public String getMinute() {
		return minute;
	}

	public String getSecond() {
		return second;
	}

	/**
	 * The date string, followed by " HH:mm:ss" when the time is known.
	 */
	public String toString() {
		return hour.equals("") ? getDateString() : getDateString() + " " + hour + ":" + minute + ":" + second;
	}
}
