/*
 * Builds the tree of extension queries for one service sequence. It reads the QRYEXT rows and the
 * QRYSERDEF rows for t_serid and takes the first definition's QRYID as the root id. It stores
 * defId, the row list retlist and rootVO (the first row whose QRYID equals the root id) for the
 * add and edit pages. getTreeStrFromList then writes JavaScript that fills a dTree named d and
 * writes it into the document. getSubTreeStr adds the rows recursively, and escapeJs escapes every
 * text value put into the script.
 */
package cn.com.telnovex.qrydef.transaction.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.FilterContent;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;

public class QryextSelectTran extends UseTransactionTran {
	public QryextSelectTran() {
	}

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = null;
		dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("QRYEXT");
		String deftableName = QryContent.check("QRYSERDEF");
		String serid = (String) this.getFormHM().get("t_serid");
		String rootName = (String) this.getFormHM().get("t_name");
		String jwindowid = (String) this.getFormHM().get("jwindowid");
		// 单引号转义
		String escapedSerid = String.valueOf(serid).replace("'", "''");
		StringBuffer strsql = new StringBuffer("SELECT * FROM ");
		strsql.append(tableName + " WHERE SERID = ");
		strsql.append("'" + escapedSerid + "'");
		strsql.append(" ORDER BY SERID ");
		StringBuffer strdefsql = new StringBuffer("SELECT * FROM ");
		strdefsql.append(deftableName + " WHERE SERID = ");
		strdefsql.append("'" + escapedSerid + "'");
		strdefsql.append(" ORDER BY SERID ");
		
		try {
			ArrayList retlist = (ArrayList) dm.find(strsql.toString());
			ArrayList defretList = (ArrayList) dm.find(strdefsql.toString());
			String rootId = "";
			// With no definition row the root id stays empty, and the check below then never sets
			// rootVO.
			if(defretList!=null && defretList.size()!=0){
				DataObject defVo = (DataObject) defretList.get(0);
				rootId = defVo.getString("QRYID");
			}
			// An empty list is stored instead of null, so the pages and the tree builder can
			// iterate over it.
			if(retlist==null || retlist.size()==0){
				retlist = new ArrayList();
			}
			this.getFormHM().put("defId",rootId);
			//把查询列表存入FormHM中,在查询列表点击增加按钮时会使用
			this.getFormHM().put("retlist", retlist);
			//把定义当中的根节点存入FormHM中,在点击新增界面上的上级主题下拉选时会使用
			for(int i=0; i<retlist.size(); i++){
				DataObject tmpVO = (DataObject) retlist.get(i);
				if(!EbisStringUtils.isEmpty(rootId) 
					&& EbisStringUtils.isEqualsNumberOrChar(rootId, tmpVO.getString("QRYID"))){
					this.getFormHM().put("rootVO", tmpVO);
					break;
				}
			}
			this.getFormHM().put("leftTreeStr", getTreeStrFromList(retlist, rootName, rootId, jwindowid));
		} catch (Exception e) {
			GeneralException handle = GeneralExceptionHandler.Handle(e);
			throw handle;
		}
	}

	private String getTreeStrFromList(ArrayList retlist, String rootName, String rootId, String jwindowid) {
		// Node 0 is an empty parent and node 1 the root, labelled with t_name. Its link passes
		// tree_name=rootNull, which QryextEditTran treats as the top node.
		String treeStr = "d = new dTree('d');d.add(0,-1,'');d.add(1,0,'" + escapeJs(rootName) + "'," +
				"'/query/qryser/qryserext.do?jwindowid=" + escapeJs(jwindowid) + "&b_edit=true&tree_qryid=" + escapeJs(rootId) + "&tree_extqryid=" + escapeJs(rootId) + "&tree_name=" + "rootNull" 
				+ "&tree_serid=" + escapeJs(String.valueOf(this.getFormHM().get("t_serid"))) + "','','qryextDetail');";
		String fathId = "1";
		String attachId = "";
		// Rows whose QRYID equals the root id hang under node 1. Each node id is its list index
		// plus 2, padded, so the row at index 0 becomes 002.
		for (int i=0; i<retlist.size(); i++) {
			DataObject tempVO = (DataObject) retlist.get(i);
			if(EbisStringUtils.isEqualsNumberOrChar(rootId, tempVO.getString("QRYID"))){
				int tempId = (i + 2);
				attachId = getAttachId(tempId);
				treeStr += getSubTreeStr(retlist, attachId, fathId, tempVO, rootId, jwindowid);
			}
		}
		treeStr += "document.write(d);";
		return treeStr;
	}
	private static String escapeJs(String s) {
		// A null value is written as the text null instead of failing.
		if (s == null) {
			return "null";
		}
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>'
				|| c == '&' || c == '/' || c == '\u2028' || c == '\u2029') {
				sb.append(String.format("\\u%04x", Integer.valueOf(c)));
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}
	private String getAttachId(int tempId) {
		String attachId = "";
		// Pads to three digits, so 5 gives 005 and 42 gives 042; values from 100 up are used as
		// they are.
		if(tempId < 10){
			attachId = "00" + String.valueOf(tempId);
		}else if(tempId < 100){
			attachId = "0" + String.valueOf(tempId);
		}else {
			attachId = String.valueOf(tempId);
		}
		return attachId;
	}
	private String getSubTreeStr(ArrayList tempList, String attachId, String fathId, DataObject fathVO, String rootId, String jwindowid) {
		String name = fathVO.getString("NAME");
		if(name == null){
			name = "null";
		}
		// The node's parent is the id passed in, and its link carries this row's keys for the edit
		// page.
		String subTreeStr = "d.add('" + attachId + "','" + fathId + "','";
		subTreeStr += escapeJs(name);
		subTreeStr += "','/query/qryser/qryserext.do?jwindowid=" + escapeJs(jwindowid) + "&b_edit=true&tree_qryid=" + escapeJs(fathVO.getString("QRYID"));
		// EXTQRYID goes through FilterContent.chrToAsc instead of escapeJs.
		subTreeStr += "&tree_extqryid=" + FilterContent.chrToAsc(fathVO.getString("EXTQRYID")) + "&tree_name=" + escapeJs(name) + "&tree_serid="
			 + escapeJs(fathVO.getString("SERID")) + "','','qryextDetail');";
		int sizelist = tempList.size();
		String subattachId = "";
		for(int i=0; i<sizelist; i++){
			DataObject tempVO = (DataObject) tempList.get(i);
			// Children are the non-root rows whose QRYID equals this row's EXTQRYID. A child's id
			// is the parent's id followed by its own padded index, so index 3 under 002 gives
			// 002005.
			if(!tempVO.isEmpty() && !EbisStringUtils.isEqualsNumberOrChar(rootId, tempVO.getString("QRYID"))
				&& EbisStringUtils.isEqualsNumberOrChar(fathVO.getString("EXTQRYID"), tempVO.getString("QRYID"))){
				int tempId = (i + 2);
				subattachId = attachId + getAttachId(tempId);
				subTreeStr += getSubTreeStr(tempList, subattachId, attachId, tempVO, rootId, jwindowid);
			}
		}
		return subTreeStr;
	}
}
