/*
 * Saves the query definition held in form entry "qrydsdef" into the definition table. New and copy
 * modes first check that the DSID is unused and then insert; any other mode updates. In copy mode
 * with bzClone "0", the detail rows of the source definition in four related tables are copied
 * under the new DSID. The copy runs in three steps: sellist reads them, dellist clears the new id,
 * and clonelist batch-inserts them. sellist and dellist overwrite the shared sqlArray field and
 * put placeholder strings back afterwards. After a save the form is switched to edit mode.
 */
package cn.com.telnovex.qrydef.transaction.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.io.Writer;
import java.util.ArrayList;

public class QrydsdefSaveTran extends UseTransactionTran {

	String tableName = QryContent.check("QRYDSDEF");
	String qrydsinTableName = QryContent.check("QRYDSIN");
	String qrydsoutTableName = QryContent.check("QRYDSOUT");
	String qrydsangleTableName = QryContent.check("QRYDSANGLE"); //维度定义
	String qrydsanglelevTableName = QryContent.check("QRYDSANGLELEV"); //维度层级定义
	
	/**
	 * Index i of sqlArray pairs with index i of tableArray: in, out, dimension, dimension level.
	 */
	String sqlArray[] = {"dsinsql","dsoutsql","dsanglesql","dsanglelevsql"};//0:删除复制的datasource用的sql
	/**
	 * clonelist picks the target table by the position of each result list, so this order must
	 * match the order of the queries in sellist.
	 */
	String tableArray[] = {qrydsinTableName,qrydsoutTableName,qrydsangleTableName,qrydsanglelevTableName}; //对应每个sql要操作的表
	public void executeUseTransaction() throws GeneralException {
		/*
		 *  定义和服务共用的交易
		 */
		DataManagerWapper dm = new DataManagerWapper(this.getFrameconn(),this.getUser());
		// The form must hold a DataObject here. Setting the model name makes the later insert or
		// update write to the definition table.
		DataObject do1 = (DataObject)this.getFormHM().get("qrydsdef");//数据项定义表
		do1.setModelName(tableName);
		String checksql = "";//定义的oracle语句
		try {
			// DSCNT is written with the row by the insert or update.
			String clobColValue = do1.getString("DSCNT");
			// bzForm must be present. If it is null, equals throws a NullPointerException, which
			// the catch below hands to GeneralExceptionHandler.
			String bzForm = (String)this.getFormHM().get("bzForm");//bzForm="0"为新增，"1"为修改，"2"为复制
			checksql = "select DSCNT from "+tableName+" where DSID='"+do1.getString("DSID")+"'";//CLOB用法的sql
			if(bzForm.equals("0") || bzForm.equals("2")) {
				// If any row already has this DSID, an exception is thrown before anything is
				// written. This covers both new and copy modes.
				ArrayList al = (ArrayList)dm.find("select DSCNT from "+tableName+" where DSID=?", new String[]{do1.getString("DSID")});//CLOB专用的sql
				if(al!=null && al.size()>0){
					throw new GeneralException("","此记录已经存在,请核对!","","");
				}
				String bzClone = (String)this.getFormHM().get("bzClone");
				String t_oldid = (String)this.getFormHM().get("t_oldid");
				// This branch runs only when bzClone is exactly "0". Otherwise copy mode inserts
				// only the definition row.
				if(bzClone!=null && bzClone.equals("0")){//在 复制方式且复制定义选中
				    // The source rows are read before anything under the new id is deleted or
				    // inserted.
				    ArrayList arrayList = sellist(t_oldid,dm);//临时存放所有复制的分析对象属性
				    dellist(do1.getString("DSID"),dm);//先删除此项插入到那些分析对象属性(包括相关分析对象属性)
				    clonelist(do1.getString("DSID"), arrayList, dm);//正式拷贝分析对象属性,以免出现主关键字重复
				}
				dm.insert(do1);
			} else {
				dm.update(do1);
			}
			insertClobCol(clobColValue, checksql);//CLOB字段专用
			do1.setString("DSCNT", clobColValue);//最后将真正的CLOB字段值还原到对象
			// After a successful save, a resubmit of the same form goes to update instead of
			// failing the duplicate check.
			this.getFormHM().put("bzForm", "1");//改为操作修改方式
			// Clearing the id and class filters means the next QrydsdefSelectTran list query is
			// not narrowed by them.
			this.getFormHM().put("t_dsid", "");
			this.getFormHM().put("t_clsid", "");
			this.getFormHM().put("qrydsdef", do1);
			
		} catch (Exception e) {
			new GeneralExceptionHandler();
			throw GeneralExceptionHandler.Handle(e);
		}	
	}
	
	/**
	 * 预留的CLOB字段值写入方法，当前不做任何操作
	 * @param clobColValue
	 * @param tmpSql
	 */
	public void  insertClobCol(String clobColValue, String tmpSql){
       java.io.Writer clobWriter = null;
	}
	
	/**
	* 将定义相关的表中的数据复制出来，然后临时存放到model中
	* @param t_oldid 被复制对象服务mainid
	* @return
	* @throws Exception 
	*/
	public ArrayList sellist(String t_oldid, DataManagerWapper dm) throws Exception {
		// Each element of this list is the list of rows that sqlArray[i] returned for the source
		// id. An empty result is still added, so the list always has four entries.
		ArrayList arrayList = new ArrayList();//要保存复制源版所有属性集合的list(原数据源只CLOB数据源项记录)
	
	    //新组织数据源SQL数组
		sqlArray[0] = "select * from "+qrydsinTableName+" where DSID=?";//查找此项CLOB数据源项列表
		sqlArray[1] = "select * from "+qrydsoutTableName+" where DSID=?";//查找此项CLOB数据源项列表
		sqlArray[2] = "select * from "+qrydsangleTableName+" where DSID=?"; //维度定义
		sqlArray[3] = "select * from "+qrydsanglelevTableName+" where DSID=?"; //维度层级定义

		//查询有关联的表
		for(int i=0;i<sqlArray.length;i++){
			arrayList.add(dm.find(sqlArray[i],new String[]{t_oldid}));
		}
		// The placeholders are put back so that the select statements do not stay in the shared
		// field.
		sqlArray = new String[] {"dsinsql","dsoutsql","dsanglesql","dsanglelevsql"};//0:删除复制的datasource用的sql
		return arrayList;
	}

	/**
	* 将复制的数据源进行删除
	* @param t_newid 新对象mainid
	* @throws GeneralException
	*/
	public void dellist(String t_newid, DataManagerWapper dm) throws GeneralException {
	    //新删除数据源SQL数组
		sqlArray[0] = "delete from "+qrydsinTableName+" where DSID=?";//先删除此项插入到那些分析对象属性(包括相关分析对象)
		sqlArray[1] = "delete from "+qrydsoutTableName+" where DSID=?";//先删除此项插入到那些分析对象属性(包括相关分析对象)
		sqlArray[2] = "delete from "+qrydsangleTableName+" where DSID=?"; //维度定义
		sqlArray[3] = "delete from "+qrydsanglelevTableName+" where DSID=?"; //维度层级定义
		try {
			for(int i=0;i<sqlArray.length;i++){
				// All detail rows under the new id are removed table by table. Any failure is
				// reported as message (1).
				dm.delete(sqlArray[i],new String[]{t_newid});
			}
			sqlArray = new String[] {"dsinsql","dsoutsql","dsanglesql","dsanglelevsql"};//0:删除复制的定义用的sql
		} catch (Exception e) {
			throw new GeneralException("","复制失败,请重新尝试复制!(1)","","");
		}		
	}

	/**
	* 将数据源项的数据复制入相关表格
	* @param t_newid 新对象mainid
	* @throws GeneralException
	*/
	public void clonelist(String t_newid, ArrayList arrayList, DataManagerWapper dm) throws GeneralException {
		try {
			ArrayList tmpList = null;//临时表数据源列表
			DataObject do1 = null;
			// i indexes both the result lists and tableArray.
			for(int i=0;i<arrayList.size();i++){//循环数据源入项、出项、维度、维度层级
				tmpList = (ArrayList)arrayList.get(i);
				for(int m=0;m<tmpList.size();m++){
					do1 = (DataObject)tmpList.get(m);
					// The fetched rows are changed in place: all their columns are kept, and only
					// the target table and DSID are replaced.
					do1.setModelName(tableArray[i]);
					do1.setString("DSID", t_newid);//必须设值DSID为新的定义mainid
					dm.addBatch(do1);
				}
			}
			// All copied rows are written in one batch after the loop. A failure here is reported
			// as message (2).
			dm.insertBatch();
		} catch (Exception e) {
			throw new GeneralException("","复制失败,请重新尝试复制!(2)","","");
		}
	}

}
