/*
 * Renders the HTML inputs for choosing a report period from a ReportPeriod's type and date. The
 * output is a year text box, plus a month box or a select for the half-year, quarter or ten-day
 * period, depending on the type. The date's year, month and day seed the defaults, the matching
 * option is marked SELECTED, and every field name starts with prefix.
 */
package cn.com.telnovex.e5s.query.param.util;

import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.frame.utility.DateStyle;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.lang.StringUtils;

public class ReportDateHtmlBuilder implements Serializable {
	
	private ReportPeriod bbssq = null;
	
	private String prefix = "";
	private String reportType = "";
	private String reportDate = "";
	
	
	/**
	 * bbssq must be non-null; the type and date are copied here, so later changes to the
	 * ReportPeriod's values do not reach this builder.
	 */
	public ReportDateHtmlBuilder(ReportPeriod bbssq, String prefix) {
		this.bbssq = bbssq;
		this.reportType = bbssq.getReportType();
		this.reportDate = bbssq.getReportDate();
		this.prefix = prefix;
	}
	
	public String buildHtmlContentByPeriodType() {
		// Type "0" is rejected before the empty-type default applies, so an empty type still
		// becomes monthly ("1").
		if ("0".equals(reportType)) {
			throw new RuntimeException("\u62a5\u8868\u5468\u671f\u7c7b\u578b\u9519\u8bef");
		}
		// The defaults are written back into the fields, so they persist for later calls and for
		// getReportDate.
		if (StringUtils.isEmpty(reportDate)) { //如果为空，自动取当天日期.
			DateStyle ds = new DateStyle();//获取当前日期
			reportDate = ds.getDataStringToDate();
		}
		if (StringUtils.isEmpty(reportType)) {//默认为月 
			reportType = "1";
		}
		// The split must yield at least three parts with a numeric month and day, or indexing or
		// parseInt throws.
		String[] dateArray = InputPerform.splitt(ReportPeriod.buildDate(reportDate), "-");
		String year = dateArray[0];//报表日期：年
		String month = dateArray[1];//报表日期：月
		String day = dateArray[2];//报表日期：日 

		String quarter = bbssq.getQuarter(Integer.parseInt(month));
		// Months 1 to 6 select the first half and 7 to 12 the second; e.g. "08" parses to 8 and
		// gives "2".
		String semiyearly = Integer.parseInt(month) <= 6 ? "1" : "2";
		String tenDayOfAMonth = bbssq.getTenDayOfAMonth(Integer.parseInt(day));

		Map optionMap = new TreeMap();

		String htmlContent = "";

		if ("3".equals(reportType)) { //年报
			htmlContent = "<input name=\"" + prefix + "year\" "
					+ "type=\"text\" size=\"4\" value=\"" + year + "\">\u5e74";
		} else if ("4".equals(reportType)) {//半年报
			optionMap.put(new String("1"),
					"<option value=\"1\">\u4e0a\u534a\u5e74</option>");
			optionMap.put(new String("2"),
					"<option value=\"2\">\u4e0b\u534a\u5e74</option>");

			// The half-year and quarter selects reuse the month field name to carry the half or
			// quarter number.
			htmlContent = "<input name=\"" + prefix + "year\"  "
					+ "type=\"text\" size=\"4\" value=\"" + year + "\">\u5e74"
					+ "<select name=\"" + prefix + "month\">"
					+ buildSelectOptions(semiyearly, optionMap) + "</select>";
		} else if ("2".equals(reportType)) {//季报
			optionMap.put(new String("1"),
					"<option value=\"1\">\u7b2c\u4e00\u5b63\u5ea6</option>");
			optionMap.put(new String("2"),
					"<option value=\"2\">\u7b2c\u4e8c\u5b63\u5ea6</option>");
			optionMap.put(new String("3"),
					"<option value=\"3\">\u7b2c\u4e09\u5b63\u5ea6</option>");
			optionMap.put(new String("4"),
					"<option value=\"4\">\u7b2c\u56db\u5b63\u5ea6</option>");

			htmlContent = "<input name=\"" + prefix + "year\" "
					+ "type=\"text\" size=\"4\" value=\"" + year + "\">\u5e74"
					+ "<select name=\"" + prefix + "month\">"
					+ buildSelectOptions(quarter, optionMap) + "</select>";
		} else if ("1".equals(reportType)) {//月报
			htmlContent = "<input name=\"" + prefix + "year\" "
					+ "type=\"text\" size=\"4\" value=\"" + year + "\">\u5e74"
					+ "<input name=\"" + prefix + "month\" "
					+ "type=\"text\" size=\"2\" value=\"" + month + "\">\u6708";
		} else if ("5".equals(reportType)) {//旬报
			optionMap.put(new String("1"),
					"<option value=\"1\">\u4e0a\u65ec</option>");
			optionMap.put(new String("2"),
					"<option value=\"2\">\u4e2d\u65ec</option>");
			optionMap.put(new String("3"),
					"<option value=\"3\">\u4e0b\u65ec</option>");

			htmlContent = "<input name=\"" + prefix + "year\" "
					+ "type=\"text\" size=\"4\" value=\"" + year + "\">\u5e74"
					+ "<input name=\"" + prefix + "month\" "
					+ "type=\"text\" size=\"2\" value=\"" + month + "\">\u6708"
					+ "<select name=\"" + prefix + "date\"> "
					+ buildSelectOptions(tenDayOfAMonth, optionMap) + "</select>";
		} else if ("32".equals(reportType)) {
			htmlContent = "";
		}
		optionMap.clear();
		return htmlContent;
	}

	/**
	 * 年-月 等组件的 option选项
	 * @param timeStr
	 * @param optionMap
	 * @return
	 */
	private String buildSelectOptions(String timeStr, Map optionMap) {
		String tempStr = "";
		// TreeMap keys iterate in string order, which matches numeric order for these single-digit
		// keys. Only the option whose key equals timeStr exactly is marked SELECTED; e.g. a
		// timeStr of "3" marks the third-quarter option.
		for (Iterator iter = optionMap.keySet().iterator(); iter.hasNext();) {
			String key = iter.next().toString();
			String value = optionMap.get(key).toString();
			if (key.equals(timeStr)) {
				value = InputPerform.replaceall(value, "<option",
						"<option SELECTED");
			}
			tempStr += value;
		}
		return tempStr;
	}

	public String getReportDate() {
		return reportDate;
	}

	public void setReportDate(String reportDate) {
		// A null or empty date is replaced with today as yyyy-MM-dd, and the next build call uses
		// the new value.
		if (reportDate == null || "".equals(reportDate)) {
			SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd");
			this.reportDate = formatter.format(new Date());
		} else {
			this.reportDate = reportDate;
		}
	}
	

}
