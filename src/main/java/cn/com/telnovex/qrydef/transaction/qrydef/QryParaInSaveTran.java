/*
 * Replaces the stored input parameters of one query with the rows in the form's "retlist", keyed
 * by the form's "t_qryid". It first finds the query's DSID and collects the PARAIDs that dataset
 * offers. Then it deletes the old rows and checks and inserts each submitted row. A bad PARANUM
 * stops the save at once, while an unknown or repeated PARAID only skips its row and is reported
 * with the others in one exception after the loop. Every failure is printed and rethrown through
 * GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;
import java.util.List;

public class QryParaInSaveTran extends UseTransactionTran {
	
      public QryParaInSaveTran(){
		}
	
	@Override
	public void executeUseTransaction() throws GeneralException {

		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("PARAIN");
		String t_qryid = (String)this.getFormHM().get("t_qryid");
		try{

			String qrydeftableName = QryContent.check("QRYDEF");
			String qrydsinTableName =  QryContent.check("QRYDSIN");

			// Single quotes in the id are doubled, so a'b is sent as 'a''b'; a null id becomes the
			// text null inside the quotes.
			String qrydef_sql = "select * from " + qrydeftableName +
					" where QRYID = '"+(t_qryid == null ? null : t_qryid.replace("'", "''"))+"' order by QRYID";
			
			ArrayList qrydef_al = (ArrayList)dm.find(qrydef_sql);

			// Only the first definition row is used; if none matches, get(0) throws and the catch
			// below passes the error on.
			String qs_dsid =  ((DataObject)qrydef_al.get(0)).getString("DSID");

			String qdi_sql = "select * from "+ qrydsinTableName +" where DSID='"+ (qs_dsid == null ? null : qs_dsid.replace("'", "''")) +"' order by DSID";

        	ArrayList qdi_al = (ArrayList)dm.find(qdi_sql);
        	List ds_paraidList=new ArrayList();
            // Collects each distinct PARAID of the dataset's input rows; a non-numeric PARANUM
            // there makes new Integer throw and ends the save.
            for(int i=0;i<qdi_al.size();i++){
            	DataObject ds_do =(DataObject)qdi_al.get(i);
            	String sPARANUM=ds_do.getString("PARANUM");
            	if(sPARANUM==null||sPARANUM.trim().equals("")){
            		sPARANUM="0";
            	}
            	ds_do.setObject("PARANUM", new Integer(sPARANUM));
            	if(!ds_paraidList.contains(ds_do.getString("PARAID"))){
            		ds_paraidList.add(ds_do.getString("PARAID"));
            	}
            }
        

			// The delete comes before any submitted row is checked, so inserts start from no rows
			// for this query.
			String deleteSQL = "DELETE FROM " + tableName + " WHERE QRYID=?";
			dm.delete(deleteSQL, new String[]{t_qryid});
			ArrayList retlist = (ArrayList)this.getFormHM().get("retlist");
			List paranmuList = new ArrayList();
			List paraIdList=new ArrayList();
			String errMsg="";
			String idDuadMsg="";
			for(int i=0;i<retlist.size();i++){
				DataObject do1 = (DataObject)retlist.get(i);
				if (do1.getString("PARANUM") == null || do1.getString("PARANUM").equals("")){
					throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u4e3a\u7a7a\uff01","","");
				}
				int n = 0;
				try{
					n = Integer.parseInt(do1.getString("PARANUM"));
				}catch(Exception numE){
					throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u5fc5\u987b\u662f\u6574\u6570\uff01","","");
				}
				
				// A negative number gets the same message as a non-integer one.
				if(n<0){ throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u5fc5\u987b\u662f\u6574\u6570\uff01","","");}
				// Duplicates are compared by numeric value, so "1" and "01" count as the same
				// number.
				if (paranmuList.contains(new Integer(n))){
				 	throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u91cd\u590d\uff01","","");
				} else{
					// The number is recorded before the PARAID checks, so a row skipped below
					// still holds its number.
					paranmuList.add(new Integer(n));
					///判断所选则的参数在所选的数据组件中是否存在==========================================
					if(qdi_al!=null&&qdi_al.size()>0){
						if(!ds_paraidList.contains(do1.getString("PARAID"))){
							errMsg+=do1.getString("PARAID")+",";
							continue;
						}
					}
					// A blank PARAID skips the repeat check, so several rows may lack one; for
					// rows A, B, A the third is skipped and "A," is collected.
					if(do1.getString("PARAID")!=null&&!do1.getString("PARAID").equals("")){
						if (paraIdList.contains(do1.getString("PARAID"))){
							idDuadMsg+=do1.getString("PARAID")+",";
							continue;
						}else{
							paraIdList.add(do1.getString("PARAID"));
						}
					}
					///判断所选则的参数在所选的数据组件中是否存在==========================================
					do1.setModelName(tableName);
					do1.setString("QRYID", t_qryid);
					String sPARANUM=do1.getString("PARANUM");
		        	if(sPARANUM==null||sPARANUM.trim().equals("")){
		        		sPARANUM="0";
		        	}
					do1.setObject("PARANUM", new Integer(sPARANUM));
					dm.insert(do1);
				}
			}
			// Skipped rows surface only here, after all accepted rows were inserted; both ID lists
			// go into one message.
			if(!EbisStringUtils.isEmpty(errMsg+idDuadMsg)){
				String msg="";
				if(!EbisStringUtils.isEmpty(errMsg)){
					msg+=errMsg+"\u53c2\u6570ID\u5728\u5bf9\u5e94\u6570\u636e\u96c6\u4e2d\u4e0d\u5b58\u5728\uff01\\n";
				}
				if(!EbisStringUtils.isEmpty(idDuadMsg)){
					msg+=idDuadMsg+"\u53c2\u6570ID\u91cd\u590d\uff01\\n";
				}
				throw new GeneralException("",msg,"","");
			}
		}catch(Exception e) {
			e.printStackTrace();			
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
