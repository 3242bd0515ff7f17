/*
 * Checks and reformats year-month and date strings, and formats numeric strings with a decimal
 * pattern. Each date method runs its validate method first (trim, a hyphen at index 4 or later, a
 * length range, then java.sql.Date.valueOf). It then parses the trimmed text with Date.valueOf,
 * formats it with one of the two full patterns and keeps only the prefix it needs. The
 * simDateFormat field is rebuilt on every call, not reused.
 */
package cn.com.telnovex.e5s.utility;

import java.io.Serializable;
import java.sql.Date;
import java.text.DecimalFormat;
import java.text.NumberFormat;
import java.text.SimpleDateFormat;

/**
 * <p>
 * 日期格式化工具类。用户自定义的对日期类型格式化工具类
 * </p>
 * 
 */
public class DateFormat implements Serializable{
	/** The format of the date with hyphen */
	private final String HASFORMATDATESTYLE = "yyyy-MM-dd kk:mm:ss.SSS";

	/** The format of the date without hyphen */
	private final String NOFORMATDATESTYLE = "yyyyMMddkkmmssSSS";

	private SimpleDateFormat simDateFormat = null;

	public static int DATE_STYLE_FULL_NOSPACE = 5;

	/**
	 * Returns ll unchanged when format is null or "". Otherwise it parses ll as a Double and
	 * applies format as a DecimalFormat pattern, so "3.14159" with "0.00" gives "3.14". Any parse
	 * or pattern error is printed and ll is returned as is.
	 */
	public String formatdot(String ll, String format) {
		if (format == null || format == "")
			return ll;
		else {
			try {
				Double data = Double.valueOf(ll);
				NumberFormat nf = new DecimalFormat(format);
				return (nf.format(data).toString());
			} catch (Exception e) {
				System.err.println(e.getMessage());
				return ll;
			}
		}
	}

	/**
	 * <p>
	 * 检查并转换年月字符串：yyyy-M, yyyy-MM
	 * </p>
	 * 
	 * @param strDate 年月字符串
	 * @param hasFormat 是否返回带连字符的格式
	 * @param blnThrowException 无效时是否抛出异常
	 * @return 格式化后的年月，无效且不抛异常时返回null
	 * @throws Exception
	 */
	public String getYearMonthFromDateString(String strDate, boolean hasFormat,
			boolean blnThrowException) throws Exception {
		if (!validateYearMonth(strDate)) {
			if (blnThrowException)
				throw new Exception("The date object is null");
			else
				return null;
		}

		strDate = strDate.trim();
		// Day 01 is appended because Date.valueOf needs year, month and day, so "1999-2" becomes
		// "1999-2-01".
		strDate = strDate + "-01";

		String returnStr = "";
		Date newDate = null;

		try {
			newDate = Date.valueOf(strDate);
		} catch (Exception e) {
			if (blnThrowException) {
				throw new Exception("Invalid date format");
			} else {
				return null;
			}
		}

		if (hasFormat) {
			simDateFormat = new SimpleDateFormat(HASFORMATDATESTYLE);
			simDateFormat.setLenient(false);

			returnStr = simDateFormat.format(newDate);
			// The first 7 characters of the full pattern are year and month, so "1999-2" yields
			// "1999-02"; the branch without hyphens keeps 6 and yields "199902".
			returnStr = returnStr.substring(0, 7);
		} else {
			simDateFormat = new SimpleDateFormat(NOFORMATDATESTYLE);
			simDateFormat.setLenient(false);

			returnStr = simDateFormat.format(newDate);
			returnStr = returnStr.substring(0, 6);
		}

		return returnStr;
	}

	/**
	 * <p>
	 * 检查并转换日期字符串
	 * </p>
	 * 
	 * @param strDate 日期字符串
	 * @param hasFormat 是否返回带连字符的格式
	 * @param blnThrowException 无效时是否抛出异常
	 * @return 格式化后的日期，无效且不抛异常时返回null
	 * @throws Exception
	 */
	public String getDateFromDateString(String strDate, boolean hasFormat,
			boolean blnThrowException) throws Exception {
		if (!validateDate(strDate)) {
			if (blnThrowException)
				throw new Exception("Invalid date format");
			else
				return null;
		}

		String	returnStr = "";
		Date newDate = null;
		strDate = strDate.trim();

		try {
			newDate = Date.valueOf(strDate);
		} catch (Exception e) {
			if (blnThrowException) {
				throw new Exception("Invalid date format");
			} else {
				return null;
			}
		}

		if (hasFormat) {
			simDateFormat = new SimpleDateFormat(HASFORMATDATESTYLE);
			simDateFormat.setLenient(false);

			returnStr = simDateFormat.format(newDate);
			// Keeping 10 characters leaves yyyy-MM-dd, so "2119-2-9" becomes "2119-02-09"; the
			// other branch keeps 8 and gives "21190209".
			returnStr = returnStr.substring(0, 10);
		} else {
			simDateFormat = new SimpleDateFormat(NOFORMATDATESTYLE);
			simDateFormat.setLenient(false);

			returnStr = simDateFormat.format(newDate);
			returnStr = returnStr.substring(0, 8);
		}

		return returnStr;
	}

	public boolean validateYearMonth(String strDate) {
		if (strDate == null)
			return false;

		strDate = strDate.trim();

		// An index below 4 rejects text with no hyphen (-1) and years shorter than four digits,
		// such as "99-02", where the hyphen is at 2.
		int i = strDate.indexOf("-");
		if (i < 4)
			return false;
		// Lengths 6 and 7 allow "1999-2" and "1999-02", while a full date such as "1999-02-09"
		// (length 10) is rejected.
		if (strDate.length() < 6 || strDate.length() > 7)
			return false;

		strDate = strDate + "-01";
		try {
			Date.valueOf(strDate);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public boolean validateDate(String strDate) {
		if (strDate == null)
			return false;

		strDate = strDate.trim();

		int i = strDate.indexOf("-");
		if (i < 4)
			return false;
		if (strDate.length() < 8 || strDate.length() > 10)
			return false;

		try {
			Date.valueOf(strDate);
		} catch (Exception e) {
			return false;
		}
		return true;
	}

	public static void main(String[] argv) {
		DateFormat dateFormat = new DateFormat();
		String[] strDates = {"2119-02-09","2119-2-09","2119-2-9","2001-02-9",
				"99-2-9","99-02-09","19-02","99-02","99-2",
				"1999-02","1999-2","1799-02","1799-2","1799-15"};
		
		String	str = null;
		
		for(int i=0;i<strDates.length;i++){
			str = strDates[i];
			
			// For a full date the year-month check throws first, so the date call is skipped. For
			// "1999-02" the first call passes and the date check throws. The stack trace is
			// printed in both cases.
			try {
				String objdate = dateFormat.getYearMonthFromDateString(str,false,true);
				objdate =dateFormat.getDateFromDateString(str,false,true);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}
}
