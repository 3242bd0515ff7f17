/*
 * Exports the query result rows to an XML file: execute hands the query view, dataList and output
 * definitions to QueryDataToXml, which writes to the inherited output stream named with the ".xml"
 * extension.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.query.data.service.QueryDataToXml;

import org.apache.log4j.Category;

public class MakeXmlCmd extends DataExportBaseCmd {
    //--------------------------------------------日志对象-----------------------------------------------//
    private static Category cat = Category.getInstance("cn.com.telnovex.xmds.commqry.command.MakeXlsCmd");
    public MakeXmlCmd() {
        MODULENAME = "通用查询";
        COMMANDNAME = "生成数据文本文件";
        AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    }

    public void execute() throws GeneralException {
       downFileOnLine();
    }
    /**
     * 导出XML数据文件
     */
    private void downFileOnLine() {
        // Errors are printed and rethrown, so execute fails for a failed export. closeOutput runs
        // in every case.
        try {
            QueryDataToXml xmldata = new QueryDataToXml();
            xmldata.toXmlData(getQueryView(), dataList, this.paramOfOutDefs,
                              this.getOutputStream(getFileName(".xml")));
        } catch (Exception e) {
             e.printStackTrace();
             // The failure leaves as an unchecked RuntimeException, not as a GeneralException.
             throw new RuntimeException(e);
        }finally{
          try {
            this.closeOutput();
          }
          catch (Exception ex) {
           // A close failure is only printed, so it never hides the export's own exception.
           ex.printStackTrace();
          }
        }
    }
}
