/*
 * Reads entry-parameter definitions for a query from a submitted Struts form. validate stores the
 * query id on b_query. On b_save or b_addcol it builds a DataObject for each submitted row across
 * sixteen parallel "String(FIELD)" parameters and stamps each row with QRYID. assembleToHM places
 * the rows, for those two events, and the id into the form map. separateFromHM gives the map's
 * "retlist" to the list form.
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
 * 入口参数定义actionform 主要读取关于入口参数的定义看信息等内容
 */
public class QryParaInForm extends BaseForm {
	private String t_qryid;// 查询id

	/**
	 * Table name attached to each DataObject built in validate.
	 */
	private String tableName = QryContent.check("PARAIN");

	// 字段值
	private String fieldaArray[] = { "PARANUM", "PARANM", "PARATP", "FIELD",
			"HASCODE", "DFTVLU", "CODETP", "PARAFMT", "ISNEED", "PROPARA",
			"ALLOWSELECTALL", "ISHIDDEN", "PARAID", "EXTFLAG",
			"INPUTTYPE", "INPUTATTR" };

	/**
	 * arraylist存放编辑的字段
	 */
	private ArrayList rows;

	/**
	 * Starts as QryContent.QRY_HIDDEN and is only read or replaced through its accessors.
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
			setT_qryid(httpServletRequest.getParameter("tqryid"));
		}
		// 如果点击了保存按钮或增加记录,读取表单信息
		if (httpServletRequest.getParameter("b_save") != null
				|| httpServletRequest.getParameter("b_addcol") != null) {

			// Each save or add starts a new list, so rows never carry over between requests.
			rows = new ArrayList();
			// 读取内容
			for (int index = 0; index < fieldaArray.length; index++) {
				// 取得表单单个值
				String temp[] = httpServletRequest.getParameterValues("String("
						+ fieldaArray[index] + ")");
				if (temp != null) {
					// 取得行的个数
					for (int index2 = 0; index2 < temp.length; index2++) {
						// PARANUM, the first field, is the only one that adds rows. For example,
						// four PARANUM values give four rows, and a later field such as ISHIDDEN
						// then sets one value per row in submission order. A later field with more
						// values than PARANUM would index past the list.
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
				// QRYID is taken from t_qryid, which only a b_query request updates.
				dobj.setString("QRYID", getT_qryid());
			}
		}
		// Always empty, so the request is never blocked here.
		return new ActionErrors();
	}

	/**
	 * 将ActionForm中的表单信息放置到formHM
	 */
	public void assembleToHM() {
		if (this.getEvent().equals("b_save")
				|| this.getEvent().equals("b_addcol")) {
			// Rows are forwarded only for the events that filled them.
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
		// Changing the array changes which of the sixteen parameters are read, and which field
		// counts rows.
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
