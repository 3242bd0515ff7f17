/*
 * Imports an uploaded XML file. It takes the bytes stored under "FileData" in the form map and
 * decodes them as UTF-8. It then hands the text to XmlTransactions.exeSql, using a data manager on
 * the frame connection and current user, and stores the returned message under "opResult". Any
 * exception is printed and rethrown through GeneralExceptionHandler.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

/**
 *   类名称：XmlUploadTran
 *   类描述：导入XML格式数据
 */
public class XmlUploadTran  extends  UseTransactionTran{
    
    /**
     * @see cn.com.telnovex.qrydef.transaction.util.UseTransactionTran#executeUseTransaction()
     */
    @Override
    public void executeUseTransaction() throws GeneralException
    {
    	//连接数据源
    	DataManagerWapper dm = new DataManagerWapper(getFrameconn(),getUser());
    	try{
			byte[] fileData=(byte[])getFormHM().get("FileData");
			// The export (XMLDataManager) writes UTF-8.
			String xmlstr=new String(fileData, "UTF-8");
			XmlTransactions transactions=new XmlTransactions();
			// A permission or validation failure comes back as a message here, not as an
			// exception.
			String opResult=transactions.exeSql(xmlstr,dm);
			getFormHM().put("opResult", opResult);
    	}catch(Exception e){
            System.err.println( e.toString() );           
            e.printStackTrace();	
            throw GeneralExceptionHandler.Handle(e);
        }
    }

}
