/*
 * Counts the months between two dates by parsing both as yyyy-MM, then stepping the older calendar
 * one month at a time until it equals the newer date.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;

import java.io.Serializable;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class DateInterval implements Serializable{
	
	/**
	 * Test 
	 */
	public static void main(String[] args) throws ParseException,GeneralException
    { 
      DateInterval dateObj = new DateInterval();
          String newDate = "1998-07"; 
          String oldDate = "1998-12-12";
           
      	try {
      		int maxIntervel = MonthInterval(newDate,oldDate);
      	}
      	catch (ParseException ex) {
        	throw ex;
        } 
    }

	 /** 
	  * 计算newDate和oldDate之间相差的月份（按yyyy-MM解析）
	  * @param newDate String 现在的日期值
	  * @param oldDate String 旧的日期值
	  * @return int 返回newDate与oldDate之间相差的月份，newDate早于oldDate时为负数
	  * @throws ParseException
	  */ 
	public static int MonthInterval(String newDate,String oldDate)
	    throws GeneralException,ParseException   
   	{
	   	/*variable define and initialization*/
	    int intervalMonth = 0;
	   	// This is the step direction: +1 when newDate is on or after oldDate, and -1 when it is
	   	// earlier, so the result has the sign of newDate minus oldDate.
	   	int intervalNum = 1;
       
	   	try {
		   	SimpleDateFormat simple = new SimpleDateFormat("yyyy-MM");
			Calendar newCalendar = Calendar.getInstance();
			Calendar oldCalendar = Calendar.getInstance();
			// parse reads only the leading year and month and ignores the rest, so "1998-12-12" is
			// taken as December 1998.
			Date newDateDT = simple.parse(newDate);
			Date oldDateDT = simple.parse(oldDate);
	       	if (newDateDT.compareTo(oldDateDT) < 0) {
	       		/*newDate is less than oldDate*/
				intervalNum = -1;
	       	} 
	       		
			newCalendar.setTime(newDateDT);  
			oldCalendar.setTime(oldDateDT);
	       
	       // Both dates start on the first of a month, so whole-month steps land exactly on
	       // newDate. For example, "1998-07" against "1998-12-12" steps back five times and
	       // returns -5.
	       while (newDateDT.compareTo(oldDateDT) != 0) {
	       	intervalMonth = intervalMonth + intervalNum;
			oldCalendar.add(Calendar.MONTH, intervalNum);
			oldDateDT = oldCalendar.getTime();
	       }
	       
	    }
	    catch (ParseException e) {
	    throw e;
	    }
	return intervalMonth;
   }
}
