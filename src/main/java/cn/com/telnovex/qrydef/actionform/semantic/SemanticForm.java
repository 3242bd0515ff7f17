/*
 * Holds semantic definition filters (id, code, name) and one editable DataObject for the table
 * given by QryContent.check, and passes them through the map returned by getFormHM. validate
 * resets everything on "enter" and begins a new record on "b__add". assembleToHM chooses what to
 * put in the map from getEvent(). separateFromHM copies back the edited record or the result list.
 * bzForm rides along with b_save so the handler knows whether to insert ("0") or update ("1").
 */
package cn.com.telnovex.qrydef.actionform.semantic;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class SemanticForm extends BaseForm {
    private String tableName = QryContent.check("SEMANTICDEF");
    /**
     * Uses tableName, which is already set because it is declared above and initializers run in
     * order.
     */
    private DataObject dataObject =new DataObject(tableName);
	private String t_semanticid; // 语义定义编号
	private String t_semanticcode; // 语义定义代码
	private String t_semanticname; // 语义定义名称

	/**
	 * Holds the id picked for editing; the filter of the same meaning is t_semanticid.
	 */
	private String t__semanticid; // 语义定义编号
	private String bzForm = "1"; // 标志变量，0 为新增，1 为修改
	/**
	 * 输入验证方法，可直接使用
	 */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		// Resets the filters, paging list and map. If "b__add" is also sent, a blank record
		// follows.
		if(request.getParameter("enter") != null) {
			setListForm(new PaginationForm());
			getFormHM().clear();
			setT_semanticid("");
			setT_semanticcode("");
			setT_semanticname("");
			setT__semanticid("");
			setBzForm("0");
		}
		if(request.getParameter("b__add") != null){
			setDataObject(new DataObject(tableName));
			setBzForm("0");
		}
		// Always empty, so validation never blocks the request.
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	/**
	 * 预处理Form数据,可直接使用
	 */
	public void assembleToHM() {
		// 根据事件编号，设置相应的暂态HM
		if (getEvent().equals("b_query")||getEvent().equals("b_queryWizard")) {
			getFormHM().put("t_semanticid", getT_semanticid());
			getFormHM().put("t_semanticcode", getT_semanticcode());
			getFormHM().put("t_semanticname", getT_semanticname());
		}
		if (getEvent().equals("b_delete")) {
			getFormHM().put("deletelist", getListForm().getSelectedList());
		}
		if (getEvent().equals("b_edit")) {
			// The edit id goes in under "t_semanticid", the key a query uses for its filter, not
			// under "t__semanticid". The field is then blanked.
			getFormHM().put("t_semanticid", getT__semanticid());
			setBzForm("1");
			setT__semanticid("");
		}
		if (getEvent().equals("b_save")) {
			// The record goes out under "semantic", the key separateFromHM reads on b_edit.
			getFormHM().put("semantic", getDataObject());
			getFormHM().put("bzForm", getBzForm());
		}
	}

	

	/**
	 * 后处理Form数据,可直接使用
	 */
	public void separateFromHM() {
		if (getEvent().equals("b_edit")) {
			setDataObject((DataObject) getFormHM().get("semantic"));
		} else {
			// Any event other than b_edit, including b_save and b_delete, replaces the list with
			// "retlist". That entry may be null, and a non-ArrayList value throws
			// ClassCastException.
			ArrayList retlist = (ArrayList) getFormHM().get("retlist");
			getListForm().setList(retlist);
		}

	}

	public String getT__semanticid() {
		return t__semanticid;
	}

	public String getT_semanticid() {
		return t_semanticid;
	}

	public void setT__semanticid(String string) {
		t__semanticid = string;
	}

	public void setT_semanticid(String string) {
		t_semanticid = string;
	}

	public String getT_semanticcode() {
		return t_semanticcode;
	}

	public String getT_semanticname() {
		return t_semanticname;
	}

	public void setT_semanticcode(String string) {
		t_semanticcode = string;
	}

	public void setT_semanticname(String string) {
		t_semanticname = string;
	}
	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	
	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String string) {
		bzForm = string;
	}

}
