/*
 * Backs the Struts screen for QRYCLS records with the same request cycle as the other forms.
 * validate resets the screen or starts a blank record, assembleToHM fills formHM for the current
 * event, and separateFromHM brings the reply back. The record under edit lives in do1, and the
 * chosen row's key in t__clsnum.
 */
package cn.com.telnovex.qrydef.actionform.qrycls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class QryclsForm extends BaseForm{
	/**
	 * Must stay above do1 so the table name is set before that initializer runs.
	 */
	String tableName = QryContent.check("QRYCLS");
	private DataObject do1 = new DataObject(tableName);
		
	private String t_clsnum;
	private String t_clsid;
	private String t_fatid;
	private String t_clsnme;

	/**
	 * "0" after enter or add and "1" after edit. Unlike the other forms, it is not sent with the
	 * save.
	 */
	private String bzForm = "1";
	/**
	 * Key of the row chosen for editing; emptied on enter and right after it is put into formHM.
	 */
	private String t__clsnum ;
	

	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request){
		
		if (request.getParameter("enter") != null) {			// 当跳入主界面时
			this.setListForm( new PaginationForm()); 			// 清空查询结果列表
			this.getFormHM().clear();
						
			this.setBzForm( "0" );
			this.setT_clsid("");
			this.setT_clsnme("");
			this.setT_clsnum("");
			this.setT__clsnum("");
			this.setT_fatid("");
		}
				
		if (request.getParameter("b__add") != null) {
			// Replaces do1 with an empty record so the detail view opens blank.
			this.setDo1( new DataObject(tableName) );
			this.setBzForm( "0" );
		}
				
	
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	// 向formHM中放值,然后传递到JPA层
	@Override
	public void assembleToHM() {
		if (this.getEvent().equals( "b_query") ) {
			// 分页情况下的条件查询
			this.getFormHM().put("t_clsid", this.getT_clsid() );
			this.getFormHM().put("t_clsnme", this.getT_clsnme() );
			this.getFormHM().put("t_fatid", this.getT_fatid() );
		}
		if (this.getEvent().equals( "b_delete") ) {
			this.getFormHM().put("deletelist", this.getListForm().getSelectedList() );
		}
		if (this.getEvent().equals( "b_edit") ) {
			// 从一览中点击编辑按钮,准备要编辑的数据
			this.getFormHM().put("t_clsnum",this.getT__clsnum() );
			this.setBzForm( "1" );
			this.setT__clsnum("");
		}			
		// Save sends only do1. Afterwards, separateFromHM treats it like a query and reloads the
		// list from retlist.
		if (this.getEvent().equals("b_save") ){
			// 从详细界面保存数据的情况
			this.getFormHM().put( "qrycls",this.getDo1());
		}
		if (this.getEvent().equals( "b_sqldl") ) {	// 点导出按钮
			this.getFormHM().put( "sqllist", this.getListForm().getSelectedList());
		}	
	}

	// 取formHM中的值,如一览维护的列表List
	@Override
	public void separateFromHM() {
		
		if (this.getEvent().equals("b_edit") ) {
			// 准备将编辑的数据放在form中,以供DISP层取用
			setDo1( (DataObject) this.getFormHM().get( "qrycls") );
		}
		/**
		 * 因为下面的代码涉及给LISTFORM的SETLIST
		 * 所以导出LOJA层返回的SQLLIST的时候无需执行下面语句
		 */
		else if (this.getEvent().equals("b_sqldl")
				||this.getEvent().equals( "b_sqldlAll")
				||this.getEvent().equals( "b_xmldlAll") ) {
			// 导出的时候把datalist传给ACTION
			this.getFormHM().put( "sqllist",  this.getFormHM().get("sqldllist"));
		}else{
			// Query, delete and save all refresh the list form from retlist.
			ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
			// 点击查询的情况
			this.getListForm().setList(retlist);// 返回值为结果集列表
		}
	}


	public String getT_clsid() {
		return t_clsid;
	}
	
	public String getT_clsnme() {
		return t_clsnme;
	}
	public String getT_clsnum() {
		return t_clsnum;
	}
	
	public String getT__clsnum() {
		return t__clsnum;
	}
	
	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}
	
	public void setT_clsnme(String t_clsnme) {
		this.t_clsnme = t_clsnme;
	}
	
	public void setT_clsnum(String t_clsnum) {
		this.t_clsnum = t_clsnum;
	}
	
	public void setT__clsnum(String t__clsnum) {
		this.t__clsnum = t__clsnum;
	}
	/**
	 * @return the do1
	 */
	public DataObject getDo1() {
		return do1;
	}

	/**
	 * @param do1
	 *            the do1 to set
	 */
	public void setDo1(DataObject do1) {
		this.do1 = do1;
	}

	public String getT_fatid() {
		return t_fatid;
	}

	public void setT_fatid(String t_fatid) {
		this.t_fatid = t_fatid;
	}

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}




}
