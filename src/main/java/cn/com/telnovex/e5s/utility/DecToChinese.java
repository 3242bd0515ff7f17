/*
 * Converts a positive amount below one trillion into uppercase Chinese currency wording. Translate
 * formats the amount with the inner NumberFormatter to exactly two decimals, pairs every digit
 * with a unit counted from the right, and then rewrites the text so runs of zeros collapse, units
 * of zero digits vanish, and 整 marks amounts with no 分 digit. Translate changes the grouping and
 * fraction settings of this object's formatter, and they stay in force for later calls on the same
 * object.
 */
package cn.com.telnovex.e5s.utility;

import java.util.Hashtable;

public class DecToChinese {
    private NumberFormatter numberFormatter = new NumberFormatter();

    /**
     * Thin wrapper around the default-locale NumberFormat; Translate reaches the formatter field
     * directly to set the maximum fraction digits, which the wrapper does not expose.
     */
    class NumberFormatter {
        java.text.NumberFormat formatter = java.text.NumberFormat.
                                           getNumberInstance();
        public String formatDouble(double n) {
            return formatter.format(n);
        }

        public String formatDouble(Double n) {
            return formatter.format(n.doubleValue());
        }

        public String formatFloat(float f) {
            return formatter.format(f);
        }

        public String formatFloat(Float f) {
            return formatter.format(f.floatValue());
        }

        public String formatInteger(int i) {
            return formatter.format(i);
        }

        public String formatInteger(Integer i) {
            return formatter.format(i.intValue());
        }

        public String formatDate(java.util.Date d) {
            return java.text.DateFormat.getDateInstance().format(d);
        }

        public String formatLong(long l) {
            return formatter.format(l);
        }

        public String formatLong(Long l) {
            return formatter.format(l.longValue());
        }

        public void setGroupingUsed(boolean b) {
            formatter.setGroupingUsed(b);
        }

        public void setMinimumFractionDigits(int digits) {
            formatter.setMinimumFractionDigits(digits);
        }

        public NumberFormatter() {
            formatter.setParseIntegerOnly(false);
        }
    }

    public String Translate(double p) { // 数字转大写
        String a = "";
        String ret = "";
        // Zero, negatives and amounts of one trillion or more give an empty string; the upper
        // bound keeps the digit count at 14 or fewer, so the unit index 13 - i never drops below
        // 0.
        if (p >= 1000000000000.0d || p <= 0) {
            return "";
        }
        // 大写数字依次存入String strB中
        String strB = "零壹贰叁肆伍陆柒捌玖";
        // 将混合在一起的人民币单位依次存入String strC中
        String strC = "仟佰拾亿仟佰拾万仟佰拾圆角分";
        // With grouping off and exactly two fraction digits, the text is plain digits with one
        // separator two places from the end, e.g. 1005.3 gives 1005.30.
        numberFormatter.setGroupingUsed(false);
        numberFormatter.setMinimumFractionDigits(2);
        numberFormatter.formatter.setMaximumFractionDigits(2);
        Double pp = new Double(p);
        // The leading $ is a sentinel that stops the right-to-left digit loop.
        String tempB = "$" + numberFormatter.formatDouble(pp).trim();
        // Drops the separator at length - 3, so $1005.30 becomes $100530.
        tempB = tempB.substring(0, tempB.length() - 3) +
                tempB.substring(tempB.length() - 2, tempB.length());
        for (int i = 0; i < tempB.length(); i++) {
            String str = tempB.substring(tempB.length() - 1 - i,
                                         tempB.length() - i);
            // 将大写字符从strB中取出追加到String ret中，同时取出人民币单位append在ret后面
            if (str.equals("$")) {
                break;
            }
            int b = Integer.parseInt(str);
            // Digit i from the right takes unit strC[13 - i]: 分 for i = 0, 角 for 1, 圆 for 2 and so
            // on, so $100530 yields 壹仟零佰零拾伍圆叁角零分.
            ret = strB.substring(b, b + 1) + strC.substring(13 - i, 13 - i + 1) +
                  ret;
        }
        // 去除重复零,只保留一个零
        int flg = ret.indexOf("零");
        if (flg >= 0) { // 数字中含有零
            // A zero 分 is cut off with everything after it, then a zero 角 likewise, so the example
            // becomes 壹仟零佰零拾伍圆叁角.
            if (ret.indexOf("零分") >= 0) { // 分为零
                flg = ret.indexOf("零分");
                ret = ret.substring(0, flg);
                if (ret.indexOf("零角") >= 0) {
                    flg = ret.indexOf("零角");
                    ret = ret.substring(0, flg);
                }
            } else { // 分不为零
                // With a nonzero 分 only the 角 unit goes and its zero stays, turning 伍圆零角叁分 into
                // 伍圆零叁分.
                if (ret.indexOf("零角") >= 0) {
                    flg = ret.indexOf("零角");
                    ret = ret.substring(0, flg + 1) + ret.substring(flg + 2);
                }
            }
            // The 圆 part and what follows wait in a until the integer digits are cleaned; a
            // trailing zero just before 圆 is dropped, so 壹拾零 becomes 壹拾.
            flg = ret.indexOf("圆");
            if (flg >= 0) {
                a = ret.substring(flg);
                ret = ret.substring(0, flg); // 将ret截至圆留待后面处理
                flg = ret.length();
                String b = ret.substring(flg - 1, flg);
                if (b.equals("零")) {
                    ret = ret.substring(0, flg - 1); // 去掉行末的“零”
                }
            }
            // Splits the integer part at each zero into segments numbered from "1"; a zero before
            // 万 or 亿 keeps the unit and loses the zero, any other zero keeps the zero and loses
            // its unit.
            Hashtable hsh = new Hashtable();
            int m = 1;
            flg = ret.indexOf("零");

            while (flg >= 0) { // 分析ret字符串中的零
                String tt = new Integer(m).toString().trim();
                // 即Integer m为hashtable的关键字
                if (ret.substring(flg, flg + 2).equals("零万")) { // ret含有零万
                    hsh.put(tt, ret.substring(0, flg) + ret.substring(flg + 1, flg + 2));
                } else if (ret.substring(flg, flg + 2).equals("零亿")) {
                    // ret含有零亿
                    hsh.put(tt, ret.substring(0, flg) + ret.substring(flg + 1, flg + 2));
                } else {
                    hsh.put(tt, ret.substring(0, flg + 1));
                }
                if (ret.length() > flg + 2) {
                    // Continues after the zero and its unit; 壹仟零佰零拾伍 gives segments 壹仟零 and 零 and
                    // leaves 伍.
                    ret = ret.substring(flg + 2); // 级联拆分下一段
                } else {
                    ret = "";
                }
                flg = ret.indexOf("零");
                m += 1;
            }
            String merged = ""; // 重新开始将各段合并
            // Rejoins segments in key order; the example gives 壹仟零零伍圆叁角, which collapses to
            // 壹仟零伍圆叁角 and then gains 整.
            for (int n = 1; n < m; n++) {
                String tt = new Integer(n).toString().trim();
                merged += (String) hsh.get(tt);
            }

            ret = merged + ret + a; // 拼接
            // Each pass removes one 零 from the first 零零 until only single zeros remain.
            while (ret.indexOf("零零") >= 0) { // 去掉ret中的重复零
                flg = ret.indexOf("零零");
                ret = ret.substring(0, flg) + ret.substring(flg + 1);
            }
            flg = ret.indexOf("零圆");
            if (flg >= 0) { //合成ret
                ret = ret.substring(0, flg) + "零" + ret.substring(flg + 1);
            }
            // No 分 left means the amount ends at 圆 or 角, so 整 is appended.
            if (ret.indexOf("分") < 0) {
                ret += "整";
            }
        }
        // 判断零圆
        flg = ret.indexOf("零圆");
        // This and the next checks remove only the first occurrence each: a zero before 圆, 万 or 亿,
        // and a 万 right after 亿.
        if (flg >= 0) {
            ret = ret.substring(0, flg) + ret.substring(flg + 1);
        }
        // 判断零万
        flg = ret.indexOf("零万");
        if (flg >= 0) {
            ret = ret.substring(0, flg) + ret.substring(flg + 1);
        }
        // 判断零亿
        flg = ret.indexOf("零亿");
        if (flg >= 0) {
            ret = ret.substring(0, flg) + ret.substring(flg + 1);
        }
        // 判断亿万
        flg = ret.indexOf("亿万");
        if (flg >= 0) {
            ret = ret.substring(0, flg + 1) + ret.substring(flg + 2);
        }
        // 判断圆开始
        String foo = ret.substring(0, 1);
        // An amount below one yuan leaves 圆 at the front, so it is removed along with a following
        // 零: 0.5 ends as 伍角整 and 0.05 as 伍分.
        if (foo.equals("圆")) {
            ret = ret.substring(1);
            foo = ret.substring(0, 1);
            if (foo.equals("零")) {
                ret = ret.substring(1);
            }
        }
        return ret;
    }
}
