/*
 * Loads one QRYEXT row for the tree node chosen on the page and returns it as tree_dataObject. The
 * node is identified by tree_serid, tree_qryid, tree_extqryid and tree_name from the form map. The
 * name rootNull marks the root node: for it, an unsaved object carrying the ids and an empty NAME
 * is returned with isTopNode true. Other nodes need all four values and must match a stored row;
 * otherwise the error is wrapped by GeneralExceptionHandler and rethrown.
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

public class QryextEditTran extends UseTransactionTran {
	public QryextEditTran() {
		
	}

	@Override
	public void executeUseTransaction() throws GeneralException {
		DataManagerWapper dm = null;
		dm = new DataManagerWapper(this.getFrameconn(), this.getUser());
		String tableName = QryContent.check("QRYEXT");
		DataObject dataObject = new DataObject(tableName);
		String serid = (String) this.getFormHM().get("tree_serid");
		String qryid = (String) this.getFormHM().get("tree_qryid");
		String extqryid = (String) this.getFormHM().get("tree_extqryid");
		String name = (String) this.getFormHM().get("tree_name");
		//判断是否增加了子查询列用于控制“增加子查询列”按钮是否可用
		StringBuffer isChildQryColumn = new StringBuffer("SELECT CHILDQRYLOADVIEW FROM ");
		isChildQryColumn.append(tableName + " WHERE SERID = ");
		// String.valueOf turns a null serid into the text null, so the query still runs. Its
		// result is not read; only a failure sets isChildQry to 0.
		isChildQryColumn.append("\'" + String.valueOf(serid).replace("'", "''") + "\'");
		try {
			dm.find(isChildQryColumn.toString());
		} catch (Exception e1) {
			this.getFormHM().put("isChildQry", "0");
		}
		try {
			if(name != null && name.equals("rootNull")){
				dataObject.setString("SERID", serid);
				dataObject.setString("QRYID", qryid);
				dataObject.setString("EXTQRYID", extqryid);
				dataObject.setString("NAME", "");
				this.getFormHM().put("isTopNode", "true");
			}else {
				if(EbisStringUtils.isEmpty(serid) || EbisStringUtils.isEmpty(qryid) 
					|| EbisStringUtils.isEmpty(extqryid) || EbisStringUtils.isEmpty(name)){
					throw new Exception("serid,qryid,extqryid,name均不能为空");
				}
				// Every value has its single quotes doubled before it is embedded in a literal.
				String sql = "select * from " + tableName + " where serid=" + "'"
					+ serid.replace("'", "''") + "'" + " and qryid=" + "'" + qryid.replace("'", "''") + "'"
					+ " and extqryid=" + "'" + extqryid.replace("'", "''") + "'" + " and name="
					+ "'" + name.replace("'", "''") + "'";
				ArrayList retlist = (ArrayList) dm.find(sql);
				// Rows are checked again with isEqualsNumberOrChar against all four values; if
				// several match, the last one wins.
				for(int i=0; i<retlist.size(); i++){
					DataObject tempVO = (DataObject)retlist.get(i);
					if(EbisStringUtils.isEqualsNumberOrChar(serid, tempVO.getString("SERID"))
						&& EbisStringUtils.isEqualsNumberOrChar(qryid, tempVO.getString("QRYID"))
						&& EbisStringUtils.isEqualsNumberOrChar(extqryid, tempVO.getString("EXTQRYID"))
						&& EbisStringUtils.isEqualsNumberOrChar(name, tempVO.getString("NAME"))){
						dataObject = tempVO;
						String tranpara = dataObject.getString("TRANPARA");
						//去掉转义
 						if(tranpara != null){
							// Undoes the stored escaping. Doubled quotes become single, then
							// FilterContent.replace is given the '||'&'||' pattern and &, so
							// x'||'&'||'y is meant to come back as x&y.
							tranpara = tranpara.replaceAll("''", "'");
							tranpara = FilterContent.replace(tranpara, "'||'&'||'", "&");
						}
						dataObject.setString("TRANPARA", tranpara);
					}
				}
				// dataObject is still the empty new object when no row matched, which is reported
				// as a missing definition.
				if (dataObject.isEmpty()) {
					throw new Exception("不存在查询服务序列定义");
				} else {
					this.getFormHM().put("isTopNode", "false");
				}
			}
			this.getFormHM().put("tree_dataObject", dataObject);
		} catch (Exception e) {
			e.printStackTrace();
			throw GeneralExceptionHandler.Handle(e);
		}
	}

}
