/*
 * Throws GeneralException when the current system time falls inside a restricted window, which
 * stops the calling task from running. main runs the check once and prints any exception.
 */
package cn.com.telnovex.frame.busirealization.utility;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.utility.DateStyle;

public class CheckPerformDT
{
	public static void checkWf(String seq) throws GeneralException
	{
		 String dt = DateStyle.getSystemTime();
		 String day = dt.substring(8,10);
		 // The exception is thrown only if all three tests pass: day 5 to 15, hour 8 to 18 and a
		 // weekday value of 1 to 5, all inclusive. At hour 18, for example 18:45, the task is
		 // still blocked. The day and hour digits come from fixed positions in the system time
		 // string.
		 if(Integer.parseInt(day)>=5 && Integer.parseInt(day)<=15){//每月5-15号不能执行服务
		 	String time = dt.substring(11,13);
		 	if(Integer.parseInt(time)>=8 && Integer.parseInt(time)<=18){//每天8-18不能执行服务
		 		String week = DateStyle.getWeek();
		 		if(Integer.parseInt(week)>0 && Integer.parseInt(week)<6){//从星期一到星期五不能执行服务
		 			throw new GeneralException(
	                    "","此任务目前时间段禁止执行(每月5-15日、星期1-5、8-18时不能操作)！","","")
	                    ;
		 		}
		 	}
		 }
		 
	}
	
	public static void main(String[] args)
	{
		try
		{		
			checkWf("0604010001");
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
	}
}
