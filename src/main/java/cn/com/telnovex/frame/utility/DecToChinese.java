package cn.com.telnovex.frame.utility;

import java.text.NumberFormat;
import java.util.Date;
import java.util.Hashtable;

/**
 * Spells a money amount with Chinese uppercase numerals and units.
 */
public class DecToChinese {

  class NumberFormatter
  {

    NumberFormat formatter;

    public String formatDouble( double d )
    {
	return formatter.format( d );
    }

    public String formatDouble( Double double1 )
    {
	return formatter.format( double1.doubleValue() );
    }

    public String formatFloat( float f )
    {
	return formatter.format( f );
    }

    public String formatFloat( Float float1 )
    {
	return formatter.format( float1.floatValue() );
    }

    public String formatInteger( int i )
    {
	return formatter.format( i );
    }

    public String formatInteger( Integer integer )
    {
	return formatter.format( integer.intValue() );
    }

    public String formatDate( Date date )
    {
	return java.text.DateFormat.getDateInstance().format( date );
    }

    public String formatLong( long l )
    {
	return formatter.format( l );
    }

    public String formatLong( Long long1 )
    {
	return formatter.format( long1.longValue() );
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
String s;
s = "";
String s5 = "";
// Only amounts above 0 and below 10^12 are converted; all others give "". Twelve integer digits
// plus two fraction digits match the 14 units in s2.
if( d >= 1000000000000D || d <= 0)
{
	return "";
}
String s1 = "零壹贰叁肆伍陆柒捌玖";
String s2 = "仟佰拾亿仟佰拾万仟佰拾圆角分";
// With no grouping and two fraction digits, 1234.5 formats as "1234.50". The "$" marks where the
// digits start for the loop below.
numberFormatter.setGroupingUsed( false );
numberFormatter.setMinimumFractionDigits( 2 );
numberFormatter.formatter.setMaximumFractionDigits( 2 );
Double double1 = new Double( d );
String s3 = "$" + numberFormatter.formatDouble(double1).trim();
	  
// Removes the decimal point, three characters from the end: "$1234.50" -> "$123450".
s3 = s3.substring(0, s3.length() - 3 )+ s3.substring(s3.length() - 2, s3.length() );
	  
  int i = 0;
  s = "";
  while( i < s3.length() ) 
  {

    String s4 = s3.substring(s3.length() - 1 - i, (s3.length() - i));

    if(s4.equals("$"))
    {
	break;
    }

    int j2 = Integer.parseInt(s4);
    // The i-th digit from the right takes unit s2[13 - i]: 分 at i=0, 角 at i=1, 圆 at i=2.
    s = s1.substring(j2, j2 + 1) + s2.substring(13 - i, 13 - i + 1) + s;
    i++;
  }
  int i2 = s.indexOf("零");
  if(i2 >= 0)
  {
    // A zero 分 is dropped, and then also a zero 角. A zero 角 before a non-zero 分 keeps only its 零.
    if(s.indexOf("零分") >= 0)
    {
	  int i1 = s.indexOf("零分");
	  s = s.substring(0, i1);
	  if(s.indexOf("零角") >= 0)
	  {
	    int j1 = s.indexOf("零角");
	    s = s.substring(0, j1);
	  }
    } else
    if(s.indexOf("零角") >= 0)
    {
	  int k1 = s.indexOf("零角");
	  s = s.substring(0, k1 + 1) + s.substring(k1 + 2);
    }
    // Splits off 圆 and everything after it, and drops the 零 of a zero ones digit.
    int l1 = s.indexOf("圆");
    if(l1 >= 0)
    {
	  s5 = s.substring(l1);
	  s = s.substring(0, l1);
	  l1 = s.length();
	  if(s.substring(l1 - 1, l1).equals("零"))
	  {
	    s = s.substring(0, l1 - 1);
	  }
    }
    Hashtable hashtable = new Hashtable();
    int k2 = 1;
    // Cuts the integer part at each 零. Before 万 or 亿 the unit is kept and the 零 dropped; otherwise
    // the 零 is kept and its unit dropped. Pieces are stored under keys "1", "2", ... so the loop
    // at 512 can join them back in order.
    for(int j = s.indexOf("零"); j >= 0; j = s.indexOf("零"))
    {
	  String s6 = (new Integer(k2)).toString().trim();
	  if(s.substring(j, j + 2).equals("零万"))
	  {
	    hashtable.put(s6, s.substring(0, j) + s.substring(j + 1, j + 2));
	  } else
	  if(s.substring(j, j + 2).equals("零亿"))
	  {
	    hashtable.put(s6, s.substring(0, j) + s.substring(j + 1, j + 2));
	  } else
	  {
	    hashtable.put(s6, s.substring(0, j + 1));
	  }
	  if(s.length() > j + 2)
	  {
	    s = s.substring(j + 2);
	  } else
	  {
	    s = "";
	  }
	  k2++;
    }

    String s8 = "";
    for(int l2 = 1; l2 < k2; l2++)
    {
	  String s7 = (new Integer(l2)).toString().trim();
	  s8 = s8 + (String)hashtable.get(s7);
    }

    s = s8 + s + s5;
    int k;
    // Runs of 零 collapse to one.
    for(; s.indexOf("零零") >= 0; s = s.substring(0, k) + s.substring(k + 1))
    {
	  k = s.indexOf("零零");
    }

    int l = s.indexOf("零圆");
    if(l >= 0)
    {
	  s = s.substring(0, l) + "零" + s.substring(l + 1);
    }
    // 整 is added when the amount ends at 圆 or 角.
    if(s.indexOf("分") < 0)
    {
	  s = s + "整";
    }
  }
  i = s.indexOf("零圆");
  if(i >= 0)
  {
    s = s.substring(0, i) + s.substring(i + 1);
}
  i = s.indexOf("零万");
  if(i >= 0)
  {
    s = s.substring(0, i) + s.substring(i + 1);
  }
  i = s.indexOf("零亿");
  if(i >= 0)
  {
    s = s.substring(0, i) + s.substring(i + 1);
  }
  // The whole 万 group was zero, e.g. 壹亿万 -> 壹亿.
  i = s.indexOf("亿万");
  if(i >= 0)
  {
    s = s.substring(0, i + 1) + s.substring(i + 2);
  }
  // An amount below one yuan starts with 圆: 0.5 -> "圆伍角整" -> "伍角整".
  if(s.substring(0, 1).equals("圆"))
  {
    s = s.substring(1);
    if(s.substring(0, 1).equals("零"))
    {
	  s = s.substring(1);
    }
  }
  return s;
}
}
