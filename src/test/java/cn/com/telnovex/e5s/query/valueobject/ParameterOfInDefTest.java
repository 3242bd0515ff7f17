/*
 * Expects the NEXTMONTH default to give the year and month one month after the current one, and a
 * count after the colon to move that many months ahead.
 */
package cn.com.telnovex.e5s.query.valueobject;

import static org.junit.Assert.assertEquals;

import java.util.Calendar;

import org.junit.Test;

/** An input's default from the keyword of its definition (inputattr default=...). */
public class ParameterOfInDefTest {

	@Test
	public void nextMonthCountsTheMonthsAfterThisOne() {
		Calendar month = Calendar.getInstance();
		month.set(Calendar.DAY_OF_MONTH, 1);
		month.add(Calendar.MONTH, 1);
		assertEquals(String.format("%tY-%<tm", month), new ParameterOfInDef().getDefaultValue("NEXTMONTH", null));
		// The two added here make three months ahead in total, matching NEXTMONTH:3.
		month.add(Calendar.MONTH, 2);
		assertEquals(String.format("%tY-%<tm", month), new ParameterOfInDef().getDefaultValue("NEXTMONTH:3", null));
	}
}
