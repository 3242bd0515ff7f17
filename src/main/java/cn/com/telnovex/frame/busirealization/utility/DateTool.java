/*
 * Converts between Timestamps, calendars and comma-form date strings such as yyyy-MM-dd
 * HH:mm:ss,SSS. Most helpers normalize through toTimestamp(String) and toFormat(Timestamp), then
 * cut fields from fixed character positions. The current-time getters format the system clock and
 * then trim the result to its date or time part.
 */
package cn.com.telnovex.frame.busirealization.utility;

import java.sql.Timestamp;
import java.text.DecimalFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * Date time processes
 *
 */
public class DateTool
{
	/**
	 * return date String type
	 */
	public static String toFormat(Date date)
	{
		DateTimeFormat dateFormat = new DateTimeFormat();
		String s = "";

		// DateFormat.format(Date) calls the overridden three-argument format, so the result is the
		// comma form.
		s = dateFormat.format(date);

		return s;
	}

	/**
	 * return timestamp type time String form
	 */
	public static String toFormat(Timestamp timestamp)
	{
		// Timestamp.toString drops trailing zeros in the fraction. Appending 000 and cutting to 23
		// characters restores three digits, so .5 becomes .5000 and then .500.
		String s = timestamp.toString();
		s += "000";

		s = s.substring(0, 23);

		return s.replace('.', ',');
	}

	/**
	 * the time String type conversion Timestamp time
	 * accept one complete time String type (for example：2008-11-13 11:32:32.654)
	 */
	public static Timestamp toTimestamp(String sDate)
	{
		if (sDate == null || sDate.length() == 0)
		{
			return null;
		}

		// A value with no colon is taken as a date only and gets midnight. A value with a colon
		// but no dash is taken as a time only and gets a fixed date in front.
		if (sDate.indexOf(":") < 0)
			sDate += " 00:00:00.000";
		else if (sDate.indexOf("-") < 0)
			sDate = "1990-07-01 " + sDate.trim();

		// A 16-character value is yyyy-MM-dd HH:mm, so seconds and milliseconds are added.
		if (sDate.length() == 16)
		{
			sDate += ":00.000";
		}

		Timestamp oRet = null;

		if (!sDate.trim().equals(""))
		{
			// The comma is turned back into a dot so that strings from toFormat can be parsed
			// again.
			sDate = sDate.replace(',', '.');
			oRet = Timestamp.valueOf(sDate);
		}

		return oRet;
	}

	/**
	 * the time String type conversion Timestamp time
	 */
	public static Timestamp toTimestamp(GregorianCalendar cDate)
	{
		// Milliseconds are not copied, so the resulting Timestamp always ends in .0. The month is
		// shifted by one because Calendar months count from zero.
		DecimalFormat aFormat = new DecimalFormat("00");
		DecimalFormat bFormat = new DecimalFormat("0000");
		int iYear = cDate.get(Calendar.YEAR);
		int iMonth = cDate.get(Calendar.MONTH) + 1;
		int iDay = cDate.get(Calendar.DAY_OF_MONTH);
		int iHour = cDate.get(Calendar.HOUR_OF_DAY);
		int iMinute = cDate.get(Calendar.MINUTE);
		int iSecond = cDate.get(Calendar.SECOND);
		String sYear = bFormat.format(iYear);
		String sMonth = aFormat.format(iMonth);
		String sDay = aFormat.format(iDay);
		String sHour = aFormat.format(iHour);
		String sMinute = aFormat.format(iMinute);
		String sSecond = aFormat.format(iSecond);
		String sTime = sYear + "-" + sMonth + "-" + sDay + " " + sHour + ":" + sMinute + ":" + sSecond;
		Timestamp oRet = toTimestamp(sTime);
		return oRet;
	}

	/**
	 * return current Timestamp type time
	 */
	public static Timestamp getCurrentTimestamp()
	{
		return new Timestamp(System.currentTimeMillis());
	}

	/**
	 * return current time as formatted String
	 */
	public static String getCurrentTimeELFormat()
	{
		return toFormat(getCurrentTimestamp());
	}

	/**
	 * convert time String to GregorianCalendar
	 */
	public static GregorianCalendar getGreCalendar(String sDatetime)
	{
		// Sending the value through toTimestamp and back lets date-only or time-only inputs reach
		// the fixed-position substrings below. Milliseconds are dropped from the calendar.
		sDatetime = toFormat(toTimestamp(sDatetime));
		int iYear = Integer.parseInt(sDatetime.substring(0, 4));
		int iMonth = Integer.parseInt(sDatetime.substring(5, 7));
		int iDay = Integer.parseInt(sDatetime.substring(8, 10));
		int iHour = Integer.parseInt(sDatetime.substring(11, 13));
		int iMinute = Integer.parseInt(sDatetime.substring(14, 16));
		int iSecond = Integer.parseInt(sDatetime.substring(17, 19));
		GregorianCalendar aCalendar = new GregorianCalendar(iYear, iMonth - 1, iDay, iHour, iMinute,
				iSecond);
		return aCalendar;
	}

	/**
	 * return two time arrives until for DD HH: the difference of MM format
	 */
	public static String getTimeInterval(String largeTime, String smallTime)
	{
		String sRet = "";
		GregorianCalendar cLarge = null;
		GregorianCalendar cSmall = null;

		// An 18-character value gets ,000 before parsing. The substring reads below also use these
		// raw strings, so minutes must sit at positions 14 to 16 and hours at 11 to 13.
		if (largeTime.length() == 18)
			largeTime += ",000";
		if (smallTime.length() == 18)
			smallTime += ",000";

		cLarge = getGreCalendar(largeTime);
		cSmall = getGreCalendar(smallTime);

		// If large is not after small, the result is an empty string.
		if (cLarge.after(cSmall))
		{
			int iSmallMin = Integer.parseInt(smallTime.substring(14, 16));
			int iLargeMin = Integer.parseInt(largeTime.substring(14, 16));
			// Subtracting small's minutes and then its hours from cLarge gives the difference with
			// borrowing. For 10:05 minus 08:30, 10:05 becomes 09:35 (minute 35) and then 01:35
			// (hour 1). Seconds are ignored.
			cLarge.add(Calendar.MINUTE, -iSmallMin);
			int iMinute = cLarge.get(Calendar.MINUTE);
			int iSmallHour = Integer.parseInt(smallTime.substring(11, 13));
			int iLargeHour = Integer.parseInt(largeTime.substring(11, 13));
			cLarge.add(Calendar.HOUR_OF_DAY, -iSmallHour);
			int iHour = cLarge.get(Calendar.HOUR_OF_DAY);
			int iSmallDay = cSmall.get(Calendar.DAY_OF_YEAR);
			// The day count uses the adjusted cLarge, so an hour borrow that crosses midnight also
			// lowers the day count.
			int iLargeDay = cLarge.get(Calendar.DAY_OF_YEAR);
			int iDay = 0;

			if (cSmall.get(Calendar.YEAR) < cLarge.get(Calendar.YEAR))
			{
				iDay = iLargeDay - iSmallDay;
				// Across year ends, the full length of each year from small's year up to large's
				// year is added, and leap years count as 366.
				for (int iYear = cSmall.get(Calendar.YEAR); iYear < cLarge.get(Calendar.YEAR); iYear++)
					iDay += cSmall.isLeapYear(iYear) ? 366 : 365;
			}
			else
				iDay = iLargeDay - iSmallDay;

			DecimalFormat oDayFormat = new DecimalFormat("00 ");
			DecimalFormat oHourFormat = new DecimalFormat("00:");
			DecimalFormat oMinuteFormat = new DecimalFormat("00");
			// The day part, with its trailing space, appears only when it is positive. The result
			// is either HH:mm or DD HH:mm.
			if (iDay > 0)
				sRet += oDayFormat.format(iDay);

			sRet += oHourFormat.format(iHour);
			sRet += oMinuteFormat.format(iMinute);
		}
		return sRet;
	}

	public static String getCurrentDate()
	{
		String dateTime = toFormat(getCurrentTimestamp());
		return getDate(dateTime);
	}

	public static String getCurrentDateTime()
	{
		return toFormat(getCurrentTimestamp());
	}

	public static String getCurrentTime()
	{
		String dateTime = toFormat(getCurrentTimestamp());
		return getTime(dateTime);
	}

	public static String getDate(String dateTime)
	{
		String sRet = dateTime;

		// Values of 10 characters or fewer are returned unchanged.
		if (sRet.length() > 10)
			sRet = dateTime.substring(0, 10);
		return sRet;
	}

	public static String getTime(String dateTime)
	{
		String sRet = dateTime;

		// Takes HH:mm:ss from a value longer than 19 characters; shorter values are returned
		// whole.
		if (sRet.length() > 19)
			sRet = dateTime.substring(11, 19);
		return sRet;
	}

	public static String getDateTime(String dateTime)
	{
		String sRet = dateTime;

		if (sRet.length() > 19)
			sRet = dateTime.substring(0, 19);
		return sRet;
	}

	public static void main(String[] args)
	{
	}
}
