/*
 * Formats and parses dates with six fixed patterns chosen by the DATE_STYLE_* indexes, or with a
 * caller-supplied pattern. The six SimpleDateFormat objects are built on the first indexed format
 * or parse call and then shared. Those two methods are synchronized because a SimpleDateFormat
 * keeps mutable state and one instance serves every thread. The pattern-string overloads build a
 * new formatter per call instead. Overloads without a style default to DATE_STYLE_FULL, except
 * getCurrent, which defaults to DATE_STYLE_DATE.
 */
package cn.com.telnovex.e5s.utility;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class  NewDateFormat {

	private NewDateFormat(){};
    /**
     * Slot k holds the pattern for style k, so the DATE_STYLE_* values must stay within 0 to
     * maxStyle - 1 and match these assignments.
     */
    private static void init(){
        String[] strDateFormat = new String[maxStyle];
        strDateFormat[DATE_STYLE_FULL] = "yyyy-MM-dd HH:mm:ss";
        strDateFormat[DATE_STYLE_DATE] = "yyyy-MM-dd";
        strDateFormat[DATE_STYLE_TIME] = "HH:mm:ss";
        strDateFormat[DATE_STYLE_DATE_CHINA] = "yyyy\u5e74M\u6708d\u65e5";
        strDateFormat[DATE_STYLE_TIME_CHINA] = "H\u70b9m\u5206s\u79d2";
        strDateFormat[DATE_STYLE_FULL_NOSPACE] = "yyyyMMddHHmmss";
        newDateFormat = new SimpleDateFormat[maxStyle];
        for(int i = 0; i < maxStyle;i++)
            newDateFormat[i] = new SimpleDateFormat(strDateFormat[i]);
        
    }
    private static SimpleDateFormat[] newDateFormat = null;
    private static final int maxStyle = 6;
    public static int DATE_STYLE_FULL = 0;
    public static int DATE_STYLE_DATE = 1;
    public static int DATE_STYLE_TIME = 2;
    public static int DATE_STYLE_DATE_CHINA = 3;
    public static int DATE_STYLE_TIME_CHINA = 4;
    public static int DATE_STYLE_FULL_NOSPACE = 5;
    
    public static String format(Date date){
        return format(date,DATE_STYLE_FULL);
    
    }    
        
    /**
     * Both indexed methods lock the class around the null check, so init runs at most once; an
     * index outside 0 to 5 throws ArrayIndexOutOfBoundsException.
     */
    public static synchronized String format(Date date ,int dateStyle){
        if(newDateFormat == null){
            init();  
        }
        return newDateFormat[dateStyle].format(date);
    }
    
    /**
     * The formatter is local to this call, so no lock is needed; an invalid pattern throws
     * IllegalArgumentException.
     */
    public static String format(Date date, String dateStyle){
        SimpleDateFormat df = new SimpleDateFormat(dateStyle);
        return df.format(date);
    }
    
    public static String getCurrent(){
        return getCurrent(DATE_STYLE_DATE);
    }    
    
    public static String getCurrent(int dateStyle){
        return format(new Date(),dateStyle);
    }
    
    public static String getCurrent(String dateStyle){
        return format(new Date(),dateStyle);
    }

    public static Date parse(String strDate) 
                             throws ParseException{
        return parse(strDate,DATE_STYLE_FULL);                                
    }
    
    public static synchronized Date parse(String strDate,int dateStyle)
                             throws ParseException{
        if(newDateFormat == null){
            init();  
        }
        return newDateFormat[dateStyle].parse(strDate);
    }
    
    /**
     * Only ParseException maps to false, so an out-of-range style still throws. The formatters are
     * lenient by default, so out-of-range fields can roll over and still count as valid.
     */
    public static boolean validity(String strDate,int dateStyle){
            try{
                parse(strDate,dateStyle);
                return true;
            }catch(ParseException ex){
                return false;
            }
            
    }

    public static boolean validity(String strDate){
        return validity(strDate,DATE_STYLE_FULL);
    }

    public static void main(String[] args) {
        new DateFormat();
        try{
         IBusinessAdapter.print(parse("12:25:45",DATE_STYLE_TIME));
        }catch(ParseException ex){
            ex.printStackTrace();
        }
    }

}
