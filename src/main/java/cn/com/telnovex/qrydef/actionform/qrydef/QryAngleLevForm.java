/*
 * Gathers level-filter definitions for a query from a submitted Struts form. validate takes the
 * query id on b_query. On b_save or b_addcol it turns the parallel "String(FIELD)" parameters into
 * one DataObject per row and copies the id into each row's QRYID. assembleToHM passes the rows and
 * id to the form map, and separateFromHM puts the map's "retlist" into the list form.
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
 * 属性获取过滤字段定义
 */
public class QryAngleLevForm extends BaseForm {
	private String tableName = QryContent.check("QRYANGLELEV");

	private String t_qryid;

	private ArrayList rows;

	/**
	 * PARAID comes first, so the number of PARAID values submitted fixes the row count.
	 */
	private String fieldArray[] = { "PARAID", "LEV", "LEVNAME", "FIELD",
			"FILTFIELD" };

	/**
	 * 校验表单信息
	 * 
	 * @param mapping
	 *            struts的actionmapping
	 * @param request
	 *            struts的httpservletrequest
	 */

	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		if (request.getParameter("b_query") != null) {
			setT_qryid(request.getParameter("tqryid"));
		}
		// 如果点击了保存按钮或增加记录,读取表单信息
		if (request.getParameter("b_save") != null
				|| request.getParameter("b_addcol") != null) {

			// Rows are rebuilt from scratch on every save or add.
			rows = new ArrayList();
			// 读取内容
			for (int index = 0; index < fieldArray.length; index++) {
				// 取得表单单个值
				String temp[] = request.getParameterValues("String("
						+ fieldArray[index] + ")");
				if (temp != null) {
					// 取得行的个数
					for (int index2 = 0; index2 < temp.length; index2++) {
						// New DataObjects are made only while reading PARAID. Each later field
						// writes into the row at the same position, so it must not carry more
						// values than PARAID.
						if (index == 0) {
							rows.add(index2, new DataObject(tableName));
						}
						((DataObject) rows.get(index2)).setString(
								fieldArray[index], temp[index2]);
					}
				}
			}
			for (int index = 0; index < rows.size(); index++) {
				DataObject dobj = (DataObject) rows.get(index);
				// Every row gets the current t_qryid, which is set only by a b_query request and
				// otherwise keeps its earlier value.
				dobj.setString("QRYID", getT_qryid());
			}
		}
		return new ActionErrors();
	}

	/**
	 * 将ActionForm中的表单信息放置到formHM
	 */
	public void assembleToHM() {
		if (this.getEvent().equals("b_save")
				|| this.getEvent().equals("b_addcol")) {
			// The rows field is used directly, with no accessor, and only for the events that
			// filled it.
			this.getFormHM().put("retlist", rows);
		}
		this.getFormHM().put("t_qryid", this.getT_qryid());
	}

	/**
	 * 将formhm信息放置到listForm
	 */
	public void separateFromHM() {
		ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
		this.getListForm().setList(retlist);
	}

	public String[] getFieldArray() {
		return fieldArray;
	}

	public void setFieldArray(String[] fieldArray) {
		// A new array changes the parameters and row-count field used by the next validate.
		this.fieldArray = fieldArray;
	}

	public String getT_qryid() {
		return t_qryid;
	}

	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}

}
