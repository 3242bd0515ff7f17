/*
 * Builds a record with one date column and two numeric columns, then checks how ContentModel
 * parses and formats their values: month patterns, Chinese date text, full timestamps, percentages
 * with three or two decimals, money with two decimals, and the Chinese capital form of money.
 */
package cn.com.telnovex.commons.dao.tablemodel;

import static org.junit.Assert.assertEquals;

import java.sql.Types;

import org.junit.Test;

/**
 * The date and number text of the value objects, as the pages show it and the SQL binds it.
 */
public class ContentModelTest {

	private ContentModel record() {
		ModelField[] fields = { new ModelField("DAY", "DAY", Types.DATE),
				new ModelField("RATE", "RATE", Types.NUMERIC), new ModelField("AMOUNT", "AMOUNT", Types.NUMERIC) };
		return new ContentModel(new TableModel("T", "T", "t", fields, null, null, null, null, null, null));
	}

	@Test
	public void datesAreReadAndWrittenInTheirPatterns() {
		ContentModel record = record();
		record.setPatternDateStr("DAY", "2002-1", "yyyy-MM");
		// "2002-1", parsed with the pattern yyyy-MM, is read back zero-padded as "2002-01".
		assertEquals("2002-01", record.getDateyyyyMM("DAY"));
		record.setDate("DAY", "2002-03-04 13:05:06");
		assertEquals("2002年03月04日", record.getDateyyyyMMddCN("DAY"));
		assertEquals("2002-03-04 13:05:06", record.getDate("DAY"));
		// A date set with a time of day is held as a java.sql.Timestamp, so the time survives
		// alongside the date.
		assertEquals(java.sql.Timestamp.class, record.getObject("DAY").getClass());
	}

	@Test
	public void numbersAreReadAndWrittenInTheirPatterns() {
		ContentModel record = record();
		record.setPercentStr("RATE", "12.500%");
		// "12.500%" is stored as the fraction 0.125, the percent figure divided by 100.
		assertEquals(0.125, record.getDouble("RATE"), 0);
		assertEquals("12.500%", record.getPercentStr("RATE"));
		record.setPercentStr2("RATE", "12.50%");
		assertEquals("12.50%", record.getPercentStr2("RATE"));
		record.setNumber("AMOUNT", "12");
		assertEquals(12, record.getInt("AMOUNT"));
		record.setDouble("AMOUNT", 1234.5);
		assertEquals("1234.50", record.getMoneyStr("AMOUNT"));
		assertEquals("壹仟贰佰叁拾肆圆伍角整", record.getCapitalMoneyStr("AMOUNT"));
		record.setDouble("AMOUNT", 1234.567);
		// 1234.567 is rounded to 1234.57, so the capital form ends in 伍角柒分; 1234.5 has no fen and
		// ends in 整 instead.
		assertEquals("壹仟贰佰叁拾肆圆伍角柒分", record.getCapitalMoneyStr("AMOUNT"));
	}
}
