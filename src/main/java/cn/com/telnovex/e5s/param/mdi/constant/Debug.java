package cn.com.telnovex.e5s.param.mdi.constant;

import org.apache.log4j.Category;

/**
 * Every method prints only while mblnDisplay is true, and it starts as true. The println methods
 * and print(Object) write to the log at debug level.
 */
public class Debug {

     /**
    *debug deliver message
    */    
    protected static transient Category cat = Category.getInstance(Debug.class);

    /**
    *make sure if display information 
    */    
    static boolean mblnDisplay = true;

/**
    *Display data attached by newline
	*@param strMsg data to be display
*/
public static void println(String strMsg) {
		if (mblnDisplay)
		{
		   cat.debug(strMsg);
		}  
	}
/**
    *Display data attached by newline
	*@param intValue data to be display
*/
public static void println(int intValue) {
		if (mblnDisplay)
		{
		   cat.debug((new Integer(intValue)).toString());
		}  
	}
/**
    *Display data attached by newline
	*@param objMsg data to be display
*/
public static void println(Object objMsg) {
		if (mblnDisplay)
		{
		   cat.debug(objMsg);
		}  
	}
/**
    *Display data
	*@param strMsg data to be display
*/
public static void print(String strMsg) {
		// print(String) and print(int) write to standard output rather than the log, so their text
		// does not follow the log settings.
		if (mblnDisplay)
			System.out.print(strMsg);
	}
/**
    *Display data
	*@param intValue data to be display
*/
public static void print(int intValue) {
		if (mblnDisplay)
			System.out.print(intValue);
	}
/**
    *Display data
	*@param objMsg data to be display
*/
public static void print(Object objMsg) {
		if (mblnDisplay)
			cat.debug(objMsg);
	}


}
