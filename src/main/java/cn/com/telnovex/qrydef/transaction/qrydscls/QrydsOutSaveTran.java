/*
 * Checks the output-parameter rows posted in "dsoutlist" for one data source. If every row passes,
 * the rows replace that source's stored output parameters. Each row needs a non-negative integer
 * PARANUM that is unique in the list and a non-empty PARAID. Duplicate PARAIDs are collected and
 * reported together after the loop. Once the checks pass, all rows for the DSID in "t_dsid" are
 * deleted and the batched rows are inserted.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;

public class QrydsOutSaveTran extends UseTransactionTran
{
        /**
         * The table name is resolved once per instance through QryContent.check and serves as each
         * row's model name and in the delete statement.
         */
        private String tableName=QryContent.check("QRYDSOUT");
    	public QrydsOutSaveTran()
    	{
    		super();
    	}
    	public void executeUseTransaction() throws GeneralException
        {
            DataManagerWapper dm=new DataManagerWapper(this.getFrameconn(),this.getUser());
            try
            {
                String dsid=(String)this.getFormHM().get("t_dsid");
                ArrayList paramList=(ArrayList)this.getFormHM().get("dsoutlist");
                ArrayList checkal=new ArrayList();
                ArrayList checkid = new ArrayList();
                String idDuadMsg = "";
                // A null list fails here with a NullPointerException, which the catch below hands
                // to GeneralExceptionHandler like any check failure.
                for (int i=0;i<paramList.size();i++){
                	DataObject dataObj=(DataObject)paramList.get(i);
                	dataObj.setModelName(tableName);
               //检查序号
                	if(dataObj.getString("PARANUM")==null||dataObj.getString("PARANUM").equals("")){
                		throw new GeneralException("","参数序号不能为空!","","");
                	}
                	int n= 0;
                	try{
                		n= Integer.parseInt(dataObj.getString("PARANUM"));
                	}catch(Exception numE){
                		throw new GeneralException("","参数序号必须是整数!","","");
                	}
                	if(n<0){
                		throw new GeneralException("","参数序号必须是整数!","","");
                	}
                	// Numbers are compared after parsing, so "1" and "01" both become 1 and the
                	// second is rejected as a duplicate.
                	if(checkal.contains(new Integer(n))){
                		throw new GeneralException("","参数序号重复!","","");
                	}
                	checkal.add(new Integer(n));
                //检查ID 
                	if(dataObj.getString("PARAID")==null||dataObj.getString("PARAID").equals("")){
                		throw new GeneralException("","参数ID不能为空!","","");
                	}
                	// A repeated PARAID is appended to idDuadMsg and its row is left out of the
                	// batch; IDs a, b, a give "a," and two batched rows.
                	if(dataObj.getString("PARAID")!=null &&
                			!dataObj.getString("PARAID").equals("")  && checkid.contains(dataObj.getString("PARAID"))){
                		idDuadMsg += dataObj.getString("PARAID")+",";
                	}
                	else {
                		checkid.add(dataObj.getString("PARAID"));
                		dm.addBatch(dataObj);
                	}
                }
                if (!EbisStringUtils.isEmpty(idDuadMsg)) {
        			String msg = "";
        			if (!EbisStringUtils.isEmpty(idDuadMsg)) {
                        msg += idDuadMsg + "参数ID重复！\\n";
                    }
        			
        			throw new GeneralException("", msg, "", "");
        		}
            //执行删除
                String delsql = "delete from "+ tableName +" where DSID=?";
                dm.delete(delsql,new String[] {dsid});
            // 批量插入
            dm.insertBatch();
            }
            catch(Exception e)
            {
            	new GeneralExceptionHandler();
            	throw GeneralExceptionHandler.Handle(e);
            }
	}
    
}
