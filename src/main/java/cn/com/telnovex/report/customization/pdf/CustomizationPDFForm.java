/*
 * Renders a report as a PDF from a parsed XML template and a row set. createPDF sets the page size
 * and builds two component lists once per call: the header, footer and date from the file options,
 * and the template's shapes and text boxes with parameters filled in. drawData then walks the
 * rows. On the first row of each page it opens a page and draws those lists plus a page number. It
 * places each cell at a fixed template offset shifted down by one row height per row, and appends
 * the page to the document when the page is full or the data ends. The list overload runs the
 * single-set path once per data set on the same PdfFile, and only the last run writes the file,
 * which the eof flag controls.
 */
package cn.com.telnovex.report.customization.pdf;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.report.customization.db.DBColumn;
import cn.com.telnovex.report.customization.db.DBRowSet;
import cn.com.telnovex.report.customization.objects.DbObject;
import cn.com.telnovex.report.customization.objects.LineObject;
import cn.com.telnovex.report.customization.objects.TextObject;
import cn.com.telnovex.report.customization.util.PDFXMLFile;
import cn.com.telnovex.report.customization.util.PageObjectFactory;
import cn.com.telnovex.report.customization.util.XMLParser;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import raldatix.PDF.PdfFile;
import raldatix.PDF.PdfGraphics;
import raldatix.PDF.PdfPage;
import raldatix.PDF.PdfPages;
import raldatix.PDF.component.PdfEllipse;
import raldatix.PDF.component.PdfImage;
import raldatix.PDF.component.PdfLine;
import raldatix.PDF.component.PdfRectangle;
import raldatix.PDF.component.PdfScallop;
import raldatix.PDF.component.PdfTextGrid;
import raldatix.PDF.exception.PageSizeErrorException;

public class CustomizationPDFForm {
    /**
     * Rows of the data set being rendered; replaced on each single-set createPDF call.
     */
    private DBRowSet dbRowSet;

    private PDFXMLFile pdfxmlfile;
    /**
     * Shared by every numeric cell; each formatted cell first resets grouping and minimum fraction
     * digits on it.
     */
    private NumberFormatter numberFormatter = new NumberFormatter();

 
    //页码
    private int pageNum;

    //pdf相关参数
    private PdfFile file;
    /**
     * Page tree of the output file; a page becomes part of the document only when closeNewPage
     * appends it here.
     */
    private PdfPages rootPages;
    /**
     * Page being filled and its drawing surface; constructNewPage replaces both, and every draw
     * call goes through currentGraphic.
     */
    private PdfPage currentPage;
    private PdfGraphics currentGraphic;
    private PdfLine dbLine;
    


    //XMLFile 相关参数
    private int rowMax; // 每页最大条数
    /**
     * Overwritten from the template in createPDF; Y runs upward, so template Y values are
     * subtracted from pageHeight.
     */
    private int pageWidth = 842; // 页宽
    private int pageHeight = 595; // 页高

    private int iAdjustRowNum = 0;
    private int iAdjustRowHeight = 0;


    private Vector dataSet; // 数据集
    private Vector templateComponentLib; //公用组件
    /**
     * constructPageCommonLibVector fills only slot 0, and drawData always draws slot 0.
     */
    private Vector[] pageComponentLibs; // 每页不同的组件
    private Vector pageComponentLib; //公用组件

    private HashMap params;
    
    private ArrayList datas;
    private ArrayList paramslist;
    /**
     * Decides whether createPDF writes the file; true for a lone call, cleared by the list
     * overload until its last data set.
     */
    private boolean eof=true ;

    /**
     * Steps run in order: set the page size, build both component lists that
     * constructCommonResource draws, then lay out the rows. A page-size failure becomes code 100,
     * a CustomizationPDFException passes through unchanged, and any other failure becomes code
     * 105.
     */
    public void createPDF(PdfFile pdf, PDFXMLFile pdfxmlfile,DBRowSet data,HashMap params) throws CustomizationPDFException {

        try {

            this.dbRowSet=data;
            this.pdfxmlfile = pdfxmlfile;

            this.pageWidth = pdfxmlfile.getPageWidth();
            this.pageHeight = pdfxmlfile.getPageHeight();
            this.params=params;
          this.file =pdf;
            this.rootPages = file.getRootPages();
            file.setOutlines(true);
            // Reset on each call, so in the list overload page numbers restart at 1 for each data
            // set.
            pageNum = 0;

            //设置pdf文档宽，高
            PdfPage.setCommonPageSize(pageWidth, pageHeight);

            //初始化页面相关变量数组
            constructPageCommonLibVector();
            constructTemplateComponentLib();
            drawData();
            
            if(eof) file.writeFile();

        } catch (PageSizeErrorException pe) {
            pe.printStackTrace();
            throw new CustomizationPDFException(100, "暂时不支持纸张类型");
        } catch (CustomizationPDFException ce) {
            throw ce;
        } catch (Exception e) {
            e.printStackTrace();
            throw new CustomizationPDFException(105, "添加报表数据失败");
        }
    }
    
    /**
     * datas and paramslist are read by the same index, so paramslist needs at least as many
     * entries as datas. The template is parsed again before every data set after the first,
     * because constructPageCommonLib overwrites text-box texts on the template objects themselves.
     * An empty datas loops zero times, so nothing is written.
     */
    public void createPDF(PdfFile pdf, PDFXMLFile pdfxmlfile,ArrayList datas,ArrayList paramslist) throws CustomizationPDFException,GeneralException {

    	this.datas=datas;
    	this.paramslist=paramslist;
    	eof=false;
        for(int i=0;i<datas.size();i++){
        	if(i!=0){
	            XMLParser p = new XMLParser(pdfxmlfile);
	            p.parseFile();
        	}
        	// Set only on the last index, so writeFile in the inner call runs once, after all data
        	// sets have been appended.
        	if(i==datas.size()-1) eof=true;
            DBRowSet data=(DBRowSet)datas.get(i);
            HashMap params=(HashMap)paramslist.get(i);
            this.createPDF(pdf,pdfxmlfile,data,params);
        }
    }

    /**
     * pageNum is incremented before the page exists, so the first page is numbered 1.
     */
    private void constructNewPage() {

        ++pageNum;
        currentPage = new PdfPage();
        currentPage.setCompressMethod(3, 1);

        currentGraphic = currentPage.getGraphics();
    }

    /**
     * A page opened by constructNewPage but not passed here never reaches the document.
     */
    private void closeNewPage() {

        rootPages.append(currentPage);
    }

    /**
     * Draw order is option components, then template components, then the page number, so later
     * items paint over earlier ones.
     */
    private void constructCommonResource(int pageID) {

        callTemplateComponentLib();
        callPageCommonLibVector(pageID);
        createPageNumber(pageNum);
    }

    /**
       * 对现有的PDF对象库进行重新开辟新空间，新建，更新.
       */
      private void constructTemplateComponentLib() {
    	  // Rebuilt on each createPDF call. The header band starts 30 in and is pageWidth - 60
    	  // wide, for example 782 on an 842-wide page, at y = pageHeight - 10.
    	  templateComponentLib = new Vector(1, 1);
          if (pdfxmlfile.fileOption.withPageTitle()) {
              TextObject textobject=new TextObject();
              textobject.setFontName(pdfxmlfile.fileOption.getPageTitleFontName());
              textobject.setFontSize(pdfxmlfile.fileOption.getPageTitleFontSize());
              textobject.setFontStyle(pdfxmlfile.fileOption.getPageTitleFontStyle());
              textobject.setString(pdfxmlfile.fileOption.getPageTitleString());
              textobject.setColor(pdfxmlfile.fileOption.getPageTitleColor());
              textobject.setLocation(pdfxmlfile.fileOption.getPageTitleAlignment());
              PdfTextGrid pageHeader = PageObjectFactory.createTextComponent(textobject);
              pageHeader.setLocation(30 , pageHeight - 10);
              pageHeader.setSize(pageWidth - 60, 10);
              templateComponentLib.addElement(pageHeader);
          }
          if (pdfxmlfile.fileOption.withPageTime()) {
        	  Date today = new Date();
              // The date is taken once when the list is built, so every page shows the same
              // full-style date in the JVM default locale.
              String dateOut = DateFormat.getDateInstance(DateFormat.FULL,Locale.getDefault()).format(today);
              TextObject textobject=new TextObject();
              textobject.setFontName(pdfxmlfile.fileOption.getPageTimeFontName());
              textobject.setFontSize(pdfxmlfile.fileOption.getPageTimeFontSize());
              textobject.setFontStyle(pdfxmlfile.fileOption.getPageTimeFontStyle());
              textobject.setString(dateOut);
              textobject.setColor(pdfxmlfile.fileOption.getPageTimeColor());
              textobject.setLocation(pdfxmlfile.fileOption.getPageTimeAlignment());
              PdfTextGrid pageTime = PageObjectFactory.createTextComponent(textobject);
              // Shares the band at (30, 20) with the page number; each item's alignment option
              // sets where it sits inside that band.
              pageTime.setLocation(30 , 20);
              pageTime.setSize(pageWidth - 60, 10);
              templateComponentLib.addElement(pageTime);
          }
          if (pdfxmlfile.fileOption.withHeaderLine()) {
        	  LineObject lineobject=new LineObject();
        	  lineobject.setThickness(pdfxmlfile.fileOption.getHeaderLineThickness());
        	  lineobject.setStrokeColor(pdfxmlfile.fileOption.getHeaderLineColor());
        	  lineobject.setDashMode(pdfxmlfile.fileOption.getHeaderLineMode());
	          PdfLine headerLine = PageObjectFactory.createLineComponent(lineobject);
	          headerLine.setX1(15);
	          // Runs from x 15 to pageWidth - 15 at pageHeight - 23.5, for example y 571.5 on a
	          // 595-high page.
	          headerLine.setY1(pageHeight - 23.5);
	          headerLine.setX2(pageWidth - 15);
	          headerLine.setY2(pageHeight - 23.5);
	          templateComponentLib.addElement(headerLine);
	      }
          if (pdfxmlfile.fileOption.withFooterLine()) {
        	  LineObject lineobject=new LineObject();
        	  lineobject.setThickness(pdfxmlfile.fileOption.getFooterLineThickness());
        	  lineobject.setStrokeColor(pdfxmlfile.fileOption.getFooterLineColor());
        	  lineobject.setDashMode(pdfxmlfile.fileOption.getFooterLineMode());
             PdfLine footerLine = PageObjectFactory.createLineComponent(lineobject);
             footerLine.setX1(15);
             footerLine.setY1(22.5);
             footerLine.setX2(pageWidth - 15);
             footerLine.setY2(22.5);
             templateComponentLib.addElement(footerLine);
          }
      }

    /**
     * Draws the option components in the order constructTemplateComponentLib added them.
     */
    private void callTemplateComponentLib() {
        for (int i = 0; i < templateComponentLib.size(); i++) {
            currentGraphic.drawComponent(templateComponentLib.elementAt(i));
        }
    }

    /**
     * 初始化页面自定义组件数组
     *
     * @throws CustomizationPDFException 异常
     */
    private void constructPageCommonLibVector() throws CustomizationPDFException {
        pageComponentLibs = new Vector[1];

        pageComponentLib = new Vector(1, 1);
        constructPageCommonLib();
        pageComponentLibs[0] = pageComponentLib;
    }

    /**
     * 将指定的页面自定义组件绘制到当前页面
     *
     * @param id　int
     */
    private void callPageCommonLibVector(int id) {
        // id indexes pageComponentLibs, which has only index 0.
        Vector compLib = pageComponentLibs[id];

        for (int i = 0; i < compLib.size(); i++) {
            currentGraphic.drawComponent(compLib.elementAt(i));
        }
    }

    /**
     * 创建页面页数
     *
     * @param pageNum　int
     */
    private void createPageNumber(int pageNum) {
        // Built fresh on each page because the text changes, for example "[3]" on the third page.
        if (pdfxmlfile.fileOption.withPageNum()) {
            TextObject textobject=new TextObject();
            textobject.setFontName(pdfxmlfile.fileOption.getPageNumFontName());
            textobject.setFontSize(pdfxmlfile.fileOption.getPageNumFontSize());
            textobject.setFontStyle(pdfxmlfile.fileOption.getPageNumFontStyle());
            textobject.setString("[" + String.valueOf(pageNum)+ "]");
            textobject.setColor(pdfxmlfile.fileOption.getPageNumColor());
            textobject.setLocation(pdfxmlfile.fileOption.getPageNumAlignment());
            PdfTextGrid pageNumber=PageObjectFactory.createTextComponent(textobject);
            pageNumber.setLocation(30 , 20);
            pageNumber.setSize(pageWidth - 60, 10);
            currentGraphic.drawComponent(pageNumber);
        }
    }

    /**
     * 初始化页面自定义组件库
          *
          * @throws CustomizationPDFException 异常
          */
         private void constructPageCommonLib() throws CustomizationPDFException{
             // Adds lines, rectangles, ellipses, images, text boxes and then scallops, and this
             // order is the draw order on every page.
             int i;
             //线
             if (pdfxmlfile.templatePage.lines != null && !pdfxmlfile.templatePage.lines.isEmpty()) {
                 for (i = 0; i < pdfxmlfile.templatePage.lines.size(); i++) {
                     pageComponentLib.addElement((PdfLine) pdfxmlfile.templatePage.lines.get(i));
                 }
             }
             //矩形
             if (pdfxmlfile.templatePage.rects != null && !pdfxmlfile.templatePage.rects.isEmpty()) {
                 for (i = 0; i < pdfxmlfile.templatePage.rects.size(); i++) {
                     pageComponentLib.addElement((PdfRectangle)
                                                 pdfxmlfile.templatePage.rects.get(i));
                 }
             }
             //圆或椭圆
             if (pdfxmlfile.templatePage.circles != null && !pdfxmlfile.templatePage.circles.isEmpty()) {
                 for (i = 0; i < pdfxmlfile.templatePage.circles.size(); i++) {
                     PdfEllipse temp = (PdfEllipse) pdfxmlfile.templatePage.circles.get(i);
                     pageComponentLib.addElement((PdfEllipse)
                                                 pdfxmlfile.templatePage.circles.get(i));
                 }
             }
             //图片
             if (pdfxmlfile.templatePage.images != null && !pdfxmlfile.templatePage.images.isEmpty()) {
                 for (i = 0; i < pdfxmlfile.templatePage.images.size(); i++) {
                     pageComponentLib.addElement((PdfImage) pdfxmlfile.templatePage.images.get(i));
                }
             }
             //文本
             if (pdfxmlfile.templatePage.textBoxs != null && !pdfxmlfile.templatePage.textBoxs.isEmpty()) {
            	 for (i = 0; i < pdfxmlfile.templatePage.textBoxs.size(); i++) {
            		 PdfTextGrid textGridTmp=(PdfTextGrid)pdfxmlfile.templatePage.textBoxs.get(i);
            		 
            		 if(params!=null && !params.isEmpty()){
            			 // The text box's template text is the key into params; a value that is
            			 // non-null and not blank replaces that text.
            			 Object paramTmp=params.get(textGridTmp.getText());
            			 if(paramTmp!=null && !paramTmp.toString().trim().equals("")){
            				 textGridTmp.setText(paramTmp.toString());
            			 }
            		 }
            		 // Any text still starting with "text_" in any case is a placeholder with no
            		 // usable parameter. It is replaced with a tab so the key itself is never
            		 // printed, for example "text_fr" when params lacks it or maps it to "  ".
            		 if(textGridTmp.getText()!=null && textGridTmp.getText().toLowerCase().startsWith("text_")){
            			 textGridTmp.setText("\t");
            		 }
                     pageComponentLib.addElement(textGridTmp);
                 }
             }
             //弧边
             if (pdfxmlfile.templatePage.scallops != null && !pdfxmlfile.templatePage.scallops.isEmpty()) {
                 for (i = 0; i < pdfxmlfile.templatePage.scallops.size(); i++) {
                     pageComponentLib.addElement((PdfScallop)
                                                 pdfxmlfile.templatePage.scallops.get(i));
                 }
                 return;
             }
         }

    private void drawData() throws CustomizationPDFException {

        // A row count below 1 takes the no-data path, which still outputs one page of template
        // content.
        int iTotalRows = dbRowSet.getRowCount();

        //如果数据为空,仍然输出
        if (iTotalRows < 1) {
            // Yields one page with the option components, template components and page number, but
            // no cells.
            constructNewPage();
            constructCommonResource(0);
            closeNewPage();
            return;
        }

        int iSumRows=0; // 记录已打印记录数
        // Rows per page; also the divisor that spreads rows across the band from initheight to
        // endheight.
        int iRows = pdfxmlfile.page.getRecNum();
        pdfxmlfile.page.getLeftposition();
        int startY = pdfxmlfile.page.getInitheight();
        pdfxmlfile.page.getRightposition();
        int endY = pdfxmlfile.page.getEndheight();

        // Computed in double so the height is not truncated; for example 100 to 500 with 20 rows
        // gives 20.0 per row.
        double rowHeight = (endY - startY) / (double) iRows;
        int colNum = 0;
        int currentRowNum = 0;
        int iErrCol=0;
        double xco = 0;
        double yco = 0;
        // One DbObject per output column, paired by index with the row set's columns; colNum comes
        // from the template, so the row set needs at least that many columns.
        Vector dbTextBox = pdfxmlfile.templatePage.dbs;
        colNum = dbTextBox.size();

        List columns=dbRowSet.getColumns();
        

        try {
            for (int j = 0; j < iTotalRows; j++) {
                currentRowNum++;
                iSumRows++;
                // The first row of each page opens a page and draws the shared components before
                // any cells.
                if (currentRowNum == 1) {
                    constructNewPage();
                    constructCommonResource(0);
                }

                for (int i = 0; i < colNum; i++) {
                	// One-based column number kept for the error message if parsing fails.
                	iErrCol=i+1;
                	DBColumn dbcolumn=(DBColumn)columns.get(i);
                	DbObject dbobject=(DbObject)dbTextBox.get(i);
                	
                    String detail = nullToString(dbRowSet.getValueAt(j, i));
                    // Only NUMBER or DECIMAL columns (case-insensitive) with a fraction setting of
                    // 0 or more are rounded and reformatted; all other values are printed as their
                    // raw string.
                    if(dbcolumn.getColumnType().equalsIgnoreCase("NUMBER") || dbcolumn.getColumnType().equalsIgnoreCase("DECIMAL")){
                    	if(dbobject.getMiniFractionDigit()>=0){
                	    	numberFormatter.setGroupingUsed(dbobject.isUseNumberFormattor());
                	    	numberFormatter.setMinimumFractionDigits(dbobject.getMiniFractionDigit());
                	    	// Null and blank values were already turned into "" and become "0", so
                	    	// they print as zero; other non-numeric text throws
                	    	// NumberFormatException, which is reported as code 104.
                	    	if(detail==null || detail.trim().equals("")){
                	    		detail="0";
                	    	}
                	    	// 统计使用未格式化的数值，格式化后的文本可能含分组符
                	    	double value=round(Double.parseDouble(detail), dbobject.getMiniFractionDigit());
        	            	detail=numberFormatter.formatDouble(value);
        	            	if(dbobject.getSummedfield()==3)
        	            		dbcolumn.setSum(dbcolumn.getSum()+value);
        	            	
                    	}	
                    }
        	            	
                    xco = ((DbObject) dbTextBox.get(i)).getOriginalX();
                    // Example: page height 595, template Y 120, row height 20, third row on the
                    // page: 595 - 120 - 20 * 2 = 435.
                    yco = pageHeight -
                          ((DbObject) dbTextBox.get(i)).getOriginalY() -
                          rowHeight * (currentRowNum - 1);
                    // A new text component is made for each cell from the column's DbObject style,
                    // then moved to the row's position.
                    PdfTextGrid pdftextgrid =PageObjectFactory.createTextComponent((DbObject) dbTextBox.get(i));
                    pdftextgrid.setLocation(xco,yco);
                    pdftextgrid.setText(detail);
                    currentGraphic.drawComponent(pdftextgrid);
                }

                // Closes the page when it holds iRows rows or the last row overall is drawn.
                // Resetting the counter makes the next row open a new page. Example: 45 rows at 20
                // per page close pages after rows 20, 40 and 45.
                if (currentRowNum == iRows || currentRowNum==iTotalRows || iSumRows==iTotalRows) {
                    closeNewPage();
                    currentRowNum=0;
                }

            }
        } catch (NumberFormatException ne) {
            ne.printStackTrace();
            //设置抛出异常
            throw new CustomizationPDFException(104, "第[" + iSumRows + "]行，第["+iErrCol+"]数据格式非法，请检查数据类型是否正确");
        } catch (Exception e) {
            e.printStackTrace();
                throw new CustomizationPDFException(105, "添加报表数据失败");
        }
    }
    
    /**检查统计字段
     *
     * @return boolean
     */
    private boolean checkSumFlag() {

        // Returns true as soon as any column's DbObject has summed-field flag 3, the same flag
        // that drawData uses to add values to the column sum.
        boolean bRet = false;
        Vector dbTextBox = pdfxmlfile.templatePage.dbs;
        for (int i = 0; i < dbTextBox.size(); i++) {
            DbObject dbobject = (DbObject)dbTextBox.get(i);
            int flag = dbobject.getSummedfield();
            if (flag == 3) {
                bRet = true;
                break;
            }
        }
        return bRet;
    }
    
    /**
     * Scales by 10^pos, rounds half up with Math.round, then scales back. Example: 2.345 at pos 2
     * gives 234.5, then 235, then about 2.35. n is built by repeated multiplication by 0.1, so the
     * result can carry a tiny binary error, which formatting hides. A pos of 0 rounds to a whole
     * number.
     */
    private double round(double value,int pos){
    	double m = 1;
    	double n = 1;
    	for (int i = 1; i <= pos; i++) {
    		m = m * 10;
    		n = n * 0.1;
    	}   
    	return Math.round(value * m) * n;
    }
    /**
     * Starts at one decimal place, so pos 0 and pos 1 both round to one decimal; each pos above 1
     * adds one more.
     */
    private float round(float value,int pos){
    	float m = 10;
    	float n = 0.1f;
    	for (int i = 2; i <= pos; i++) {
    		m = m * 10;
    		n = n * 0.1f;
    	}   
    	return Math.round(value * m) * n;
    }
    /**
     * A null cell becomes "", which numeric columns then turn into "0".
     */
    private String nullToString(Object o) {
        return o == null ? "" : o.toString();
    }
    
    /**
     * Wraps one NumberFormat, so each setter changes the format for every later call on this
     * instance.
     */
    class NumberFormatter {
    	/**
    	 * Default-locale number format. Raising the minimum fraction digits above the current
    	 * maximum also raises the maximum, so a setting of 4 prints four decimals.
    	 */
    	NumberFormat formatter = NumberFormat.getNumberInstance();

    	public NumberFormatter() {
    		formatter.setParseIntegerOnly(false);
    	}

    	public String formatDouble(double value) {
    		return formatter.format(value);
    	}

    	public String formatDouble(Double value) {
    		return formatter.format(value.doubleValue());
    	}

    	public String formatFloat(float value) {
    		return formatter.format(value);
    	}

    	public String formatFloat(Float value) {
    		return formatter.format(value.floatValue());
    	}

    	public String formatInteger(int value) {
    		return formatter.format(value);
    	}

    	public String formatInteger(Integer value) {
    		return formatter.format(value.intValue());
    	}
    	
    	public String formatDate(Date value) {
    		// Uses a separate default-style date format, not the shared number format or its
    		// settings.
    		return DateFormat.getDateInstance().format(value);
    	}
    	public String formatLong(long value) {
    		return formatter.format(value);
    	}

    	public String formatLong(Long value) {
    		return formatter.format(value.longValue());
    	}

    	public void setGroupingUsed(boolean right) {
    		formatter.setGroupingUsed(right);
    	}

    	public void setMinimumFractionDigits(int bits) {
    		formatter.setMinimumFractionDigits(bits);
    	}
    }
}
