/*
 * Formats a Date as year-MM-dd HH:mm:ss,SSS, with a comma before the milliseconds, using this
 * instance's calendar. The static helpers convert between that comma form and the dot form that
 * Timestamp uses. parse is not implemented and returns null.
 */
package cn.com.telnovex.frame.busirealization.utility;

import java.sql.Timestamp;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.ParsePosition;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Date time format
 *
 */
public class DateTimeFormat extends DateFormat 
{

	public DateTimeFormat() 
	{
		super();
		// format reads the inherited calendar field, so each constructor must set it; the TimeZone
		// constructor makes the output show local time in that zone.
		super.setCalendar(Calendar.getInstance());
	}

	public DateTimeFormat(TimeZone timeZone) 
	{
		super();
		super.setCalendar(Calendar.getInstance(timeZone));
	}

	public static String formatDate(Date date) 
	{
		DateTimeFormat dateFormat = new DateTimeFormat();
		String s = ""; 

		// A new formatter is built on each call, so callers do not share one calendar.
		s = dateFormat.format(date, new StringBuffer(""), new FieldPosition(0)).toString();

		return s;
	}

	public static Timestamp toTimestamp(String sDate) 
	{
		// Timestamp.valueOf accepts only a dot before the fraction, so a comma-form string is
		// converted back first.
		sDate = sDate.replace(',', '.');
		Timestamp timestamp = Timestamp.valueOf(sDate);
		return timestamp;
	}

	public static String formatDate(String sValue) 
	{
		// A 21-character value such as ss.f becomes 24 characters with four fraction digits. A
		// shorter value throws StringIndexOutOfBoundsException.
		sValue += "000";
		sValue = sValue.substring(0, 24);
		return sValue.replace('.', ',');
	}
    
	@Override
	public StringBuffer format(java.util.Date date,StringBuffer sBuffer,java.text.FieldPosition fieldPosition) 
	{
		// Setting the time changes this instance's calendar, and every field below is read from
		// it.
		calendar.setTime(date);

		// The year is not zero-padded: year 999 is written as 999.
		int iYear = calendar.get(java.util.Calendar.YEAR);
		String sMonth;
		sBuffer.append(iYear);

		// Calendar months count from zero, so JANUARY (0) gives -01-. Any value outside the twelve
		// cases gives -NA-.
		switch (calendar.get(java.util.Calendar.MONTH)) 
		{
			case java.util.Calendar.JANUARY:
				sMonth = "-01-";
				break;
			case java.util.Calendar.FEBRUARY:
				sMonth = "-02-";
				break;
			case java.util.Calendar.MARCH:
				sMonth = "-03-";
				break;
			case java.util.Calendar.APRIL:
				sMonth = "-04-";
				break;
			case java.util.Calendar.MAY:
				sMonth = "-05-";
				break;
			case java.util.Calendar.JUNE:
				sMonth = "-06-";
				break;
			case java.util.Calendar.JULY:
				sMonth = "-07-";
				break;
			case java.util.Calendar.AUGUST:
				sMonth = "-08-";
				break;
			case java.util.Calendar.SEPTEMBER:
				sMonth = "-09-";
				break;
			case java.util.Calendar.OCTOBER:
				sMonth = "-10-";
				break;
			case java.util.Calendar.NOVEMBER:
				sMonth = "-11-";
				break;
			case java.util.Calendar.DECEMBER:
				sMonth = "-12-";
				break;
			default:
				sMonth = "-NA-";
				break;
		}

		sBuffer.append(sMonth);

		int iDay = calendar.get(java.util.Calendar.DAY_OF_MONTH);

		if (iDay < 10)
		{	
			sBuffer.append('0');
		}

		sBuffer.append(iDay);
		sBuffer.append(' ');

		int hour = calendar.get(java.util.Calendar.HOUR_OF_DAY);

		if (hour < 10)
		{	
			sBuffer.append('0');
		}

		sBuffer.append(hour);
		sBuffer.append(':');

		int mins = calendar.get(java.util.Calendar.MINUTE);

		if (mins < 10)
		{	
			sBuffer.append('0');
		}

		sBuffer.append(mins);
		sBuffer.append(':');

		int iSeconds = calendar.get(java.util.Calendar.SECOND);

		if (iSeconds < 10)
		{	
			sBuffer.append('0');
		}

		sBuffer.append(iSeconds);
		sBuffer.append(',');

		int iMillisecond = calendar.get(java.util.Calendar.MILLISECOND);

		// Milliseconds are padded to three digits by these two tests: 5 becomes 005, 42 becomes
		// 042 and 123 is left as it is.
		if (iMillisecond < 100)
		{	
			sBuffer.append('0');
		}

		if (iMillisecond < 10)
		{	
			sBuffer.append('0');
		}

		sBuffer.append(iMillisecond);

		return sBuffer;
	}

	@Override
	public java.util.Date parse (String text, ParsePosition pos) 
	{return null;}
}
