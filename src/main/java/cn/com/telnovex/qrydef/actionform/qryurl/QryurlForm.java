/*
 * Backs the host maintenance screen with code and name filters and one editable DataObject.
 * validate prepares state from request parameters. assembleToHM places the filters, the selected
 * rows, the edit id, or the record and bzForm into the map returned by getFormHM, depending on
 * getEvent(). separateFromHM then takes either the record under "qryurl" or the list under
 * "retlist" back from that map.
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
 * 主机信息维护表单类
 * 
 *
 */
public class QryurlForm extends BaseForm{
	//定义主机信息维护对象表名
	String tableName = QryContent.checkUrl("FR_LINK_HOSTINFO");
	/**
	 * Declared after tableName on purpose; Java initializes fields in order, so moving it up would
	 * pass null.
	 */
	private DataObject do1 = new DataObject(tableName);
	private String t_hostcode;
	private String t_hostname;
	private String bzForm = "1"; // 标志变量，0 为新增，1 为修改
	/**
	 * Id of the host row chosen for editing, distinct from the t_hostcode filter.
	 */
	private String t__hostcode;
	
    /**
     * 输入验证方法，可直接使用
     */
	public ActionErrors validate(ActionMapping mapping,
			HttpServletRequest request) {
		// "enter" resets the paging list, the map, all three text fields and the flag to add
		// ("0").
		if(request.getParameter("enter") != null) {
			setListForm(new PaginationForm());
			getFormHM().clear();
			setBzForm("0");
			setT_hostcode("");
			setT_hostname("");
			setT__hostcode("");
		}
		if(request.getParameter("b__add") != null){
			setDo1(new DataObject(tableName));
			setBzForm("0");
		}
		// Nothing is ever added, so an empty error set is returned.
		ActionErrors errors = new ActionErrors();
       	return errors;
	}
	/**
	 * 预处理Form数据,可直接使用
	 */
	public void assembleToHM() {
		//根据事件编号，设置相应的暂态HM
		if (getEvent().equals("b_query")){
			getFormHM().put("t_hostcode",this.getT_hostcode());
			getFormHM().put("t_hostname",this.getT_hostname());
		}
		if (getEvent().equals("b_delete")) {
			getFormHM().put("deletelist", getListForm().getSelectedList());
		}
		// The edit id is copied to the map and then blanked, and bzForm becomes "1" so a later
		// save counts as a change.
		if( getEvent().equals("b_edit")){
			getFormHM().put("t__hostcode",getT__hostcode());
			setBzForm("1");
			setT__hostcode("");
		}
		if( getEvent().equals("b_save")){
			getFormHM().put("qryurl",getDo1());
			getFormHM().put("bzForm", getBzForm());
		}
	}
	
	/**
	 * 后处理Form数据,可直接使用
	 */
	public void separateFromHM() {
		// b_edit loads the record from "qryurl"; all other events reload the list from "retlist",
		// which may be null if the map has no entry.
		if( getEvent().equals("b_edit")){
			setDo1( (DataObject)getFormHM().get("qryurl") );
		}else{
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

	public String getT__hostcode() {
		return t__hostcode;
	}

	public void setT__hostcode(String t__hostcode) {
		this.t__hostcode = t__hostcode;
	}

	public String getT_hostcode() {
		return t_hostcode;
	}

	public void setT_hostcode(String t_hostcode) {
		this.t_hostcode = t_hostcode;
	}

	public String getT_hostname() {
		return t_hostname;
	}

	public void setT_hostname(String t_hostname) {
		this.t_hostname = t_hostname;
	}
}
