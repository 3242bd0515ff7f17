/*
 * Replaces the stored output parameters of one query, and the angle rows derived from them, with
 * the form's "retlist" rows. After it finds the query's DSID and the PARAIDs that dataset offers,
 * it turns auto-commit off and deletes the query's output and angle rows. It then checks and
 * inserts each row, adding an angle row for each one whose DITP is "1". Number errors abort at
 * once; unknown or repeated PARAIDs skip their row and are reported after the commit. On any
 * exception it rolls back, prints and rethrows through GeneralExceptionHandler.Handle.
 */
package cn.com.telnovex.qrydef.transaction.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.sql.SQLException;
import java.util.ArrayList;

public class QryParaOutSaveTran extends UseTransactionTran {
	
     public QryParaOutSaveTran(){}
	
	@Override
	public void executeUseTransaction() throws GeneralException {

		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("PARAOUT");
		String angleTableName = QryContent.check("QRYANGLE");
		String t_qryid = (String)this.getFormHM().get("t_qryid");
		try{
			
			String qrydeftableName = QryContent.check("QRYDEF");
			String qrydsoutTableName =  QryContent.check("QRYDSOUT");

			// Quotes in the id are doubled before it goes into the literal; a null id becomes the
			// quoted text null.
			String qrydef_sql = "select * from " + qrydeftableName +
					" where QRYID = '"+(t_qryid == null ? null : t_qryid.replace("'", "''"))+"' order by QRYID";
			
			ArrayList qrydef_al = (ArrayList)dm.find(qrydef_sql);

			// Only the first definition row supplies DSID; with none, get(0) throws and the
			// rollback path runs.
			String qs_dsid =  ((DataObject)qrydef_al.get(0)).getString("DSID");

			String qdi_sql = "select * from "+ qrydsoutTableName +" where DSID='"+ (qs_dsid == null ? null : qs_dsid.replace("'", "''")) +"' order by DSID";

        	ArrayList qdi_al = (ArrayList)dm.find(qdi_sql);
        	ArrayList ds_paraidList=new ArrayList();
            for(int i=0;i<qdi_al.size();i++){
            	DataObject ds_do =(DataObject)qdi_al.get(i);
            	if(!ds_paraidList.contains(ds_do.getString("PARAID"))){
            		ds_paraidList.add(ds_do.getString("PARAID"));
            	}
            }
        

			getFrameconn().setAutoCommit(false);
			String deleteSQL = "DELETE FROM " + tableName + " WHERE QRYID=?";
			dm.delete(deleteSQL, new String[]{t_qryid});
			String delSql = "delete from "+angleTableName+" where qryid=?";
			dm.delete(delSql, new String[]{t_qryid});
			ArrayList retlist = (ArrayList)this.getFormHM().get("retlist");
			ArrayList paranmuList = new ArrayList();
			ArrayList paraidList = new ArrayList();
			String errMsg="";
			String idDuadMsg="";
			for(int i=0;i<retlist.size();i++){
				// Auto-commit stays off for the whole save, and all accepted rows are committed
				// together after the loop. A failure therefore rolls back the deletes and every row.
				getFrameconn().setAutoCommit(false);
				
				DataObject do1 = (DataObject)retlist.get(i);
				// Model name and QRYID are set before validation, so each inserted row is bound to
				// this query whatever it held before.
				do1.setModelName(tableName);
				do1.setString("QRYID", t_qryid);
				if (do1.getString("PARANUM") == null || do1.getString("PARANUM").equals("")){
					throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u4e3a\u7a7a\uff01","","");
				}
				int n = 0;
				try{
					n = Integer.parseInt(do1.getString("PARANUM"));
				}catch(Exception numE){
					throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u5fc5\u987b\u662f\u6574\u6570\uff01","","");
				}
				
				// Negative numbers reuse the non-integer message. Numbers compare by value, so "2"
				// and "02" clash as duplicates.
				if(n<0){ throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u5fc5\u987b\u662f\u6574\u6570\uff01","","");}
				if (paranmuList.contains(new Integer(n))){
					throw new GeneralException("","\u53c2\u6570\u5e8f\u53f7\u91cd\u590d\uff01","","");
				} else {
					// The number is kept before the PARAID checks, so a skipped row still holds
					// it.
					paranmuList.add(new Integer(n));
                    ///判断所选则的参数在所选的数据组件中是否存在==========================================
                    if(qdi_al!=null&&qdi_al.size()>0){
             		    // Only checked when the dataset has output rows; missing IDs pile up as
             		    // "A,B," and their rows are skipped.
             		    if(!ds_paraidList.contains(do1.getString("PARAID"))){
                            errMsg+=do1.getString("PARAID")+",";
                            continue;
             	        }
                    }
                    // Blank PARAIDs skip the repeat check; a second non-blank A adds "A," and
                    // skips that row.
                    if(do1.getString("PARAID")!=null&&!do1.getString("PARAID").equals("")){
                        if (paraidList.contains(do1.getString("PARAID"))){
                            idDuadMsg+=do1.getString("PARAID")+",";
                            continue;
                        }else{
                        	paraidList.add(do1.getString("PARAID"));
                        }
                    }
                   ///判断所选则的参数在所选的数据组件中是否存在==========================================
					String sPARANUM=do1.getString("PARANUM");
		        	if(sPARANUM==null||sPARANUM.trim().equals("")){
		        		sPARANUM="0";
		        	}
		        	do1.setObject("PARANUM", new Integer(sPARANUM));
		        	// A blank REPORTWIDTH becomes 30; a non-numeric one makes new Integer throw
		        	// and rolls back the save.
		        	String sREPORTWIDTH=do1.getString("REPORTWIDTH");
		        	if(sREPORTWIDTH==null||sREPORTWIDTH.trim().equals("")){
		        		sREPORTWIDTH="30";
		        	}
		        	do1.setObject("REPORTWIDTH", new Integer(sREPORTWIDTH));
					dm.insert(do1);
                    // An angle row is written only when DITP is exactly "1". ANGLENUM is the row's
                    // 1-based position in retlist, counting skipped rows, so if row 2 is skipped
                    // the third row still gets 3.
                    if(!"".equals(do1.getString("DITP"))&&"1".equals(do1.getString("DITP"))){
                    	DataObject do2 = new DataObject();
                    	do2.setModelName(angleTableName);
                    	do2.setString("QRYID", t_qryid);
                    	do2.setInt("ANGLENUM", i+1);
                    	do2.setString("ANGLENM", do1.getString("PARANM"));
                    	// A null CODETP is stored as an empty string; DFTFLAG is always "1".
                    	do2.setString("CODETP", do1.getString("CODETP")==null?"":do1.getString("CODETP"));
                    	do2.setString("DFTFLAG", "1");
                    	do2.setString("PARAID", do1.getString("PARAID"));
                    	dm.insert(do2);
                    }
				}
			} 
			// The commit comes before the PARAID report, so accepted rows stay saved even when the
			// exception below is thrown; the rollback then has nothing left to undo.
			getFrameconn().commit();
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
			// A rollback failure is only printed, so the original exception is the one rethrown.
			try {
				getFrameconn().rollback();
			} catch (SQLException e1) {
				e1.printStackTrace();
			}
			e.printStackTrace();			
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}
	}
}
