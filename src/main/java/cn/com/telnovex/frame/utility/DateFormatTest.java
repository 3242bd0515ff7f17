/*
 * JUnit 3 case whose only non-empty test prints formatdot output for null, empty, numeric and
 * non-numeric input without asserting anything.
 */
package cn.com.telnovex.frame.utility;

import junit.framework.TestCase;

public class DateFormatTest extends TestCase {

	DateFormat df = new DateFormat();
	
	public void testFormatdot() {
		
		System.out.println(df.formatdot(null));
		System.out.println(df.formatdot(""));

		System.out.println(df.formatdot("0"));
		System.out.println(df.formatdot("4"));
		System.out.println(df.formatdot("0.2"));
		// Non-numeric text is still grouped: length 5 gives "1s,dfw".
		System.out.println(df.formatdot("1sdfw"));
		System.out.println(df.formatdot("123432234.203"));
	}
	
	public void testDateFormat() {
	}
	
	public void testGetYearMonthFromDateString() {
	}
	
	public void testGetDateFromDateString() {
	}
	
	public void testValidateYearMonth() {
	}
	
	public void testValidateDate() {
	}
	
	public void testMain() {
	}
	
	public void testJavaRound() {
	}
	
	public void testFormatdouble() {
	}
	
	public void testFormatdoublewithdot() {
	}
	
}
