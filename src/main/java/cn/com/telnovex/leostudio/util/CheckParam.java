/*
 * Static helpers that parse or validate request-style string parameters into booleans, dates,
 * numbers and length-checked strings. Most types come in pairs: a strict form that throws a
 * RuntimeException, often straight from the underlying parse call, and a lenient form that returns
 * a default for null, blank or unparseable input. The lenient forms delegate to the strict ones
 * and catch their exceptions, so each parsing rule lives in one place.
 */
package cn.com.telnovex.leostudio.util;

import java.util.Calendar;
import java.util.Date;
import java.util.GregorianCalendar;

/**
 * 本类用于检测传入的参数是否符合要求。
 *
 */
public class CheckParam{
    /**
     * 检测是否是boolean类型
     */
    public static boolean checkBoolean(String strParam) throws RuntimeException{
        // Only the text true, in any case and with surrounding whitespace ignored, gives true; any
        // other text gives false, and null throws NullPointerException.
        if(strParam.trim().toLowerCase().equals("true")){
            return true;
        } else {
            return false;
        }
    }

    public static boolean checkBoolean(String strParam,boolean defVal){
        try {
            // Only true or false in any case counts as valid, so text such as yes or 1 returns
            // defVal; a null parameter's NullPointerException is caught below and also returns
            // defVal.
            if(strParam.trim().toLowerCase().equals("true")
               || (strParam.trim().toLowerCase().equals("false"))){
                return checkBoolean(strParam);
            } else {
                return defVal;
            }
        } catch(RuntimeException ex){
            return defVal;
        }
    }

    /**
     * 检测是否是日期类型
     */
    public static Date checkDate(String strParam) throws RuntimeException{
        // Anything after the first space, such as a time part, is dropped before the year, month
        // and day are split on the first and last hyphen.
        int nPos1 = strParam.indexOf(' ');
        if( nPos1 != -1 ){//截取日期中不包括时间的部分
            strParam = strParam.substring(0,nPos1);
        }
        // With a single hyphen nPos1 equals nPos2, so the month text is empty and parseInt throws;
        // with no hyphen, substring(0,-1) throws instead.
        nPos1 = strParam.indexOf('-');//查找日期中的'-'
        int nPos2 = strParam.lastIndexOf('-');
        String strYear = strParam.substring(0, nPos1);
        String strMonth = strParam.substring(nPos1 + 1, nPos2);
        String strDate = strParam.substring(nPos2 + 1);
        int nYear=0, nMonth=0, nDate=0;
        nYear = Integer.parseInt(strYear);
        // Calendar months are zero-based, so month text 1 becomes 0.
        nMonth = Integer.parseInt(strMonth) - 1;
        nDate = Integer.parseInt(strDate);
        Calendar cale = new GregorianCalendar(nYear, nMonth, nDate);
        // GregorianCalendar is lenient and rolls out-of-range fields over: month index 1 with day
        // 30 lands in the next month. Comparing the fields back detects this and rejects the
        // input. A valid result is midnight in the default time zone.
        if ( nYear == cale.get(Calendar.YEAR)
             && nMonth == cale.get(Calendar.MONTH)
             && nDate == cale.get(Calendar.DATE) ){
            return cale.getTime();
        }
        throw new RuntimeException("日期类型不合法");
    }

    public static java.util.Date checkDate( String strParam,java.util.Date defVal ){
        if ( (strParam == null) || (strParam.trim().length() == 0) ) return defVal;
        try {
            return checkDate(strParam);
        } catch ( RuntimeException ex ){
            return defVal;
        }
    }

    /**
     * 检测是否是浮点数类型
     */
    public static float checkFloat( String strParam ) throws RuntimeException{
        return Float.parseFloat(strParam);
    }

    public static float checkFloat( String strParam, float defVal ) {
        // Float.parseFloat trims whitespace itself and accepts forms such as 1e3 or NaN, so these
        // count as valid and are not replaced by defVal.
        if ( (strParam == null) || (strParam.trim().length() == 0) ) return defVal;
        try {
            return checkFloat(strParam);
        } catch ( Exception ex ){
            return defVal;
        }
    }

    public static double checkDouble( String strParam ) throws RuntimeException{
        return Double.parseDouble(strParam);
    }

    public static double checkDouble( String strParam, double defVal ) {
        if ( (strParam == null) || (strParam.trim().length() == 0) ) return defVal;
        try {
            return checkDouble(strParam);
        } catch ( Exception ex ){
            return defVal;
        }
    }

    public static String checkNumeric( String strParam, int width, int dec, String defVal ){
        if ( (strParam == null) || (strParam.trim().length() == 0) ) return defVal;
        try {
            return checkNumeric(strParam,width,dec);
        } catch ( Exception ex ){
            return defVal;
        }
    }

    /**
     * Validates a decimal with at most width digits in all, dec of them after the point. The part
     * before the point may have up to width-dec characters, and the part after it up to dec. With
     * width 5 and dec 2, 123.45 passes (pos 3 <= 3, 2 fraction characters <= 2), while 1234.5
     * fails because pos 4 > 3. A sign or an exponent counts as a character, and the trimmed text
     * is returned.
     */
    public static String checkNumeric( String strParam, int width, int dec ){
        // The parsed value is discarded; this call only rejects non-numeric text with
        // NumberFormatException before the length checks.
        Double.parseDouble(strParam);//检测是否是浮点数
        strParam = strParam.trim();
        int pos =  strParam.indexOf('.');
        if ( pos == -1 ){
            // Without a point the whole string is the integer part, so width 5 and dec 2 allow at
            // most 3 characters here.
            if ( strParam.length() <= (width-dec) ) return strParam;
            throw new RuntimeException("Error in checkNumeric( \"" + strParam + "\", " + width + ", " + dec +" )" );
        }
        if ( (pos <= (width-dec))
              && ((strParam.length() - (pos+1)) <= dec)
              )
            return strParam;
        throw new RuntimeException("Error in checkNumeric( \"" + strParam + "\", " + width + ", " + dec +" )" );
    }
    /**
     * 检测是否是整型类型
     */
    public static int checkInt(String strParam) throws RuntimeException{
        // Unlike parseFloat, parseInt does not trim, so text with surrounding spaces makes this
        // strict form throw and the lenient form return its default.
        return Integer.parseInt(strParam);
    }

    public static int checkInt(String strParam, int defVal) {
        if ( (strParam == null) || (strParam.trim().length() == 0) ) return defVal;
        try {
            return checkInt(strParam);
        } catch ( RuntimeException ex ){
            return defVal;
        }
    }

    /**
     * 检测是否是long类型
     */
    public static long checkLong(String strParam) throws RuntimeException{
        return Long.parseLong(strParam);
    }

    public static long checkLong(String strParam, long defVal) {
        if ( (strParam == null) || (strParam.trim().length() == 0) ) return defVal;
        try {
            return checkLong(strParam);
        } catch ( RuntimeException ex ){
            return defVal;
        }
    }

    /**
     * 检测字符串类型是否可用
     */
    public static String checkString(String strParam) throws RuntimeException{
        return checkString(strParam, false);
    }

    public static String checkString(String strParam, boolean isTrim) throws RuntimeException{
        // Null or empty text fails with NullPointerException; whitespace-only text passes, and
        // when isTrim is set it is returned as an empty string.
        if(strParam == null || strParam.length() == 0){
            throw new NullPointerException();
        }
        if ( isTrim ){
            strParam = strParam.trim();
        }
        return strParam;
    }

    /**
     * 检测字符串长度是否合法
     */
    public static boolean checkString(String strParam, int length) throws RuntimeException{
        // Length is measured after trimming, but the string itself is not returned, so callers get
        // only true or an exception.
        if ( strParam == null || strParam.trim().length() != length) {
            throw new RuntimeException("checkString("+strParam+","+length+")");
        }
        return true;
    }

    /**
     * 检测字符串长度是否合法
     */
    public static boolean checkString(String strParam, int minLength, int maxLenth) throws RuntimeException{
        // Both bounds are inclusive on the trimmed length: with min 2 and max 4, the text " ab "
        // passes because its trimmed length is 2.
        if ( strParam == null
             || strParam.trim().length() < minLength
             || strParam.trim().length() > maxLenth) {
            throw new RuntimeException("checkString("+strParam+","+minLength+","+maxLenth+")");
        }
        return true;
    }

    public static String checkString( String strParam, String defVal){
        // Unlike the other lenient forms, whitespace-only text is not treated as blank and is
        // returned unchanged.
        if ( (strParam == null) || (strParam.length() == 0) ) return defVal;
        return strParam;
    }

    /**
     * 检测字符串长度是否合法
     */
    public static String checkStringLength(String strParam, int lLength) throws RuntimeException{
        // The untrimmed string must have exactly lLength characters, so the check that follows
        // always holds, and the trimmed result may be shorter than lLength.
        if(strParam == null || strParam.length() == 0 || strParam.length() != lLength){
            throw new NullPointerException();
        }
        if(strParam.length() == lLength){//在判断字符串长度的情况下,去掉无关的空格
            strParam = strParam.trim();
        }
        return strParam;
    }

    public static String checkBln(String strParam, int lLength) throws RuntimeException{
        // Empty text is accepted and returned as is; any other length that differs from lLength
        // throws NullPointerException, as does null input from the length call itself.
        if(strParam.length()>0&&strParam.length() != lLength){
            throw new NullPointerException();
        }
        if(strParam.length() == lLength){//在判断字符串长度的情况下,去掉无关的空格
            strParam = strParam.trim();
        }
        return strParam;
    }


}
