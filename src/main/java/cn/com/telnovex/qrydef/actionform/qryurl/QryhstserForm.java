/*
 * Carries a host service record's search filters and one editable DataObject between the page and
 * the map returned by getFormHM. validate resets state when the request has an "enter" parameter,
 * and starts a blank record on "b__add". assembleToHM then copies values into the map according to
 * getEvent(). separateFromHM reads back either the edited record or the result list. bzForm goes
 * with a save so the handler can tell a new record ("0") from a changed one ("1").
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
 * 服务管理信息表单类
 * 
 *
 */
public class QryhstserForm extends BaseForm{
	//定义对象表名
	String tableName = QryContent.checkUrl("FR_LINK_HOSTINFO");
	/**
	 * Built after tableName because Java runs field initializers in declaration order; if it were
	 * placed above tableName, the DataObject would receive null.
	 */
	private DataObject do1 = new DataObject(tableName);
	private String t_serviceid;
	private String t_pathname;
	private String t_hostaddress;
	private String t_servicetype;
	private String bzForm = "1"; // 标志变量，0 为新增，1 为修改
	/**
	 * Id of the row picked for editing, kept apart from the t_serviceid search filter so editing
	 * does not disturb the current search.
	 */
	private String t__serviceid;
	
    /**
     * 输入验证方法，可直接使用
     */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		// An "enter" parameter starts the screen afresh: a new paging list, an empty map, empty
		// filters and add mode. If "b__add" is also present, the next block still runs.
		if(request.getParameter("enter") != null) {
			setListForm(new PaginationForm());
			getFormHM().clear();
			setBzForm("0");
			setT__serviceid("");
			setT_hostaddress("");
			setT_pathname("");
			setT_serviceid("");
			setT_servicetype("");
		}
		if(request.getParameter("b__add") != null){
			setDo1(new DataObject(tableName));
			setBzForm("0");
		}
		// No error is ever added, so this check never stops the request.
		ActionErrors errors = new ActionErrors();
       	return errors;
	}
	
	/**
	 * 预处理Form数据,可直接使用
	 */
	public void assembleToHM() {
		//根据事件编号，设置相应的暂态HM
		if (getEvent().equals("b_query")){
			// getEvent() must not be null, since each test calls equals on it. At most one of
			// these branches matches a given event.
			getFormHM().put("t_serviceid",this.getT_serviceid());
			getFormHM().put("t_pathname",this.getT_pathname());
			getFormHM().put("t_hostaddress",this.getT_hostaddress());
			getFormHM().put("t_servicetype",this.getT_servicetype());
		}
		if (getEvent().equals("b_delete")) {
			// Only the rows ticked in the paging list are handed over for deletion.
			getFormHM().put("deletelist", getListForm().getSelectedList());
		}
		if( getEvent().equals("b_edit")){
			getFormHM().put("t__serviceid",getT__serviceid());
			setBzForm("1");
			// The id is cleared once it is in the map, so the field is empty on the next request.
			setT__serviceid("");
		}
		if( getEvent().equals("b_save")){
			getFormHM().put("qryhstser", getDo1());
			getFormHM().put("bzForm", getBzForm());
		}
	}
	
	/**
	 * 后处理Form数据,可直接使用
	 */
	public void separateFromHM() {
		if( getEvent().equals("b_edit")){
			// Takes whatever the map holds under "qryhstser"; b_save puts the record out under the
			// same key.
			setDo1( (DataObject)getFormHM().get("qryhstser") );
		}else{
			// Any other event, b_query included, takes the list under "retlist". A missing entry
			// sets a null list, and a value that is not an ArrayList throws ClassCastException.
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

	public String getT__serviceid() {
		return t__serviceid;
	}

	public void setT__serviceid(String t__serviceid) {
		this.t__serviceid = t__serviceid;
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

	public String getT_serviceid() {
		return t_serviceid;
	}

	public void setT_serviceid(String t_serviceid) {
		this.t_serviceid = t_serviceid;
	}

	public String getT_servicetype() {
		return t_servicetype;
	}

	public void setT_servicetype(String t_servicetype) {
		this.t_servicetype = t_servicetype;
	}

}
