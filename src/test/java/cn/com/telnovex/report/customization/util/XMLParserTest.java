/*
 * Parses the shipped report template with XMLParser into a PDFXMLFile. The first test checks the
 * resulting page components; the others check the PDFs GenCustomizationPDFImpl writes from them
 * and a DBRowSet. Each PDF test parses the template, builds rows in memory, and calls createPDF
 * with an output path and a parameter map. It then finds the first content stream, reverses its
 * ASCII85 and LZW encoding, and searches the GBK text for Tj operators. A test that needs a
 * changed template copies it into a temporary folder with one text substitution.
 */
package cn.com.telnovex.report.customization.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.report.customization.db.DBColumn;
import cn.com.telnovex.report.customization.db.DBRowSet;
import cn.com.telnovex.report.customization.pdf.CustomizationPDFException;
import cn.com.telnovex.report.customization.pdf.GenCustomizationPDFImpl;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import raldatix.PDF.component.PdfEllipse;
import raldatix.PDF.component.PdfRectangle;
import raldatix.PDF.component.PdfTextGrid;
import raldatix.PDF.util.PdfEncodingTest;

/**
 * The customised PDF from the shipped sample template. Runs with -Dfile.encoding=GBK.
 */
public class XMLParserTest {
	/**
	 * The path is relative to the working directory, so these tests run from the project root.
	 */
	private static final String TEMPLATE = "src/main/webapp/WEB-INF/report/template/rptsample.xml";

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	@Test
	public void templateBecomesPageComponents() throws Exception {
		PDFXMLFile file = new PDFXMLFile(TEMPLATE);
		new XMLParser(file).parseFile();

		// 842 points is the A4 height, which the checks below use to turn the template's top-down
		// offsets into PDF's bottom-up y.
		assertEquals(842, file.getPageHeight());
		// Twenty records per page; rowsFillTemplatePagesWithParameters relies on this to get two
		// pages from 25 rows.
		assertEquals(20, file.page.getRecNum());
		assertTrue(file.fileOption.withPageNum());
		PDFPageObjects page = file.getTemplatePage();
		assertEquals(2, page.textBoxs.size());
		assertEquals("param1", ((PdfTextGrid) page.textBoxs.get(1)).getText());
		assertEquals(2, page.dbs.size());
		assertEquals(1, page.lines.size());
		PdfRectangle rect = (PdfRectangle) page.rects.get(0);
		// PDF y counts from the bottom of the page, so the expected y is the page height less two
		// template offsets: 842 − 140 − 615 = 87.
		assertEquals(842 - 140 - 615, rect.getY(), 0);
		PdfEllipse circle = (PdfEllipse) page.circles.get(0);
		assertEquals(520, circle.getX(), 0);
		// The same conversion for the ellipse gives 842 − 70 − 20 = 752; its x is expected as
		// given, 520.
		assertEquals(842 - 70 - 20, circle.getY(), 0);
	}

	/** A db box with no fraction digits shows whole numbers. */
	@Test
	public void zeroFractionDigitsRoundToAWholeNumber() throws Exception {
		File template = tmp.newFile("zero.xml");
		// Only the fraction-digit value 2 is replaced by 0. Reading and writing as UTF-8 keeps the
		// rest of the template text intact.
		Files.write(template.toPath(), new String(Files.readAllBytes(new File(TEMPLATE).toPath()), "UTF-8")
			.replace("<miniFractionDigit>2<", "<miniFractionDigit>0<").getBytes("UTF-8"));
		PDFXMLFile file = new PDFXMLFile(template.getPath());
		new XMLParser(file).parseFile();
		List cols = new ArrayList(Arrays.asList(new DBColumn("NAME", "VARCHAR"), new DBColumn("AMT", "DECIMAL")));
		List rows = new ArrayList();
		rows.add(new ArrayList(Arrays.asList("单位", "199.5")));
		File out = tmp.newFile("zero.pdf");

		new GenCustomizationPDFImpl().createPDF(out.getPath(), file, new DBRowSet(cols, rows), new HashMap());

		// The lookbehind skips the "stream" inside "endstream", and the group runs to the ASCII85
		// end marker ~>. ISO-8859-1 maps each byte to one char unchanged.
		Matcher m = Pattern.compile("(?<!end)stream\n([^~]*~>)").matcher(new String(Files.readAllBytes(out.toPath()), "ISO-8859-1"));
		assertTrue(m.find());
		// The filters are undone in order, ASCII85 first and then LZW, and the bytes are read as
		// GBK to match the run's file encoding.
		String text = new String(PdfEncodingTest.lzwDecode(PdfEncodingTest.ascii85Decode(m.group(1))), "GBK");
		// With no fraction digits, 199.5 is expected to print as 200.
		assertTrue(text, text.contains("(200)Tj"));
	}

	/** A query with fewer columns than the template's db boxes fails the report instead of leaving no file. */
	@Test(expected = CustomizationPDFException.class)
	public void rowsShortOfTheTemplatesFieldsFailTheReport() throws Exception {
		PDFXMLFile file = new PDFXMLFile(TEMPLATE);
		new XMLParser(file).parseFile();
		// Only one column is given while the template has two db boxes (page.dbs has two entries),
		// so createPDF is expected to throw CustomizationPDFException.
		List cols = new ArrayList(Arrays.asList(new DBColumn("NAME", "VARCHAR")));
		List rows = new ArrayList();
		rows.add(new ArrayList(Arrays.asList("单位")));

		new GenCustomizationPDFImpl().createPDF(tmp.newFile("bad.pdf").getPath(), file, new DBRowSet(cols, rows), new HashMap());
	}

	@Test
	public void rowsFillTemplatePagesWithParameters() throws Exception {
		PDFXMLFile file = new PDFXMLFile(TEMPLATE);
		new XMLParser(file).parseFile();
		List cols = new ArrayList(), rows = new ArrayList();
		cols.add(new DBColumn("NAME", "VARCHAR"));
		cols.add(new DBColumn("AMT", "DECIMAL"));
		// 25 rows at 20 per page need two pages, and row 19 is the last on the first page.
		for (int i = 0; i < 25; i++)
			rows.add(new ArrayList(Arrays.asList("单位" + i, String.valueOf(i * 10.5))));
		HashMap params = new HashMap();
		// This fills the text box whose template text is param1, as the first test found.
		params.put("param1", "单位名称: 测试");
		File out = tmp.newFile("cus.pdf");

		new GenCustomizationPDFImpl().createPDF(out.getPath(), file, new DBRowSet(cols, rows), params);

		String pdf = new String(Files.readAllBytes(out.toPath()), "ISO-8859-1");
		// The page tree's count shows that exactly two pages were written.
		assertTrue(pdf.contains("/Type /Pages\n/Count 2\n"));
		Matcher m = Pattern.compile("(?<!end)stream\n([^~]*~>)").matcher(pdf);
		assertTrue(m.find());
		String first = new String(PdfEncodingTest.lzwDecode(PdfEncodingTest.ascii85Decode(m.group(1))), "GBK");
		assertTrue(first.contains("(单位名称: 测试)Tj"));
		assertTrue(first.contains("(单位19)Tj"));
		// Row 19's amount, 19 × 10.5 = 199.5, prints with the template's two fraction digits as
		// 199.50.
		assertTrue(first.contains("(199.50)Tj"));
	}
}
