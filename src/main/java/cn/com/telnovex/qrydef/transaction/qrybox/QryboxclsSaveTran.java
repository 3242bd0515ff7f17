/*
 * Saves the class record posted under "qryboxcls". A blank or null CLSNUM marks a new record,
 * which is given the next CLSNUM and inserted, while a filled CLSNUM means the record is updated.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.Collection;
import java.util.Iterator;

public class QryboxclsSaveTran extends UseTransactionTran {

	@Override
	public void executeUseTransaction() throws GeneralException {
		
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		//获取表名
		String tableName=QryContent.check("QRYBOXCLS");
		
		DataObject dataObj=(DataObject)this.getFormHM().get("qryboxcls");
		//设置表名
		dataObj.setModelName(tableName);
		
		try {
			if(dataObj.getString("CLSNUM")==null||dataObj.getString("CLSNUM").equals("")){
				
				// The new number is one above the current maximum, e.g. a maximum of 7 gives 8.
				// When the query returns an empty maximum, as with no numbered rows, the number
				// starts at 1.
				String sql = "select max(CLSNUM) from " + tableName;
				Collection cs = dm.find(sql);
				Iterator it=cs.iterator();
				while(it.hasNext()){
					DataObject obj=(DataObject)it.next();
					int i=1;
					if(obj.getObject("max(CLSNUM)") !=null && !"".equals(obj.getObject("max(CLSNUM)"))){
						i=obj.getInt("max(CLSNUM)")+1;
					}
					dataObj.setInt("CLSNUM", i);
					dm.insert(dataObj);
					// Only the first result row is used; if find returns no rows at all, nothing
					// is inserted.
					break;
				}
			} else{
				dm.update(dataObj);
			}
		} catch (Exception e) {
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
