/*
 * Holds a report's period type plus its year, month and day parts, and derives the period's start
 * and end bounds (bbssqs, bbssqz) from them. getReportDate builds a date string from the parts
 * according to the type, pads it to three parts with buildDate, then lets initBBssqByMonthDay
 * split it and set the bounds. getValue goes through that same path, so reading the value also
 * rewrites reportDate and both bounds. For quarterly and ten-day types the month or day part holds
 * a period number rather than a calendar value, and getReplacMonth produces such numbers.
 */
package cn.com.telnovex.e5s.query.param.util;

import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.frame.utility.DateStyle;

import java.io.Serializable;

import org.apache.commons.lang.StringUtils;

/**
 * 求表属期
 */
public class ReportPeriod extends ParameterOfInDef implements Serializable {

    /**
     * Type codes are compared as strings with equals; initBBssqByMonthDay handles codes "1" to "5"
     * and leaves the bounds unchanged for any other code.
     */
    public static final String REPORT_ZQ_NB = "3";

    public static final String REPORT_ZQ_BNB = "4";

    public static final String REPORT_ZQ_JB = "2";

    public static final String REPORT_ZQ_YB = "1";

    public static final String REPORT_ZQ_XB = "5";
    /**
     * 自由组合报表
     */
    public static final String REPORT_ZQ_ZB = "32";

    /**
     * 重写父类方法
     */
    @Override
    public String getValue() {
        // Not a plain getter: it recomputes reportDate, bbssqs and bbssqz from the current type,
        // year, month and day before returning the end bound.
        return getReportDate();
    }

    /**
     * 报表属期开始
     */
    private String bbssqs = "";

    /**
     * 报表属期止
     */
    private String bbssqz = "";

    /**
     * 报表具体日期
     */
    private String reportDate = "";

    /**
     * 报表类型
     */
    private String reportType = "1";

    /**
     * 年
     */
    private String year;

    /**
     * 月
     */
    private String month;

    /**
     * 日
     */
    private String day;

    /**
     * 默认现在所处的月份
     */
    public ReportPeriod() {
        // The current date string is split on DateStyle.separator, so it must yield at least three
        // parts; the bounds stay empty until getReportDate or getValue runs.
        DateStyle ds = new DateStyle();
        String[] tempAry = InputPerform.splitt(ds.getDataStringToDate(),
                DateStyle.separator);
        this.year = tempAry[0];
        this.month = tempAry[1];
        this.day = tempAry[2];
        reportType = ReportPeriod.REPORT_ZQ_YB;
    }

    /**
     * 按报表类型及年月日初始化属期
     */
    public ReportPeriod(String reportType, String year, String month,
            String day) {
        this.year = year;
        this.month = month;
        this.day = day;
        // Parts are joined with "-" because initBBssqByMonthDay later splits on "-".
        this.reportDate = year + "-" + month + "-" + day;
        this.reportType = reportType;
        initBBssqByMonthDay();
    }

    /**
     * 取得属期开始
     * 
     * @return bbssqs
     */
    public String getBbssqs() {
        return bbssqs;
    }

    /**
     * 设置属期开始
     * 
     * @param bbssqs
     */
    public void setBbssqs(String bbssqs) {
        this.bbssqs = bbssqs;
    }

    /**
     * 取得属期止
     * 
     * @return bbssqz
     */
    public String getBbssqz() {
        return bbssqz;
    }

    /**
     * 设置属期止
     * 
     * @param bbssqz
     */
    public void setBbssqz(String bbssqz) {
        this.bbssqz = bbssqz;
    }

    /**
     * Pads a date with "00" parts until it has three; for "2007" the loop runs twice and appends
     * "00-00", for "2007-05" once and appends "00". A date that already has three parts gets an
     * empty suffix, so the result ends in "-".
     */
    public static String buildDate(String commitdDate) {
        String[] tempArray = InputPerform.splitt(commitdDate, "-");
        int i = 3 - tempArray.length;
        String tempStr = "";
        for (int j = 0; j < i; j++) {
            if (j == i - 1) {
                tempStr = tempStr + "00";
            } else {
                tempStr = tempStr + "00" + "-";
            }
        }
        // The parts are rejoined with DateStyle.separator while the suffix uses "-"; the caller
        // splits the result on "-", so the fields must still be separable by "-".
        String tempDate = StringUtils.join(tempArray, DateStyle.separator);
        String tempFullDate = tempDate + "-" + tempStr;
        return tempFullDate;
    }

    /**
     * 由采集时间算出相应季报月报日报属期
     * */
    private void initBBssqByMonthDay() {
        String[] dateArray = InputPerform.splitt(buildDate(reportDate), "-");
        String year = dateArray[0];
        String month = dateArray[1];
        String day = dateArray[2];
        // All three parts are parsed even when the branch taken does not use them, so any
        // non-numeric part throws NumberFormatException.
        int iMonth = Integer.parseInt(month);
        int iYear = Integer.parseInt(year);
        int iDay = Integer.parseInt(day);
        if (ReportPeriod.REPORT_ZQ_NB.equals(reportType)) {
            this.bbssqs = year;
            this.bbssqz = year;
        } else if (ReportPeriod.REPORT_ZQ_BNB.equals(reportType)) {
            // Only the exact text "1" selects January to June; any other month text, "01"
            // included, selects July to December.
            if ("1".equals(month)) {
                this.bbssqs = year + "-01";
                this.bbssqz = year + "-06";
            } else {
                this.bbssqs = year + "-07";
                this.bbssqz = year + "-12";
            }
        } else if (ReportPeriod.REPORT_ZQ_JB.equals(reportType)) {
            // Here the month holds a quarter number, e.g. "2" gives "2007-04" to "2007-06"; values
            // outside 1 to 4 leave the bounds as they were.
            switch (iMonth) {
                case 1:
                    this.bbssqs = year + "-01";
                    this.bbssqz = year + "-03";
                    break;
                case 2:
                    this.bbssqs = year + "-04";
                    this.bbssqz = year + "-06";
                    break;
                case 3:
                    this.bbssqs = year + "-07";
                    this.bbssqz = year + "-09";
                    break;
                case 4:
                    this.bbssqs = year + "-10";
                    this.bbssqz = year + "-12";
                    break;
            }
        } else if (ReportPeriod.REPORT_ZQ_YB.equals(reportType)) {
            this.bbssqs = year + "-" + month;
            this.bbssqz = year + "-" + month;
        } else if (ReportPeriod.REPORT_ZQ_XB.equals(reportType)) {
            // Here the day holds a ten-day period number 1 to 3; other values leave the bounds
            // unchanged.
            switch (iDay) {
                case 1:
                    this.bbssqs = year + "-" + month + "-1";
                    this.bbssqz = year + "-" + month + "-10";
                    break;
                case 2:
                    this.bbssqs = year + "-" + month + "-11";
                    this.bbssqz = year + "-" + month + "-20";
                    break;
                case 3:
                    this.bbssqs = year + "-" + month + "-21";
                    this.bbssqz = year + "-" + month + "-"
                            + getMonthLastDay(iYear, iMonth);
                    break;
            }
        }
    }

    /**
     * Months 1 to 3 give "1", 4 to 6 "2", 7 to 9 "3"; every other value, 0 and 13 included, falls
     * through to "4".
     */
    public String getQuarter(int month) {
        if (month >= 1 && month <= 3) {
            return "1";
        }
        if (month > 3 && month <= 6) {
            return "2";
        }
        if (month > 6 && month <= 9) {
            return "3";
        }
        return "4";
    }

    /**
     * Days 1 to 10 give "1", 11 to 20 "2", 21 to 31 "3", and anything else gives "0".
     */
    public String getTenDayOfAMonth(int day) {
        if (day > 0 && day <= 10) {
            return "1";
        }
        if (day > 10 && day <= 20) {
            return "2";
        }
        if (day > 20 && day <= 31) {
            return "3";
        }
        return "0";
    }

    public boolean isLeapYear(int iYear) {
        // Gregorian rule: 2004 and 2000 are leap years, 1900 is not.
        if ((iYear % 4 == 0 && iYear % 100 != 0) || iYear % 400 == 0) {
            return true;
        }
        return false;
    }

    public int getMonthLastDay(int year, int month) {
        int[] MonHead = new int[12];
        MonHead[0] = 31;
        MonHead[1] = 28;
        MonHead[2] = 31;
        MonHead[3] = 30;
        MonHead[4] = 31;
        MonHead[5] = 30;
        MonHead[6] = 31;
        MonHead[7] = 31;
        MonHead[8] = 30;
        MonHead[9] = 31;
        MonHead[10] = 30;
        MonHead[11] = 31;
        // The month must be 1 to 12, otherwise the array index throws
        // ArrayIndexOutOfBoundsException.
        int c = MonHead[month - 1];
        if (month == 2 && isLeapYear(year)) {
            c++;
        }
        return c;
    }

    /**
     * 功能:显示报表属期信息
     * */
    @Override
    public String toString() {
        String message = "报表属期: " + reportDate + "\n" + "报表类型: "
                + this.reportType + "\n" + "报表所属期始: " + bbssqs + "\n"
                + "报表所属期止: " + bbssqz;
        return message;
    }

    public String getMonth() {
        return month;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public String getYear() {
        return year;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public String getReportDate() {
        String tempStr = "";
        // The free-combination type "32" yields an empty report date; unknown types also leave it
        // empty.
        if (ReportPeriod.REPORT_ZQ_NB.equals(reportType)) {
            tempStr = this.year;
        } else if (ReportPeriod.REPORT_ZQ_BNB.equals(reportType)) {
            tempStr = this.year + "-" + this.month;
        } else if (ReportPeriod.REPORT_ZQ_JB.equals(reportType)) {
            tempStr = this.year + "-" + this.month;
        } else if (ReportPeriod.REPORT_ZQ_YB.equals(reportType)) {
            tempStr = this.year + "-" + this.month;
        } else if (ReportPeriod.REPORT_ZQ_XB.equals(reportType)) {
            tempStr = this.year + "-" + this.month + "-" + this.day;
        } else if (ReportPeriod.REPORT_ZQ_ZB.equals(reportType)) {
            tempStr = "";
        }
        // Writing the fields and rerunning initBBssqByMonthDay is what makes the returned end
        // bound match the current year, month, day and type.
        this.setReportType(reportType);
        this.setReportDate(tempStr);
        this.initBBssqByMonthDay();
        return this.getBbssqz();
    }

    /**
     * Converts a calendar month into the half-year (1 or 2) or quarter (1 to 4) number that the
     * semi-annual and quarterly branches expect; other types return "". The month text must be
     * numeric, or parseInt throws.
     */
    public String getReplacMonth(String reportType, String month) {
        int iMonth = Integer.parseInt(month);
        String tempMonth = "";
        if (ReportPeriod.REPORT_ZQ_BNB.equals(reportType)) {
            if (iMonth <= 6) {
                tempMonth = "1";
            } else {
                tempMonth = "2";
            }
        } else if (ReportPeriod.REPORT_ZQ_JB.equals(reportType)) {
            if (iMonth >= 1 && iMonth <= 3) {
                tempMonth = "1";
            } else if (iMonth >= 4 && iMonth <= 6) {
                tempMonth = "2";
            } else if (iMonth >= 7 && iMonth <= 9) {
                tempMonth = "3";
            } else if (iMonth >= 10 && iMonth <= 12) {
                tempMonth = "4";
            }
        }
        return tempMonth;
    }

    public String getDay() {
        return day;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public String getReportType() {
        return reportType;
    }

    public void setReportType(String reportType) {
        this.reportType = reportType;
    }

    public void setReportDate(String reportDate) {
        this.reportDate = reportDate;
    }

    public static void main(String[] args) {
        ReportPeriod a = new ReportPeriod("8", "2007", "01", "01");
        System.out.println(a.getReportDate());
    }

}
