/*
 * Writes query results as download content. getLayout builds a page layout of type 4 from report
 * columns, a title and query conditions. createXls hands that layout and a DBRowSet to XlsWriter,
 * and createTxt writes the columns and rows as tab-separated text without a layout.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.report.dynamic.db.DBColumn;
import cn.com.telnovex.report.dynamic.db.DBRowSet;
import cn.com.telnovex.report.dynamic.pdf.DynamicPDFException;
import cn.com.telnovex.report.dynamic.pdf.LayoutManager;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.xls.XlsWriter;

import java.io.IOException;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.util.ArrayList;
import java.util.List;

public class DownLoadFileCreator {
	public PageLayout getLayout(List repColsList, String title,
			String queryCondition, String viewQryCondition) {
		PageLayout layout = null;
		try {
			layout = LayoutManager.getLayout(4);
		} catch (Exception e) {
			e.printStackTrace();
		}
		// The column list must be an ArrayList, or the cast throws a ClassCastException.
		layout.setColumns((ArrayList) repColsList);
		layout.setTitleText(title);
		layout.setOperator("");
		layout.setQueryCondition(queryCondition);
		layout.setViewQryCondition(viewQryCondition);
		return layout;
	}
	public void createXls(OutputStream outputStream,PageLayout layout,List dbColsList, List dbData){
		XlsWriter writer = new XlsWriter();
		DBRowSet data = new DBRowSet(dbColsList, dbData);
		try {
			// The DynamicPDFException from XlsWriter is rethrown unchecked, so callers see it as a
			// RuntimeException.
			writer.createXLS(outputStream, layout, data, false);
			
		} catch (DynamicPDFException e) {
			e.printStackTrace();
			throw new RuntimeException(e);
		}
	}
	/**
	 * Writes a header line of column names, then one line per row, with cells split by tabs; a row
	 * [1, null, "a"] gives "1\t\ta".
	 */
	public void createTxt(OutputStream outputStream,List dbColsList, List dbData) throws Exception{
		
		OutputStreamWriter writer = null;
		try {
			// No charset is given, so the text uses the platform default encoding.
			writer = new OutputStreamWriter(outputStream);
			for (int i = 0; i < dbColsList.size(); i++) {
				DBColumn column = (DBColumn) dbColsList.get(i);
				if (i != 0) {
					writer.write("\t");
				}
				writer.write(column.getColumnName());
			}
			writer.write("\n");
			for (int i = 0; i < dbData.size(); i++) {
				List row = (List) dbData.get(i);

				// Cells are read by column index, so each row needs at least as many entries as
				// there are columns.
				for (int k = 0; k < dbColsList.size(); k++) {
					String columnStr = row.get(k) == null ? null : String.valueOf(row.get(k));
					if (columnStr == null || columnStr.equals("")) {
						columnStr = "";
					}
					if (k != 0) {
						writer.write("\t");
					}
					writer.write(columnStr);
				}
				writer.write("\n");
			}
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// Closing the writer also closes the given output stream, so it cannot be written
			// after this method.
			try {
				if (writer != null) {
					writer.flush();
					writer.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
	
	
	}
}
