/*
 * Returns date strings for the system date via DateStyle; each call takes a fresh system date, so
 * the result reflects the moment of the call.
 */
package cn.com.telnovex.e5s.query.param.util;

import cn.com.telnovex.frame.utility.DateStyle;

public class DateTools {
	/**
	 * 
	 * @return eg for yyyy-mm-dd
	 */
	public String getCurrentDate() {
		DateStyle ds = DateStyle.getSystemDate();
		return ds.getDataStringToDate();
	}

	public String getFirstDate() {
		DateStyle ds = DateStyle.getSystemDate();
		return ds.getDataStringToMonth() + "-" + "01";
	}

	public String getLastDate() {
		DateStyle ds = DateStyle.getSystemDate();
		// The day part is the month length that DateStyle reports, so the result is the last day
		// of the current month.
		return ds.getDataStringToMonth() + "-" + ds.getMonthDays();
	}

	/**
	 * 
	 * @return eg for yyyy-mm
	 */
	public String getCurrentMonth() {
		DateStyle ds = DateStyle.getSystemDate();
		return ds.getDataStringToMonth();
	}

	/**
	 * 
	 * @return eg for yyyy-mm
	 */
	public String getFirstMonth() {
		DateStyle ds = DateStyle.getSystemDate();
		// The first and last months are fixed as 01 and 12 of the current year.
		return ds.getDataStringToYear() + "-" + "01";
	}

	/**
	 * 
	 * @return eg for yyyy-mm
	 */
	public String getLastMonth() {
		DateStyle ds = DateStyle.getSystemDate();
		return ds.getDataStringToYear() + "-" + "12";
	}

	public String getPreviousMonth(int months) {
		DateStyle ds = DateStyle.getSystemDate();
		// Shifts back by the given number of months before formatting; getNextMonth mirrors this
		// forward.
		ds.decreaseMonth(months);
		return ds.getDataStringToMonth();
	}

	public String getNextMonth(int months) {
		DateStyle ds = DateStyle.getSystemDate();
		ds.increaseMonth(months);
		return ds.getDataStringToMonth();
	}

	/**
	 * @return eg for yyyy
	 */
	public String getCurrentYear() {
		DateStyle ds = DateStyle.getSystemDate();
		return ds.getDataStringToYear();
	}

}
