/*
 * Checks the XLS and text writers of DownLoadFileCreator. getLayout builds a page layout from
 * report columns, a title and condition text. createXls then writes that layout with the database
 * columns and string rows. The workbook is read back with JExcelAPI to check the sheet name, the
 * title, the condition line, the header row and the typed cells. createTxt writes a tab-separated
 * header line and one newline-ended line per row.
 */
package cn.com.telnovex.frame.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.report.dynamic.db.DBColumn;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Cell;
import jxl.NumberCell;
import jxl.Sheet;
import jxl.Workbook;

import org.junit.Test;

/**
 * The dynamic XLS export of a result set, as the download command joins layout and writer.
 */
public class DownLoadFileCreatorTest {

	@Test
	public void writesTitleHeadersAndTypedRows() throws Exception {
		List<ReportColumn> repCols = new ArrayList<ReportColumn>();
		repCols.add(new ReportColumn("NAME", "1", "名称", 13, 0, false));
		// AMT has type code 3, and its cells are expected to come back as numbers, not text.
		repCols.add(new ReportColumn("AMT", "3", "金额", 13, 1, false));
		List<DBColumn> dbCols = new ArrayList<DBColumn>();
		dbCols.add(new DBColumn("NAME", "1"));
		dbCols.add(new DBColumn("AMT", "3"));
		List<List<String>> rows = new ArrayList<List<String>>();
		rows.add(Arrays.asList("甲", "12.5"));
		rows.add(Arrays.asList("乙", "-3"));

		DownLoadFileCreator creator = new DownLoadFileCreator();
		PageLayout layout = creator.getLayout(repCols, "单位清单", "年度=2024", "");
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		creator.createXls(out, layout, dbCols, rows);

		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
		assertEquals("单位清单", sheet.getName());
		assertEquals("单位清单", sheet.getCell(0, 0).getContents());
		assertEquals("年度=2024", sheet.getCell(0, 2).getContents());
		// The header row is found by its text instead of a fixed index, because the layout decides
		// how many rows come between the condition line and the headers.
		int header = sheet.findCell("名称").getRow();
		assertEquals("金额", sheet.getCell(1, header).getContents());
		assertEquals("甲", sheet.getCell(0, header + 1).getContents());
		assertEquals("乙", sheet.getCell(0, header + 2).getContents());
		Cell amount = sheet.getCell(1, header + 2);
		assertTrue(amount instanceof NumberCell);
		assertEquals(-3.0, ((NumberCell) amount).getValue(), 0);
	}

	@Test
	public void txtWritesCellsThatAreNotStrings() throws Exception {
		List<DBColumn> dbCols = Arrays.asList(new DBColumn("NAME", "1"), new DBColumn("PRICE", "1"));
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// The Long 2 in the row checks that a non-string value is written as its text, giving 2.
		new DownLoadFileCreator().createTxt(out, dbCols, Arrays.asList(Arrays.asList("Fern", 2L)));
		assertEquals("NAME\tPRICE\nFern\t2\n", out.toString("UTF-8"));
	}
}
