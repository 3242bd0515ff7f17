/*
 * Holds the report output directory, the template directory and the download URL base as static
 * fields with built-in defaults. The static initializer runs init, which overwrites all three from
 * the report-config resource bundle, so the getters return bundle values once the class has
 * loaded.
 */
package cn.com.telnovex.commons.report.util;

import java.util.ResourceBundle;

public class ReportConfig {
   private static String reportPath="C:/bea/wlserver6.1/config/mydomain/applications/web/reportpdf/";
   private static String reportTemplatePath="C:/bea/wlserver6.1/config/mydomain/applications/web/reportpdf/template/";//存放报表模板的目录
   private static String reportUrl="http://203.0.113.10:7001/reportpdf/";//报表下载的路径
   static{
     init();
   }

   public static void init(){
      try {
        ResourceBundle myResource=ResourceBundle.getBundle("report-config");
        //从report-config文件中获取资源
        reportPath=myResource.getString("ReportPath");
        reportTemplatePath=myResource.getString("ReportTemplatePath");
        reportUrl=myResource.getString("ReportUrl");
		}
		catch (Throwable e) {
			// A missing bundle or key becomes a RuntimeException; raised from the static
			// initializer it stops the class from loading. If init is called again later, keys are
			// read in order, so earlier fields may already be replaced when this is thrown.
			throw new RuntimeException("加载report-config.properties文件失败");
		}
    }
   /**
    * @function   生成报表的路径
    * @return     String
    */
    public static String getReportPath() {
        return reportPath;
    }

    /**
    * @function   返回本地存放报表模板的路径
    * @return     String
    */
    public static String getReportTemplatePath() {
	    return reportTemplatePath;
	}

	 /**
    * @function   返回显示报表下载路径方案地址
    * @return     String
    */
    public static String getReportUrl() {
	    return reportUrl;
	}
}
