/*
 * Turns a positive amount below 10^12 into Chinese financial numerals with 圆, 角 and 分 units.
 * Translate formats the value to exactly two decimals through the inner NumberFormatter and pairs
 * each digit with its unit from right to left. A series of string passes then drops zero units,
 * merges repeated 零 and appends 整 when no 分 remains.
 */
package cn.com.telnovex.frame.utility;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;

public class DecToChinese {

  /**
   * Wraps the default-locale NumberFormat; Translate reconfigures its formatter on every call.
   */
  class NumberFormatter
  {

    NumberFormat formatter;

    public String formatDouble( double d )
    {
	return formatter.format( d );
    }

    public String formatDouble( Double value )
    {
	return formatter.format( value.doubleValue() );
    }

    public String formatFloat( float f )
    {
	return formatter.format( f );
    }

    public String formatFloat( Float value )
    {
	return formatter.format( value.floatValue() );
    }

    public String formatInteger( int i )
    {
	return formatter.format( i );
    }

    public String formatInteger( Integer value )
    {
	return formatter.format( value.intValue() );
    }

    public String formatDate( Date date )
    {
	return java.text.DateFormat.getDateInstance().format( date );
    }

    public String formatLong( long l )
    {
	return formatter.format( l );
    }

    public String formatLong( Long value )
    {
	return formatter.format( value.longValue() );
    }

    public void setGroupingUsed( boolean flag )
    {
	formatter.setGroupingUsed( flag );
    }

    public void setMinimumFractionDigits( int i )
    {
	formatter.setMinimumFractionDigits( i );
    }

    public NumberFormatter()
    {
	formatter = NumberFormat.getNumberInstance();
	formatter.setParseIntegerOnly( false );
    }
  }

  private NumberFormatter numberFormatter = new NumberFormatter();

public String Translate(double d)
{
String result;
result = "";
String yuanPart = "";
// Only amounts above 0 and below 10^12 are converted; all others give "". Twelve integer digits
// plus two fraction digits match the 14 units.
if( d >= 1000000000000D || d <= 0)
{
	return "";
}
String digits = "零壹贰叁肆伍陆柒捌玖";
String units = "仟佰拾亿仟佰拾万仟佰拾圆角分";
numberFormatter.setGroupingUsed( false );
numberFormatter.setMinimumFractionDigits( 2 );
numberFormatter.formatter.setMaximumFractionDigits( 2 );
Double amount = new Double( d );
// "$" marks the left end, so the digit loop below knows where to stop.
String figures = "$" + numberFormatter.formatDouble(amount).trim();
	  
// With exactly two fraction digits the decimal separator sits third from the end and is removed
// here; e.g. 1200.5 becomes "$120050".
figures = figures.substring(0, figures.length() - 3 )+ figures.substring(figures.length() - 2, figures.length() );
	  
  int i = 0;
  result = "";
  while( i < figures.length() ) 
  {

    String digit = figures.substring(figures.length() - 1 - i, (figures.length() - i));

    if(digit.equals("$"))
    {
	break;
    }

    int digitValue = Integer.parseInt(digit);
    // The i-th digit from the right takes units[13 - i]: 分 at i=0, 角 at i=1, 圆 at i=2.
    result = digits.substring(digitValue, digitValue + 1) + units.substring(13 - i, 13 - i + 1) + result;
    i++;
  }
  int firstZero = result.indexOf("零");
  if(firstZero >= 0)
  {
    // For trailing zeros, a zero 分 is cut, and then a zero 角 as well; if only 角 is zero, its unit
    // goes but 零 stays, so "零角伍分" becomes "零伍分".
    if(result.indexOf("零分") >= 0)
    {
	  int zeroFen = result.indexOf("零分");
	  result = result.substring(0, zeroFen);
	  if(result.indexOf("零角") >= 0)
	  {
	    int zeroJiao = result.indexOf("零角");
	    result = result.substring(0, zeroJiao);
	  }
    } else
    if(result.indexOf("零角") >= 0)
    {
	  int zeroJiao = result.indexOf("零角");
	  result = result.substring(0, zeroJiao + 1) + result.substring(zeroJiao + 2);
    }
    int yuanAt = result.indexOf("圆");
    // The part from 圆 onward is set aside so the zero passes below touch only integer units, and a
    // zero units digit just before 圆 is dropped.
    if(yuanAt >= 0)
    {
	  yuanPart = result.substring(yuanAt);
	  result = result.substring(0, yuanAt);
	  yuanAt = result.length();
	  if(result.substring(yuanAt - 1, yuanAt).equals("零"))
	  {
	    result = result.substring(0, yuanAt - 1);
	  }
    }
    Hashtable pieces = new Hashtable();
    int nextKey = 1;
    // Each 零 is cut out with its unit: before 万 or 亿 the 零 goes and the unit stays, otherwise the
    // 零 stays and its unit goes. Pieces are keyed "1", "2", and so on, and joined in that order.
    for(int j = result.indexOf("零"); j >= 0; j = result.indexOf("零"))
    {
	  String key = (new Integer(nextKey)).toString().trim();
	  if(result.substring(j, j + 2).equals("零万"))
	  {
	    pieces.put(key, result.substring(0, j) + result.substring(j + 1, j + 2));
	  } else
	  if(result.substring(j, j + 2).equals("零亿"))
	  {
	    pieces.put(key, result.substring(0, j) + result.substring(j + 1, j + 2));
	  } else
	  {
	    pieces.put(key, result.substring(0, j + 1));
	  }
	  if(result.length() > j + 2)
	  {
	    result = result.substring(j + 2);
	  } else
	  {
	    result = "";
	  }
	  nextKey++;
    }

    String joined = "";
    for(int keyNumber = 1; keyNumber < nextKey; keyNumber++)
    {
	  String key = (new Integer(keyNumber)).toString().trim();
	  joined = joined + (String)pieces.get(key);
    }

    result = joined + result + yuanPart;
    int doubleZero;
    // Collapses each run of 零 to a single 零, one character per pass.
    for(; result.indexOf("零零") >= 0; result = result.substring(0, doubleZero) + result.substring(doubleZero + 1))
    {
	  doubleZero = result.indexOf("零零");
    }

    int zeroYuan = result.indexOf("零圆");
    if(zeroYuan >= 0)
    {
	  result = result.substring(0, zeroYuan) + "零" + result.substring(zeroYuan + 1);
    }
    if(result.indexOf("分") < 0)
    {
	  result = result + "整";
    }
  }
  // E.g. 1200.50 arrives as "壹仟贰佰零圆伍角整" and leaves this step as "壹仟贰佰圆伍角整".
  i = result.indexOf("零圆");
  if(i >= 0)
  {
    result = result.substring(0, i) + result.substring(i + 1);
}
  i = result.indexOf("零万");
  if(i >= 0)
  {
    result = result.substring(0, i) + result.substring(i + 1);
  }
  i = result.indexOf("零亿");
  if(i >= 0)
  {
    result = result.substring(0, i) + result.substring(i + 1);
  }
  // E.g. 100000000 is "壹亿万圆整" by now and becomes "壹亿圆整".
  i = result.indexOf("亿万");
  if(i >= 0)
  {
    result = result.substring(0, i + 1) + result.substring(i + 2);
  }
  // Amounts under one 圆 start with 圆 and maybe 零; e.g. 0.05 arrives as "圆零伍分" and returns "伍分".
  if(result.substring(0, 1).equals("圆"))
  {
    result = result.substring(1);
    if(result.substring(0, 1).equals("零"))
    {
	  result = result.substring(1);
    }
  }
  return result;
}
}
