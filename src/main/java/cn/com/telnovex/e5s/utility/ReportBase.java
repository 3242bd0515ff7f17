/*
 * Contract for report printers. One overload prints a titled report from a cached row set, the
 * other from column definitions for a user, and both signal failure with GeneralException.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;

import sun.jdbc.rowset.CachedRowSet;

public interface ReportBase {
	public void printReport(String reportTitle,String reportFileName,CachedRowSet datacollection)
       throws GeneralException;
    public void printReport(String reportTitle,String reportFileName,ArrayList columnProperty,UserView userview)
       throws GeneralException;
}
