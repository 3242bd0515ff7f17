package cn.com.telnovex.report.dynamic.xls;

import static org.junit.Assert.assertEquals;

import cn.com.telnovex.report.dynamic.db.DBColumn;
import cn.com.telnovex.report.dynamic.db.DBRowSet;
import cn.com.telnovex.report.dynamic.pdf.LayoutManager;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import jxl.Sheet;
import jxl.Workbook;
import jxl.write.Label;
import jxl.write.WritableWorkbook;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The query result written into a query definition's .xls template, as the XLS export does.
 */
public class XlsWriterTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/**
	 * Data cells placed in other sheet columns than their data column: data(row,column) names the
	 * data's. The total row's cell of a column without a total is null.
	 */
	@Test
	public void templateDataCellsTakeTheirDataColumnAndMayBeEmpty() throws Exception {
		File template = tmp.newFile("template.xls");
		WritableWorkbook book = Workbook.createWorkbook(template);
		book.createSheet("t", 0).addCell(new Label(2, 0, "data(0,0)"));
		book.getSheet(0).addCell(new Label(3, 0, "data(1,0)"));
		book.write();
		book.close();
		List cols = new ArrayList(Arrays.asList(new DBColumn("AMT", "2")));
		List rows = new ArrayList();
		rows.add(new ArrayList(Arrays.asList("12")));
		rows.add(new ArrayList(Arrays.asList((String) null)));
		PageLayout layout = LayoutManager.getLayout(1);
		layout.setColumns(new ArrayList(Arrays.asList(new ReportColumn("AMT", "2", "金额", 12, 0, false, "P1"))));
		layout.setTitleText("模板");
		ByteArrayOutputStream out = new ByteArrayOutputStream();

		new XlsWriter().createXLS(out, template.getPath(), layout, new DBRowSet(cols, rows), null, null, "1", null);

		Sheet sheet = Workbook.getWorkbook(new ByteArrayInputStream(out.toByteArray())).getSheet(0);
		assertEquals("12", sheet.getCell(2, 0).getContents());
		assertEquals("", sheet.getCell(3, 0).getContents());
	}
}
