/*
 * Backs the Struts screen that lists, edits, saves, deletes and exports QRYBOXCLS records,
 * carrying values between the request and the shared formHM map. Each request runs through
 * validate first, which resets the screen on an "enter" parameter or starts a blank record on
 * "b__add". assembleToHM then copies into formHM only the fields the current event needs.
 * separateFromHM reads the reply back as the edited record, an export list or the result list
 * shown in the paginated list form. The bzForm flag is set in these steps and travels with the
 * save.
 */
package cn.com.telnovex.qrydef.actionform.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class QryboxclsForm extends BaseForm {
	/**
	 * Declared before dataObject so it is already set when the initializer below runs; each fresh
	 * DataObject in this form is built on this table name.
	 */
	private String tableName = QryContent.check( "QRYBOXCLS" );
	private DataObject dataObject = new DataObject(tableName);
	
	private String t_clsid;
	private String t_clsnum;
	private String t_clsnme;
	private String t_fatid;

	/**
	 * Set to "0" on enter or add and to "1" on edit, then sent with b_save, so the save can tell
	 * which path filled dataObject.
	 */
	private String bzForm = "1";
	/**
	 * Key of the row picked for editing, kept apart from the t_clsid query filter and emptied once
	 * it has been put into formHM.
	 */
	private String t__clsid;
	

	/**
	 * Both checks can fire on one request, and the result is always an empty ActionErrors, so no
	 * input is rejected here.
	 */
	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request){
	
		if (request.getParameter("enter") != null) { // 当跳入主界面时
			this.setListForm(new PaginationForm()); // 清空查询结果列表
			this.getFormHM().clear();
			
			this.setBzForm( "0" );
			this.setT__clsid("");
			this.setT_clsid( "" );
			this.setT_clsnme( "" );
			this.setT_clsnum( "" );
			this.setT_fatid("");
		}
						
		if (request.getParameter("b__add") != null) {
			// Swaps in an empty record so the detail view starts blank instead of showing the last
			// edited row.
			this.setDataObject( new DataObject(tableName) );
			this.setBzForm( "0" );
		}
				
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	// 向formHM中放值,然后传递到JPA层
	@Override
	public void assembleToHM() {
		if (this.getEvent().equals( "b_query")) {
	// 分页情况下的条件查询
			this.getFormHM().put("t_clsid", this.getT_clsid() );
			this.getFormHM().put("t_clsnme", this.getT_clsnme() );
			this.getFormHM().put("t_fatid", this.getT_fatid() );			
		}
		if (this.getEvent().equals( "b_edit") ) {
		// 从一览中点击编辑按钮,准备要编辑的数据
			this.getFormHM().put("t__clsid", this.getT__clsid() );
			this.setBzForm( "1" );
			// Cleared right after use so the next event does not carry the old key.
			this.setT__clsid( "" );
		}			
		if (this.getEvent().equals( "b_save") )  
		{
			this.getFormHM().put( "qryboxcls",this.getDataObject());
			this.getFormHM().put( "bzForm",this.getBzForm());
			
		}

	
		if (this.getEvent().equals( "b_delete") )
		{
			this.getFormHM().put("deleteList", this.getListForm().getSelectedList() );
		}
		if (this.getEvent().equals( "b_sqldl") ) // 点导出按钮
		{
			this.getFormHM().put( "sqllist", this.getListForm().getSelectedList());
		}	
	}

	// 取formHM中的值,如一览维护的列表List
	@Override
	public void separateFromHM() {
				
		if (this.getEvent().equals( "b_edit") ) { // 准备将编辑的数据放在form中,以供DISP层取用
			setDataObject( (DataObject) this.getFormHM().get( "qryboxcls") );
		}
		else if (this.getEvent().equals("b_sqldl") || this.getEvent().equals("b_sqldlAll") || this.getEvent().equals("b_xmldlAll")) {
			// Export events hand the list under sqldllist on as sqllist and skip the else branch,
			// so the shown result list is left as it was.
			this.getFormHM().put( "sqllist",  this.getFormHM().get("sqldllist"));
		}else{
			// Every other event, save and delete included, reloads the list form from retlist.
			ArrayList qdslist = (ArrayList) this.getFormHM().get("retlist");
	// 点击查询的情况
			this.getListForm().setList(qdslist);// 返回值为结果集列表
		}
	}

	public String getT_clsid() {
		return t_clsid;
	}

	public String getT_clsnum() {
		return t_clsnum;
	}

	public String getT_clsnme() {
		return t_clsnme;
	}

	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}

	public void setT_clsnum(String t_clsnum) {
		this.t_clsnum = t_clsnum;
	}

	public void setT_clsnme(String t_clsnme) {
		this.t_clsnme = t_clsnme;
	}
	/**
	 * @return the dataObject
	 */
	public DataObject getDataObject() {
		return dataObject;
	}

	/**
	 * @param dataObject
	 *            the dataObject to set
	 */
	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	public String getT_fatid() {
		return t_fatid;
	}

	public void setT_fatid(String t_fatid) {
		this.t_fatid = t_fatid;
	}

	/**
	 * @return the bzForm
	 */
	public String getBzForm() {
		return bzForm;
	}

	/**
	 * @param bzForm the bzForm to set
	 */
	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	/**
	 * @return the t__clsid
	 */
	public String getT__clsid() {
		return t__clsid;
	}

	/**
	 * @param t__clsid the t__clsid to set
	 */
	public void setT__clsid(String t__clsid) {
		this.t__clsid = t__clsid;
	}





}
