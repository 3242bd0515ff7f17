/*
 * Stores the record AdviceForm placed under ADVICE. It sets the table, copies an uploaded file's
 * name and content into FILENAME and FILECONTENT when a FileName is given, then inserts or updates
 * and returns the saved object under the same key.
 */
package cn.com.telnovex.advice.transaction;

import cn.com.freecom.frame.core.dao.DataManager;
import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.busirealization.utility.CreateSequence;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

public class adviceSaveTran extends UseTransactionTran {

	public void executeUseTransaction() throws GeneralException{
		DataManager dm = DataManager.getInstance(getFrameconn());
		String tableName = QryContent.check("ADVICE");
		DataObject do1 = (DataObject) getFormHM().get("ADVICE");
		do1.setModelName(tableName);		
		String fileName = (String) getFormHM().get("FileName");
		if(!EbisStringUtils.isEqualsNumberOrChar("", fileName)){
			byte[] fileData = (byte[]) getFormHM().get("FileData");
			// new String(byte[]) decodes with the platform's default charset, so the stored text
			// depends on the server's setting.
			String fileContent = new String(fileData);
			do1.setString("FILENAME", fileName);
			do1.setString("FILECONTENT", fileContent);
		}
		try {
			// A null or empty ID marks a new record, which gets a fresh UUID and is inserted; any
			// other ID is updated in place.
			if (do1.getString("ID") == null || do1.getString("ID").equals("")) { 
				do1.setString("ID" , CreateSequence.getUUID()) ;
				dm.insert(do1);
			} else{
				dm.update(do1);
			}
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e) ;
		}
		getFormHM().put("ADVICE", do1);
	}
}
