/*
 * Loads all QRYBOX rows of one box and its QRYBOXDEF definition, then renders them as JavaScript
 * that builds a dTree menu for the left pane. The QRYSERID of the first definition row is the root
 * id. Rows whose QRYSERID equals it hang under a synthetic root node, and getSubTreeStr recurses
 * into rows that share the parent's QRYSERID. The form map receives defId, retlist, the first
 * matching rootVO and leftTreeStr. jsEscape is applied to each value placed inside a quoted script
 * string.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;

/**
 * <p>
 * Title: QryboxSelectTran
 * </p>
 * 
 */
public class QryboxSelectTran extends UseTransactionTran {
	
	public QryboxSelectTran() {
	}

	/**
	 * 
	 * @throws GeneralException
	 */
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());
		String tableName = QryContent.check("QRYBOX");
		String deftableName = QryContent.check("QRYBOXDEF");
		String boxid = (String)this.getFormHM().get("t_boxid");//就是boxdef的boxid
		String rootName=(String)this.getFormHM().get("t_name");
		
		// 所取字段
		StringBuffer strsql = new StringBuffer("SELECT * FROM " + tableName
				+ " WHERE BOXID = ");
		// String.valueOf turns a null boxid into the text "null" instead of failing, and single
		// quotes are doubled for the SQL literal.
		strsql.append("'" + String.valueOf(boxid).replace("'", "''") + "'");
		strsql.append(" ORDER BY BOXID ");
		//取得盒子定义得语句，主要是为了获得到定义初始id
		StringBuffer strdefsql = new StringBuffer("SELECT * FROM " + deftableName
				+ " WHERE BOXID = ");
		strdefsql.append("'" + String.valueOf(boxid).replace("'", "''") + "'");
		strdefsql.append(" ORDER BY BOXID ");
		try {
			ArrayList retlist = (ArrayList) dm.find(strsql.toString());
			ArrayList defretList= (ArrayList) dm.find(strdefsql.toString());
			
			String rootId = "";
			//根据第一条定义的数据得到起始id，代表起始树节点
			if(defretList!=null&&defretList.size()!=0){
				// Only the first definition row counts. With no definition rows, rootId stays
				// empty and no rootVO is set.
				rootId = ( (DataObject) defretList.get(0)).getString("QRYSERID");
			}
			
			if (retlist == null || retlist.size()==0) {
				retlist = new ArrayList();
			}
			
			this.getFormHM().put("defId", rootId);
			this.getFormHM().put("retlist", retlist);
			
			//如果初始序列存在
			for (int i = 0; i < retlist.size(); i++) {
				DataObject tmpVO=(DataObject) retlist.get(i);
				if(!EbisStringUtils.isEmpty(rootId)&&EbisStringUtils.isEqualsNumberOrChar(rootId,tmpVO.getString("QRYSERID"))){
					this.getFormHM().put("rootVO", tmpVO);
					break;
				}
			}
			this.getFormHM().put("leftTreeStr", getTreeStrFromList(retlist, rootName, rootId));
		} catch (Exception e) {
			GeneralException handle = GeneralExceptionHandler.Handle(e);
			throw handle;
		}
	}

	private String getTreeStrFromList(ArrayList retlist,String rootName,String rootId) {
		// Node 0 is an invisible anchor and node 1 is the box root. The root's link opens the edit
		// page with tree_name=rootNull, the marker QryboxEditTran treats as the top node.
		String treeStr="d = new dTree('d');d.add(0,-1,'');"
						+"d.add(1,0,'"+jsEscape(rootName)+"','/query/qrybox/qrybox.do?b_edit=true&tree_qryserid="
						+jsEscape(rootId)+"&tree_name=rootNull&tree_boxid="+jsEscape(this.getFormHM().get("t_boxid"))+"','','qryextDetail');";
		String fathId="1";
		String attachId="";

		for (int i = 0; i < retlist.size(); i++) {
			DataObject tempVO=(DataObject) retlist.get(i);
			if(EbisStringUtils.isEqualsNumberOrChar(rootId,tempVO.getString("QRYSERID"))){
				// Node ids come from list positions: row i gets id i+2 padded to three digits, so
				// i=0 gives "002", which keeps clear of ids 0 and 1.
				int tempId=i+2;
				attachId=getAttachId(tempId);
				
				
				treeStr=treeStr+getSubTreeStr(retlist,attachId,fathId,tempVO,rootId);
			}
		}
		treeStr=treeStr+"document.write(d);";
		return treeStr;
	}
	
	
	/**
	 * 
	 * @param value
	 * @return
	 */
	private String jsEscape(Object value){
		String s=String.valueOf(value);
		StringBuffer buf=new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c=s.charAt(i);
			switch(c){
				case '\\': buf.append("\\\\"); break;
				case '\'': buf.append("\\'"); break;
				case '"': buf.append("\\\""); break;
				case '\n': buf.append("\\n"); break;
				case '\r': buf.append("\\r"); break;
				// Angle brackets and the ampersand become hex escapes, so the emitted text
				// contains no literal <, > or & when written with document.write.
				case '<': buf.append("\\x3C"); break;
				case '>': buf.append("\\x3E"); break;
				case '&': buf.append("\\x26"); break;
				default: buf.append(c);
			}
		}
		return buf.toString();
	}
	
	/**
	 * 
	 * @param tempId
	 * @return
	 */
	private String getAttachId(int tempId){
		String attachId="";
		// Pads to three digits, so 5 gives "005" and 42 gives "042". Values of 100 or more are
		// used as they are.
		if(tempId<10){
			attachId="00"+String.valueOf(tempId);
		}
		else if(tempId<100){
			attachId="0"+String.valueOf(tempId);
		}
		else{
			attachId=String.valueOf(tempId);
		}
		return attachId;
	}
	
	/**
	 * 
	 * @param tempList
	 * @param attachId
	 * @param fathId
	 * @param fathVO
	 * @return
	 */
	private String getSubTreeStr(ArrayList tempList,String attachId,String fathId,DataObject fathVO,String rootId){
		
		String name=fathVO.getString("NAME");
		if(name==null){
			name="null";
		}
		
		String subTreeStr="d.add(";
		subTreeStr=subTreeStr+"'"+attachId+"',";
		subTreeStr=subTreeStr+"'"+fathId+"',";
		subTreeStr=subTreeStr+"'";
		subTreeStr=subTreeStr+jsEscape(name);
		subTreeStr=subTreeStr+"','/query/qrybox/qrybox.do?b_edit=true&tree_qryserid="+jsEscape(fathVO.getString("QRYSERID"));
		subTreeStr=subTreeStr+"&tree_name="+jsEscape(name);
		subTreeStr=subTreeStr+"&tree_boxid="+jsEscape(fathVO.getString("BOXID"))
					+"','','qryextDetail');";
 
		int sizelist=tempList.size();
		String subattachId="";
		for (int i = 0; i < sizelist; i++) {
			DataObject tempVO=(DataObject) tempList.get(i);
			if(tempVO.isEmpty()){
				continue;
			}
			// A row becomes a child only when its QRYSERID matches the parent's and differs from
			// rootId.
			if(EbisStringUtils.isEqualsNumberOrChar(rootId,tempVO.getString("QRYSERID"))
					|| !EbisStringUtils.isEqualsNumberOrChar(fathVO.getString("QRYSERID"),tempVO.getString("QRYSERID"))){
				continue;
			}
			int tempId=i+2;
			// A child id is the parent's id followed by the child's padded position, so parent
			// "002" and row 3 give "002005".
			subattachId=attachId+this.getAttachId(tempId);
			
			subTreeStr=subTreeStr+getSubTreeStr(tempList,subattachId,attachId,tempVO,rootId);
		}
		return subTreeStr;
	}

}
