/*
 * Opens a PDF target, either a named file or a writer with a file name. It then hands the target,
 * with the layout and the rows, to a new DynamicPDFForm.
 */
package cn.com.telnovex.report.dynamic.pdf;

import cn.com.telnovex.report.dynamic.db.DBRowSet;

import java.io.PrintWriter;

import raldatix.PDF.PdfFile;

/**
 * 生成动态电子报表，写入文件或PrintWriter
 */
public class GenDynamicPDFImpl implements GenDynamicPDF {

	public void createPDF(final String fileName, final PageLayout layout, final DBRowSet data)
			throws DynamicPDFException {
		PdfFile pdf;
		try {
			pdf = new PdfFile(fileName);
		} catch (Exception e) {
			// Any failure while opening the target becomes error 101, naming the file.
			throw new DynamicPDFException(101, "创建PDF文件" + fileName + "失败");
		}
		// Called outside the try, so its failures are not turned into error 101.
		new DynamicPDFForm().createPDF(pdf, layout, data);
	}

	public void createPDF(final PrintWriter writer, final String fileName, final PageLayout layout,
			final DBRowSet data) throws DynamicPDFException {
		PdfFile pdf;
		try {
			pdf = new PdfFile(writer, fileName);
		} catch (Exception e) {
			throw new DynamicPDFException(101, "创建PDF文件" + fileName + "失败");
		}
		new DynamicPDFForm().createPDF(pdf, layout, data);
	}
}
