/*
 * Date helpers. The instance methods format and parse use a pattern set through setCustomPattern.
 * The static helpers cover month arithmetic, leap years, month lengths, the weekday of a month's
 * first day and conversions between Date and String, and all of them take 1-based months.
 */
package cn.com.telnovex.e5s.query.util;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/*日期转换类*/
public class DateUtil
{
    /**
     * Days per month in a non-leap year, indexed by month minus one.
     */
    private static int [] monthDays = {31,28,31,30,31,30,31,31,30,31,30,31};
    private static int [] weekDays = {2,3,4,5,6,7,1};

    String customPattern;
    
    public String getCustomPattern()
    {
        return customPattern;
    }
    public void setCustomPattern(String customPattern)
    {
        this.customPattern = customPattern;
    }
      
    public String format(Date date)
    {
        // A new formatter is built on each call, so customPattern must be set first.
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern(customPattern);
        return sdf.format(date);
    }
    public Date parse(String src)
            throws ParseException
    {
        SimpleDateFormat sdf = new SimpleDateFormat();
        sdf.applyPattern(customPattern);
        return sdf.parse(src);
    }

    public static Date addMonths(int _year, int _month, int _monthNum) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR, _year);
        // Calendar is lenient, so overflow rolls into the next year: month 11 plus 3 sets MONTH
        // 13, which becomes February of the following year. The result is the first day of that
        // month, keeping the current time of day.
        c.set(Calendar.MONTH, _month + _monthNum - 1);
        c.set(Calendar.DAY_OF_MONTH, 1);
        return c.getTime();
    }
    
    /**
     * 当前年是否为闰年
     * */
    public static boolean isLeapyear(int _year){
        //先检查是否被4整除，如果不能被4整除则不是闰年
        if(_year % 4 == 0){
            //如果可以被4整除则检查，是否可以被100整除
            if(_year % 100 == 0){
                //如果可以被100整除则检查是否可以被400整除
                // 可以整除的就是闰年
                if(_year % 400 == 0){
                    return true;
                }else{
                    return false;
                }
            }else{
                return true;
            }
        }else{
            return false;
        }
    }

    public static int getMonthDays(int _year,int _month){
        // 如果是闰年并且是查找2月的话
        if(isLeapyear(_year) && _month == 2){
            return  29;
        }
        // Months outside 1 to 12 throw ArrayIndexOutOfBoundsException. For example, year 1900 with
        // month 2 returns 28, since 1900 is not a leap year.
        return monthDays[_month-1];
    }
   
    public static int getDayOfWeek(int _year, int _month) {
        Calendar c = Calendar.getInstance();
        c.set(Calendar.YEAR,_year);
        c.set(Calendar.MONTH,_month-1);
        c.set(Calendar.DAY_OF_MONTH,1);
        // Follows Calendar numbering, from 1 for Sunday up to 7 for Saturday.
        int dday = c.get(Calendar.DAY_OF_WEEK);
        return dday;
    }
    public static String getDateString(Date date,String formateDate) {
		SimpleDateFormat dateformat=new SimpleDateFormat(formateDate);
		return dateformat.format(date);
    }
    public static Date getDateD(	String date,String formateDate) {
		SimpleDateFormat dateformat=new SimpleDateFormat(formateDate);
		Date date1=null;
		try {
			date1 = dateformat.parse(date);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return date1;
    }
    
    public static String getDateT(Timestamp t) {
	// Timestamp.toString yields yyyy-mm-dd hh:mm:ss.fffffffff, and parsing with yyyy-MM-dd reads
	// only the leading date, so the time part is dropped.
	String dates=t.toString();
	Date d=getDateD(dates, "yyyy-MM-dd");
	String createDate=getDateString(d, "yyyy-MM-dd");
	return createDate;
}
    public static void main(String args[]){
        System.out.println(getDateString(new java.util.Date(), "HH:mm:ss"));
    }
}
