/*
 * Parses one date term such as YEAR=CURRENT, MONTH=FIRST+2 or DAY=LAST-1 into a Calendar field
 * constant, an anchor code and a signed step. DateFormatParse builds one of these per
 * comma-separated term and applies them in turn to a shared calendar.
 */
package cn.com.telnovex.e5s.query.param.util;

import java.util.Calendar;

public class DateDefineValue {
	public static String YEAR = "YEAR";
	public static String MONTH = "MONTH";
	public static String DAY = "DAY";
	public static String CURRENT = "CURRENT";
	public static String FIRST = "FIRST";
	public static String LAST = "LAST";

	public static final int RELATIVE_CURRENT = 0;
	public static final int RELATIVE_FIRST = 1;
	public static final int RELATIVE_LAST = 2;

	private int type;
	private int step;
	private int relativeType;

	public DateDefineValue(String type, String value) {
		if (YEAR.equals(type)) {
			this.type = Calendar.YEAR;
		} else if (MONTH.equals(type)) {
			this.type = Calendar.MONTH;
		} else if (DAY.equals(type)) {
			this.type = Calendar.DATE;
		}
		int increase = value.indexOf("+");
		int decrease = value.indexOf("-");
		// A "+" anywhere takes precedence over a "-"; the operator position splits the anchor word
		// from the step text.
		int operator = increase >= 0 ? increase : decrease;
		String relative = null;
		if (operator >= 0) {
			relative = value.substring(0, operator);
			String step = null;
			step = value.substring(operator);
			// The step keeps a leading "-", so "FIRST-2" parses to -2, while "+" is stripped so
			// "CURRENT+1" gives 1; a non-numeric step throws NumberFormatException.
			if (step.startsWith("+")) {
				step = step.substring("+".length());
			} else if (step.startsWith("-")) {
			}
			this.step = Integer.parseInt(step);
		} else {
			relative = value;
			this.step = 0;
		}
		// An unrecognised anchor leaves relativeType at 0, which is the same as RELATIVE_CURRENT.
		if (CURRENT.equals(relative)) {
			relativeType = RELATIVE_CURRENT;
		} else if (FIRST.equals(relative)) {
			relativeType = RELATIVE_FIRST;
		} else if (LAST.equals(relative)) {
			relativeType = RELATIVE_LAST;
		}
	}

	public int getStep() {
		return step;
	}

	public int getType() {
		return type;
	}

	public int getRelativeType() {
		return relativeType;
	}

	public void setStep(int step) {
		this.step = step;
	}

	public void setType(int type) {
		this.type = type;
	}

	public void setRelativeType(int relativeType) {
		this.relativeType = relativeType;
	}
}
