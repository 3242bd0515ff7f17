/*
 * Backs the search, edit and delete page for QRYDSCLS records, moving values between form fields
 * and the framework's form map according to the event name. validate resets the page on enter and
 * prepares a blank record on b__add. assembleToHM then puts the event's inputs into the map, and
 * separateFromHM takes back the edited record, the download list or the result list "qdslist".
 */
package cn.com.telnovex.qrydef.actionform.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class QrydsclsForm extends BaseForm{
	private String tableName = QryContent.check("QRYDSCLS");
	private DataObject dataQrydscls = new DataObject(tableName);  //查询类型
	
	private String t_clsnum;   //查询类型编号
	private String t_clsid;  //查询类型ID
	private String t_clsnme;  //查询类型名称
	private String t_fatid;  //父查询类型编号
	/**
	 * Starts at "1", is set to "0" by enter or b__add and back to "1" by b_edit, and is sent with
	 * the record on b_save.
	 */
	private String bzForm = "1";  
	
	private String t__clsid;  //删除+修改使用

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		if(request.getParameter("enter")!=null){
			// Replacing the list form and clearing the map drops the results and selections left
			// from the previous visit.
			this.setListForm(new PaginationForm());
			this.getFormHM().clear();
			
			//查询类型表单页面查询
			this.setBzForm("0");
			this.setT_clsid("");
			this.setT_clsnme("");
			this.setT_clsnum("");
			this.setT__clsid("");
			this.setT_fatid("");
		}
		if(request.getParameter("b__add")!=null){
			this.setDataQrydscls(new DataObject(tableName));
			//查询类型表单页面查询
			this.setBzForm("0");
		}
		
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	public void assembleToHM(){
		
		if(this.getEvent().equals("b_query")){
			this.getFormHM().put("t_clsid", this.getT_clsid());
			this.getFormHM().put("t_clsnme", this.getT_clsnme());
			this.getFormHM().put("t_fatid", this.getT_fatid());
		}
		if(this.getEvent().equals("b_edit")){
			this.getFormHM().put("t__clsid", this.getT__clsid());
			this.setBzForm("1");
			// Cleared after use so that a later request does not carry the old id.
			this.setT__clsid("");
		}
		if(this.getEvent().equals("b_delete")){
			this.getFormHM().put("deletelist", this.getListForm().getSelectedList());
		}
		if(this.getEvent().equals("b_save")){  
			this.getFormHM().put("qrydscls", this.getDataQrydscls());
			this.getFormHM().put("bzForm", this.getBzForm());
		}
		if(this.getEvent().equals("b_sqldl")){
			this.getFormHM().put("sqllist", this.getListForm().getSelectedList());
		}
	}
	
	public void separateFromHM(){
		if(this.getEvent().equals("b_edit")){
			this.setDataQrydscls((DataObject)this.getFormHM().get("qrydscls"));
		}else{
			// These three events copy "sqldllist" into "sqllist" and leave the list form as it
			// was.
			if(this.getEvent().equals("b_sqldl")||this.getEvent().equals("b_sqldlAll")||this.getEvent().equals("b_xmldlAll")){
				this.getFormHM().put("sqllist", this.getFormHM().get("sqldllist"));
			}else{				
				// Any other event, including b_query, b_delete and b_save, reloads the list from
				// "qdslist".
				ArrayList qdslist = (ArrayList)this.getFormHM().get("qdslist");
				this.getListForm().setList(qdslist);
			}	
		}			
	}

	
	public String getT__clsid() {
		return t__clsid;
	}

	public void setT__clsid(String tClsid) {
		t__clsid = tClsid;
	}

	public String getT_clsid() {
		return t_clsid;
	}

	public void setT_clsid(String tClsid) {
		t_clsid = tClsid;
	}

	public String getT_clsnme() {
		return t_clsnme;
	}

	public void setT_clsnme(String tClsnme) {
		t_clsnme = tClsnme;
	}

	public String getT_clsnum() {
		return t_clsnum;
	}

	public void setT_clsnum(String tClsnum) {
		t_clsnum = tClsnum;
	}

	public DataObject getDataQrydscls() {
		return dataQrydscls;
	}

	public void setDataQrydscls(DataObject dataQrydscls) {
		this.dataQrydscls = dataQrydscls;
	}

	public String getT_fatid() {
		return t_fatid;
	}

	public void setT_fatid(String fatid) {
		t_fatid = fatid;
	}

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

}
