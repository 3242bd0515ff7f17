/*
 * Reads the grouped output-header definitions of a query from a submitted Struts form. validate
 * takes the query id on b_query. On b_save, b_addcol or b_getOutPara it builds one DataObject per
 * row from the PARAID, PARAFATID and PARANAME parameters and stamps each row with QRYID.
 * assembleToHM forwards the rows for those same three events and always forwards the id.
 * separateFromHM hands the map's "retlist" to the list form.
 */
package cn.com.telnovex.qrydef.actionform.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class QryTabHeaderForm extends BaseForm {

	private String tableName = QryContent.check("PARAOUT_GROUP");

	private String t_qryid;// 查询id

	/**
	 * arraylist存放编辑的字段
	 */
	private ArrayList rows;

	/**
	 * PARAID is read first, so the count of PARAID values sets the number of header rows.
	 */
	private String fieldArray[] = { "PARAID", "PARAFATID", "PARANAME" };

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
			// Later requests without b_query keep this id for QRYID.
			setT_qryid(request.getParameter("tqryid"));
		}
		// 如果点击了保存按钮、增加记录或获取输出参数,读取表单信息
		if (request.getParameter("b_save") != null
				|| request.getParameter("b_addcol") != null
				|| request.getParameter("b_getOutPara") != null) {

			// This form also rebuilds rows for b_getOutPara, and the event list must match the one
			// in assembleToHM.
			rows = new ArrayList();
			// 读取内容
			for (int index = 0; index < fieldArray.length; index++) {
				// 取得表单单个值
				String temp[] = request.getParameterValues("String("
						+ fieldArray[index] + ")");
				if (temp != null) {
					// 取得行的个数
					for (int index2 = 0; index2 < temp.length; index2++) {
						// Row objects are created only on the PARAID pass. PARAFATID and PARANAME
						// fill the existing rows by position, so they must not send more values
						// than PARAID.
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
				// Every row shares the QRYID held in t_qryid.
				dobj.setString("QRYID", getT_qryid());
			}
		}
		// Always empty, so this form never fails validation.
		return new ActionErrors();
	}

	/**
	 * 将ActionForm中的表单信息放置到formHM
	 */
	public void assembleToHM() {
		if (this.getEvent().equals("b_save")
				|| this.getEvent().equals("b_addcol")
				|| this.getEvent().equals("b_getOutPara")) {
			// Rows are forwarded for the same three events that built them in validate.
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

	public String getT_qryid() {
		return t_qryid;
	}

	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}

	public String[] getFieldArray() {
		return fieldArray;
	}

	public void setFieldArray(String[] fieldArray) {
		this.fieldArray = fieldArray;
	}

}
