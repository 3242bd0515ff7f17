/*
 * Holds parameter type codes; isNumber is true only for "2" (integer) or "3" (number), and false
 * for any other value, including null.
 */
package cn.com.telnovex.e5s.query.util;


public class ParameterType {
	public static String PARAMETER_TYPE_INTEGER         = "2";
	
	public static String PARAMETER_TYPE_NUMBER          = "3";

	public static String LINK_TYPE_EXTERNAL          = "external";	
	public static boolean isNumber(String paramType){
		if (PARAMETER_TYPE_INTEGER.equals(paramType) ||
			PARAMETER_TYPE_NUMBER.equals(paramType)){
			return true;
		}else{
			return false;
		}
	}
}
