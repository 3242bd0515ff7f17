/*
 * Reads the plugin entries of a query from a submitted Struts form. validate stores the query id
 * on b_query. Only on b_save does it build one DataObject per row from the PLUGIN_TYPE,
 * PLUGIN_INDEX and CLASSNAME parameters and stamp each row with QRYID. assembleToHM passes the
 * rows for b_save and the id on every event. separateFromHM moves the map's "retlist" into the
 * list form.
 */
package cn.com.telnovex.qrydef.actionform.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 查询插件定义actionform
 */

public class QryPluginForm extends BaseForm {

	private String t_qryid;// 查询id

	/**
	 * Table name shared by every row object this form creates.
	 */
	private String tableName = QryContent.check("QRYPLUGIN");

	// 字段值
	private String fieldaArray[] = { "PLUGIN_TYPE", "PLUGIN_INDEX",
			"CLASSNAME" };

	/**
	 * arraylist存放编辑的字段
	 */
	private ArrayList rows;

	/**
	 * 校验表单信息
	 * 
	 * @param actionMapping
	 *            struts的actionmapping
	 * @param httpServletRequest
	 *            struts的httpServletRequest
	 */
	public ActionErrors validate(ActionMapping actionMapping,
			HttpServletRequest httpServletRequest) {
		if (httpServletRequest.getParameter("b_query") != null) {
			// The stored id is reused by later saves as the QRYID of every row.
			setT_qryid(httpServletRequest.getParameter("tqryid"));
		}
		// 如果点击了保存按钮,读取表单信息,并放置到arraylist中
		if (httpServletRequest.getParameter("b_save") != null) {
			// Only saving rebuilds the list; this form has no add-row branch.
			rows = new ArrayList();
			// 读取内容
			for (int index = 0; index < fieldaArray.length; index++) {
				// 取得表单单个值
				String temp[] = httpServletRequest.getParameterValues("String("
						+ fieldaArray[index] + ")");
				if (temp != null) {
					for (int index2 = 0; index2 < temp.length; index2++) {
						// PLUGIN_TYPE alone creates rows. For example, two PLUGIN_TYPE values give
						// two rows, which PLUGIN_INDEX and CLASSNAME then fill, so neither may
						// send more values than PLUGIN_TYPE.
						if (index == 0) {
							rows.add(index2, new DataObject(tableName));
						}
						((DataObject) rows.get(index2)).setString(
								fieldaArray[index], temp[index2]);
					}
				}
			}
			for (int index = 0; index < rows.size(); index++) {
				DataObject dobj = (DataObject) rows.get(index);
				// QRYID comes from t_qryid as it stands when the save arrives.
				dobj.setString("QRYID", getT_qryid());
			}
		}
		// No errors are ever reported, so the request always continues.
		return new ActionErrors();
	}

	/**
	 * 将ActionForm中的表单信息放置到formHM
	 */
	public void assembleToHM() {
		if (this.getEvent().equals("b_save")) {
			// Rows go into the map only for b_save, the one event that builds them.
			this.getFormHM().put("retlist", getAl());
		}
		this.getFormHM().put("t_qryid", getT_qryid());
	}

	/**
	 * 将formhm信息放置到listForm
	 */
	public void separateFromHM() {
		ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
		this.getListForm().setList(retlist);
	}

	public String getT_qryid() {
		return t_qryid;
	}

	public String[] getFieldaArray() {
		return fieldaArray;
	}

	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}

	public void setFieldaArray(String[] fieldaArray) {
		// A new array changes which parameters the next save reads and which one counts rows.
		this.fieldaArray = fieldaArray;
	}

	public ArrayList getAl() {
		return rows;
	}

	public void setAl(ArrayList rows) {
		this.rows = rows;
	}
}
