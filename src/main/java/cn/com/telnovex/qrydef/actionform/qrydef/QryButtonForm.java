/*
 * Reads the button definitions of a query design from a submitted Struts form. validate sets the
 * query id on b_query. Only on b_save does it build one DataObject per submitted row from the
 * "String(FIELD)" parameters, stamping each with QRYID. assembleToHM forwards those rows only for
 * b_save, but forwards the id on every event, and separateFromHM copies the map's "retlist" into
 * the list form.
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
 * 查询设计 添加删除按钮 definition中的一部分 这里负责获取按钮属性信息
 */
public class QryButtonForm extends BaseForm {

	private String t_qryid;// 查询id

	private String tableName = QryContent.check("QRYBUTTON");

	/**
	 * PROPERTY is read first, so its value count decides how many button rows exist.
	 */
	private String fieldaArray[] = { "PROPERTY", "VALUE", "FUNCID",
			"SUCCESSFORWARD", "FAILUREFORWARD", "TYPE" };

	/**
	 * arraylist存放编辑的字段
	 */
	private ArrayList rows;

	/**
	 * Initial value taken from QryContent.QRY_HIDDEN and exposed through a getter and setter.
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
			// The id must come with b_query, because later saves reuse this stored value for
			// QRYID.
			setT_qryid(httpServletRequest.getParameter("tqryid"));
		}
		// 如果点击了保存按钮,读取表单信息
		if (httpServletRequest.getParameter("b_save") != null) {
			// Unlike the other definition forms, b_addcol does not build rows here; only saving
			// does.
			rows = new ArrayList();
			// 读取内容
			for (int index = 0; index < fieldaArray.length; index++) {
				// 取得表单单个值
				String temp[] = httpServletRequest.getParameterValues("String("
						+ fieldaArray[index] + ")");
				if (temp != null) {
					for (int index2 = 0; index2 < temp.length; index2++) {
						// A row object is created only on the PROPERTY pass. Later fields fill
						// rows by index, so each must send no more values than PROPERTY.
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
				// All rows share one QRYID, the value held in t_qryid at this point.
				dobj.setString("QRYID", getT_qryid());
			}
		}
		// The empty result means validation never rejects this form.
		return new ActionErrors();
	}

	/**
	 * 将ActionForm中的表单信息放置到formHM
	 */
	public void assembleToHM() {
		// The check matches the single event validate reacts to, so the rows passed on are the
		// ones just built.
		if (this.getEvent().equals("b_save")) {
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
