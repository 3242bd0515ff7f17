/*
 * Static helpers for query input: splitting and replacing text, escaping % and # in SQL, parsing a
 * code spec into a QueryCodeView, resolving an input default from a code, and ordering parameter
 * definitions by shownum. performInputCode and performInputDefa both read the form's in-defs, one
 * for a referenced value and the other for the fallback default.
 */
package cn.com.telnovex.e5s.query.util;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.e5s.query.valueobject.BaseParameterDef;
import cn.com.telnovex.e5s.query.valueobject.QueryCodeView;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.StringTokenizer;

import org.apache.commons.lang.StringUtils;


public class InputPerform implements Serializable {
	
	/**
	 * Each character of comma is a delimiter and empty tokens are dropped, so splitt("a,,b", ",")
	 * gives {"a","b"}; null gives an empty array.
	 */
	public static String[] splitt(String str,String comma)
	{
		if(str == null) return new String [0];
		StringTokenizer stringtokenizer = new StringTokenizer(str, comma);
		int size = stringtokenizer.countTokens();
		String aryValues[] = new String[size];
		int i = 0;
		while (stringtokenizer.hasMoreTokens()) {
			aryValues[i] = stringtokenizer.nextToken();
			i++;
		}

		return aryValues;
	}
	
	/**
	 * Replaces in two passes through the placeholder "|||||", so a newStr that contains oldStr is
	 * not matched again: replaceall("x","x","xx") gives "xx". Any "|||||" already in str also
	 * becomes newStr; null stays null.
	 */
	public	static String replaceall(String str, String oldStr, String newStr)
	{
		while ( (str!=null)&&(str.indexOf(oldStr)!=-1)){
			str = StringUtils.replaceOnce(str,oldStr,"|||||");	
		}

		while ( (str!=null)&&(str.indexOf("|||||")!=-1)){
			str = StringUtils.replaceOnce(str,"|||||",newStr);	
		}
			
		return str;

	}
	/**
	 * Turns % into %25 and # into %23, so "a%b#" becomes "a%25b%23". The token "_y_x_d_" stands in
	 * for % until the end, so the % loop never sees the % it wrote; any "_y_x_d_" already in sql
	 * also becomes %. Null gives "".
	 */
	public static String replspecstr(String sql)
	{
		if (sql == null) return "";
		String[] specstr = new String[2];
		String[] specval = new String[2];
		specstr[0] = "%";
		specstr[1] = "#";
		specval[0] = "25";
		specval[1] = "23";
		
		String rsql = sql;
		
		int isize = specstr.length;
		for (int i = 0; i < isize; i++){
			while (rsql.indexOf(specstr[i])!=-1){
				rsql = StringUtils.replaceOnce(rsql,specstr[i],"_y_x_d_" + specval[i]);
			}
		}

		while (rsql.indexOf("_y_x_d_")!=-1){
			rsql = StringUtils.replaceOnce(rsql,"_y_x_d_","%");
		}	

		return rsql;
				
	}
	
	public static QueryCodeView performInputCode(String codecode, ExecuteQueryForm form)
	{
		String codetype = codecode;

		int i;
		String n[] = new String [9];
		int pos;
		String pairList;
		
		i = codecode.indexOf("(");
		if (i>=0){
			codetype = codecode.substring(0,i);	
			pos = codecode.length() - 1;
			pairList = codecode.substring(i+1, pos).trim();
			
			pairList = pairList + ",";
			
			for (i = 1; i <= 8; i++){
				n[i] = "";
				// Presence is tested anywhere in pairList but the value is read from its head, so pairs
				// must be listed in ascending order with single-digit keys.
				pos = pairList.indexOf("n" + Integer.toString(i).trim());
				if (pos>=0){
					pos = pairList.indexOf(",");
					// Skips the three characters "nK=" and reads up to the first comma:
					// "n1=x,n3=y," gives n[1]="x" and leaves "n3=y," for later, while n[2] stays
					// "" because n2 is absent.
					n[i] = pairList.substring(3,pos);
					// A value with "@" names another input by 1-based position: "@2" takes the
					// value of in-def index 1.
					if (n[i]!=null&&n[i].indexOf("@")>=0){
						String sindex = n[i].substring(1,n[i].length());					
						int iindex = Integer.parseInt(sindex) - 1;
						n[i] = form.getParamOfInDefs(iindex).getValue();
						
						// For DM_SWJG specs without n9=1, the referenced value is cut to its
						// significant prefix: up to 60 trailing % and then up to 60 trailing 0 are
						// dropped, halting once it equals "0110". So "13201000" becomes "13201",
						// then "13201%" below.
						if(codecode.startsWith("DM_SWJG") && (codecode.indexOf("n9=1") < 0) ){
							int t = 0;
							while( (t < 60) && ( (n[i] != null) && (n[i].endsWith("%") ) ) ){
								n[i] = n[i].substring(0, n[i].length()-1);						
								t++;
							}		
							
							t = 0;
							while( ((t < 60) && ((n[i] != null) && (n[i].endsWith("0")) )) && (!n[i].equals("0110"))){
								n[i] = n[i].substring(0, n[i].length()-1);							
								t++;
							}						
						}
						n[i] = n[i] + "%";
					}
					// Drops the consumed pair so the next value again starts at the head of
					// pairList.
					pos = pos + 1;	
					pairList = pairList.substring(pos);
				}	
			}
		}

		QueryCodeView value = new QueryCodeView();
		value.setCodetype(codetype);
		value.setN1(n[1]);
		value.setN2(n[2]);
		value.setN3(n[3]);
		value.setN4(n[4]);
		value.setN5(n[5]);
		value.setN6(n[6]);
		value.setN7(n[7]);
		value.setN8(n[8]);
		return value;
		
	}
	
	/**
	 * Resolves a default from inputDefa: user fields, today, month or year starts optionally
	 * shifted by days, or a "cc" service. Codes 1 to 4, unknown codes and blank results fall back
	 * to the default of in-def indexofindef, and null becomes "". Exact codes are tested before
	 * their "8+" style prefixes; a non-numeric offset throws NumberFormatException.
	 */
	public static  String performInputDefa(String inputDefa, ExecuteQueryForm form, int indexofindef)
	{
		String strdefaultvalue = "";
		UserView userview = form.getUserView();
        
		// All date strings are built up front from the system date and sliced as yyyy-MM-dd:
		// monthS is yyyy-MM, monthBeginS yyyy-MM-01, yearBeginS yyyy-01-01, yearMonthBeginS
		// yyyy-01, and lastMonth the same month a year earlier.
		DateStyle timeItem;
        String dateS = "";
        timeItem = new DateStyle();
		dateS = timeItem.getSystemDate().getDataStringToDate();
        timeItem = new DateStyle();
		String monthS = timeItem.getSystemDate().getDataStringToDate().substring(0,7);
        timeItem = new DateStyle();
        String yearS = timeItem.getSystemDate().getDataStringToDate().substring(0,4);
        timeItem = new DateStyle();
        String lastYear = timeItem.getSystemDate().getDataStringToDate().substring(0,4);
        lastYear = Integer.toString(Integer.parseInt(lastYear)-1);
        timeItem = new DateStyle();
        String lastMonth = lastYear + timeItem.getSystemDate().getDataStringToDate().substring(4,7);
        timeItem = new DateStyle();
        String monthBeginS = timeItem.getSystemDate().getDataStringToDate().substring(0,8) + "01";
        timeItem = new DateStyle();
        String yearBeginS = timeItem.getSystemDate().getDataStringToDate().substring(0,4) + "-01-01";
        timeItem = new DateStyle();
        String yearMonthBeginS = timeItem.getSystemDate().getDataStringToDate().substring(0,4) + "-01";
        
		if (inputDefa==null) inputDefa = "";
		// The class named by the ccService property is loaded and built on each call; any failure,
		// such as a missing class or failed cast, leaves the result empty so the default applies.
		if (inputDefa.startsWith("cc")){
			String serviceclassname = SystemConfig.getProp("ccService");
			
			try{
				ccService ccservice = (ccService)Class.forName(serviceclassname).newInstance();
				strdefaultvalue = ccservice.execute(inputDefa,form);
			}catch(Exception e){
				strdefaultvalue = "";
			}							
		} else if ("1".equals(inputDefa) ){
			
		}else if ("2".equals(inputDefa) ){

		}else if ("3".equals(inputDefa) ){

		}else if ("4".equals(inputDefa) ){

		}else if ("5".equals(inputDefa) ){
			strdefaultvalue = userview.getUserId();
		
		}else if ("6".equals(inputDefa) ){
			strdefaultvalue = userview.getUserDataPart();
			
		}else if ("7".equals(inputDefa) ){
			strdefaultvalue = userview.getOrgId();
			
		}else if ("8".equals(inputDefa) ){
			strdefaultvalue = dateS;
			
		}else if (inputDefa.startsWith("8+")){
			DateStyle timeitem = new DateStyle();
			timeitem.setDateString(dateS);
            String ns = inputDefa.substring(2).trim();
            timeitem.increaseDays(Integer.parseInt(ns));
            strdefaultvalue = timeitem.getDataStringToDate();
			
		}else if (inputDefa.startsWith("8-")){
			DateStyle timeitem = new DateStyle();
			timeitem.setDateString(dateS);
            String ns = inputDefa.substring(2).trim();
            timeitem.decreaseDays(Integer.parseInt(ns));
            strdefaultvalue = timeitem.getDataStringToDate();			
			
		}else if ("9".equals(inputDefa) ){
			strdefaultvalue = monthBeginS;
			
		}else if (inputDefa.startsWith("9+")){
			DateStyle timeitem = new DateStyle();
			timeitem.setDateString(monthBeginS);
			String ns = inputDefa.substring(2).trim();
			timeitem.increaseDays(Integer.parseInt(ns));
			strdefaultvalue = timeitem.getDataStringToDate();
		
		}else if (inputDefa.startsWith("9-")){
			DateStyle timeitem = new DateStyle();
			timeitem.setDateString(monthBeginS);
			String ns = inputDefa.substring(2).trim();
			timeitem.decreaseDays(Integer.parseInt(ns));
			strdefaultvalue = timeitem.getDataStringToDate();
		
		}else if ("10".equals(inputDefa) ){
			strdefaultvalue = yearBeginS;
	
		}else if (inputDefa.startsWith("10+")){
			DateStyle timeitem = new DateStyle();
			timeitem.setDateString(yearBeginS);
            // The prefix "10+" is three characters long, hence substring(3).
            String ns = inputDefa.substring(3).trim();
            timeitem.increaseDays(Integer.parseInt(ns));
            strdefaultvalue = timeitem.getDataStringToDate();
			
		}else if (inputDefa.startsWith("10-")){
			DateStyle timeitem = new DateStyle();
			timeitem.setDateString(yearBeginS);
            String ns = inputDefa.substring(3).trim();
            timeitem.decreaseDays(Integer.parseInt(ns));
            strdefaultvalue = timeitem.getDataStringToDate();		
        }else if ("16".equals(inputDefa) ){
			strdefaultvalue = yearMonthBeginS;			
			
		}else if ("11".equals(inputDefa) ){
			strdefaultvalue = monthS;
			
		}else if ("12".equals(inputDefa) ){
			strdefaultvalue = yearS;
			
		}else if ("13".equals(inputDefa) ){
			strdefaultvalue = lastYear;
			
		}else if ("14".equals(inputDefa) ){
			strdefaultvalue = lastMonth;
			
		}else if ("15".equals(inputDefa) ){
			strdefaultvalue = userview.getID_JG();
			
		}else if ("16".equals(inputDefa) ){
			strdefaultvalue = userview.getID_JG();
			
		}else if ("21".equals(inputDefa) ){
			strdefaultvalue = userview.getID_FATHERSWJG();
			
		}else if ("22".equals(inputDefa) ){
			strdefaultvalue = userview.getOrgId();
		
		}else{
			strdefaultvalue = "";

		}
													
		if ( (strdefaultvalue==null)||(strdefaultvalue.trim().equals("")) ){
			strdefaultvalue = form.getParamOfInDefs(indexofindef).getDefaultValue();
		}

		if (strdefaultvalue == null) strdefaultvalue = "";
		
		return strdefaultvalue;	
	}
	
	/**
	 * Returns a new list sorted by ascending shownum with a cocktail sort, leaving the order of
	 * qcl untouched. Only strictly greater values swap, so entries with equal shownum keep their
	 * order. Each element must be a BaseParameterDef or the cast fails.
	 */
	public static java.util.ArrayList sortParameterOfInDef(java.util.ArrayList qcl,String orderItem){
		int isize = qcl.size();
        BaseParameterDef tmppara[] = new BaseParameterDef[isize];
        Object [] tmpobjarray = qcl.toArray();
        for (int j = 0; j < tmpobjarray.length; j++) {
        	tmppara[j] = (BaseParameterDef) tmpobjarray[j];
        }
        boolean swapByShownum;
        boolean swapped = true;
        int j;
        BaseParameterDef target;
        int lower = -1;
        int upper = tmppara.length;
        while (lower < upper) 
        {
          // Each round narrows the range: the forward pass moves the largest remaining shownum to
          // upper, the backward pass the smallest to lower, and a pass with no swap ends the sort.
          lower++;
          upper--;
          swapped = false;
          for (int i = lower; i < upper; i++) 
          {
        	 target = tmppara[i];
        	 BaseParameterDef next = tmppara[i + 1];
        	 if (orderItem == null || !orderItem.equals("shownum")){
        		 swapByShownum = target.getShownum() > next.getShownum();
        	 }else{
        		 swapByShownum = target.getShownum() > next.getShownum();
        	 }
        	 if (swapByShownum) 
	         {
	        		target = tmppara[i];
	        		tmppara[i] = tmppara[i + 1];
	        		tmppara[i + 1] = target;
	        		swapped = true;
	         }
          }
          if ( ! swapped ) 
          {
                break;
          }
          
          swapped = false;
          for (int i = upper; --i >= lower; ) 
          {
        	 target = tmppara[i];
        	 BaseParameterDef next = tmppara[i + 1];
        	 if (orderItem == null || !orderItem.equals("shownum")){
        		 swapByShownum = target.getShownum() > next.getShownum();
        	 }else{
        		 swapByShownum = target.getShownum() > next.getShownum();
        	 }          	
        	if (swapByShownum) 
            {
           		target = tmppara[i];
           		tmppara[i] = tmppara[i + 1];
           		tmppara[i + 1] = target;
           		swapped = true;
            }
          }
          if ( ! swapped ) 
          {
                break;
          }
        }    	  
    	
		java.util.ArrayList tmpQcl = new java.util.ArrayList();
		for (j = 0; j < tmppara.length; j++) {
			tmpQcl.add(j, tmppara[j]);
		}
		qcl = tmpQcl;
		return qcl;
	}	
			
}
