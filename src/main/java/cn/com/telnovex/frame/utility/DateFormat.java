/*
 * Formats strings and doubles for display: it groups integer digits with commas, normalizes
 * year-month and full date strings, rounds doubles, and prints doubles as integer or two-decimal
 * text. Each date method first calls its validate method, then parses with java.sql.Date.valueOf
 * and reformats through a new SimpleDateFormat kept in simDateFormat. formatdoublewithdot repeats
 * formatdouble's steps and then passes the digits through formatdot.
 */
package cn.com.telnovex.frame.utility;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.Date;
import java.text.SimpleDateFormat;

public class DateFormat implements Serializable{

	/**
	 * Both patterns begin with the date part, so cutting the formatted text to 7 or 10 characters
	 * (dashed) or 6 or 8 (compact) keeps just the year-month or the date.
	 */
	private final String HASFORMATDATESTYLE = "yyyy-MM-dd kk:mm:ss.SSS";
	
	private final String NOFORMATDATESTYLE = "yyyyMMddkkmmssSSS";
	
	private SimpleDateFormat simDateFormat = null;
	
	/**
	 * Splits at the first dot after position 0 and groups the integer part in threes from the
	 * right, keeping the fraction unchanged; e.g. "1234567.89" gives kk=1, gg=2, ls1="1",
	 * ls3="234,567,", then "1,234,567.89". Input is not checked to be numeric.
	 */
	public String formatdot(String ll)
	  {
	  if(ll==null||ll.trim().equals(""))return "";
	  ll=ll.trim();
	  String ls="";
	  String dot="";
	  if(ll.indexOf(".")>0){
	    ls=ll.substring(0,ll.indexOf("."));
	    dot=ll.substring(ll.indexOf("."),ll.length());
	  	}
	  	else ls=ll;
	  int kk=ls.length()%3;//余数
	  int gg=ls.length()/3;//整数
	  String ls1=ls.substring(0,kk);
	  String ls2=ls.substring(kk);
	  String ls3="";
	  for(int i=0;i<gg;i++)
     ls3+=ls2.substring(i*3,(i+1)*3)+",";
	  String vv=ls3;
	  if(ls1!=null&&!ls1.trim().equals(""))
	    vv=ls1+","+vv;	  
	  vv=vv.substring(0,vv.length()-1);
	  String ret=vv+dot;
	  // A minus sign alone in the leading group leaves "-,"; e.g. "-123456" first becomes
	  // "-,123,456" and is repaired to "-123,456".
	  if (ret.startsWith("-,")){
	    ret="-"+ret.substring(2);
	  };
	  return ret;
	  }
	
	/*
	 * 通过传入的年月（yyyy-MM）得到年月的String 格式的返回值
	 * hasFormat参数：如果false则返回yyyyMM格式
	 *            如果为true则返回 yyyy-MM 格式
	 *
	 * 注意 如果年月为空 或者 不满足条件：blnThrowException为true时抛出异常，否则return为null
	 * 		
	 */	
	public String getYearMonthFromDateString( String strDate , boolean hasFormat , boolean blnThrowException ) throws Exception {
		if(!validateYearMonth(strDate)){
			if(blnThrowException) throw new Exception("The date object is null");
			else return null;
		}
		
		strDate=strDate.trim();
		// Date.valueOf needs a day, so the first of the month is added; e.g. "1999-2" parses as
		// 1999-02-01 and is cut to "1999-02" or "199902".
		strDate+="-01";
		
		Date newDate = null;
		String returnStr = "";
		
		try{
			newDate = Date.valueOf( strDate );	
		}catch(Exception e){
			if(blnThrowException) throw new Exception("Invalid date format");
			else return null;
		}

		// has Format
		if( hasFormat ){
			simDateFormat = new SimpleDateFormat( HASFORMATDATESTYLE );
			simDateFormat.setLenient(false);
			returnStr = simDateFormat.format( newDate );
			
			returnStr = returnStr.substring(0, 7);
		}
		else{
		// no Format				
			simDateFormat = new SimpleDateFormat( NOFORMATDATESTYLE );
			simDateFormat.setLenient(false);
			returnStr = simDateFormat.format( newDate );
		
			returnStr = returnStr.substring(0, 6);
		}
		
		return returnStr;
	}
	
	/*
	 * 通过传入的日期（yyyy-MM-dd）得到日期的String 格式的返回值
	 * hasFormat参数：如果false则返回yyyyMMdd格式
	 *            如果为true则返回 yyyy-MM-dd 格式
	 *
	 * 注意 如果日期为空 或者 不满足条件：blnThrowException为true时抛出异常，否则return为null
	 * 		
	 */
	public String getDateFromDateString( String strDate , boolean hasFormat , boolean blnThrowException ) throws Exception {
		if(!validateDate(strDate)){
			if(blnThrowException) throw new Exception("Invalid date format");
			else return null;
		}
		
		Date newDate = null;		
		String returnStr = "";
		strDate=strDate.trim();
		try{
			newDate = Date.valueOf( strDate );			
		}catch(Exception e){
			if(blnThrowException) throw new Exception("Invalid date format");
			else return null;
		}

		// has Format
		if( hasFormat ){
			simDateFormat = new SimpleDateFormat( HASFORMATDATESTYLE );
			simDateFormat.setLenient(false);
			returnStr = simDateFormat.format( newDate );
			
			returnStr = returnStr.substring(0, 10);
		}
		else{
		// no Format				
			simDateFormat = new SimpleDateFormat( NOFORMATDATESTYLE );
			simDateFormat.setLenient(false);
			returnStr = simDateFormat.format( newDate );
		
			returnStr = returnStr.substring(0, 8);
		}
		
		return returnStr;
	}
	
	/*
	 * 验证输入的String类型的strDate
	 * return: 
	 * 	true	验证通过
	 * 	false	验证未通过
	 */
	public boolean validateYearMonth( String strDate ){
		if( strDate == null ) return false;
		strDate = strDate.trim();
		// The first dash must be at index 4 or later, so two-digit years such as "99-02" fail; the
		// 6 to 7 length window then admits "1999-2" and "1999-02".
		int i = strDate.indexOf( "-" );
		if( i < 4 ){
			return false;
		}
		
		if( strDate.length() < 6 || strDate.length() > 7 ){
			return false;
		}
		
		strDate+="-01";
		try{
			Date.valueOf( strDate );
			return true;
		}catch( Exception e ){
			return false;
		}
	}
	
	/*
	 * 验证输入的String类型的strDate
	 * return: 
	 * 	true	验证通过
	 * 	false	验证未通过
	 */	
	public boolean validateDate( String strDate ){
		if( strDate == null ) return false;
		strDate = strDate.trim();
		int i = strDate.indexOf( "-" );
		if( i < 4 ){
			return false;
		}
		
		if( strDate.length() < 8 || strDate.length() > 10 ){
			return false;
		}
		
		try{
			Date.valueOf( strDate );
			return true;
		}catch( Exception e ){
			return false;
		}
	}
	
	public static void main(String[] argv){
		
		DateFormat dateFormat = new DateFormat();
		
		String strDates[] =
		{"2119-02-09"
		,"2119-2-09"
		,"2119-2-9"
		,"2001-02-9"
		,"99-2-9"
		,"99-02-09"
		,"19-02"
		,"99-02"
		,"99-2"
		,"1999-02"
		,"1999-2"
		,"1799-02"
		,"1799-2"
		,"1799-15"
		};
		
		String str = null;
		
		for( int i = 0; i < strDates.length; i++ ){
			str = strDates[i];
			try{
				String objdate = dateFormat.getYearMonthFromDateString( str, false , true);
				// Both calls share one try block, so this is skipped when the year-month call
				// threw; every full date exceeds the year-month length limit and never gets here.
				objdate = dateFormat.getDateFromDateString( str, false , true);
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
	
    /**
     * Scales by 10^decimalLength, rounds with Math.round and scales back; e.g. javaRound(1.234, 2)
     * goes 123.4, 123, 1.23. A decimalLength of zero or less keeps the multiplier at 1.
     */
    public double javaRound(double num, long decimalLength)
    {
        double rounduM = 0;
        long numberLong = 1L;
        for (int i = 1; i <= decimalLength; i++){
            numberLong *= 10L;
        }
        rounduM = (num * numberLong);
        rounduM = Math.round(rounduM);
        rounduM = rounduM / numberLong;
        return rounduM;
    }

    public String formatdouble(double  sum,int xs){
        int fs=1;
        // The sign is stripped here and put back at the end, so the padding and cutting below see
        // only non-negative values.
        if(sum<0){fs=-1;sum=sum*-1;}
        String strSum = "";
        int temp = 0;
        // Double.toString uses exponent notation from 10^7 up, so the value is split into whole
        // tens of millions and a two-decimal remainder padded to seven digits before the dot; e.g.
        // 123456789.5 gives "12" + "3456789.5".
        if (sum >= 10000000)
        {
            temp = (int)(sum / 10000000);
            strSum = Integer.toString(temp);
            String temp1 = Double.toString(javaRound(sum - (double)temp * 10000000D, 2));
            do{if (temp1.indexOf(".") >= 7){break;}
                temp1 = "0" + temp1;
            }
            while (true);
            strSum = strSum + temp1;
        }
        else
        {
            strSum = new BigDecimal(Double.toString(sum)).toPlainString();
        }
        int p = strSum.indexOf(".");
        if (p >= 0){strSum += "000000";}
        else{strSum = strSum + ".000000";}
        int q = strSum.indexOf(".");
        // Any non-zero xs keeps exactly two decimals by cutting, not rounding; the appended zeros
        // make sure they exist, e.g. 5.0 gives "5.00" and 3.14159 gives "3.14".
        if (xs == 0){strSum = strSum.substring(0, q);}
        else{strSum = strSum.substring(0, q + 3);}
        if(fs==1)return strSum; else return "-"+strSum;
    }
    
    public String formatdoublewithdot(double  sum,int xs){
    int fs=1;
    if(sum<0){fs=-1;sum=sum*-1;}
    String strSum = "";
    int temp = 0;
    if (sum >= 10000000)
    {
    temp = (int)(sum / 10000000);
    strSum = Integer.toString(temp);
    String temp1 = Double.toString(javaRound(sum - (double)temp * 10000000D, 2));
    do{if (temp1.indexOf(".") >= 7){break;}
    temp1 = "0" + temp1;
    }
    while (true);
    strSum = strSum + temp1;
    }
    else
    {
    strSum = new BigDecimal(Double.toString(sum)).toPlainString();
    }
    int p = strSum.indexOf(".");
    if (p >= 0){strSum += "000000";}
    else{strSum = strSum + ".000000";}
    int q = strSum.indexOf(".");
    if (xs == 0){strSum = strSum.substring(0, q);}
    else{strSum = strSum.substring(0, q + 3);}
    // Grouping runs on the unsigned digits and the sign is added afterwards, e.g. -1234.5 with
    // xs=2 gives "-1,234.50".
    if(fs==1)return formatdot(strSum); else return "-"+formatdot(strSum);
    }
	
}
