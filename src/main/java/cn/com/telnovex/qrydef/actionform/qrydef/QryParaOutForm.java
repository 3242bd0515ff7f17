/*
 * Reads output-column definitions for a query from a submitted Struts form. validate records the
 * query id on b_query. On b_save or b_addcol it builds one DataObject per submitted row across
 * twenty-one parallel "String(FIELD)" parameters and sets each row's QRYID. assembleToHM hands the
 * rows and the id to the form map. separateFromHM later moves the map's "retlist" into the list
 * form for display.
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
 * 输出定义 actionform 主要负责处理输出的属性设置
 */
public class QryParaOutForm extends BaseForm {

	private String t_qryid;// 查询id

	/**
	 * Every DataObject built from the request is tied to this table name.
	 */
	private String tableName = QryContent.check("PARAOUT");

	// 字段值
	private String fieldaArray[] = { "PARANUM", "PARATP", "HASLIST",
			"PARANM", "CODETP", "HASCODE", "PARAFMT", "ISSUM", "SUMTYPE",
			"ALLOWWRAP", "REPORTWIDTH", "CHARTDATATP", "ISSORT", "FIELD",
			"CALNAME", "SORTFIELD", "DITP","PARAID","CSSID","CHILDQAID","KEYFLAG" };

	/**
	 * arraylist存放编辑的字段
	 */
	private ArrayList rows;

	/**
	 * Initial value taken from QryContent.QRY_HIDDEN and exposed through accessors.
	 */
	private String qry_hidden = QryContent.QRY_HIDDEN;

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
			// A save without b_query uses whatever id the form already holds, possibly null.
			setT_qryid(httpServletRequest.getParameter("tqryid"));
		}
		// 如果点击了保存按钮或增加记录,则读取表单内容并且放置到arraylist中
		if (httpServletRequest.getParameter("b_save") != null
				|| httpServletRequest.getParameter("b_addcol") != null) {
			// The list is replaced, not appended to, on each save or add.
			rows = new ArrayList();
			// 读取内容
			for (int index = 0; index < fieldaArray.length; index++) {
				// 取得表单单个值
				String temp[] = httpServletRequest.getParameterValues("String("
						+ fieldaArray[index] + ")");
				if (temp != null) {
					for (int index2 = 0; index2 < temp.length; index2++) {
						// Rows are created only on the PARANUM pass. The other twenty fields, such
						// as KEYFLAG, set values into those rows by position, so none may submit
						// more values than PARANUM.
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
				// Every row receives the same QRYID from t_qryid.
				dobj.setString("QRYID", getT_qryid());
			}
		}
		// Always an empty error set, so validation never fails.
		return new ActionErrors();
	}

	/**
	 * 将ActionForm中的表单信息放置到formHM
	 */
	public void assembleToHM() {
		if (this.getEvent().equals("b_save")
				|| this.getEvent().equals("b_addcol")) {
			// The rows are forwarded only when one of the two row-building events fired.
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
		// A replacement array changes what the next validate reads; its first entry becomes the
		// row-count field.
		this.fieldaArray = fieldaArray;
	}

	public ArrayList getAl() {
		return rows;
	}

	public void setAl(ArrayList rows) {
		this.rows = rows;
	}

	public String getQry_hidden() {
		return qry_hidden;
	}

	public void setQry_hidden(String qry_hidden) {
		this.qry_hidden = qry_hidden;
	}
}
