/*
 * Loads the QRYBOX row a user picked in the box tree into the form map for editing. A click on the
 * root node, marked by tree_name "rootNull", gives a new DataObject holding only BOXID and
 * QRYSERID, with an empty NAME. Any other click queries the rows matching boxid, qryserid and name
 * and takes the matching one. The result is stored under tree_dataObject along with an isTopNode
 * flag, and any failure is rethrown as a GeneralException.
 */
package cn.com.telnovex.qrydef.transaction.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.qrydef.transaction.content.FilterContent;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.qrydef.transaction.util.UseTransactionTran;
import cn.com.telnovex.util.datamanager.DataManagerWapper;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;

/**
 * <p>
 * Description: 此类是查询模块模块修改组件模式的事务处理类
 * </p>
 * 
 * 
 */
public class QryboxEditTran extends UseTransactionTran {

	public QryboxEditTran() {
	}

	/**
	 * 
	 * @throws GeneralException
	 */
	public void executeUseTransaction() throws GeneralException {

		DataManagerWapper dm = new DataManagerWapper(getFrameconn(), getUser());

		String tableName = QryContent.check("QRYBOX");
		DataObject dataObject = new DataObject(tableName);
		String boxid = (String) getFormHM().get("tree_boxid");
		String qryserid = (String) getFormHM().get("tree_qryserid");
		String name = (String) this.getFormHM().get("tree_name");
		try {
			// 点击顶点事件
			if (name != null && name.equals("rootNull")) {
				dataObject.setString("BOXID", boxid);
				dataObject.setString("QRYSERID", qryserid);
				dataObject.setString("NAME", "");
				this.getFormHM().put("isTopNode", "true");
			}
			// 点击子节点事件
			else {
				if (EbisStringUtils.isEmpty(boxid)
						|| EbisStringUtils.isEmpty(qryserid)
						|| EbisStringUtils.isEmpty(name)) {
					// A child node needs all three keys, because together they form the lookup
					// condition below.
					throw new Exception("boxid,qryserid,name均不能为空");
				}
				String sql = "select * from " + tableName + " where boxid='"
						+ boxid.replace("'", "''") + "' and qryserid='"
						+ qryserid.replace("'", "''")
						+ "' and name='" + name.replace("'", "''") + "'";

				ArrayList retlist = (ArrayList) dm.find(sql);
				for (int i = 0; i < retlist.size(); i++) {
					DataObject tempVO = (DataObject) retlist.get(i);

					// Each returned row is checked again with isEqualsNumberOrChar. When several
					// rows match, the last one wins.
					if (EbisStringUtils.isEqualsNumberOrChar(boxid, tempVO
							.getString("BOXID"))
							&& EbisStringUtils.isEqualsNumberOrChar(qryserid,
									tempVO.getString("QRYSERID"))
							&& EbisStringUtils.isEqualsNumberOrChar(name, tempVO.getString("NAME")) 
							) { 
						dataObject = tempVO;
						String tranpara = dataObject.getString("TRANPARA");
						if (tranpara != null) {
							// Undoes the stored quoting: doubled quotes become single, so x''y
							// becomes x'y. The concatenation '||'&'||' is then turned back into &,
							// so a'||'&'||'b becomes a&b.
							tranpara = tranpara.replaceAll("''", "'");
							tranpara = FilterContent.replace(tranpara,
									"'||'&'||'", "&");
						}
						dataObject.setString("TRANPARA", tranpara);
					}

				}
				// 在QRYBOX表中找不到记录
				if (dataObject.isEmpty()) {
					throw new Exception("不存在查询模块序列定义");
				}
				this.getFormHM().put("isTopNode", "false");

			}
			this.getFormHM().put("tree_dataObject", dataObject);
		} catch (Exception e) {
			e.printStackTrace();
			GeneralException handle = GeneralExceptionHandler.Handle(e);
			throw handle;
		}
	}

}
