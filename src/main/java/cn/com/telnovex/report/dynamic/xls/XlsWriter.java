/*
 * Writes report data into an Excel workbook with the JExcel API, either from a column layout or by
 * filling a template sheet. In the layout route, createXLS stores the layout, row set and options
 * in fields, and writeFormatSheet first calls WriteReportTitleFrame. That writes the title,
 * information and condition rows, optional nested header rows and the column title row, and then
 * writes one sheet row per data row. In output format "2", repeated text values are blanked and
 * their borders opened so vertical runs look merged. The template route copies row heights, column
 * widths and merges from the template's first sheet. It then replaces "title", "param…" and
 * "data(r,c)" placeholders, and appends every data row below the template when no data placeholder
 * appears.
 */
package cn.com.telnovex.report.dynamic.xls;

import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.report.dynamic.db.DBRowSet;
import cn.com.telnovex.report.dynamic.pdf.DynamicPDFException;
import cn.com.telnovex.report.dynamic.pdf.PageLayout;
import cn.com.telnovex.report.dynamic.pdf.ReportColumn;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import jxl.Cell;
import jxl.CellView;
import jxl.Range;
import jxl.Sheet;
import jxl.Workbook;
import jxl.WorkbookSettings;
import jxl.format.Alignment;
import jxl.format.Border;
import jxl.format.BorderLineStyle;
import jxl.format.Colour;
import jxl.format.PageOrientation;
import jxl.format.UnderlineStyle;
import jxl.format.VerticalAlignment;
import jxl.write.Font;
import jxl.write.Label;
import jxl.write.NumberFormat;
import jxl.write.WritableCellFormat;
import jxl.write.WritableFont;
import jxl.write.WritableSheet;
import jxl.write.WritableWorkbook;
import jxl.write.WriteException;
import jxl.write.biff.RowsExceededException;

import org.apache.log4j.Category;

public class XlsWriter {
	
	/**
	 * Logger; it is used only by the template route, to trace each appended cell position.
	 */
	protected transient Category cat = Category.getInstance(this.getClass());


	/**
	 * Workbook being written by the current call; it is set to null after write and close succeed.
	 */
	private WritableWorkbook workbook;
	private double proportion = 6.0;
	private PageLayout layout;
	/**
	 * Layout and row set are stored by createXLS and read by every helper, so one instance carries
	 * per-call state in fields.
	 */
	private DBRowSet data;
	private QueryView qv = null;
	private String outFormat = null;
	/**
	 * Each of these three heights is one row, so the sheet has fixed rows 0 to 2 (title,
	 * information, condition), and extra header rows start at row 3.
	 */
	private int reportname_height = 1;
	private int cond_height = 1;
	private int title_height = 1;
	/**
	 * Set to the number of extra header rows in WriteReportTitleFrame. The title row, the data
	 * rows and the border choices in printExtCellTitle and printTitle are all shifted or chosen by
	 * this value.
	 */
	private int ext_title_height = 0;
	/**
	 * Nested maps: keys "1".."n" give header rows, each row maps "1".."m" to cell maps holding
	 * titlecellname, colnum (1-based) and colwid (span in columns).
	 */
	private HashMap extTitleHM = null;
	
	public XlsWriter() {
	}

	/**
	 * Opens the named file and delegates to the seven-argument stream overload, always in portrait
	 * orientation; the finally block closes the file stream whether or not writing succeeds.
	 */
	public void createXLS(String file, PageLayout layout, DBRowSet data,QueryView qv, String outFormat, HashMap extTitleHM) throws DynamicPDFException {
		FileOutputStream output = null;
		try {
			try {
				File datafile = new File(file);
				output = new FileOutputStream(datafile);
				// Any DynamicPDFException from the stream overload passes through unchanged,
				// because only IOException is caught here.
				createXLS(output, layout, data, false, qv, outFormat, extTitleHM);
			} finally {
				if (output != null) {
					output.close();
				}
			}
		} catch (IOException ioe) {
			// I/O errors on the file are printed and reported to the caller as DynamicPDFException.
			ioe.printStackTrace();
			throw new DynamicPDFException(101, "创建XLS文件失败");
		}
	}

	/**
	 * Builds a single-sheet workbook on the caller's stream, with the sheet named after the layout
	 * title. Called directly, it uses whatever qv, outFormat and extTitleHM the fields already
	 * hold; these are null on a new instance, so no cells are merged and no extra header rows are
	 * written.
	 */
	public void createXLS(OutputStream os, PageLayout layout, DBRowSet data, boolean landscape) throws DynamicPDFException {
		try {
			this.layout = layout;
			this.data = data;
			WorkbookSettings ws;
			ws = new WorkbookSettings();
			ws.setLocale(new Locale("en", "EN"));
			workbook = Workbook.createWorkbook(os, ws);
			WritableSheet sheet = workbook.createSheet(layout.getTitleText(), 0);
			if (landscape) {
				sheet.getSettings().setOrientation(PageOrientation.LANDSCAPE);
			}
			// All content, headers and data, is written by this one call before the workbook is
			// written out.
			writeFormatSheet(sheet);
			try {
			    // Redefines the LIME palette entry to the given RGB values before the workbook is
			    // serialized.
			    workbook.setColourRGB(Colour.LIME, 0xFF, 0, 0);
				// Failures in write or close are printed and, like earlier failures, become
				// DynamicPDFException 101. The stream is left open for the caller.
				workbook.write();
				workbook.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw ex;
			}
			workbook = null;
			ws = null;
			sheet = null;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DynamicPDFException(101, "创建XLS文件到OutputStream失败");
		}
	}

	/**
	 * The fields must be set before delegating, because writeFormatSheet reads outFormat and
	 * WriteReportTitleFrame reads extTitleHM.
	 */
	public void createXLS(OutputStream os, PageLayout layout, DBRowSet data, boolean landscape, QueryView qv, String outFormat, HashMap extTitleHM) throws DynamicPDFException {
		this.qv = qv;
		this.outFormat = outFormat;
		this.extTitleHM = extTitleHM;
		// Landscape is passed on as given; only this overload lets a stream caller choose the
		// orientation.
		this.createXLS( os,  layout,  data,  landscape);
	}

	//获得字符串字段数值的类型
    public int checkType(String inputStr) {
    	// Returns 2 when the whole string is an optional minus sign, digits and an optional
    	// fraction. An integer such as "42" matches this first pattern too, so it also returns 2,
    	// as does "-3.5". Strings such as ".5", "1e3" or "" return 0. A null argument fails at
    	// matcher, so callers turn null into "" first.
    	String check = "^(-?\\d+)(\\.\\d+)?$";
    	Pattern p = Pattern.compile(check);
    	Matcher matcher = p.matcher(inputStr);
    	boolean isMatched = matcher.matches();
    	if (isMatched)
    		return 2;  
    	check = "^-?\\d+$" ;
    	p = Pattern.compile(check);
    	matcher = p.matcher(inputStr);
    	isMatched = matcher.matches();
    	if (isMatched)
    		return 1;
    	return 0;
    }				
	
	
	// 设置cell的样式
	private WritableCellFormat CreateCellFormat(
									Colour bg,
									WritableFont bfont,
									Alignment alignment,
									VerticalAlignment valignment,
									String frame,
									NumberFormat nf,boolean zh) throws WriteException {
		// Builds an unlocked format from the font, optionally with a number format, then applies
		// the background (only if non-null), the alignments, the borders and the wrap flag zh.
		WritableCellFormat rs = null;
		if (nf == null) {
			rs = new WritableCellFormat(bfont);
		} else {
			rs = new WritableCellFormat(bfont, nf);			
		}				
		if (bg != null)  
			rs.setBackground(bg);
		rs.setAlignment(alignment);
		rs.setVerticalAlignment(valignment);
		// The frame string must have at least four characters: positions 0 to 3 switch on thin
		// left, top, right and bottom borders. For example, "1011" draws left, right and bottom
		// but no top, and "1110" leaves off the bottom.
		if (frame.substring(0, 1).equals("1"))  
			rs.setBorder(Border.LEFT, BorderLineStyle.THIN);
		if (frame.substring(1, 2).equals("1"))  
			rs.setBorder(Border.TOP, BorderLineStyle.THIN);
		if (frame.substring(2, 3).equals("1"))  
			rs.setBorder(Border.RIGHT, BorderLineStyle.THIN);
		if (frame.substring(3, 4).equals("1"))  
			rs.setBorder(Border.BOTTOM, BorderLineStyle.THIN);
		rs.setWrap(zh);
		rs.setLocked(false);
		return rs;
	}

	// 设置页头内容的样式
	private void WriteReportTitleFrame(WritableSheet s) throws WriteException,Exception {	   		
		// The title uses 16-point bold; the information and condition rows use 10-point regular.
		WritableFont wordFont_title = new WritableFont(WritableFont.ARIAL,16,WritableFont.BOLD,false,
				UnderlineStyle.NO_UNDERLINE,Colour.BLACK);		
		WritableFont wordFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,false,
				UnderlineStyle.NO_UNDERLINE,Colour.BLACK);
		WritableFont baseMessageFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,false,
				UnderlineStyle.NO_UNDERLINE,Colour.BLACK);
		WritableCellFormat cellFormat = null;
		//每页宽度
		int pageWidth = new Double(100 * layout.getColumns().size() / proportion).intValue();
		//各列宽度之和
		int defWidth = 0;
		
		// The column widths are summed, and this sum replaces the width computed from proportion
		// on the line above.
		for (int i=0 ; i <layout.getColumns().size();i++){
			int colWidth = ((ReportColumn)layout.getColumns().get(i)).getShowLength();
			defWidth += colWidth;
		}
		pageWidth = defWidth;
		NumberFormat  nf = new NumberFormat("###.##");
	    cellFormat = new WritableCellFormat(nf);
		for (int i=0 ; i <layout.getColumns().size();i++){
			//取得每列的宽度并设置该列的宽度
			int colWidth = ((ReportColumn)layout.getColumns().get(i)).getShowLength();
			double percent = (double)colWidth / (double)defWidth;
			Double mytmpDouble = new Double(pageWidth * percent);
			int width = mytmpDouble.intValue();
			CellView cellView = s.getColumnView(i);
			// Each layout column's show length is passed straight to setDimension as its width;
			// percent and width do not affect the sheet.
			cellView.setDimension(colWidth);
			cellView.setFormat(cellFormat);
			s.setColumnView(i, cellView);
		}

		// The ten columns to the right of the layout columns get width 10 and the same number
		// format.
		for (int i=0 ; i <10 ;i++){
			CellView cellView = new CellView();
			cellView.setDimension(10);
			cellView.setFormat(cellFormat);
			s.setColumnView(i+layout.getColumns().size(), cellView);
		}
		Label l = null;
		String standStr = null;
		try {
			//标题-1
			cellFormat = CreateCellFormat(null,wordFont_title,
					Alignment.CENTRE,
					VerticalAlignment.CENTRE,
					"0000",null,false);
			standStr = layout.getTitleText();
			l = new Label(0, 0, standStr, cellFormat);
			// The title, information and condition rows are each merged across columns 0 to
			// (layout column count − 1).
			s.mergeCells(0, 0, layout.getColumns().size()-1, 0);
			s.addCell(l);

			//基本信息-2
			if (layout.getViewQryCondition()!=null && layout.getViewQryCondition().trim().length()>0){
				// Row 1 is written only when a view condition is present; otherwise it stays empty
				// but is still counted in the row offsets.
				cellFormat = CreateCellFormat(null,baseMessageFont,Alignment.LEFT,
										VerticalAlignment.CENTRE,"0000",null,true);
				cellFormat.setWrap(true);
				standStr = "基本信息（" + layout.getViewQryCondition().trim() + "）";
				l = new Label(0, 1, standStr, cellFormat);
				s.mergeCells(0, 1, layout.getColumns().size()-1, 1);
				s.addCell(l);
			}
			
			//查询条件-3
			cellFormat = CreateCellFormat(null,wordFont,Alignment.LEFT,
									VerticalAlignment.CENTRE,"0000",null,true);
			// The query condition must be non-null, because it is trimmed without a check.
			standStr = layout.getQueryCondition().trim();
			l = new Label(0, 2, standStr, cellFormat);
			s.mergeCells(0, 2, layout.getColumns().size()-1, 2);
			s.addCell(l);
			//字段附加标题的打印
			int titlerowextnumber = reportname_height + cond_height + title_height ;
			// When extra header rows exist, they occupy sheet rows 3 to 3+n−1, with header row key
			// i placed at row 3+i−1. The rows are visited from n down to 1, and inside each row
			// the keys "1".."m" must all be present, or the next get returns null and fails.
			if (extTitleHM!=null && extTitleHM.size()>0) {
				//取出最大的行数
				ext_title_height = extTitleHM.size();
				//逐行打印
				for ( int exti = ext_title_height ; exti >= 1 ; exti-- ){
					//取出一行的数据
					HashMap layHM = (HashMap) extTitleHM.get(Integer.toString(exti));
					// The number of cells in this header row comes from the row map's size, so
					// cell keys are expected to run from "1" to the size without gaps.
					int laycnt = layHM.size() ;
					//逐个打印单元格数据
					for ( int extj = 1 ; extj <=laycnt ; extj++ ){
						//取出一行中的一个单元格数据
						HashMap laycellHM = (HashMap) layHM.get(Integer.toString(extj));
						String titlecellname = (String) laycellHM.get("titlecellname") ;
						String colnum = (String) laycellHM.get("colnum");
						String colwid = (String) laycellHM.get("colwid");
						// ext_title_height is already set to n here, which printExtCellTitle needs
						// in order to recognise the lowest header row.
						printExtCellTitle (s, titlerowextnumber, exti, titlecellname, colnum, colwid) ;
					}
				}
			}
			
			//字段标题-4
			int titlerownumber = reportname_height + cond_height + title_height + ext_title_height;
		
			ArrayList titles = new ArrayList();
			for (int i=0 ; i<layout.getColumns().size();i++){
			    standStr = ((ReportColumn)layout.getColumns().get(i)).getShowColumnName();
			    titles.add(standStr);
			}
			// The column title row sits directly below the extra header rows; for example, with
			// two extra rows it is row 5 (3 + 2).
			printTitle (s, titlerownumber, titles);
			l = null;
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		}
	}
	
	
//	打印表头的外部手工定制的单元格
	protected void printExtCellTitle ( WritableSheet s, int titlerowextnumber, int exti, String titlecellname, String colnum, String colwid ) throws WriteException, RowsExceededException {
		//PRINT 打印外部定制的单元格
		int titlerownumber = titlerowextnumber + exti-1 ;
		// Computes the target row from the base row and the 1-based header row index; for example,
		// base 3 and exti 2 give row 4.
		WritableCellFormat titlecellFormat = null;
		WritableFont wordFont_White = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,false,
				UnderlineStyle.NO_UNDERLINE,Colour.WHITE);
		// A cell with a name gets all four borders. A blank cell on the lowest header row gets
		// "1110" (no bottom), and a blank cell higher up gets "1010" (left and right only). Blank
		// cells therefore join vertically with the rows around them.
		if (titlecellname!=null && !titlecellname.trim().equals("")) {
			titlecellFormat = CreateCellFormat(Colour.GREEN,wordFont_White,Alignment.CENTRE,VerticalAlignment.CENTRE,"1111",null,true);					
		} else {
			if ( ext_title_height == exti ) {
				titlecellFormat = CreateCellFormat(Colour.GREEN,wordFont_White,Alignment.CENTRE,VerticalAlignment.CENTRE,"1110",null,true);										
			} else {
				titlecellFormat = CreateCellFormat(Colour.GREEN,wordFont_White,Alignment.CENTRE,VerticalAlignment.CENTRE,"1010",null,true);										
			}
		} 
		// colnum is 1-based and colwid is a span; for example, colnum "2" with colwid "3" writes
		// at column 1 and merges columns 1 to 3 of that row. Non-numeric strings throw
		// NumberFormatException.
		int icolnum = Integer.parseInt(colnum)-1;
		Label l = new Label(icolnum,titlerownumber,titlecellname,titlecellFormat);
		s.addCell(l);
		int icolwid = Integer.parseInt(colwid);
		// The label is added before the merge, so the merged block shows the text of its left-most
		// cell.
		s.mergeCells(icolnum, titlerownumber, icolnum+icolwid-1, titlerownumber);
	}


//	打印原始字段标题
	protected void printTitle ( WritableSheet s, int titlerownumber, ArrayList titles ) throws WriteException, RowsExceededException {
		//PRINT 原有表头
		if ( titles == null ) 
			return ;
		
		// Returns without writing anything when titles is null; otherwise it writes one title per
		// list entry, starting at column 0.
		WritableCellFormat titlecellFormat = null;
		WritableFont wordFont_White = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,false,
				UnderlineStyle.NO_UNDERLINE,Colour.WHITE);
		titlecellFormat = CreateCellFormat(Colour.GREEN,wordFont_White,Alignment.CENTRE,VerticalAlignment.CENTRE,"1111",null,true);										

		int i = 0 ;
		for (Iterator iter = titles.iterator(); iter.hasNext(); ) {
			int ii = i++ ;
			//如果有扩展标题需要修改格式
			if (ext_title_height>0) {
				// When extra header rows exist, the cell directly above this title is read. If
				// that cell is blank, the title uses "1011" with no top border, so it joins the
				// open header cell above it.
				Cell cl = s.getCell(ii,titlerownumber-1);
				String sp = cl.getContents();
				titlecellFormat = CreateCellFormat(Colour.GREEN,wordFont_White,Alignment.CENTRE,VerticalAlignment.CENTRE,"1111",null,true);
				if (sp == null || sp.trim().equals("")) {
					titlecellFormat = CreateCellFormat(Colour.GREEN,wordFont_White,Alignment.CENTRE,VerticalAlignment.CENTRE,"1011",null,true);										
				}
			} 
			String element = (String) iter.next();
			Label l = new Label (ii,titlerownumber,element,titlecellFormat);
			s.addCell(l);
		}	
	}	
	
	// 创建表格的数据内容
	private void writeFormatSheet(WritableSheet s) throws WriteException,Exception {
		// Writes the header block first, then one sheet row per data row. Data column j is written
		// with layout column j, so the row set must not have more columns than the layout.
		WritableFont wordFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,false,
				UnderlineStyle.NO_UNDERLINE,Colour.BLACK);				
		String standStr = "";
		Label l = null;
		jxl.write.Number n = null;
		WritableCellFormat rcellFormat = CreateCellFormat(
									null,
									wordFont,
									Alignment.LEFT,
									VerticalAlignment.CENTRE,"1111",null,true);
			
		int clumnCount = this.layout.getColumns().size();
		//将各列数字格式事先处理
		WritableCellFormat[] wcfNumberFormats = new WritableCellFormat[clumnCount];
		// A number format is built once per numeric column (default "###.##"); non-numeric columns
		// leave a null entry, which the six-argument printDataCell never reads for them.
		for(int i = 0;i<clumnCount;i++){
			ReportColumn column = (ReportColumn)layout.getColumns().get(i);
			if(column.isNumber()){
				String dataFormat = column.getDataFormat();
				if(dataFormat == null || "".equals(dataFormat)){
					dataFormat ="###.##";	
				}
				NumberFormat  nf = new NumberFormat(dataFormat);	
				WritableCellFormat wcfNumberFormat = CreateCellFormat(
														null,
														wordFont,
														Alignment.RIGHT,
														VerticalAlignment.CENTRE,
														"1111",nf,true);
				wcfNumberFormats[i] = wcfNumberFormat;
			}
		}
		try {
			//创建表头
			this.WriteReportTitleFrame(s);
				
			//处理表格的内容数据
			int rownumber = reportname_height + cond_height + title_height + ext_title_height;
			// rownumber starts at the title row and is incremented before each write, so data row
			// 0 lands just below the column titles.
			for(int i=0;i<this.data.getRowCount();i++){
				rownumber ++;
				for(int j=0;j<this.data.getColumnCount();j++){
					if(this.data.getValueAt(i,j)==null)
						standStr = "";
					else
						standStr = this.data.getValueAt(i,j).toString();
					ReportColumn column = (ReportColumn)this.layout.getColumns().get(j);
					// In format "2", a text cell hides its value when it equals the cell above and
					// its left neighbour equals the left neighbour of that row. For rows (A,x),
					// (A,x), (B,x): row 1 shows blank, blank; row 2 shows B and x. The x stays
					// because B differs from A.
					if ( "2".equals(outFormat) && !column.isNumber() ) {
                        //标志是否对单元格进行合并标志的 ，0为合并，1不合并
						String sgx = "1";
                        String xgx = "1";
                        //判断相邻的数据是否相等，相等则合并
                        String standStrLeft = null;
                        // "__test__" marks a neighbour outside the sheet area. In column 0, all
                        // three left values are "__test__" and so always equal each other, meaning
                        // the first column merges on its own value alone.
                        if (j==0) {
                        	standStrLeft = "__test__";
                        } else {
                        	if (this.data.getValueAt(i,j-1)==null)
    							standStrLeft = "";
    						else
    							standStrLeft = this.data.getValueAt(i,j-1).toString();
                        	if (standStrLeft == null)
                        		standStrLeft = "";
                        }
                        
                        String standStrLeftTop = null;
                        if (j==0) {
                        	standStrLeftTop = "__test__";
                        } else if (i==0) {
                        	standStrLeftTop = "__test__";
                        } else	{
                        	if (this.data.getValueAt(i-1,j-1)==null)
    							standStrLeftTop = "";
    						else
    							standStrLeftTop = this.data.getValueAt(i-1,j-1).toString();
                        	if (standStrLeftTop == null)
                        		standStrLeftTop = "";
                        }
                        
                        String standStrLeftBot = null;
                        if (j==0) {
                        	standStrLeftBot = "__test__";
                        } else if (i==this.data.getRowCount()-1) {
                        	standStrLeftBot = "__test__";
                        } else	{
                        	if (this.data.getValueAt(i+1,j-1)==null)
    							standStrLeftBot = "";
    						else
    							standStrLeftBot = this.data.getValueAt(i+1,j-1).toString();
                        	if (standStrLeftBot == null)
                        		standStrLeftBot = "";
                        }

                        // The next and previous values come from the raw row set, not from cells
                        // already blanked, so a run of three equal values blanks both lower cells.
                        String standStrNext = null;
                        if (i==this.data.getRowCount()-1) {
                        	standStrNext = "__test__";
                        } else	{
                        	if (this.data.getValueAt(i+1,j)==null)
    							standStrNext = "";
    						else
    							standStrNext = this.data.getValueAt(i+1,j).toString();
                        	if (standStrNext == null)
                        		standStrNext = "";
                        }
                        
                        String standStrPri = null;
                        if (i==0) {
                        	standStrPri = "__test__";
                        } else	{
                        	if (this.data.getValueAt(i-1,j)==null)
    							standStrPri = "";
    						else
    							standStrPri = this.data.getValueAt(i-1,j).toString();
                        	if (standStrPri == null)
                        		standStrPri = "";
                        }
                        
                        //判断是否需要向下合并单元格
                        if (standStr.equals(standStrNext) && standStrLeft.equals(standStrLeftBot))
                        	xgx = "0";
                        else
                        	xgx = "1";
                        
                        //判断是否需要向上合并单元格
                        if (standStr.equals(standStrPri) && standStrLeft.equals(standStrLeftTop)) {
                        	// The value is blanked only after the downward test has used it;
                        	// testing in the other order would make an already blanked cell fail
                        	// to match the cell below.
                        	sgx = "0";
                        	standStr = "";
                        } else
                        	sgx = "1";
                        //按上下合并情况设置单元格边框
						WritableCellFormat mergeFormat = CreateCellFormat(
	                                null,
	                                wordFont,
	                                Alignment.LEFT,
	                                VerticalAlignment.CENTRE,
	                                "1"+sgx+"1"+xgx,null,true);
						
                        // The border string opens the top when this cell joins the one above and
                        // opens the bottom when it joins the one below, while left and right are
                        // always drawn.
                        printDataCell(s,standStr,mergeFormat,j,rownumber);
						
					} else {
						//打印输出数据单元格
						printDataCell(s,standStr,rcellFormat,wcfNumberFormats,j,rownumber);
					}
				}
			}
		} catch (Exception e) {
			throw e;
		}
		l = null;
	}

	// 打印每一个输出数据的cell
	protected void printDataCell ( WritableSheet s, String standStr, WritableCellFormat rcellFormat,int j,int rownumber) throws WriteException, RowsExceededException{
		// Writes the value as text with the given format for both numeric and text columns; in
		// merge mode it is only reached for text columns.
		ReportColumn column = (ReportColumn)this.layout.getColumns().get(j);
		Label l ;
		if(column.isNumber()){
			l = new Label(j,rownumber,standStr,rcellFormat);
		  			s.addCell(l);
		}else{
			l = new Label(j,rownumber,standStr,rcellFormat);
			s.addCell(l);
		} 
	}
	
	// 打印每一个输出数据的cell
	protected void printDataCell ( WritableSheet s, String standStr, WritableCellFormat rcellFormat,WritableCellFormat[] wcfNumberFormats,int j,int rownumber) throws WriteException, RowsExceededException{
		// For numeric columns, it tries to write a real number with the column's prepared format,
		// and falls back to text when parsing fails.
		ReportColumn column = (ReportColumn)this.layout.getColumns().get(j);	
		if(column.isNumber()){	
			double value = 0;;
			try{	
				// A null or empty value is written as the number 0 rather than as a blank cell.
				if (standStr!=null && !standStr.equals("")){
					value = Double.parseDouble(standStr);
				}
				jxl.write.Number n = new jxl.write.Number(j,rownumber,value,wcfNumberFormats[j]);
				s.addCell(n);	
			}catch(NumberFormatException ex){
				// Unparseable text such as "n/a" is kept as a left-aligned text label instead of
				// aborting the sheet.
				Label l = new Label(j,rownumber,standStr,rcellFormat);
				s.addCell(l);
			}
		}else{
			Label l = new Label(j,rownumber,standStr,rcellFormat);
			s.addCell(l);
			}
	}

	// 按模板文件生成XLS
	public void createXLS(OutputStream os, String tempFileName, 
			PageLayout layout, DBRowSet data, QueryView qv, HashMap tjhm, String outFormat, HashMap extTitleHM) throws DynamicPDFException {
		// Only the template's first sheet is read. outFormat and extTitleHM are not used in this
		// route, and every written cell gets all four borders.
		try {
			File tempFile = new File(tempFileName);
			Workbook tempBook = Workbook.getWorkbook(tempFile);
			Sheet tempSheet = tempBook.getSheet(0);					
			WorkbookSettings ws = new WorkbookSettings();
			ws.setLocale(new Locale("en", "EN"));
			workbook = Workbook.createWorkbook(os, ws);
			WritableSheet wsheet = workbook.createSheet(layout.getTitleText(), 0);
			
			WritableCellFormat rcellFormat = null;
			WritableFont wordFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,
					false,UnderlineStyle.NO_UNDERLINE,Colour.BLACK);					
			
			Cell cl = null;
			Range[] rg = null;
			int iheight,jwidth,rows = 0,cols = 0;
			// Row heights and column widths are copied only when they are positive, so other rows
			// and columns keep their default sizes.
			rows = tempSheet.getRows(); 
			cols = tempSheet.getColumns();
					
			//读取行高
			for(int i = 0;i < rows;i++){
				iheight = tempSheet.getRowHeight(i);
				if(iheight > 0){
					wsheet.setRowView(i,iheight);
				}
			}
			//读取列宽
			for(int j = 0;j < cols;j++){
				jwidth = tempSheet.getColumnWidth(j);
				if(jwidth > 0){
					wsheet.setColumnView(j,jwidth);
				}
			}
			//读取合并列
			rg = tempSheet.getMergedCells();
			// Each merged range in the template is repeated at the same coordinates in the output
			// sheet before any cell is written.
			for(int i = 0;i < rg.length;i++){
				wsheet.mergeCells(rg[i].getTopLeft().getColumn(),
						rg[i].getTopLeft().getRow(),
						rg[i].getBottomRight().getColumn(),
						rg[i].getBottomRight().getRow());
			}
			rcellFormat = this.CreateCellFormat(null,wordFont,
					Alignment.CENTRE,
					VerticalAlignment.CENTRE,"1111",null,true);
					
			// Stays true unless a "data(" placeholder is found; it decides whether the full row
			// set is appended after the template.
			boolean bcy = true;
            
			int datarows = data.getRowCount();
			int datacols = data.getColumnCount();
			//DataCell
			for(int i = 0;i < rows;i++){
				for(int j = 0;j < cols;j++){
					// For a non-empty cell, wordFont takes the template cell's font name, size,
					// italics, underline and colour, but never bold; empty cells keep the previous
					// font.
					cl = tempSheet.getCell(j,i);					
					String sp = cl.getContents();
					if(sp == null){
						sp = "";
					}
					sp = sp.trim();
					
					//获得要读取列的字体
					if ( sp!=null && sp.trim().length()>0 )
						wordFont = new WritableFont(
							Font.createFont(cl.getCellFormat().getFont().getName()),
							cl.getCellFormat().getFont().getPointSize(),WritableFont.NO_BOLD,
							cl.getCellFormat().getFont().isItalic(),
							cl.getCellFormat().getFont().getUnderlineStyle(),
							cl.getCellFormat().getFont().getColour());
					
					// "title" is replaced by the query view's page name, centred; the "param"
					// branch below looks up the whole trimmed text, such as "param1", in tjhm.
					if ( sp.equals("title")){
						sp = qv.getPageName();
					 	rcellFormat = this.CreateCellFormat(null,wordFont,
			                      Alignment.CENTRE,
			                      VerticalAlignment.CENTRE,
			                      "1111",null,true);
					 	Label l = new Label(j,i,sp,rcellFormat);
					 	wsheet.addCell(l);	
					} else if ( sp.startsWith("param") ) {
						sp = (String)tjhm.get(sp);
					 	rcellFormat = this.CreateCellFormat(null,wordFont,
			                      Alignment.LEFT,
			                      VerticalAlignment.CENTRE,
			                      "1111",null,true);
					 	Label l = new Label(j,i,sp,rcellFormat);
					 	wsheet.addCell(l);	
					} else if (sp.startsWith("data(")) {
						//模板中已指定数据单元格，不再追加数据行
						bcy = false;
						wordFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,
								false,UnderlineStyle.NO_UNDERLINE,Colour.BLACK);					
						// Parses "data(r,c)" into a row and column index; for example, "data(0,2)"
						// reads row 0, column 2. A missing comma or parenthesis throws
						// StringIndexOutOfBoundsException, and the value must be a String, or the
						// cast fails.
						sp = sp.substring(5);
						String ii = sp.substring(0,sp.indexOf(","));
						sp = sp.substring(sp.indexOf(",")+1);
						String jj = sp.substring(0,sp.indexOf(")"));
						int iii = Integer.parseInt(ii);
						int jjj = Integer.parseInt(jj);
						sp = (String) data.getValueAt(iii, jjj);
						if(sp == null){
							sp = "";
						}
						// Text is left-aligned. A value with a dot becomes a double and one
						// without becomes a long; its format comes from layout column c, or
						// defaults to "###.##" or "###".
						if (checkType(sp)!=1 && checkType(sp)!=2 ) {
							//字符串
						 	rcellFormat = this.CreateCellFormat(null,wordFont,
			                      Alignment.LEFT,
			                      VerticalAlignment.CENTRE,
			                      "1111",null,true);
						 	Label l = new Label(j,i,sp,rcellFormat);
						 	wsheet.addCell(l);
						} else {
							//数字
							rcellFormat = this.CreateCellFormat(null,wordFont,
				                      Alignment.RIGHT,
				                      VerticalAlignment.CENTRE,
				                      "1111",null,true);
							ReportColumn column = (ReportColumn)layout.getColumns().get(jjj);
							String dataFormat = column.getDataFormat();
							if(dataFormat == null || "".equals(dataFormat)){
								if (sp.indexOf(".")>=0)
									dataFormat = "###.##";
								else
									dataFormat = "###";
							}
							NumberFormat  nf = new NumberFormat(dataFormat);	
							rcellFormat = this.CreateCellFormat(null,wordFont,
				                      Alignment.RIGHT,
				                      VerticalAlignment.CENTRE,
				                      "1111",nf,true);
							jxl.write.Number n;
							if (sp.indexOf(".")>=0) {
								double value = Double.parseDouble(sp); 
								n = new jxl.write.Number(j,i,value,rcellFormat);
							} else {
								long value = Long.parseLong(sp); 
								n = new jxl.write.Number(j,i,value,rcellFormat);
							}
							wsheet.addCell(n);
						}	
					} else {
				    	// Any other non-empty template text is copied with the template's
				    	// horizontal alignment; empty cells are skipped, so nothing is written
				    	// there.
				    	if (sp.length()>0 ) {
						 	rcellFormat = this.CreateCellFormat(null,wordFont,
						 			cl.getCellFormat().getAlignment(),
						 			VerticalAlignment.CENTRE,
						 			"1111",null,true);
						 	Label l = new Label(j,i,sp,rcellFormat);
						 	wsheet.addCell(l);
				    	}
					}
				}
			}
			//模板中没有数据单元格时，在模板内容之后追加全部数据行
			if (bcy) {
				wordFont = new WritableFont(WritableFont.ARIAL,10,WritableFont.NO_BOLD,
						false,UnderlineStyle.NO_UNDERLINE,Colour.BLACK);
				// Appended rows start right after the template; for example, a 4-row template with
				// 3 data rows fills sheet rows 4 to 6. Each value is checked and formatted like a
				// "data(" cell.
				for(int i1 = rows;i1 < datarows + rows;i1++){
					for(int j = 0;j < datacols;j++){
						cat.debug(i1 + "," + j);
						String standStr = "";
						if (data.getValueAt(i1 - rows, j) != null)
							standStr = (String) data.getValueAt(i1 - rows, j);
						if (checkType(standStr)!=1 && checkType(standStr)!=2 ) {
							//字符串
							rcellFormat = this.CreateCellFormat(null,wordFont,
				                      Alignment.LEFT,
				                      VerticalAlignment.CENTRE,
				                      "1111",null,true);
							Label l = new Label(j,i1,standStr,rcellFormat);
							wsheet.addCell(l);
						} else {
							//数字
							ReportColumn column = (ReportColumn)layout.getColumns().get(j);
							String dataFormat = column.getDataFormat();
							if(dataFormat == null || "".equals(dataFormat)){
								if (standStr.indexOf(".")>=0)
									dataFormat = "###.##";
								else
									dataFormat = "###";
							}
							NumberFormat  nf = new NumberFormat(dataFormat);
							rcellFormat = this.CreateCellFormat(null,wordFont,
				                      Alignment.RIGHT,
				                      VerticalAlignment.CENTRE,
				                      "1111",nf,true);
							jxl.write.Number n;
							if (standStr.indexOf(".")>=0) {
								double value = Double.parseDouble(standStr);
								n = new jxl.write.Number(j,i1,value,rcellFormat);
							} else {
								long value = Long.parseLong(standStr);
								n = new jxl.write.Number(j,i1,value,rcellFormat);
							}
							wsheet.addCell(n);
						}
					}
				}
			}
			// Write and close run only after all cells are placed; any failure anywhere becomes
			// DynamicPDFException 101.
			workbook.setColourRGB(Colour.LIME,0xFF,0,0);
			workbook.write();
			workbook.close();
			workbook = null;
			ws = null;
			tempSheet = null;
		} catch (Exception e) {
			e.printStackTrace();
			throw new DynamicPDFException(101, "创建XLS文件到OutputStream失败");
		}
	}	


}
