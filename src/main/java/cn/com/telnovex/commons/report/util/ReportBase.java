/*
 * Contract for report writers: one overload writes from a CachedRowSet to a store place under a
 * file prefix, the other fills a template from a list of maps for a user.
 */
package cn.com.telnovex.commons.report.util;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;

import sun.jdbc.rowset.CachedRowSet;

public interface ReportBase {
   public void printReport(String storePlace,String filePrefixName,CachedRowSet crs) throws GeneralException;
   
   /**
     * 新建pdf报表
     * @param reportTemplete 模板路径
     * @param mapList 数据源
     */
	public void printReport(String reportTemplete, String reportFilePath, ArrayList mapList, UserView userView) throws GeneralException;
    
}
