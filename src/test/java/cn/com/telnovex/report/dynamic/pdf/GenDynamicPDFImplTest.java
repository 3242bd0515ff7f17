package cn.com.telnovex.report.dynamic.pdf;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.report.dynamic.db.DBColumn;
import cn.com.telnovex.report.dynamic.db.DBRowSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.PrintWriter;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import raldatix.PDF.util.PdfEncodingTest;

/**
 * The dynamic PDF of a result set, written to a PrintWriter as the query export does. Runs with
 * -Dfile.encoding=GBK, the charset the CJK fonts read.
 */
public class GenDynamicPDFImplTest {
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	/** 40 rows would fill two pages of 20 exactly, so a row is added per page to keep room for the sum line. */
	@Test
	public void pagesRowsAndSumLine() throws Exception {
		List cols = new ArrayList(), rows = new ArrayList(), rep = new ArrayList();
		cols.add(new DBColumn("NAME", "1"));
		cols.add(new DBColumn("AMT", "3"));
		rep.add(new ReportColumn("NAME", "1", "名称", 30, 0, false, "P1"));
		rep.add(new ReportColumn("AMT", "3", "金额", 20, 1, true, "P2"));
		for (int i = 0; i < 40; i++)
			rows.add(new ArrayList(Arrays.asList("单位" + i, String.valueOf(i * 10.5))));
		PageLayout layout = LayoutManager.getLayout(2);
		layout.setColumns(rep);
		layout.setTitleText("测试报表");
		File out = tmp.newFile("dyn.pdf");

		PrintWriter writer = new PrintWriter(new FileOutputStream(out));
		new GenDynamicPDFImpl().createPDF(writer, "dyn", layout, new DBRowSet(cols, rows));

		String pdf = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
		assertTrue(pdf.contains("/Type /Pages\n/Count 2\n"));
		Matcher m = Pattern.compile("(?<!end)stream\n([^~]*~>)").matcher(pdf);
		String last = "";
		while (m.find())
			last = new String(PdfEncodingTest.lzwDecode(PdfEncodingTest.ascii85Decode(m.group(1))), "GBK");
		assertTrue(last.contains("(单位39)Tj"));
		assertTrue(last.contains("(合计)Tj"));
		assertTrue(last.contains("(8190)Tj"));
		assertEquals(21, layout.getBodyRowCount());
	}
}
