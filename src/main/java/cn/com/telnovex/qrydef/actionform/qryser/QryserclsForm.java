/*
 * Holds the search criteria, selected rows and edited record for a screen over the table whose
 * name QryContent.check returns for the QRYSERCLS key, and moves them in and out of the form map.
 * validate resets fields when the request carries enter or b__add, assembleToHM puts into
 * getFormHM what the current event needs, and separateFromHM reads results back. The keys read
 * back (retlist, qrysercls, sqldllist) are never put by this class, so other code must place them
 * in the map between those two calls. bzForm is '0' after enter or b__add and '1' after b_edit,
 * and travels with b_save.
 */
package cn.com.telnovex.qrydef.actionform.qryser;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

/**
 * <p> Title: 查询服务定义-分类定义</p>
 * <p> Description: 查询服务定义-分类定义</p>
 */
public class QryserclsForm extends BaseForm{
	/**
	 * Resolved once per form instance; every fresh DataObject this form creates uses the same
	 * name.
	 */
	private String tableName=QryContent.check("QRYSERCLS");//要查询的表
    private DataObject dataObject = new DataObject(tableName);
    private String t_clsnum;//按分类编码
    private String t_clsid;//按分类ID
    private String t_clsnme;//按分类名称
    private String t_fatid;//按父分类ID
	private String t__clsid;//点击修改按钮查询信息
    private String bzForm="1";
    /*
     * 初始化表单
     * 
     * @see org.apache.struts.action.ActionForm#validate(org.apache.struts.action.ActionMapping,
     *      javax.servlet.http.HttpServletRequest)
     */
    public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
        // enter and b__add are tested independently, so a request carrying both is first fully
        // reset and then given a blank record.
        if (request.getParameter("enter") != null) {
        	//清空查询条件
            this.setListForm(new PaginationForm());
            // Clearing removes every entry left by an earlier event, so nothing from a previous
            // request can be read back later.
            this.getFormHM().clear();
            this.setBzForm("0");
            this.setT_clsid("");
            this.setT_clsnme("");
            this.setT_clsnum("");
            this.setT__clsid("");
            this.setT_fatid("");
        }
        if (request.getParameter("b__add") != null) {
        	this.setDataObject(new DataObject(tableName));
            this.setBzForm("0");
        }
        // Always an empty ActionErrors, so this method never rejects a request; it only performs
        // the resets above.
        return new ActionErrors();

    }

    public void assembleToHM() {
       // 查询
        if (getEvent().equals("b_query")) {
        	getFormHM().put("t_clsid", getT_clsid());
        	getFormHM().put("t_clsnme", getT_clsnme());
            getFormHM().put("t_fatid", getT_fatid());
            
        }
        // The id is put into the map before the field is cleared, so the map still holds it while
        // the form no longer carries it into the next request.
        if (getEvent().equals("b_edit")) {
        	
            getFormHM().put("t__clsid", getT__clsid());
            this.setBzForm("1");//为1时：修改；
            this.setT__clsid("");
        }
        if (getEvent().equals("b_delete")) {
            getFormHM().put("deletelist", getListForm().getSelectedList());
        }
        // 保存
        if (getEvent().equals("b_save")) {
        	// The DataObject itself is handed over, with bzForm alongside so the receiver knows
        	// which of the two states the form was in.
        	getFormHM().put("qrysercls", getDataObject());
            getFormHM().put("bzForm", getBzForm());
            
        }
        if (getEvent().equals("b_sqldl")) {
            getFormHM().put("sqllist", getListForm().getSelectedList());
        }

    }

    public void separateFromHM() {
        // The checks run in order: b_edit restores the record stored under qrysercls, the three
        // download events copy sqldllist to sqllist, and every other event, b_save included,
        // reloads the list from retlist.
        if(getEvent().equals("b_edit")){
        	this.setDataObject((DataObject)getFormHM().get("qrysercls"));
        }else if (!(getEvent().equals("b_sqldl")||
					getEvent().equals("b_sqldlAll")||
					getEvent().equals("b_xmldlAll"))){
        	// If retlist is absent the list is set to null; a value that is not an ArrayList
        	// throws ClassCastException.
        	ArrayList qdslist = (ArrayList) getFormHM().get("retlist");
        	getListForm().setList(qdslist);
        }else{
        	getFormHM().put("sqllist", getFormHM().get("sqldllist"));
        }

    }

	public String getT__clsid() {
		return t__clsid;
	}

	/**
	 * Writes t__clsid; despite the parameter's name the t_clsid field is not touched.
	 */
	public void setT__clsid(String t_clsid) {
		this.t__clsid = t_clsid;
	}

	public String getT_clsid() {
		return t_clsid;
	}

	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}

	public String getT_clsnme() {
		return t_clsnme;
	}

	public void setT_clsnme(String t_clsnme) {
		this.t_clsnme = t_clsnme;
	}
	
	public String getT_clsnum() {
		return t_clsnum;
	}

	public void setT_clsnum(String t_clsnum) {
		this.t_clsnum = t_clsnum;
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

	public DataObject getDataObject() {
		return dataObject;
	}

	public void setDataObject(DataObject dataObject) {
		this.dataObject = dataObject;
	}
	
	
}
