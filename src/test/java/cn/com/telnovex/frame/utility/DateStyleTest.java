/*
 * Checks DateStyle arithmetic on date strings. Month shifts on a year-month value keep it
 * year-month. Day shifts cross month, year and leap-day boundaries. minusDays and minusSeconds
 * give the second value minus the first, and 0 when a value cannot be read.
 */
package cn.com.telnovex.frame.utility;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class DateStyleTest {

	@Test
	public void monthArithmeticKeepsAPartialDatePartial() {
		DateStyle month = DateStyle.ConvertString("2020-03");
		month.decreaseMonth(3);
		assertEquals("2019-12", month.getDateString());
		assertEquals("", month.getDate());
		// 2020 is a leap year, so February has 29 days.
		assertEquals(29, DateStyle.ConvertString("2020-02").getMonthDays());
	}

	@Test
	public void dayArithmeticCrossesMonthsAndYears() {
		DateStyle day = new DateStyle();
		day.setDateString("2020-12-30");
		day.increaseDays(3);
		assertEquals("2021-01-02", day.getDataStringToDate());
		day.setDateString_noseparator("20200301");
		day.decreaseDays(1);
		assertEquals("2020-02-29", day.getDateString());
	}

	@Test
	public void differencesCountFromTheFirstToTheSecond() {
		assertEquals(30, DateStyle.minusDays("2020-03-01", "2020-03-31"));
		assertEquals(-30, DateStyle.minusDays("2020-03-31", "2020-03-01"));
		// From 23:59:59 to 00:05:00 the next day is 1 plus 300, giving 301 seconds.
		assertEquals(301, DateStyle.minusSeconds("2020-01-01 23:59:59", "2020-01-02 00:05:00"));
		assertEquals(0, DateStyle.minusDays("%", "2020-03-01"));
	}
}
