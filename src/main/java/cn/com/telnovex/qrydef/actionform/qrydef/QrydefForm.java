/*
 * Carries the state of the query-definition screens between a Struts request and the transaction
 * layer. validate reacts to the "enter", "b__add" and "b_clone" request parameters by resetting
 * filters, session attributes and the edited DataObject. assembleToHM copies into the form hash
 * map only what the current event needs, and separateFromHM reads the transaction's results back
 * out of that map. The string flags bzForm, bzPage and bzClone are set in one of these methods and
 * read in another. For example, b_clone in validate sets bzForm to "2", and b_save sends bzForm
 * and then reloads it from the map.
 */
package cn.com.telnovex.qrydef.actionform.qrydef;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;


public class QrydefForm extends BaseForm {
	
	/**
	 * Never reports an error: the returned ActionErrors is always empty, so this method only
	 * resets state. The three checks are independent ifs, so one request carrying several of these
	 * parameters gets every matching reset, in the order written.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request){
		HttpSession session = request.getSession();
		// Entering the screen starts it afresh. It clears paging, the hash map, the filter fields
		// and four session attributes, so no earlier search or column selection carries into the
		// new visit.
		if(request.getParameter("enter") != null){
			this.setListForm(new PaginationForm());
			this.getFormHM().clear();	
			this.setT_qryid("");
			this.setT_clsid("");
			this.setT_qrynme("");
			this.setT_dsid("");
			this.setT_relestat("");
			this.setT__qryid("");
			this.setBzForm("0");
			this.setBzPage("0");
			this.setBzClone("1");
			this.setT_oldid("");
			this.setQry_hidden(QryContent.QRY_HIDDEN);
						
			if(session.getAttribute("qryConList") != null){
				session.removeAttribute("qryConList");
			}
			if(session.getAttribute("qryColumns") != null){
				session.removeAttribute("qryColumns");
			}
			if(session.getAttribute("selColumnTexts") != null){
				session.removeAttribute("selColumnTexts");
			}
			if(session.getAttribute("allColsInSelectedTblText") != null){
				session.removeAttribute("allColsInSelectedTblText");
			}
			
			
		}
		// New definition: a blank row with LNELMT preset to "1000". When data_qryid is present,
		// its value goes into the DSID column and t_copyData becomes "1"; separateFromHM sets it
		// back to "0" after a save.
		if(request.getParameter("b__add") != null){
			DataObject do1 = new DataObject(tableName);
			if (request.getParameter("data_qryid") != null) {
				do1.setString("DSID", request.getParameter("data_qryid"));
				this.setT_copyData("1");
			}
			do1.setString("LNELMT", "1000");
			this.setDataObject(do1);
			this.setBzForm("0");
			this.setBzPage("0");
			this.setT_oldid("");
			this.setQry_hidden(QryContent.QRY_HIDDEN);
		}
		// Clone prepares a blank row and sets bzForm "2" and bzClone "0". For b_clone,
		// assembleToHM sends bzClone to the transaction, and a later save resets it to "1".
		if(request.getParameter("b_clone") != null){
			DataObject do1 = new DataObject(tableName);
			do1.setString("LNELMT", "1000");
			this.setDataObject(do1);
			this.setBzForm("2");
			this.setBzPage("0");
			this.setBzClone("0");
		}
		ActionErrors ae = new ActionErrors();
		return ae;
	}
	
	/**
	 * Events are matched by exact string, and getEvent must not be null because equals is called
	 * on it. b_queryApproval passes both the first block and its own block, so t_dsid from the
	 * first block stays in the map.
	 */
	public void assembleToHM() {
		if(this.getEvent().equals("b_query") || this.getEvent().equals("b_queryApproval")){
			this.getFormHM().put("t_qryid", this.getT_qryid());
			this.getFormHM().put("t_clsid", this.getT_clsid());
			this.getFormHM().put("t_qrynme", this.getT_qrynme());
			this.getFormHM().put("t_dsid", this.getT_dsid());
			this.getFormHM().put("t_relestat", this.getT_relestat());
			this.setBzPage("0");
		}
		if(this.getEvent().equals("b_delete")){
			this.getFormHM().put("deletelist",this.getListForm().getSelectedList());
		}
		// The row picked in the list travels as t_qryid. t__qryid is then cleared so that a later
		// event does not pick up the same id.
		if(this.getEvent().equals("b_edit")){
			this.getFormHM().put("t_qryid", this.getT__qryid());
			this.setBzForm("1");
			this.setT__qryid("");
		}
		// Both save events hand over the edited row, the bz flags, the old id and the uploaded
		// template file in one step.
		if(this.getEvent().equals("b_save") || this.getEvent().equals("b_savecopydata")){
			this.getFormHM().put("qrydef",this.getDataObject());
			this.getFormHM().put("bzForm", this.getBzForm());
			this.getFormHM().put("bzPage", this.getBzPage());
			this.getFormHM().put("t_oldid", this.getT_oldid());
			this.getFormHM().put("templateFile", this.getTemplateFile());
		}
		if(this.getEvent().equals("b_sqldl")){
			this.getFormHM().put("sqllist", this.getListForm().getSelectedList());
		}
		if(this.getEvent().equals("b_queryApproval")){
			this.getFormHM().put("t_qryid", this.getT_qryid());
			this.getFormHM().put("t_clsid", this.getT_clsid());
			this.getFormHM().put("t_qrynme", this.getT_qrynme());
			this.getFormHM().put("t_relestat", this.getT_relestat());
			this.setBzPage("0");
		}
		if(this.getEvent().equals("b_approval")){
			this.getFormHM().put("t__qryid", this.getT__qryid());
			this.setT__qryid("");
		}
		if(this.getEvent().equals("b_halt")){
			this.getFormHM().put("t__qryid", this.getT__qryid());
			this.setT__qryid("");
		}
		if(this.getEvent().equals("b_clone")){
			this.getFormHM().put("t__qryid", this.getT__qryid());
			this.getFormHM().put("bzClone", this.getBzClone());
		}
	}
	
	/**
	 * The branches are exclusive. Any event not named here falls into the last branch, which
	 * expects the map to hold a "retlist" ArrayList for the list view; for example, b_delete and
	 * b_query refresh the list this way.
	 */
	public void separateFromHM() {
		if(this.getEvent().equals("b_edit") || this.getEvent().equals("b_clone")){
			this.setDataObject((DataObject)this.getFormHM().get("qrydef"));
			// The old id is taken out and then blanked in the map, so the next edit does not
			// inherit it.
			this.setT_oldid((String) this.getFormHM().get("t_oldid"));
			this.getFormHM().put("t_oldid", "");
		}else	if(this.getEvent().equals("b_save") || this.getEvent().equals("b_savecopydata")){
			this.setDataObject((DataObject)this.getFormHM().get("qrydef"));
			this.setBzForm((String) this.getFormHM().get("bzForm"));
			this.setBzClone("1");
			this.setT_copyData("0");
			this.setT_oldid("");
		}else if(this.getEvent().equals("b_sqldl") || this.getEvent().equals("b_sqldlAll") || this.getEvent().equals("b_xmldlAll")){
			// The download events move the transaction's "sqldllist" into "sqllist".
			this.getFormHM().put("sqllist", this.getFormHM().get("sqldllist"));
		}else{
			ArrayList retlist = (ArrayList)this.getFormHM().get("retlist");
			this.getListForm().setList(retlist);
		}
	}
	
		
	/**
	 * Fields initialize in textual order, so this name must be declared before dataObject, whose
	 * initializer uses it.
	 */
	private String tableName = QryContent.check("QRYDEF");
	
	private DataObject dataObject = new DataObject(tableName);
	
	/**
	 * Starts at "1". validate sets "0" for add and "2" for clone, b_edit sets "1", and save
	 * reloads the value from the map.
	 */
	private String bzForm = "1";
	
	private String bzPage = "0";
	
	private String qry_hidden = QryContent.QRY_HIDDEN;
	
	private String t_qryid;
	
	private String t_qrynme;
	
	private String t_clsid;
	
	private String t_dsid;
	
	private String t_relestat;
	
	private String t__qryid;
	
	private String t_oldid = "";
	
	private String bzClone = "1";
	
	private FormFile templateFile;

	private String t_copyData = "0";
		

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	public String getT_clsid() {
		return t_clsid;
	}

	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}

	public String getT_qryid() {
		return t_qryid;
	}

	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}

	public String getT_qrynme() {
		return t_qrynme;
	}

	public void setT_qrynme(String t_qrynme) {
		this.t_qrynme = t_qrynme;
	}

	public String getT__qryid() {
		return t__qryid;
	}

	public String getBzPage() {
		return bzPage;
	}

	public String getT_relestat() {
		return t_relestat;
	}

	public void setT__qryid(String t__qryid) {
		this.t__qryid = t__qryid;
	}

	public void setBzPage(String bzPage) {
		this.bzPage = bzPage;
	}

	public void setT_relestat(String t_relestat) {
		this.t_relestat = t_relestat;
	}

	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	public String getT_dsid() {
		return t_dsid;
	}

	public void setT_dsid(String t_dsid) {
		this.t_dsid = t_dsid;
	}

	public String getQry_hidden() {
		return qry_hidden;
	}

	public void setQry_hidden(String qry_hidden) {
		this.qry_hidden = qry_hidden;
	}

	public String getBzClone() {
		return bzClone;
	}

	public void setBzClone(String bzClone) {
		this.bzClone = bzClone;
	}

	public String getT_oldid() {
		return t_oldid;
	}

	public void setT_oldid(String t_oldid) {
		this.t_oldid = t_oldid;
	}

	public FormFile getTemplateFile() {
		return templateFile;
	}

	public void setTemplateFile(FormFile templateFile) {
		this.templateFile = templateFile;
	}

	public String getT_copyData() {
		return t_copyData;
	}

	public void setT_copyData(String data) {
		t_copyData = data;
	}
	
}
