/*
 * Backs the Struts screen for QRYBOXDEF records: query, edit, save, delete, export, approve, halt
 * and template upload. validate runs first and either resets every filter on "enter" or starts a
 * blank record on "b__add". assembleToHM then puts into formHM just what the current event needs.
 * separateFromHM takes the reply back into dataObject, the flags or the paginated list. Three
 * flags, bzForm, bzPage and bzEdit, travel with the record through these calls.
 */
package cn.com.telnovex.qrydef.actionform.qrybox;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class QryboxdefForm extends BaseForm{
	/**
	 * Declared before dataObject so the table name is already set when that initializer runs.
	 */
	String tableName = QryContent.check("QRYBOXDEF");
	private DataObject dataObject = new DataObject(tableName);
	
	private String t_relestat;
	private String t_boxid;
	private String t_clsid;
	private String t_boxname;
	private String t_qryserid;
	/**
	 * "0" on enter or add and "1" on edit. It is sent with b_save, and afterwards it is replaced
	 * by the value the reply returns under the same key.
	 */
	private String bzForm = "1";
	/**
	 * Reset to "0" on enter, add and query and sent with b_save; no other value is set in this
	 * form.
	 */
	private String bzPage = "0";
	/**
	 * Key of the row acted on for edit, approval and halt. Each of those events clears it right
	 * after putting it into formHM.
	 */
	private String t__boxid;
	private String bzEdit = "1";
	/**
	 * Uploaded template bound from the multipart request; read only for the b_upload event.
	 */
	private FormFile templateFile;

	@Override
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request){
		if (request.getParameter("enter") != null) { // 当跳入主界面时
			this.setListForm( new PaginationForm()); // 清空查询结果列表
			this.getFormHM().clear();

			this.setBzForm( "0" );
			this.setBzPage( "0" );
			this.setT_clsid( "" );
			this.setT__boxid( "" );
			this.setT_relestat( "" );
			this.setT_boxid( "" );
			this.setT_boxname( "" );
			this.setT_qryserid( "" );
		}

		if (request.getParameter("b__add") != null) {
			this.setDataObject( new DataObject(tableName) );
			this.setBzForm( "0" );
			this.setBzPage( "0" );
		}
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	// 向formHM中放值,然后传递到JPA层
	@Override
	public void assembleToHM() {
		if (this.getEvent().equals( "b_query") ) {
			this.getFormHM().put("t_clsid", this.getT_clsid() );
			this.getFormHM().put("t_relestat", this.getT_relestat() );
			this.getFormHM().put("t_boxid", this.getT_boxid() );
			this.getFormHM().put("t_boxname", this.getT_boxname() );
			this.getFormHM().put("t_qryserid", this.getT_qryserid() );
			// A new query always sends bzPage back to "0".
			this.setBzPage( "0" );
		}
		if (this.getEvent().equals( "b_delete") ) {
			this.getFormHM().put("deletelist", this.getListForm().getSelectedList() );
		}
		// Edit sets bzEdit to "1" and sends it. separateFromHM then overwrites it with whatever
		// comes back under the same key.
		if (this.getEvent().equals( "b_edit") ) {
			this.getFormHM().put("t__boxid", this.getT__boxid() );
			this.setBzForm( "1" );
			this.setT__boxid( "" );
			this.setBzEdit( "1" );
			this.getFormHM().put("bzEdit", this.getBzEdit() );
		}
		if (this.getEvent().equals( "b_save") ){
			this.getFormHM().put( "qryboxdef",this.getDataObject());// 将准备好的数据对象推入formHM中
			// Save sends the t_boxid filter along with the record and both flags.
			this.getFormHM().put( "t_boxid",this.getT_boxid());
			this.getFormHM().put( "bzForm",this.getBzForm());
			this.getFormHM().put( "bzPage",this.getBzPage());

		}
		if (this.getEvent().equals( "b_sqldl") ){ // 点导出按钮
			this.getFormHM().put( "sqllist", this.getListForm().getSelectedList());
		}
		// Approval and halt send only the chosen row key, as edit does, and clear it the same way.
		if (this.getEvent().equals( "b_approval"))
		{
			this.getFormHM().put("t__boxid", this.getT__boxid());
			this.setT__boxid("");
		}
		if (this.getEvent().equals( "b_halt") )
		{
			this.getFormHM().put("t__boxid", this.getT__boxid());
			this.setT__boxid( "" );
		}
		
		if (this.getEvent().equals( "b_upload")){
			if (this.getTemplateFile() != null){
				//form对象中包含了上传文件内容的文件名、ContentType、文件大小和文件内容
				getFormHM().put("FileName", templateFile.getFileName() );
				getFormHM().put("FileContentType", templateFile.getContentType() );
				// The byte count goes in boxed as a Float, for example 2048 becomes 2048.0.
				getFormHM().put("FileSize", new Float( templateFile.getFileSize()));
				try {
					// If reading the bytes fails the error is only printed, so FileData is missing
					// while name, type and size are present.
					getFormHM().put("FileData", templateFile.getFileData() );
				} catch (FileNotFoundException fnfe) {
					fnfe.printStackTrace();
				} catch (IOException ex) {
					ex.printStackTrace();
				}finally{
					// destroy frees the upload's temporary storage whether or not the read
					// succeeded.
					if ( templateFile != null ) templateFile.destroy();
				}	
			}
		}
	}

	// 取formHM中的值,如一览维护的列表List
	@Override
	public void separateFromHM() {
		
		
		if (this.getEvent().equals( "b_edit") )
		{
		// 点击编辑的情况
			setDataObject((DataObject) this.getFormHM().get( "qryboxdef"));
			this.setBzEdit( (String)getFormHM().get("bzEdit") );
		}
		else if (this.getEvent().equals( "b_save") )
		{
			// After a save the record and bzForm are taken back from the reply, so the detail view
			// shows the record as returned.
			setDataObject((DataObject) this.getFormHM().get( "qryboxdef"));
			this.setBzForm( (String)getFormHM().get("bzForm") );
		}
		else if (this.getEvent().equals( "b_sqldl") || this.getEvent().equals("b_sqldlAll") || this.getEvent().equals("b_xmldlAll") )
		{ // 导出的时候把datalist传给ACTION
			// Export events pass sqldllist on as sqllist and leave the shown list untouched.
			this.getFormHM().put( "sqllist",  this.getFormHM().get("sqldllist"));
		}else{
			// Query, delete, approval, halt and upload all end here and reload the list form from
			// retlist.
			ArrayList retlist = (ArrayList) this.getFormHM().get("retlist");
			// 点击查询的情况
			this.getListForm().setList(retlist);// 返回值为结果集列表
		}
	}

	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	public String getT_relestat() {
		return t_relestat;
	}

	public void setT_relestat(String t_relestat) {
		this.t_relestat = t_relestat;
	}

	public String getT_boxid() {
		return t_boxid;
	}

	public void setT_boxid(String t_boxid) {
		this.t_boxid = t_boxid;
	}

	public String getT_clsid() {
		return t_clsid;
	}

	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}

	public String getT_boxname() {
		return t_boxname;
	}

	public void setT_boxname(String t_boxname) {
		this.t_boxname = t_boxname;
	}

	public String getT_qryserid() {
		return t_qryserid;
	}

	public void setT_qryserid(String t_qryserid) {
		this.t_qryserid = t_qryserid;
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
	 * @return the bzPage
	 */
	public String getBzPage() {
		return bzPage;
	}

	/**
	 * @param bzPage the bzPage to set
	 */
	public void setBzPage(String bzPage) {
		this.bzPage = bzPage;
	}

	/**
	 * @return the t__boxid
	 */
	public String getT__boxid() {
		return t__boxid;
	}

	/**
	 * @param t__boxid the t__boxid to set
	 */
	public void setT__boxid(String t__boxid) {
		this.t__boxid = t__boxid;
	}

	/**
	 * @return the bzEdit
	 */
	public String getBzEdit() {
		return bzEdit;
	}

	/**
	 * @param bzEdit the bzEdit to set
	 */
	public void setBzEdit(String bzEdit) {
		this.bzEdit = bzEdit;
	}
	
	public FormFile getTemplateFile() {
		return templateFile;
	}

	public void setTemplateFile(FormFile templateFile) {
		this.templateFile = templateFile;
	}
}
