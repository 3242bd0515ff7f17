/*
 * Carries the criteria, selection, flags and an uploaded template for a screen that queries,
 * edits, saves, approves, halts, downloads and uploads records of the table QryContent.check names
 * for the QRYSERDEF key. validate resets fields on enter or b__add, assembleToHM puts into
 * getFormHM what the current event needs, and separateFromHM takes results back. After b_edit or
 * b_save it restores the record and a flag from the map, after the download events it copies
 * sqldllist to sqllist, and otherwise it reloads the list from retlist. retlist, sqldllist and the
 * record under qryserdef are not put by this class, so other code must place them in the map
 * between the two calls.
 */
package cn.com.telnovex.qrydef.actionform.qryser;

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

/**
 * <p> Title: 查询服务定义</p>
 * <p> Description: 查询服务定义</p>
 */
public class QryserdefForm extends BaseForm{
	String tableName=QryContent.check("QRYSERDEF");//要查询的表
    private DataObject dataObject = new DataObject(tableName);
    private String t_relestat;//发布状态
    private String t_serid;
    private String t_clsid;//按分类
    private String t_sername;//按服务名称
    private String t_qryid;//ID
    private String bzForm="1";
	/**
	 * This class only ever sets bzPage to '0' (on enter, b__add and b_query); it is sent to the
	 * map with b_save.
	 */
	private String bzPage="0";
	private String t__serid;//点击修改按钮查询信息
	/**
	 * b_edit forces this to '1' before putting it in the map, and separateFromHM then replaces it
	 * with whatever the map holds under bzEdit.
	 */
	private String bzEdit="1";//修改为1
	
	/**
	 * Read only by assembleToHM on the b_upload event, which also destroys it after reading.
	 */
	private FormFile templateFile;

    public FormFile getTemplateFile() {
		return templateFile;
	}

	public void setTemplateFile(FormFile templateFile) {
		this.templateFile = templateFile;
	}
    /*
     * 初始化表单
     * 
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // enter and b__add are tested separately, so a request with both is fully reset and then
        // given a blank record.
        if (request.getParameter("enter") != null) {
        	//清空查询条件
            this.setListForm(new PaginationForm());
            this.getFormHM().clear();
            this.setBzForm("0");
            this.setBzPage("0");
            this.setT_clsid("");
            this.setT__serid("");
            this.setT_relestat("");
            this.setT_serid("");
            this.setT_sername("");
            this.setT_qryid("");
        }
        if (request.getParameter("b__add") != null) {
        	this.setDataObject(new DataObject(tableName));
            this.setBzForm("0");
            this.setBzPage("0");
        }
        // Always an empty ActionErrors, so no request is ever rejected here.
        return new ActionErrors();

    }

    public void assembleToHM() {
        // 查询
        if (getEvent().equals("b_query")) {
        	getFormHM().put("t_clsid", getT_clsid());
        	getFormHM().put("t_relestat", getT_relestat());
            getFormHM().put("t_serid", getT_serid());
            getFormHM().put("t_sername", getT_sername());
            getFormHM().put("t_qryid", getT_qryid());
            // Each new query puts bzPage back to '0'.
            this.setBzPage("0");
        }
        if (getEvent().equals("b_delete")) {
        	
            getFormHM().put("deletelist", getListForm().getSelectedList());
        }
        if (getEvent().equals("b_edit")) {
        	
            // The id is put before the field is cleared, so the map keeps it while the form drops
            // it for the next request.
            getFormHM().put("t__serid", getT__serid());
            this.setBzForm("1");//为1时：修改；
            this.setT__serid("");
            // Assigned directly rather than through the setter; the same value is then put under
            // bzEdit.
            this.bzEdit="1";
            getFormHM().put("bzEdit",getBzEdit());
        }
        // 保存
        if (getEvent().equals("b_save")) {
            // A save sends the record together with t_serid and both flags; separateFromHM later
            // takes back the record and bzForm.
            getFormHM().put("qryserdef", getDataObject());
            getFormHM().put("t_serid", getT_serid());
            getFormHM().put("bzForm", getBzForm());
            getFormHM().put("bzPage", getBzPage());
            
        }
        if (getEvent().equals("b_sqldl")) {
            getFormHM().put("sqllist", getListForm().getSelectedList());
        }
        //审批
        if (getEvent().equals("b_approval")) {
        	// Approval and halt do the same thing: send only the clicked id, then clear it so a
        	// later request on this form does not resend it.
        	getFormHM().put("t__serid", getT__serid());
            this.setT__serid("");
        }
        //停用
        if (getEvent().equals("b_halt")) {
        	getFormHM().put("t__serid", getT__serid());
            this.setT__serid("");
        }
        
        
        if (getEvent().equals("b_upload")&&getTemplateFile()!=null) {      	
        	// Name, type and size are put first, so they are in the map even if reading the bytes
        	// fails.
        	getFormHM().put("FileName",templateFile.getFileName());
        	getFormHM().put("FileContentType",templateFile.getContentType());
        	// getFileSize gives an int byte count, stored boxed as a Float, so a 2048-byte file is
        	// stored as 2048.0.
        	getFormHM().put("FileSize",new Float(templateFile.getFileSize()));  
			try {
				getFormHM().put("FileData",templateFile.getFileData());
			} catch (FileNotFoundException fnfe) {
				fnfe.printStackTrace();
			} catch (IOException ex) {
				ex.printStackTrace();
			}finally {
				if (templateFile != null) {
					templateFile.destroy();
				}
			}
        }
        	
    }

    public void separateFromHM() {
    	if(getEvent().equals("b_edit")){
        	this.setDataObject((DataObject)getFormHM().get("qryserdef"));
        	this.setBzEdit((String)getFormHM().get("bzEdit"));
        }else if(getEvent().equals("b_save")){
        	this.setDataObject((DataObject)getFormHM().get("qryserdef"));
        	// bzForm after a save comes back from the map, so whatever the receiver stored there
        	// replaces the value that was sent.
        	this.setBzForm((String)getFormHM().get("bzForm"));
        }else if (!(getEvent().equals("b_sqldl")||
        			getEvent().equals("b_sqldlAll")||
        			getEvent().equals("b_xmldlAll"))){
        	ArrayList retlist = (ArrayList) getFormHM().get("retlist");
        	getListForm().setList(retlist);
        }else{
        	getFormHM().put("sqllist", getFormHM().get("sqldllist"));
        }
    }

	public String getT_clsid() {
		return t_clsid;
	}

	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	public String getT__serid() {
		return t__serid;
	}

	public void setT__serid(String t_serid) {
		this.t__serid = t_serid;
	}

	public String getT_relestat() {
		return t_relestat;
	}

	public void setT_relestat(String t_relestat) {
		this.t_relestat = t_relestat;
	}

	public String getT_serid() {
		return t_serid;
	}

	public void setT_serid(String t_serid) {
		this.t_serid = t_serid;
	}

	public String getT_sername() {
		return t_sername;
	}

	public void setT_sername(String t_sername) {
		this.t_sername = t_sername;
	}

	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}

	public String getBzPage() {
		return bzPage;
	}

	public void setBzPage(String bzPage) {
		this.bzPage = bzPage;
	}

	public String getT_qryid() {
		return t_qryid;
	}

	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}

	public String getBzEdit() {
		return bzEdit;
	}

	public void setBzEdit(String bzEdit) {
		this.bzEdit = bzEdit;
	}
	
	
}
