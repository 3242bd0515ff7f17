/*
 * Holds menu search filters and one editable DataObject, and moves them to and from the map
 * returned by getFormHM around each event. A request with "enter" clears the filters, paging list
 * and map, and sets add mode. "b__add" swaps in an empty record. For b_query, b_delete, b_edit and
 * b_save, assembleToHM fills the map. separateFromHM pulls back the edited record under "qrymenu"
 * or a result list under "retlist". The bzForm flag ("0" add, "1" modify) is sent with each save.
 */
package cn.com.telnovex.qrydef.actionform.qryurl;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * 功能菜单管理信息表单类
 * 
 *
 */
public class QrymenuForm extends BaseForm{
	//定义对象表名
	String tableName = QryContent.checkUrl("FR_LINK_HOSTINFO");
	/**
	 * Relies on tableName being initialized first, because field initializers run top to bottom.
	 */
	private DataObject do1 = new DataObject(tableName);
	private String t_menuid;
	private String t_pathname;
	private String t_hostaddress;
	private String t_menuname;
	private String bzForm = "1"; // 标志变量，0 为新增，1 为修改
	/**
	 * Id of the menu chosen for editing; it is separate from the t_menuid filter so a query and an
	 * edit do not share a value.
	 */
	private String t__menuid;
	
    /**
     * 输入验证方法，可直接使用
     */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		// Both parameter checks are independent. With "enter" and "b__add" together, the state is
		// reset and then a fresh record is created.
		if(request.getParameter("enter") != null) {
			setListForm(new PaginationForm());
			getFormHM().clear();
			setBzForm("0");
			setT__menuid("");
			setT_hostaddress("");
			setT_pathname("");
			setT_menuid("");
			setT_menuname("");
		}
		if(request.getParameter("b__add") != null){
			setDo1(new DataObject(tableName));
			setBzForm("0");
		}
		// Returned empty every time, so input is never rejected here.
		ActionErrors errors = new ActionErrors();
       	return errors;
	}
	
	/**
	 * 预处理Form数据,可直接使用
	 */
	public void assembleToHM() {
		//根据事件编号，设置相应的暂态HM
		if (getEvent().equals("b_query")){
			// The four filters are copied as they are, including empty strings set on "enter"; the
			// map is also cleared on "enter".
			getFormHM().put("t_menuid",this.getT_menuid());
			getFormHM().put("t_pathname",this.getT_pathname());
			getFormHM().put("t_hostaddress",this.getT_hostaddress());
			getFormHM().put("t_menuname",this.getT_menuname());
		}
		if (getEvent().equals("b_delete")) {
			// Passes the paging list's selected rows, not the whole list.
			getFormHM().put("deletelist", getListForm().getSelectedList());
		}
		if( getEvent().equals("b_edit")){
			getFormHM().put("t__menuid",getT__menuid());
			// Switching to modify here means the following b_save sends "1" unless "b__add" or
			// "enter" resets it to "0".
			setBzForm("1");
			setT__menuid("");
		}
		if( getEvent().equals("b_save")){
			getFormHM().put("qrymenu", getDo1());
			getFormHM().put("bzForm", getBzForm());
		}
	}
	
	/**
	 * 后处理Form数据,可直接使用
	 */
	public void separateFromHM() {
		if( getEvent().equals("b_edit")){
			// The record comes from the map under "qrymenu", the same key b_save uses to send it
			// out.
			setDo1( (DataObject)getFormHM().get("qrymenu") );
		}else{
			// Every event other than b_edit refreshes the list from "retlist"; an absent entry
			// leaves the list null.
			ArrayList retlist=(ArrayList)getFormHM().get("retlist");
			getListForm().setList(retlist);
		}
	}
	
	public DataObject getDo1() {
		return do1;
	}

	public void setDo1(DataObject do1) {
		this.do1 = do1;
	}

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	public String getT_hostaddress() {
		return t_hostaddress;
	}

	public void setT_hostaddress(String t_hostaddress) {
		this.t_hostaddress = t_hostaddress;
	}

	public String getT_pathname() {
		return t_pathname;
	}

	public void setT_pathname(String t_pathname) {
		this.t_pathname = t_pathname;
	}

	public String getT_menuid() {
		return t_menuid;
	}

	public void setT_menuid(String t_menuid) {
		this.t_menuid = t_menuid;
	}

	public String getT_menuname() {
		return t_menuname;
	}

	public void setT_menuname(String t_menuname) {
		this.t_menuname = t_menuname;
	}

	public String getT__menuid() {
		return t__menuid;
	}

	public void setT__menuid(String t__menuid) {
		this.t__menuid = t__menuid;
	}

}
