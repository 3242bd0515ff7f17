/*
 * Drives the PDF writer through PdfFile, PdfPage, PdfGraphics and its components, then reads the
 * written file as ISO-8859-1 text so that each byte is one char and string indexes equal byte
 * offsets. The helpers find objects by their "n 0 obj" header, check every xref offset, and decode
 * content streams with PdfEncodingTest's ASCII85 and LZW decoders. Some tests draw components
 * straight into a page's graphics and read back their stream text. Others change static state: the
 * common page size, PdfImage.noToolkit, PdfFile.version and the font library. The last three of
 * these are reset in finally blocks.
 */
package raldatix.PDF;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

import raldatix.PDF.component.Pdf3DColumn;
import raldatix.PDF.component.Pdf3DPyramidal;
import raldatix.PDF.component.Pdf3DRectangle;
import raldatix.PDF.component.PdfCheckBox;
import raldatix.PDF.component.PdfCircle;
import raldatix.PDF.component.PdfComponent;
import raldatix.PDF.component.PdfImage;
import raldatix.PDF.component.PdfLine;
import raldatix.PDF.component.PdfList;
import raldatix.PDF.component.PdfPieChart;
import raldatix.PDF.component.PdfRectangle;
import raldatix.PDF.component.PdfShape;
import raldatix.PDF.component.PdfTable;
import raldatix.PDF.component.PdfTextGrid;
import raldatix.PDF.component.barcode.PdfCODABAR;
import raldatix.PDF.component.barcode.PdfCODE39;
import raldatix.PDF.component.barcode.PdfITF;
import raldatix.PDF.component.barcode.PdfJAN;
import raldatix.PDF.util.PdfEncodingTest;
import raldatix.PDF.util.PdfTextFactory;

/**
 * The PDF writer as a library. Chinese text is written in the platform charset, which the CJK
 * fonts read as GBK, so the JVM runs with -Dfile.encoding=GBK; images load through AWT and need
 * a display (Xvfb).
 */
public class PdfFileTest {
	/**
	 * Gives each test a fresh directory for its images and PDFs, which is removed afterwards.
	 */
	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private static String read(File f) throws Exception {
		// ISO-8859-1 maps each byte to one char, so positions in the string match the offsets the
		// xref table records.
		return new String(Files.readAllBytes(f.toPath()), "ISO-8859-1");
	}

	/** Every xref entry points at its object, and startxref at the xref table. */
	private static void assertCrossReference(String pdf) {
		// The number after startxref is the byte offset of the xref table.
		Matcher m = Pattern.compile("startxref\n(\\d+)\n%%EOF").matcher(pdf);
		assertTrue(m.find());
		int xref = Integer.parseInt(m.group(1));
		// The table must start at that offset with subsection 0; xref + 7 skips the seven chars
		// "xref\n0 " to reach the entry count.
		assertTrue(pdf.startsWith("xref\n0 ", xref));
		int size = Integer.parseInt(pdf.substring(xref + 7, pdf.indexOf('\n', xref + 7)));
		assertTrue(pdf.contains("/Size " + size + "\n"));
		// Entries begin on the line after the count and are 20 bytes each; the +20 skips entry 0,
		// the free-list head, so object i's ten-digit offset starts at entries + (i-1)*20, for
		// example entries + 40 for object 3.
		int entries = pdf.indexOf('\n', xref + 7) + 1 + 20;
		for (int i = 1; i < size; i++) {
			int offset = Integer.parseInt(pdf.substring(entries + (i - 1) * 20, entries + (i - 1) * 20 + 10));
			assertTrue("object " + i, pdf.startsWith(i + " 0 obj", offset));
		}
	}

	/**
	 * Searching for a leading newline keeps "1 0 obj" from matching inside "11 0 obj", and the +1
	 * skips that newline.
	 */
	private static String object(String pdf, int n) {
		int start = pdf.indexOf("\n" + n + " 0 obj") + 1;
		return pdf.substring(start, pdf.indexOf("endobj", start));
	}

	/** The decoded content stream of a page object written with compress method (3,1). */
	private static String content(String pdf, String page) {
		// The page dictionary names its content stream object.
		Matcher m = Pattern.compile("/Contents (\\d+) 0 R").matcher(page);
		assertTrue(m.find());
		String obj = object(pdf, Integer.parseInt(m.group(1)));
		// The data starts 7 chars after "stream", past the keyword and its newline, and the slice
		// keeps the closing ~> because ascii85Decode cuts the text there.
		String data = obj.substring(obj.indexOf("stream") + 7, obj.indexOf("~>") + 2);
		// The encodings are undone in reverse order: ASCII85 text to LZW bytes, then LZW to the
		// content operators.
		return new String(PdfEncodingTest.lzwDecode(PdfEncodingTest.ascii85Decode(data)), Charset.forName("ISO-8859-1"));
	}

	@Test
	public void writesPagesTextShapesTableAndBarcodes() throws Exception {
		File out = tmp.newFile("doc.pdf");
		PdfFile pdf = new PdfFile(out.getPath());
		pdf.setPageSize(PdfFile.A4, false);
		// Turning outlines on makes the catalog carry an /Outlines entry, which is checked below.
		pdf.setOutlines(true);
		PdfPage page = new PdfPage();
		// content() can decode only this first page's (3,1) stream; the second page uses (4,1) and
		// is never decoded.
		page.setCompressMethod(3, 1);
		PdfGraphics g = page.getGraphics();
		g.setBasefont("Helvetica");
		g.setCharSize(14);
		g.drawString("Hello PDF", 50, 780);
		PdfTextGrid grid = new PdfTextGrid();
		grid.setFont("SimSun", 0, 12);
		grid.setTextColor(Color.blue);
		grid.setSize(300, 40);
		grid.setLocation(50, 720);
		grid.setText("\u4e2d\u6587\u62a5\u8868");
		g.drawComponent(grid);
		PdfRectangle rect = new PdfRectangle();
		rect.setRectangle(50, 600, 100, 50);
		g.drawComponent(rect);
		PdfCircle circle = new PdfCircle();
		circle.setCircle(250, 625, 25);
		g.drawComponent(circle);
		PdfTable table = new PdfTable(2, 2);
		table.setCellValue("a1", 0, 0);
		table.setCellValue("b2", 1, 1);
		g.drawTable(table, 50, 550);
		PdfCODE39 code39 = new PdfCODE39("ABC123");
		code39.setLocation(50, 400);
		code39.setFontSize(10);
		g.drawComponent(code39);
		PdfCODABAR codabar = new PdfCODABAR("123456");
		codabar.setLocation(50, 300);
		g.drawComponent(codabar);
		PdfITF itf = new PdfITF("123456");
		itf.setLocation(300, 300);
		g.drawComponent(itf);
		// The test expects this barcode to print the group 567894, which is the five given digits
		// followed by one more.
		PdfJAN jan = new PdfJAN(1234, 56789, PdfJAN.TYPE_EAN_13);
		jan.setLocation(300, 400);
		g.drawComponent(jan);
		pdf.getRootPages().append(page);
		PdfPage second = new PdfPage();
		second.setCompressMethod(4, 1);
		second.getGraphics().drawString("two", 100, 700);
		pdf.getRootPages().append(second);
		pdf.writeFile();

		String doc = read(out);
		// The file must start with a version 1.3 header line.
		assertTrue(doc.startsWith("%PDF-1.3\n"));
		assertCrossReference(doc);
		// The trailer's /Root leads to the catalog, whose /Pages leads to the page tree that holds
		// both appended pages.
		Matcher root = Pattern.compile("/Root (\\d+) 0 R").matcher(doc);
		assertTrue(root.find());
		String catalog = object(doc, Integer.parseInt(root.group(1)));
		assertTrue(catalog.contains("/Type /Catalog") && catalog.contains("/Outlines "));
		Matcher pages = Pattern.compile("/Pages (\\d+) 0 R").matcher(catalog);
		assertTrue(pages.find());
		assertTrue(object(doc, Integer.parseInt(pages.group(1))).contains("/Count 2"));
		// /Kids lists the pages in append order, so the first reference is the page built above.
		Matcher first = Pattern.compile("/Kids \\[ (\\d+) 0 R").matcher(object(doc, Integer.parseInt(pages.group(1))));
		assertTrue(first.find());
		String stream = content(doc, object(doc, Integer.parseInt(first.group(1))));
		assertTrue(stream.contains("(Hello PDF)Tj"));
		// The grid's font resource is selected at its size 12 under the name F13.
		assertTrue(stream.contains("/F13 12 Tf"));
		// Encoding to GBK and reading the bytes back as ISO-8859-1 gives the same
		// one-char-per-byte form in which the stream was read.
		assertTrue(stream.contains(new String("\u4e2d\u6587\u62a5\u8868".getBytes("GBK"), "ISO-8859-1")));
		assertTrue(stream.contains("(567894)Tj"));
	}

	/** A size named as in PdfFile is its ISO size in points. */
	@Test
	public void pageSizeByNameIsTheIsoSize() throws Exception {
		// The page size is static, so it also applies to later PdfPages; names match regardless of
		// case, as "a4" shows, and the test leaves the size at A4.
		PdfPage.setCommonPageSize("B5");
		assertEquals("501 x 709", PdfPage.getCommonPageWidth() + " x " + PdfPage.getCommonPageHeight());
		PdfPage.setCommonPageSize("a4");
		assertEquals("595 x 842", PdfPage.getCommonPageWidth() + " x " + PdfPage.getCommonPageHeight());
	}

	@Test
	public void writesJpegAndTiffImages() throws Exception {
		// A 40 x 30 RGB image with one red pixel, saved both as JPEG and as TIFF.
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB);
		img.setRGB(5, 5, 0xff0000);
		File jpg = tmp.newFile("a.jpg");
		File tif = tmp.newFile("b.tif");
		ImageIO.write(img, "jpeg", jpg);
		ImageIO.write(img, "tiff", tif);
		File out = tmp.newFile("img.pdf");
		PdfFile pdf = new PdfFile(out.getPath());
		PdfPage page = new PdfPage();
		page.setCompressMethod(3, 1);
		PdfImage web = new PdfImage(jpg.getPath());
		// Both images become link annotations; the http address must show up as a /URI action.
		web.linkWith("https://example.org/");
		page.getGraphics().drawImage(web, 50, 600);
		PdfImage file = new PdfImage(tif.getPath());
		file.linkWith("C:\\docs\\a.txt");
		page.getGraphics().drawImage(file, 150, 600);
		pdf.getRootPages().append(page);
		pdf.writeFile();

		String doc = read(out);
		assertCrossReference(doc);
		// Both image XObjects record 40 x 30, so the pattern has to match twice.
		Matcher m = Pattern.compile("/Subtype /Image\n/Name /\\w+\n/Width 40\n/Height 30").matcher(doc);
		assertTrue(m.find());
		assertTrue(m.find());
		assertTrue(doc.contains("/S /URI\n/URI (https://example.org/)"));
		// Each match runs from the annotation's /Type line to its endobj.
		Matcher annot = Pattern.compile("/Type /Annot\n[^\n]*\n(?s:.*?)endobj").matcher(doc);
		for (int i = 0; i < 2; i++) {
			assertTrue(annot.find());
			assertTrue(annot.group().contains("/Subtype /Link\n"));
			// The match starts after the dictionary's opening <<, so a well-formed annotation has
			// one more >> than <<; with -1, split returns each count plus one, which gives this
			// equation.
			assertEquals(annot.group().split("<<", -1).length + 1, annot.group().split(">>", -1).length);
		}
	}

	/** A large image is packed in strips; at fewer than 8 bits each strip adds only its own rows. */
	@Test
	public void largeImageAtOneBitHoldsOnlyItsRows() throws Exception {
		// A width of 501 is not a multiple of 8, so every row ends in a partly filled byte.
		BufferedImage img = new BufferedImage(501, 200, BufferedImage.TYPE_INT_RGB);
		File jpg = tmp.newFile("big.jpg");
		ImageIO.write(img, "jpeg", jpg);
		File out = tmp.newFile("big.pdf");
		PdfFile pdf = new PdfFile(out.getPath());
		PdfPage page = new PdfPage();
		PdfImage image = new PdfImage(jpg.getPath());
		image.setBits(1);
		page.getGraphics().drawImage(image, 50, 300);
		pdf.getRootPages().append(page);
		pdf.writeFile();

		String doc = read(out);
		// The image stream follows its /Subtype /Image dictionary, and +7 skips "stream\n".
		int start = doc.indexOf("stream\n", doc.indexOf("/Subtype /Image")) + 7;
		byte[] data = PdfEncodingTest.lzwDecode(PdfEncodingTest.ascii85Decode(doc.substring(start, doc.indexOf("~>", start) + 2)));
		// 501 pixels of 3 one-bit samples: 62 whole bytes of 8 pixels, then 2 bytes, per row
		assertEquals(200 * 188, data.length);
	}

	@Test
	public void componentsDrawTheirColoursArrowsBlocksAndItems() throws Exception {
		// Gives the components a drawing target; each one's output is read back through stream().
		PdfGraphics g = new PdfPage().getGraphics();
		PdfShape[] solids = { new Pdf3DRectangle(), new Pdf3DColumn(), new Pdf3DPyramidal() };
		for (PdfShape solid : solids) {
			// STROKEFILL makes the solids fill their faces, so rg fill-colour operators show up in
			// their streams.
			solid.setDrawType(PdfShape.STROKEFILL);
			solid.setFillColor(new Color(200, 120, 60));
			// the shaded faces are darker shades of the fill colour, neither black nor below 0
			Matcher rg = Pattern.compile("(\\S+) (\\S+) (\\S+) rg\n").matcher(stream(solid, g));
			while (rg.find())
				for (int i = 1; i <= 3; i++)
					assertTrue(Double.parseDouble(rg.group(i)) > 0);
		}
		// right to left, downward, and down to the left: each head lies on the line's side of its tip
		int[][] lines = { { 100, 100, 0, 100 }, { 100, 100, 100, 0 }, { 100, 100, 0, 0 } };
		for (int[] l : lines) {
			PdfLine line = new PdfLine();
			line.setLine(l[0], l[1], l[2], l[3]);
			line.setArrowMode(PdfLine.ARROWBOTH);
			// Captures the coordinate pair of each move-to and line-to operator.
			Matcher p = Pattern.compile("(\\S+) (\\S+) [ml]\n").matcher(stream(line, g));
			while (p.find()) {
				// On each axis the line spans, every point must lie within 0..100 (|v-50| ≤ 50
				// with a rounding allowance), so no arrowhead sticks out past the tips; an axis
				// the line does not change is skipped.
				assertTrue(l[0] == l[2] || Math.abs(Double.parseDouble(p.group(1)) - 50) <= 50.001);
				assertTrue(l[1] == l[3] || Math.abs(Double.parseDouble(p.group(2)) - 50) <= 50.001);
			}
		}
		PdfCheckBox box = new PdfCheckBox();
		box.setTextColor(Color.red);
		// With red text the box must not set black fill with " 0 g".
		assertFalse(stream(box, g).contains(" 0 g\n"));
		PdfPieChart pie = new PdfPieChart();
		Vector<Object> values = new Vector<Object>();
		Vector<Object> colours = new Vector<Object>();
		for (int v : new int[] { 1, 0, 2 }) {
			values.add(v);
			colours.add(Color.red);
		}
		pie.setDataValues(values, colours);
		// Of the values 1, 0 and 2, the zero slice draws no sector, so exactly two rg operators
		// appear.
		assertEquals(2, stream(pie, g).split(" rg\n", -1).length - 1);
		PdfList list = new PdfList();
		list.setFont("Helvetica", 0, 12);
		list.setSize(200, 60);
		list.addListElement("first item");
		list.addListElement("second item");
		String items = stream(list, g);
		// The items sit in a text object opened by BT, and the stream ends with ET.
		assertTrue(items.contains("BT") && items.contains("(second item)Tj") && items.endsWith("ET\n"));
	}

	/** A row height set before drawing stays, and the table is still laid out. */
	@Test
	public void tableKeepsARowHeightSetBeforeDrawing() throws Exception {
		PdfTable table = new PdfTable(2, 2);
		// Row 0 is given a height of 40 before drawTable runs.
		table.setRowHeight(40, 0);
		table.setCellValue("a1", 0, 0);
		table.setCellFontSize(12, 0, 0);
		table.setCellValue("b2", 1, 1);
		new PdfPage().getGraphics().drawTable(table, 50, 550);
		assertTrue(table.getStream().contains("(a1)Tj"));
		// The laid-out height must be larger than the 40 set for row 0 plus row 1's height.
		assertTrue(table.getHeight() > 40 + table.getRowHeight(1));
	}

	@Test
	public void gifWithAnExtensionBlockIsReadWithoutTheToolkit() throws Exception {
		ByteArrayOutputStream plain = new ByteArrayOutputStream();
		BufferedImage img = new BufferedImage(40, 30, BufferedImage.TYPE_BYTE_INDEXED);
		img.setRGB(5, 2, 0xff0000);
		ImageIO.write(img, "gif", plain);
		byte[] b = plain.toByteArray();
		// The low three bits n of the packed byte at offset 10 give a colour table of 2<<n entries
		// of 3 bytes each, and 13 is the 6-byte signature plus the 7-byte screen descriptor; with
		// n = 7 that is 256 entries, so the blocks start at 13 + 768 = 781.
		int blocks = 13 + 3 * (2 << (b[10] & 7)); // after the header and the global colour table
		File gif = tmp.newFile("c.gif");
		try (FileOutputStream o = new FileOutputStream(gif)) {
			o.write(b, 0, blocks);
			// 0x21 0xfe opens a comment extension whose one-byte sub-block holds ';', and the 0
			// ends it, so the reader must skip extension blocks instead of stopping at that byte.
			o.write(new byte[] { 0x21, (byte) 0xfe, 1, ';', 0 }); // a comment holding the trailer's byte
			o.write(b, blocks, b.length - blocks);
		}
		File out = tmp.newFile("gif.pdf");
		PdfFile pdf = new PdfFile(out.getPath());
		PdfPage page = new PdfPage();
		page.getGraphics().drawImage(new PdfImage(gif.getPath()), 50, 600);
		// The flag is static and is on only while append runs; finally clears it so that later
		// tests use the toolkit again.
		PdfImage.noToolkit = true;
		try {
			pdf.getRootPages().append(page);
		} finally {
			PdfImage.noToolkit = false;
		}
		pdf.writeFile();

		String doc = read(out);
		assertCrossReference(doc);
		Matcher m = Pattern.compile("/Width 40\n/Height 30\n[^>]*/Filter \\[/ASCII85Decode /LZWDecode \\]\n[^>]*>>\nstream\n").matcher(doc);
		assertTrue(m.find());
		// Decoding starts right after the matched "stream\n", and ascii85Decode stops at ~>.
		byte[] rgb = PdfEncodingTest.lzwDecode(PdfEncodingTest.ascii85Decode(doc.substring(m.end())));
		// Three bytes per pixel for 40 x 30 pixels.
		assertEquals(40 * 30 * 3, rgb.length);
		// Pixel (5,2) starts at (2*40+5)*3 = 255, and its red byte is 0xff; the next pixel starts
		// at 258, and its red byte is 0.
		assertEquals((byte) 0xff, rgb[(2 * 40 + 5) * 3]);
		assertEquals(0, rgb[(2 * 40 + 6) * 3]);
	}

	@Test
	public void barcodeCheckCharacters() {
		PdfGraphics g = new PdfPage().getGraphics();
		PdfCODE39 code39 = new PdfCODE39("ABC");
		code39.setChecksum(true);
		// With the check switched on, "ABC" draws the same as "ABCX", so X is the character that
		// gets appended.
		assertEquals(stream(new PdfCODE39("ABCX"), g), stream(code39, g));
		PdfITF itf = new PdfITF("123");
		itf.setChecksum(true);
		// ITF "123" with the check draws the same as "1236", so 6 is appended.
		assertEquals(stream(new PdfITF("1236"), g), stream(itf, g));
		// "1" with default settings draws the same as "1." with the check switched off, so '.' is
		// the check character of "1".
		PdfCODABAR plain = new PdfCODABAR("1.");
		plain.setChecksum(false);
		assertEquals(stream(plain, g), stream(new PdfCODABAR("1"), g));
		assertTrue(stream(new PdfJAN(1234, 56789, PdfJAN.TYPE_EAN_13), g).contains("(567894)Tj"));
		assertTrue(stream(new PdfJAN(1234, 5, PdfJAN.TYPE_EAN_8), g).contains("(3456)Tj"));
		assertFalse(stream(new PdfJAN(1234, 5, PdfJAN.TYPE_EAN_8), g).contains("(0)Tj"));
		// start A, stop B and "+" sum to 48, a multiple of 16: the check character is '0'
		PdfCODABAR zero = new PdfCODABAR("+0");
		zero.setChecksum(false);
		assertEquals(stream(zero, g), stream(new PdfCODABAR("+"), g));
		// a '*' in the data is the Full ASCII pair "/J", not a stop character
		assertEquals(stream(new PdfCODE39("A/J"), g), stream(new PdfCODE39("A*"), g));
	}

	/**
	 * Writes the component with g and returns the stream text the component built.
	 */
	private static String stream(PdfComponent code, PdfGraphics g) {
		code.writeStream(g);
		return code.getStream();
	}

	@Test
	public void fontHeadersMatchTheirCrossReferences() throws Exception {
		try {
			// Each version from CNVER to TCVER is loaded in turn, because initialFontLibrary reads
			// PdfFile.version before the file names and tables are read here.
			for (int v = PdfFile.CNVER; v <= PdfFile.TCVER; v++) {
				PdfFile.version = v;
				PdfFontPublic.initialFontLibrary();
				String header = resource(PdfFontPublic.fontFileName);
				String xref = resource(PdfFontPublic.crossRefFileName);
				// The header file is exactly XREFLENGTH chars, and the xref file holds FONTLISTID
				// entries of 20 bytes each.
				assertEquals(PdfFontPublic.XREFLENGTH, header.length());
				assertEquals(PdfFontPublic.FONTLISTID * 20, xref.length());
				// Entry i's first ten digits must be the offset of object i's header in the header
				// file.
				for (int i = 1; i <= PdfFontPublic.FONTLISTID; i++)
					assertTrue(header.startsWith(i + " 0 obj", Integer.parseInt(xref.substring((i - 1) * 20, (i - 1) * 20 + 10))));
				// The font list object, found from its header onward, must refer to the library's
				// last font by its /F number and object id.
				String fonts = header.substring(header.indexOf(PdfFontPublic.FONTLISTID + " 0 obj"));
				int last = PdfFontPublic.getFontID(PdfFontPublic.library[PdfFontPublic.TOTALNUM - 1], 0);
				assertTrue(fonts.contains("/F" + last + " " + PdfFontPublic.getObjectID(last) + " 0 R"));
			}
		} finally {
			// Leaves the version at CNVER2 and loads that library again.
			PdfFile.version = PdfFile.CNVER2;
			PdfFontPublic.initialFontLibrary();
		}
	}

	private static String resource(String name) throws Exception {
		InputStream in = PdfFontPublic.class.getClassLoader().getResourceAsStream(name);
		byte[] b = new byte[in.available()];
		in.read(b);
		in.close();
		// ISO-8859-1 keeps one char per byte, so offsets read from the xref file index the header
		// string directly.
		return new String(b, "ISO-8859-1");
	}

	@Test
	public void aWordWiderThanTheGridStartsItsFirstRow() {
		// Loads the font library, which the width measurement of the text needs.
		PdfFontPublic.initialFontLibrary();
		PdfTextGrid grid = new PdfTextGrid();
		grid.setFont("Helvetica", 0, 10);
		grid.setSize(60, 60);
		// A 16-char word wider than the 60-point grid at size 10, followed by " cc".
		grid.setText("bbbbbbbbbbbbbbbb cc");
		grid.writeStream(new PdfPage().getGraphics());
		// The long word goes unbroken on its own line after the first 0 -12 line step, and " cc"
		// follows on the next line with its leading space kept.
		assertTrue(grid.getStream().contains(" Td\n0 -12 Td\n(bbbbbbbbbbbbbbbb)Tj\n0 -12 Td\n( cc)Tj\n"));
	}

	@Test
	public void chineseFontWidthsComeFromTheWidthFiles() {
		PdfFontPublic.initialFontLibrary();
		// The expected 20 is the sum of the widths of the two Latin letters and the Chinese
		// character at size 10.
		assertEquals(20, PdfTextFactory.getStringWidth("ab\u4e2d", "SimSun", 0, 10));
	}
}
