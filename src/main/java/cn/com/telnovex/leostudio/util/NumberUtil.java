/*
 * Formats and parses numbers through one DecimalFormat built for a given or the default locale.
 * Every method applies its pattern to that shared formatter before using it, so the pattern left
 * in place is whichever the last call set. All overloads without a pattern argument use "#0.00".
 */
package cn.com.telnovex.leostudio.util;

import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.Locale;

public class NumberUtil  implements Serializable {
    private DecimalFormat df = null;

    public NumberUtil(Locale locale) {
        df = (DecimalFormat)DecimalFormat.getNumberInstance(locale);
    }

    public NumberUtil() {
        df = (DecimalFormat)DecimalFormat.getNumberInstance();
    }

    /**
     *
     * 求数字按指定格式后的字符串的方法, 默认的格式为0.00
     *
     *
     *
     * @param num 输入的数字
     *
     * @return java-doc format后的数字的字符串,格式使用方法format的默认设置
     *
     */

    public String getNumberFormat(double num) {

        // "#0.00" keeps at least one integer digit and exactly two decimals: 3.14159 gives "3.14",
        // 0.5 gives "0.50", and a long 7 gives "7.00".
        String pattern = "#0.00";

        return getNumberFormat(num, pattern);

    }


    public String getNumberFormat(long num) {

        String pattern = "#0.00";

        return getNumberFormat(num, pattern);

    }



    public Number parseNumberFormat( String strNum) {

        String pattern = "#0.00";

        return parseNumberFormat(strNum, pattern);

    }

    public String getNumberN2Format(double num) {

        String pattern = "#0.00";

        return getNumberFormat(num, pattern);

    }




    /**
     *
     * 求数字按指定格式后的字符串的方法, 默认的格式为0.00
     *
     *
     *
     * @param num 输入的数字
     *
     * @return java-doc format后的数字的字符串,格式使用方法format的默认设置
     *
     */

    public String getNumberN2Format(long num) {

        String pattern = "#0.00";

        return getNumberFormat(num, pattern);

    }



    public Number parseNumberN2Format( String strNum) {

        String pattern = "#0.00";

        return parseNumberFormat(strNum, pattern);

    }




    /**
     *
     * 求数字按指定格式后的字符串的方法
     *
     *
     *
     * @param num 输入的数字
     *
     * @param pattern 指定的格式
     *
     * @return java-doc format后的数字的字符串,格式使用方法format的默认设置
     *
     */

    public String getNumberFormat(double num, String pattern) {

        df.applyPattern( pattern);

        return df.format( num);

    }


    public String getNumberFormat(long num, String pattern) {

        df.applyPattern( pattern);

        return df.format( num);

    }



    public Number parseNumberFormat( String strNum, String pattern) {

        df.applyPattern( pattern);
        Number num=null;
        // Parsing reads from the start and stops at the first character it cannot use, so "12abc"
        // yields 12; text with no leading number throws, which is swallowed here and ends as a
        // null return.
        try{
           num=df.parse(strNum);
        } catch(Exception e){
        }
        return num;

    }

}
