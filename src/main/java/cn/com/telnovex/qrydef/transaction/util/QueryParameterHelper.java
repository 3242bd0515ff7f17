/*
 * Extracts the parameter name from one condition string of a parameter definition by trimming away
 * connectives, markers, operators and SQL keywords.
 */
package cn.com.telnovex.qrydef.transaction.util;

public class QueryParameterHelper {
	/**
	 * 取出参数定义串中参数名称
	 * @param str 参数定义串
	 * @return 参数名称
	 */
	public static String ParaInSplit(String str){
		// Each test uses > 0, so a token at position 0 is left alone; " AND " and " OR " carry
		// their spaces and are also found at the start.
		String strParain = str.toUpperCase();
		// Because of the upper-casing above, the returned name is always upper case and the
		// keyword tests match input in any case; once a << or >> marker appears past position 0,
		// every occurrence of it is removed.
		if(strParain.indexOf("<<")>0)
			strParain = strParain.replace("<<","").trim();
		if(strParain.indexOf(">>")>0)
			strParain = strParain.replace(">>", "").trim();
		// Only the text after the last connective is kept, and OR is tried only when no AND is
		// present; e.g. "A=1 AND B=:X" becomes "B=:X" (lastIndexOf gives 3, plus 5).
		if(strParain.indexOf(" AND ")>=0)
			strParain = strParain.substring(strParain.lastIndexOf(" AND ")+5);
		else if(strParain.indexOf(" OR ")>=0)
			strParain = strParain.substring(strParain.lastIndexOf(" OR ")+4);
		// At most one operator cut is made, and two-character operators are tested before "=", "<"
		// and ">"; e.g. "B=:X" is cut at index 1 to "B", and "B<>1", which has no "=", is cut at
		// "<>" to "B".
		if(strParain.indexOf("<=")>0)
			strParain = strParain.substring(0,strParain.indexOf("<=")).trim();
		else if(strParain.indexOf(">=")>0)
			strParain = strParain.substring(0,strParain.indexOf(">=")).trim();
		else if(strParain.indexOf("=")>0)
			strParain = strParain.substring(0,strParain.indexOf("=")).trim();
		else if(strParain.indexOf("<>")>0)
			strParain = strParain.substring(0,strParain.indexOf("<>")).trim();
		else if(strParain.indexOf("<")>0)
			strParain = strParain.substring(0,strParain.indexOf("<")).trim();
		else if(strParain.indexOf(">")>0)
			strParain = strParain.substring(0,strParain.indexOf(">")).trim();
		
		// A second cut at the first matching keyword follows the operator cut, and the NOT forms
		// are tested before their plain forms; e.g. "NAME NOT LIKE :P" becomes "NAME" rather than
		// "NAME NOT".
		if(strParain.indexOf("NOT LIKE")>0)
			strParain = strParain.substring(0,strParain.indexOf("NOT LIKE")).trim();
		else if(strParain.indexOf("NOT BETWEEN")>0)
			strParain = strParain.substring(0,strParain.indexOf("NOT BETWEEN")).trim();
		else if(strParain.indexOf("NOT EXISTS")>0)
			strParain = strParain.substring(0,strParain.indexOf("NOT EXISTS")).trim();
		else if(strParain.indexOf("NOT IN")>0)
			strParain = strParain.substring(0,strParain.indexOf("NOT IN")).trim();
		else if(strParain.indexOf("LIKE")>0)
			strParain = strParain.substring(0,strParain.indexOf("LIKE")).trim();
		else if(strParain.indexOf("BETWEEN")>0)
			strParain = strParain.substring(0,strParain.indexOf("BETWEEN")).trim();
		else if(strParain.indexOf("EXISTS")>0)
			strParain = strParain.substring(0,strParain.indexOf("EXISTS")).trim();
		else if(strParain.indexOf(" IN")>0)
			strParain = strParain.substring(0,strParain.indexOf(" IN")).trim();
		else if(strParain.indexOf(" IS")>0)
			strParain = strParain.substring(0,strParain.indexOf(" IS")).trim();
		else if(strParain.indexOf("IS NOT")>0)
			strParain = strParain.substring(0,strParain.indexOf("IS NOT")).trim();
		return strParain;
	}
}
