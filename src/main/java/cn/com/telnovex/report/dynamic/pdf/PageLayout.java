/*
 * Holds every position and setting that a dynamic report page needs, derived from the paper size
 * in the constructor. Callers read the positions through getters and may move the page height,
 * body end, title and condition through setters. The *Con copies stay as first computed, and the
 * row count stays as first computed unless it is set.
 */
package cn.com.telnovex.report.dynamic.pdf;

import java.util.ArrayList;
import java.util.List;

/**
 * 动态报表的页面布局：纸张大小、标题、查询条件、表体及页脚的位置（PDF坐标，原点在左下角，
 * 文本框按左上角定位），以及显示列。The *Con values keep the layout's own heights, from which
 * callers recompute the page for wide reports.
 */
public class PageLayout {
	private int pageType;
	private int pageWidth;
	private int pageHeight;
	/**
	 * Fixed at the constructor's page height; setPageHeight does not change it.
	 */
	private int pageHeightCon;
	private int bodyStartX;
	private int bodyStartY;
	private int bodyEndX;
	private int bodyEndY;
	private int bodyEndYCon;
	private int bodyRowCount;
	private int titleX;
	private int titleY;
	private int titleYCon;
	private int titleWidth;
	private int titleHeight;
	private int condiX;
	private int condiY;
	private int condiYCon;
	private int footerX;
	private int footerY;
	private int footerWidth;
	private int footerHeight;
	private String titleText = "";
	private String condiText = "";
	private String queryCondition = "";
	private String viewQryCondition = "";
	private String operator = "";
	private String statFlag = "sum";
	private boolean showPrintDate = true;
	private boolean showOperator = true;
	private boolean showPageNo = true;
	/**
	 * Starts empty, and getColumns returns this same list, so callers can add to it directly.
	 */
	private List columns = new ArrayList();

	/**
	 * Margins of 40 at the sides; footer at the bottom, then the body, the query condition and the
	 * title at the top. The body takes rows of 22 points.
	 */
	public PageLayout(int pageType, int pageWidth, int pageHeight) {
		this.pageType = pageType;
		this.pageWidth = pageWidth;
		this.pageHeight = this.pageHeightCon = pageHeight;
		this.bodyStartX = this.titleX = this.condiX = this.footerX = 40;
		// For A4 portrait (595 by 842) the body runs from x 40 to 555, and the title and footer
		// are 515 wide.
		this.bodyEndX = pageWidth - 40;
		this.titleWidth = this.footerWidth = pageWidth - 80;
		this.bodyStartY = 60;
		// Leaves 95 points at the top for the condition and the title: a height of 842 gives a
		// body top at 747.
		this.bodyEndY = this.bodyEndYCon = pageHeight - 95;
		// Integer division drops a partial row: (747 - 60) / 22 gives 31 rows, with 5 points
		// spare.
		this.bodyRowCount = (bodyEndY - bodyStartY) / 22;
		// The condition line sits 65 below the top and the title 25 below it: 777 and 817 on an A4
		// portrait page.
		this.condiY = this.condiYCon = pageHeight - 65;
		this.titleY = this.titleYCon = pageHeight - 25;
		this.titleHeight = 30;
		// The footer sits 45 up, between the page bottom and the body start at 60.
		this.footerY = 45;
		this.footerHeight = 20;
	}

	public int getPageType() { return pageType; }
	public int getPageWidth() { return pageWidth; }
	public int getPageHeight() { return pageHeight; }
	/**
	 * Only pageHeight changes; the title, condition and body positions must be moved with their
	 * own setters.
	 */
	public void setPageHeight(int pageHeight) { this.pageHeight = pageHeight; }
	public int getPageHeightCon() { return pageHeightCon; }
	public int getBodyStartX() { return bodyStartX; }
	public int getBodyStartY() { return bodyStartY; }
	public int getBodyEndX() { return bodyEndX; }
	public int getBodyEndY() { return bodyEndY; }
	/**
	 * Does not recompute bodyRowCount, so call setBodyRowCount as well when the body height
	 * changes.
	 */
	public void setBodyEndY(int bodyEndY) { this.bodyEndY = bodyEndY; }
	public int getBodyEndYCon() { return bodyEndYCon; }
	public int getBodyRowCount() { return bodyRowCount; }
	public void setBodyRowCount(int bodyRowCount) { this.bodyRowCount = bodyRowCount; }
	public int getTitleX() { return titleX; }
	public int getTitleY() { return titleY; }
	public void setTitleY(int titleY) { this.titleY = titleY; }
	public int getTitleYCon() { return titleYCon; }
	public int getTitleWidth() { return titleWidth; }
	public int getTitleHeight() { return titleHeight; }
	public int getCondiX() { return condiX; }
	public int getCondiY() { return condiY; }
	public void setCondiY(int condiY) { this.condiY = condiY; }
	public int getCondiYCon() { return condiYCon; }
	public int getFooterX() { return footerX; }
	public int getFooterY() { return footerY; }
	public int getFooterWidth() { return footerWidth; }
	public int getFooterHeight() { return footerHeight; }
	public String getTitleText() { return titleText; }
	public void setTitleText(String titleText) { this.titleText = titleText; }
	public String getCondiText() { return condiText; }
	public void setCondiText(String condiText) { this.condiText = condiText; }
	public String getQueryCondition() { return queryCondition; }
	public void setQueryCondition(String queryCondition) { this.queryCondition = queryCondition; }
	public String getViewQryCondition() { return viewQryCondition; }
	public void setViewQryCondition(String viewQryCondition) { this.viewQryCondition = viewQryCondition; }
	public String getOperator() { return operator; }
	public void setOperator(String operator) { this.operator = operator; }
	public String getStatFlag() { return statFlag; }
	public boolean getShowPrintDate() { return showPrintDate; }
	public boolean getShowOperator() { return showOperator; }
	public boolean getShowPageNo() { return showPageNo; }
	public List getColumns() { return columns; }
	public void setColumns(List columns) { this.columns = columns; }
}
