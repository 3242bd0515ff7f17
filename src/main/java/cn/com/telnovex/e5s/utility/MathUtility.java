/*
 * Rounds money amounts to two decimals, returning a string or a double.
 */
package cn.com.telnovex.e5s.utility;

public class MathUtility {
	public MathUtility() {

	}

	public static String moneyFormat(double sumInputMoney){
		//保留2位小数

		if(sumInputMoney<1000000)
		{
			return Double.toString(Math.round(sumInputMoney*100)/100.0);
		}
		else
		{
			// At one million or more the value is split into whole millions and a remainder,
			// avoiding Double.toString's scientific notation: 12345678.9 gives 12 and "345678.9",
			// whose dot is at index 6, so the result is "12345678.9"; 1000005.0 pads "5.0" to
			// "000005.0".
			long temp5=(long)sumInputMoney/1000000;

			double rest=Math.round((sumInputMoney-temp5*1000000.0)*100)/100.0;
			// 余数四舍五入后满一百万时进位
			if(rest>=1000000)
			{
				temp5++;
				rest-=1000000;
			}
			String temp=Double.toString(rest);

			while(true){
				if(temp.indexOf(".")==6){
					return temp5+temp;
				}
				temp="0"+temp;
			}
		}
	}


	/**
	 * 对double类型的小数做四舍五入
	 * @param d
	 * @return double 保留2位小数后的值
	 */
	public static double moneyFormate(double d)
	{
	    double temp=Math.round(d*100);
	    long temp1=(long)temp;
	    return temp1/100.0;
	}

}
