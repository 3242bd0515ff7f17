/*
 * Renders the rows of a DBRowSet as a paginated PDF table through the raldatix PDF library.
 * createPDF first bumps the per-page body row count if needed, then sizes the columns in
 * proportion to their show lengths. It wraps the column headings, which fixes the header band
 * height and the body row height, and prebuilds the components that repeat on every page: grid
 * lines, frame, title, query condition, headings and footer texts. drawData then draws the rows,
 * opening a page every bodyRowCount rows and optionally adding a sum, avg, min or max row before
 * the file is written. The private methods share fields set in that order (ColWidths,
 * iAdjustRowNum, iAdjustRowHeight, currentPage, currentGraphic, pageNum), so each step reads
 * values produced by the one before it.
 */
package cn.com.telnovex.report.dynamic.pdf;

import cn.com.telnovex.report.dynamic.db.DBRowSet;

import java.awt.Color;
import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import raldatix.PDF.PdfFile;
import raldatix.PDF.PdfGraphics;
import raldatix.PDF.PdfPage;
import raldatix.PDF.PdfPages;
import raldatix.PDF.component.PdfLine;
import raldatix.PDF.component.PdfRectangle;
import raldatix.PDF.component.PdfTextGrid;
import raldatix.PDF.exception.PageSizeErrorException;

/**
 * All drawing state lives in instance fields that createPDF fills step by step, so the private
 * methods only work when called from it in its order.
 */
public class DynamicPDFForm {

	private DBRowSet dbRowSet; 
	private PageLayout layout;
	/**
	 * One formatter is shared by all numeric cells; its grouping and minimum fraction settings are
	 * changed before each format call, so every caller sets them first.
	 */
	private NumberFormatter numberFormatter = new NumberFormatter();
	private int pageNum;                    // 当前页数
	/**
	 * Width of each column in points, indexed like layout.getColumns(); drawData also compares it
	 * against a text length when splitting long numbers.
	 */
	private int[] ColWidths;               // 子列的显示宽度
	private PdfFile file;

	private PdfPages rootPages;            //PDF的root节点
	private PdfPage currentPage;           //当前页
	private PdfGraphics currentGraphic;    //当前页的图像

	private PdfLine dbLine;
	private int rowMax;

	/**
	 * Defaults only; createPDF replaces both with the layout's page size before any page is built.
	 */
	private int pageWidth = 842;//页面宽度
	private int pageHeight =595;//页面高度
	/**
	 * Height of the column heading band, counted in body rows; adjustColumnWidth sets it to at
	 * least 1.
	 */
	private int iAdjustRowNum=0;//列名显示的最大行数
	/**
	 * Height of one body row; the heading band is iAdjustRowHeight * iAdjustRowNum high.
	 */
	private int iAdjustRowHeight=0;//表体每行的行高

	private Vector dataSet; //数据集
	private Vector templateComponentLib;
	/**
	 * Holds a single entry at index 0, so callPageCommonLibVector can only be called with 0.
	 */
	private Vector[] pageComponentLibs;        //各页的组件库
	private Vector pageComponentLib;          //每页的组件库	

	//字体大小
	private int FONT_SIZE_TITLE = 12;      	//标题字体
	private int FONT_SIZE_COLUMN = 9;      	//列标题字体
	private int FONT_SIZE_CONTENT = 8;     //数据内容字体

	/**
	 * 生成动态PDF
	 * @param pdf       PdfFile
	 * @param layout    PageLayout
	 * @param data      DBRowSet
	 * @throws DynamicPDFException
	 */
	public void createPDF(final PdfFile pdf, final PageLayout layout, final DBRowSet data) throws DynamicPDFException {
		// Only PageSizeErrorException is translated here; a DynamicPDFException thrown while
		// drawing propagates unchanged.
		try {
			/**
			 * 如果查询数据刚好分满整页，则增加每页显示的行数，
			 * 使最后一页留有空行来显示统计数据
			 */
			int lc = layout.getBodyRowCount();
			// Grows the row count until the total is no longer a multiple, so the last page keeps
			// a spare row for statistics; e.g. 40 rows at 20 per page gives 21, since 40 % 21 =
			// 19. The loop requires a positive body row count, and it changes the caller's layout.
			while(data.getRowCount() > 0 && data.getRowCount() % lc ==0){lc++;}
			layout.setBodyRowCount(lc);

			//初始变量
			this.dbRowSet = data;
			this.layout = layout;
			this.pageWidth = layout.getPageWidth();
			this.pageHeight = layout.getPageHeight();
			// Column widths need the layout assigned, and adjustColumnWidth must follow because it
			// reads ColWidths and dbRowSet.
			this.ColWidths = this.getColWidths();

			this.adjustColumnWidth();

			this.file = pdf;

			this.rootPages = this.file.getRootPages();
			this.file.setOutlines(true);

			this.pageNum = 0;

			//动态设置页面大小
			PdfPage.setCommonPageSize(pageWidth, pageHeight);

			// Must run after adjustColumnWidth, because the grid lines, frame and headings are
			// positioned with iAdjustRowHeight and iAdjustRowNum.
			this.constructPageCommonLibVector(); // 预生成公共使用的元素

			this.constructTemplateComponentLib(); //创建模板组件库集合

			this.drawData();


			// Pages are only in the document once closeNewPage has appended them to rootPages, so
			// writing must come after drawData.
			this.file.writeFile();

		}catch (PageSizeErrorException pe){ 			
			throw new DynamicPDFException(
					100, 
					"暂时不支持"+layout.getPageType()+"纸张类型"); }

	}

	/**
	 *	new page
	 */
	private void constructNewPage(){
		// pageNum is 1 on the first page and feeds the page label drawn by createPageNumber.
		pageNum++;
		currentPage = new PdfPage();
		currentPage.setCompressMethod(3, 1);
		currentGraphic = currentPage.getGraphics();
	}

	/**
	 *	close page
	 */
	private void closeNewPage(){
		// A page that is built but never appended here does not appear in the written file.
		rootPages.append(currentPage);
	}

	/**
	 * 将模板元素库、公共元素库、动态元素库添加到图形中
	 * @param pageID int
	 */
	private void constructCommonResource(final int pageID) {
		callTemplateComponentLib();
		callPageCommonLibVector(pageID);
		// The page number is created per page because its text changes, while the other two groups
		// are prebuilt and reused.
		createPageNumber(pageNum);
	}

	/**
	 * 生成模板元素库	
	 */
	private void constructTemplateComponentLib() {
		// Built once per run and redrawn on every page, so all pages show the same date and record
		// count.
		templateComponentLib = new Vector(1,1);

		Date date = new Date();
		// Full-style date in the JVM default locale, taken once at build time.
		String dateOut = DateFormat
		.getDateInstance(DateFormat.FULL, Locale.getDefault()).format(date);

		PdfTextGrid pageTime = new PdfTextGrid();
		pageTime.setVOffset(0);
		pageTime.setFont("SimSun", 1, 10);
		pageTime.setTextColor(new Color(0, 0, 0));

		// A hidden date still keeps its component, only with empty text.
		if (layout.getShowPrintDate())
			pageTime.setText("报出时间:  " + dateOut);
		else
			pageTime.setText("");

		pageTime.setLocation(layout.getFooterX(), layout.getFooterY());
		pageTime.setSize(layout.getFooterWidth(), layout.getFooterHeight());
		pageTime.setAlignMode(3);

		templateComponentLib.addElement(pageTime);

		PdfTextGrid printOperator = new PdfTextGrid();
		printOperator.setVOffset(0);
		printOperator.setFont("SimSun", 1, 10);
		printOperator.setTextColor(new Color(0, 0, 0));

		if (layout.getShowOperator()){
			// The count is the total rows in the data set, not the rows on the current page.
			printOperator.setText("操作员:  "
					+ layout.getOperator() + "    共" 
					+ dbRowSet.getRowCount() 
					+ "条记录");
		}else
			printOperator.setText("");

		printOperator.setLocation(layout.getFooterX(), layout.getFooterY());
		printOperator.setSize(layout.getFooterWidth(), layout.getFooterHeight());
		// The date, operator and page-number grids all occupy the same footer box and are told
		// apart only by their align modes 3, 1 and 2.
		printOperator.setAlignMode(1);
		templateComponentLib.addElement(printOperator);
	}

	/**
	 * 按模板保存的图形加入PDF
	 */
	private void callTemplateComponentLib() {
		for (int i = 0; i < templateComponentLib.size(); i++) 
			currentGraphic.drawComponent(templateComponentLib.elementAt(i));			
	}

	/**
	 *	生成各图形
	 *	@throws DynamicPDFException
	 */
	private void constructPageCommonLibVector() throws DynamicPDFException {
		pageComponentLibs = new Vector[1];
		pageComponentLib = new Vector(1,1);
		constructPageCommonLib();
		pageComponentLibs[0] = pageComponentLib;
	}

	/**
	 * 加入模板一般生图形（每页相同）
	 * @param id int
	 */
	private void callPageCommonLibVector(int id){
		// Draws each prebuilt component onto the current page's graphics; currentGraphic must
		// already exist, so constructNewPage runs first.
		Vector compLib = pageComponentLibs[id];
		for (int i = 0; i < compLib.size(); i++) {
			currentGraphic.drawComponent(compLib.elementAt(i));
		}		
	}

	/**
	 * 创建页面序号
	 * @param pageNum int
	 */
	private void createPageNumber(int pageNum) {
		// Created fresh on every page because only this footer text differs between pages.
		PdfTextGrid pageNumber = new PdfTextGrid();
		pageNumber.setVOffset(0);
		pageNumber.setFont("SimHei", 1, 10);
		pageNumber.setTextColor(new Color(0, 0, 0));

		if (layout.getShowPageNo())
			pageNumber.setText("[" + pageNum + "]");
		else
			pageNumber.setText("");

		pageNumber.setLocation(layout.getFooterX(), layout.getFooterY());
		pageNumber.setSize(layout.getFooterWidth(), layout.getFooterHeight());
		pageNumber.setAlignMode(2);

		currentGraphic.drawComponent(pageNumber);
	}

	/**
	 *	表头，其它一些模板生图形
	 */
	private void constructPageCommonLib() throws DynamicPDFException{
		// With a body row height h, horizontal rules sit at bodyStartY + h, +2h, ... up to +
		// iRows*h; e.g. start 50, h 20, 21 rows gives lines at 70 through 470.
		int iRows = layout.getBodyRowCount();
		int iX = 0;
		int iY = 0;
		int iWidth = 0;
		int iHeight = 0;

		//绘制水平线	
		PdfLine[] hLine = new PdfLine[iRows];	
		for (int i=0; i<iRows; i++){
			hLine[i] = new PdfLine();
			hLine[i].setX1(layout.getBodyStartX());
			hLine[i].setY1(layout.getBodyStartY()+(iAdjustRowHeight*(i+1)));
			hLine[i].setX2(layout.getBodyEndX());
			hLine[i].setY2(layout.getBodyStartY()+(iAdjustRowHeight*(i+1)));
			hLine[i].setThickness(1);
			hLine[i].setColor(new Color(0,0,0));
			hLine[i].setDashType(0);
			hLine[i].setArrowMode(0);
			pageComponentLib.addElement(hLine[i]);
		}

		//绘制表体外框
		iX=layout.getBodyStartX();
		iY=layout.getBodyStartY();
		iWidth=layout.getBodyEndX()-layout.getBodyStartX();
		// The frame spans the body rows plus the heading band, e.g. 20 * (21 + 2) = 460.
		iHeight=iAdjustRowHeight*(layout.getBodyRowCount()+iAdjustRowNum);

		PdfRectangle Rect = new PdfRectangle();
		Rect.setWidth(iWidth);
		Rect.setHeight(iHeight);
		Rect.setX(iX);
		Rect.setY(iY);
		Rect.setThickness(1);
		Rect.setStrokeColor(new Color(0,0,0));
		Rect.setDrawType(0);
		pageComponentLib.addElement(Rect);

		//绘制标题

		iX=layout.getTitleX();
		iY=layout.getTitleY();
		iWidth=layout.getTitleWidth(); 
		iHeight=layout.getTitleHeight();
		PdfTextGrid titleTextBox = new PdfTextGrid();
		titleTextBox.setVOffset(0);
		titleTextBox.setFont("SimHei",0,FONT_SIZE_TITLE);
		titleTextBox.setTextColor(new Color(0,0,0));
		titleTextBox.setRowWidth(10);
		titleTextBox.setSize(iWidth,iHeight);
		titleTextBox.setAlignMode(2);
		titleTextBox.setLocation(iX,iY);
		titleTextBox.appendText(layout.getTitleText());  
		pageComponentLib.addElement(titleTextBox);

		//绘制查询条件

		iX=layout.getBodyStartX();
		iY=layout.getBodyStartY()+(iAdjustRowHeight * (layout.getBodyRowCount()+iAdjustRowNum+1))+4;
		iWidth=layout.getBodyEndX()-layout.getBodyStartX();
		iHeight=30;
		PdfTextGrid queryConTextBox = new PdfTextGrid();
		queryConTextBox.setVOffset(0);
		queryConTextBox.setFont("SimHei",0,FONT_SIZE_CONTENT);
		queryConTextBox.setTextColor(new Color(0,0,0));
		queryConTextBox.setRowWidth(4);
		queryConTextBox.setSize(iWidth,iHeight);
		queryConTextBox.setAlignMode(4);
		queryConTextBox.setLocation(layout.getCondiX(),layout.getCondiY());
		queryConTextBox.appendText("查询条件："+layout.getCondiText()); 
		pageComponentLib.addElement(queryConTextBox);

		//绘制竖直线	
		List columnsList = layout.getColumns();
		int iCols = columnsList.size();
		// Running x position; each column's left edge is bodyStartX plus the widths of the columns
		// before it.
		int iTmpColLength = layout.getBodyStartX(); 
		PdfLine[] vLine = new PdfLine[iCols];	
		PdfTextGrid[] colTextBox = new PdfTextGrid[iCols];

		iX=layout.getBodyStartX();
		// Top of the frame; heading text sits just below it and vertical lines run from bodyStartY
		// up to it.
		iY=layout.getBodyStartY()+(iAdjustRowHeight*(layout.getBodyRowCount()+iAdjustRowNum));

		for (int i=0; i<iCols; i++){
			ReportColumn colItem = (ReportColumn)columnsList.get(i);

			//显示列名
			colTextBox[i] = new PdfTextGrid();
			colTextBox[i].setVOffset(0);
			colTextBox[i].setFont("SimSun",0,FONT_SIZE_COLUMN);
			colTextBox[i].setTextColor(new Color(0,0,0));
			colTextBox[i].setRowWidth(8);
			// Headings are inset 2 points and sized to the heading band; their text already
			// contains the line breaks added by adjustColumnWidth.
			colTextBox[i].setSize((ColWidths[i]-2),(iAdjustRowHeight*iAdjustRowNum)-2);
			colTextBox[i].setAlignMode(2);
			colTextBox[i].setLocation(iTmpColLength+2,iY-4);
			colTextBox[i].appendText(colItem.getShowColumnName()); 
			pageComponentLib.addElement(colTextBox[i]);	

			//显示竖线
			vLine[i] = new PdfLine();
			vLine[i].setX1(iTmpColLength);
			vLine[i].setY1(layout.getBodyStartY());
			vLine[i].setX2(iTmpColLength);
			vLine[i].setY2(iY);
			vLine[i].setThickness(1);
			vLine[i].setColor(new Color(0,0,0));
			vLine[i].setDashType(0);
			vLine[i].setArrowMode(0);
			pageComponentLib.addElement(vLine[i]);

			iTmpColLength +=ColWidths[i]; 
		}
	}

	/**
	 *	显示动态数据
	 * 	@throws DynamicPDFException
	 */
	private void drawData() throws DynamicPDFException {
		int iTotalRows = dbRowSet.getRowCount(); //数据总行数
		// An empty data set still yields one page with the layout and footers, but no statistics
		// row.
		if(iTotalRows < 1){ //无数据
			this.constructNewPage();
			this.constructCommonResource(0);
			this.closeNewPage();
			return;
		}

		int iSumRows = 0; //统计

		int iRows = layout.getBodyRowCount();       //每页显示数据行数
		int iBodyStartX = layout.getBodyStartX();
		int iBodyStartY = layout.getBodyStartY();
		int iBodyEndX = layout.getBodyEndX();
		int iBodyEndY = layout.getBodyEndY();
		int colNum=0;                             //当前行列个数
		int currentRowNum=0;                      //当前数据所在行计数
		int iErrCol=0;                            //统计出错列位置标记

		List colList = layout.getColumns(); //获取所有列
		colNum=colList.size(); //全部列个数

		PdfTextGrid[] db = new PdfTextGrid[colNum];
		PdfTextGrid[] totalDb = new PdfTextGrid[colNum];   

		// For max, every flagged column is seeded with -Double.MAX_VALUE so that any real value
		// replaces it.
		boolean sumFlag = checkStatFlag(); // 是否统计 
		if (sumFlag && layout.getStatFlag().equals("max"))
			for (int i=0; i<colNum; i++)
				if (((ReportColumn)colList.get(i)).getColStatFlag())
					((ReportColumn)colList.get(i)).setSum(-Double.MAX_VALUE);

		//画表体
		try{
			for (int j =0; j< iTotalRows; j++){
				currentRowNum++;
				iSumRows++;

				// Row 1 of each page opens the page and redraws the shared components onto it.
				if (currentRowNum == 1){
					this.constructNewPage();
					this.constructCommonResource(0);
				}


				int iTmpColLength = layout.getBodyStartX();
				for (int i=0; i<colNum; i++ ) {
					// 1-based column index, kept so the format error below can name the failing
					// column.
					iErrCol = i+1;
					ReportColumn colItem = (ReportColumn)colList.get(i);
					String colShowName = colItem.getColumnName();
					String colType = colItem.getColumnType();
					boolean colStatFlag = colItem.getColStatFlag();

					db[i] = new PdfTextGrid();
					db[i].setFont("SimSun",0,FONT_SIZE_CONTENT);
					db[i].setTextColor(new Color(0,0,0));

					// Values are looked up by column name, not by the display name; null becomes
					// an empty string.
					String detail = nullToString(dbRowSet.getValueAt(j,colShowName));

					if (colType.equalsIgnoreCase("2")){ //浮点数
						numberFormatter.setGroupingUsed(colItem.getCommaFormatFlag());
						numberFormatter.setMinimumFractionDigits(0);
						if (detail == null || detail.trim().length() == 0) detail = "";
						else{
							// Rounded to two decimals, formatted, then stripped of a ".0"/".00"
							// tail. If the text is longer than ColWidths[i], a newline is inserted
							// after ColWidths[i]-1 characters, e.g. width 5 turns "1,234.5" into
							// "1,23" and "4.5".
							detail = numberFormatter.formatDouble(round(Double.parseDouble(detail)));
							if (detail.length() > ColWidths[i]) 
								detail = detail.substring(0,ColWidths[i]-1) + "\n" + detail.substring(ColWidths[i]-1);
						}
						db[i].setAlignMode(6);

						// Statistics accumulate from the raw cell value, not from the formatted
						// text.
						if (colStatFlag) statColData(colItem,nullToString(dbRowSet.getValueAt(j,colShowName))); //统计列

					}else if (colType.equalsIgnoreCase("3") || colType.equalsIgnoreCase("3") ){ //货币字段
						numberFormatter.setGroupingUsed(colItem.getCommaFormatFlag());
						numberFormatter.setMinimumFractionDigits(2);
						if (detail == null || detail.trim().length() == 0) detail = "";
						else {
							// A value that cannot be parsed is shown unformatted here, but
							// statColData parses it again, so a flagged column still ends in error
							// 104.
							try{
								detail = numberFormatter.formatDouble(round(Double.parseDouble(detail)));
								if (detail.length() > ColWidths[i]) 
									detail = detail.substring(0,ColWidths[i]-1) + "\n" + detail.substring(ColWidths[i]-1);
							}catch (NumberFormatException nne){}
						}
						db[i].setAlignMode(6);

						if (colStatFlag) statColData(colItem,nullToString(dbRowSet.getValueAt(j,colShowName))); //统计列

					}				
					else{
						db[i].setAlignMode(4);
					}

					db[i].setSize((ColWidths[i]-6),iAdjustRowHeight);
					double xco=iTmpColLength +3;
					// Row k lands at bodyStartY + h*(rows - k + 1), so row 1 gets the largest y
					// and the last slot is bodyStartY + h; e.g. 21 rows, h 20, start 50: row 1 at
					// 470, row 21 at 70.
					double yco=layout.getBodyStartY()+iAdjustRowHeight*((layout.getBodyRowCount() - currentRowNum + 1));
					db[i].setLocation(xco, yco);

					db[i].setText(detail);
					currentGraphic.drawComponent(db[i]);

					iTmpColLength +=ColWidths[i];

				} //end of colum

				// A full page is appended and the counter reset, so the next row opens a new page;
				// a partial last page is left open for the statistics row or the final close.
				if (currentRowNum == iRows){ 
					this.closeNewPage();
					currentRowNum =0;
				}
			}

		}catch(NumberFormatException ne){ 
			ne.printStackTrace();
			// iSumRows is incremented before drawing, so it is the 1-based number of the failing
			// row.
			throw new DynamicPDFException(104, 
					"第["+iSumRows+"]行，第["+iErrCol+"]数据格式非法，请检查数据类型是否正确"); 	
		}catch(Exception e){ 
			e.printStackTrace();
			// Any other failure becomes code 105, and the original exception is only printed.
			throw new DynamicPDFException(105, 
			"添加报表数据失败");}	

		//打印统计列

		if (sumFlag){
			// When the last page was filled and already closed, an extra page is opened to carry
			// the statistics row.
			if (iTotalRows == iSumRows && (iTotalRows % iRows == 0)){ //正好整页
				//再画一页用来画统计
				this.constructNewPage();
				this.constructCommonResource(0);	           
			}

			// On a partial last page the lowest slot, bodyStartY + h, is never filled, so the
			// statistics row is drawn there.
			if (currentRowNum>0 || (iTotalRows == iSumRows && (iTotalRows % iRows == 0))){ 

				int iTmpColLength = layout.getBodyStartX();
				for (int i=0; i<colNum; i++ ) {

					ReportColumn colItem = (ReportColumn)colList.get(i);
					String colType = colItem.getColumnType();

					double iStatValue = 0;
					// The average divides by all rows, including blanks that statColData counted
					// as 0; e.g. a sum of 300 over 4 rows gives 75.
					if (layout.getStatFlag().equals("avg")) 
						iStatValue = colItem.getSum()/iTotalRows;
					else 
						iStatValue = colItem.getSum();

					totalDb[i] = new PdfTextGrid();
					totalDb[i].setFont("SimSun",0,FONT_SIZE_CONTENT);
					totalDb[i].setTextColor(new Color(0,0,0));
					totalDb[i].setSize((ColWidths[i]-6),iAdjustRowHeight);
					double xco=iTmpColLength +3;
					double yco=layout.getBodyStartY()+ iAdjustRowHeight;
					totalDb[i].setLocation(xco,yco);

					String detail = "";
					// Plain numeric columns show at least two decimals for an average and none for
					// the other modes, and the formatter then drops a ".00" tail.
					if (colType.equalsIgnoreCase("2")){ //浮点数
						if (layout.getStatFlag().equals("avg")) {
							numberFormatter.setGroupingUsed(colItem.getCommaFormatFlag());
							numberFormatter.setMinimumFractionDigits(2);
							detail = numberFormatter.formatDouble(iStatValue);
						}else {
							numberFormatter.setGroupingUsed(colItem.getCommaFormatFlag());
							numberFormatter.setMinimumFractionDigits(0);
							detail = numberFormatter.formatDouble(iStatValue);
						}
						totalDb[i].setAlignMode(6);
					}else if(colType.equalsIgnoreCase("3") || colType.equalsIgnoreCase("3")){ //货币字段
						numberFormatter.setGroupingUsed(colItem.getCommaFormatFlag());
						numberFormatter.setMinimumFractionDigits(2);
						detail = numberFormatter.formatDouble(iStatValue);
						totalDb[i].setAlignMode(6);
					}
					else if (i == 0)  {
						// Only the first column, when it is not numeric, carries the statistic's
						// label; other non-numeric columns get empty text.
						if (layout.getStatFlag().equals("avg")) 
							detail = "平均值";
						else if (layout.getStatFlag().equals("min")) 
							detail = "最小值";
						else if (layout.getStatFlag().equals("max")) 
							detail = "最大值";
						else
							detail = "合计";
						// The statistics page is appended here; when statistics are off, the open
						// last page is appended in the else branch.
						totalDb[i].setAlignMode(5);
					}
					totalDb[i].setText(detail);
					currentGraphic.drawComponent(totalDb[i]);

					iTmpColLength +=ColWidths[i];
				} //end of colum
				this.closeNewPage();

			}  
		}else
			this.closeNewPage();

	}

	/**
	 * 是否存在需要统计的列
	 * @return boolean
	 */
	private boolean checkStatFlag(){
		// Returns as soon as one column is flagged for statistics.
		boolean bRet = false;
		List colList = layout.getColumns(); //获取所有列

		for (int i=0;i<colList.size();i++){
			ReportColumn colItem = (ReportColumn) colList.get(i);
			if (colItem.getColStatFlag()){
				bRet = true;
				break;
			}
		}

		return bRet;
	}

	/**
	 * 按统计方式累计列的统计值
	 * @param colItem ReportColumn
	 * @param detail String
	 */
	private void statColData(final ReportColumn colItem,final String detail){
		// Blank values count as 0, so they add nothing to a sum but can become the minimum.
		double dTmp = 0;
		if (detail == null || detail.trim().length() == 0) dTmp = 0;
		else dTmp = round(Double.parseDouble(detail));

		if (layout.getStatFlag().equals("sum") || layout.getStatFlag().equals("avg"))
			colItem.setSum(colItem.getSum() + dTmp);
		else if (layout.getStatFlag().equals("min")){
			// A running value of 0 is treated as unset, so the first value always replaces it;
			// e.g. 5, 3, 8 gives 5, then 3.
			if (colItem.getSum() == 0 || colItem.getSum() > dTmp)
				colItem.setSum(dTmp);
		}else if (layout.getStatFlag().equals("max")){
			// Relies on the -Double.MAX_VALUE seed set in drawData.
			if (colItem.getSum() < dTmp)
				colItem.setSum(dTmp);
		}	
	}	

	/**
	 * 调整显示的列宽及高度
	 */
	private void adjustColumnWidth(){
		// Assumes 12 points per heading character when working out how many fit on one line.
		int iCharLen = 12;
		int iColLen = 0;
		int iRowCharNum = 0;

		List colList = layout.getColumns(); //获取所有列

		//调整列名显示
		for (int i=0;i<colList.size();i++){	 
			ReportColumn colItem = (ReportColumn) colList.get(i);

			iColLen = ColWidths[i];
			// Columns narrower than 12 points are given 2 characters per line.
			iRowCharNum = iColLen/iCharLen;
			if (iRowCharNum == 0) iRowCharNum = 2;

			String showName = colItem.getShowColumnName();
			// Example: width 50 gives 4 characters per line; a 10-character name gives 10/4 = 2
			// plus 1 for the remainder, so 3 lines. Names shorter than one line give 0 here.
			int tmpAdjustRowNum = showName.length()/iRowCharNum;
			if ((showName.length()%iRowCharNum) > 0 && tmpAdjustRowNum > 0) tmpAdjustRowNum++;
			if (tmpAdjustRowNum > iAdjustRowNum) iAdjustRowNum = tmpAdjustRowNum;

			String sTmp = "";
			int j=0;
			// Inserts a break every iRowCharNum characters; a 10-character name at 4 per line
			// becomes "abcd\nefgh\nij".
			while (j<showName.length()-iRowCharNum){
				sTmp += showName.substring(j,j+iRowCharNum) + "\n";
				j = j+ iRowCharNum ;
			} 
			sTmp += showName.substring(j);

			// Overwrites the column's show name, so the heading drawing reads the wrapped text;
			// running this twice on the same columns would wrap them again.
			colItem.setShowColumnName(sTmp);
		}//end of col

		// More than 8 data-set columns forces a one-line heading band, whatever the wrapping gave.
		if (dbRowSet.getColumnCount() > 8 ) iAdjustRowNum = 1;

		if (iAdjustRowNum == 0) iAdjustRowNum = 1;
		// Example: a body 460 high, 21 rows and a 2-line heading gives 460 / 23 = 20 per row,
		// using the row count already adjusted by createPDF.
		iAdjustRowHeight = (layout.getBodyEndY()-layout.getBodyStartY())/(layout.getBodyRowCount()+iAdjustRowNum); 
	}

	/**
	 * 计算各显示列的宽度
	 * @return int[]
	 */
	private int[] getColWidths(){
		int iTotalWidth = 0;
		int iBodyWith = layout.getBodyEndX()- layout.getBodyStartX();

		List colList = layout.getColumns(); //获取所有列

		for (int i=0;i<colList.size();i++){
			ReportColumn colItem = (ReportColumn) colList.get(i);
			iTotalWidth += colItem.getShowLength();
		}

		int[] iRets = new int[colList.size()];

		for (int j=0;j<colList.size();j++){
			ReportColumn colItem = (ReportColumn) colList.get(j);
			// Widths are proportional to show length and truncated; e.g. a body 700 wide with
			// lengths 10, 20, 40 gives 100, 200, 400. If every length is 0, the division yields
			// NaN and each width casts to 0.
			iRets[j] = (int) (Double.valueOf(iBodyWith).doubleValue()*(Double.valueOf(colItem.getShowLength()).doubleValue()/iTotalWidth));
		}

		return iRets;
	}

	/**
	 * 四舍五入
	 * @param value double
	 * @return double
	 */
	private double round(double value){
		// Scales by 100, rounds half up with Math.round and scales back, so 12.346 becomes about
		// 12.35; the result is a double and may carry binary error.
		return Math.round(value*100)*0.01;
	}

	/**
	 * Used by formatFloat; the arithmetic runs in double and is cast back to float.
	 */
	private float round(float value){
		return (float) (Math.round(value*100)*0.01);
	}

	private String nullToString(final Object o){
		if (o == null) return "";
		else return o.toString();
	}

	/**
	 * 数字格式化
	 *
	 */
	class NumberFormatter{
		/**
		 * A number instance for the JVM default locale, configured through the two setters below
		 * by each caller.
		 */
		NumberFormat formatter;

		public NumberFormatter(){
			formatter = NumberFormat.getNumberInstance();
			formatter.setParseIntegerOnly(false);
		}

		public String formatDouble(final double value){
			String sd = formatter.format(value);

			if (sd != null ){
				// Drops a whole-number tail, e.g. "1,234.00" becomes "1,234", while "12.50" is
				// unchanged; the cut is at the first ".".
				if (sd.endsWith(".00") || sd.endsWith(".0")) 
					sd = sd.substring(0, sd.indexOf("."));
			}

			return sd;
		}

		public String formatDouble(final Double value){
			String sd = formatter.format(value.doubleValue());

			if (sd != null ){
				if (sd.endsWith(".00") || sd.endsWith(".0")) 
					sd = sd.substring(0, sd.indexOf("."));
			}

			return sd;
		}

		public String formatFloat(final float value){
			// Unlike the Float overload, this one rounds to two decimals before formatting.
			String sd = formatter.format(round(value));

			if (sd != null ){
				if (sd.endsWith(".00") || sd.endsWith(".0")) 
					sd = sd.substring(0, sd.indexOf("."));
			}

			return sd;
		}

		public String formatFloat(final Float value){
			String sd = formatter.format(value.floatValue());

			if (sd != null ){
				if (sd.endsWith(".00") || sd.endsWith(".0")) 
					sd = sd.substring(0, sd.indexOf("."));
			}

			return sd;
		}

		public String formatInteger(final int value){
			return formatter.format(value);
		}	

		public String formatInteger(final Integer value){
			return formatter.format(value.intValue());
		}		

		public String formatDate(final java.util.Date value){
			// Ignores the shared formatter and uses the default-style date format of the default
			// locale.
			return DateFormat.getDateInstance().format(value);
		}	

		public String formatLong(final long value){
			return formatter.format(value);
		}	

		public String formatLong(final Long value){
			return formatter.format(value.longValue());
		}	

		/**
		 *
		 * @param right boolean
		 */
		public void setGroupingUsed(final boolean right){
			// Changes the shared formatter for all later calls until it is set again.
			formatter.setGroupingUsed(right);
		}	

		/**
		 *
		 * @param bits int
		 */
		public void setMinimumFractionDigits(final int bits){
			formatter.setMinimumFractionDigits(bits);
		}	

	}
}
