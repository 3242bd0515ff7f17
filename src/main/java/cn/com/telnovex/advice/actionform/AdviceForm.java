/*
 * Struts form that carries the advice screen's query criteria, one editable ADVICE record and an
 * uploaded file between the page and the advice transactions, sharing data with them only through
 * the map from getFormHM. validate resets state from request flags. assembleToHM writes the keys
 * the chosen event's transaction reads: the t_* criteria, deletelist, ADVICE with
 * FileName/FileData, or sqllist. separateFromHM reads back what the transaction left there, either
 * ADVICE or retlist, and bzForm switches the page between list and detail mode.
 */
package cn.com.telnovex.advice.actionform;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class AdviceForm extends BaseForm {
	
	//Transaction Parameters
	String tableName = QryContent.check("ADVICE");
	/**
	 * Java runs field initializers in textual order, so tableName is already set when this
	 * DataObject is built; placing do1 above it would pass null to the constructor.
	 */
	private DataObject do1 = new DataObject(tableName);
	//Query Parameters
	private String t_xmid;
	private String t_xmmc;
	private String t_time;
	private String t_id;
	private String t_zt;
	private String t_bt;
	private String t_xgr;
	private String t_commitor;
	//UI Parameters
	private String bzForm = "1"; //"0"编辑明细
	
	private FormFile templateFile;
	
	/**
	 * An enter parameter clears everything: new empty pagination, an empty shared map, all eight
	 * criteria set to empty strings and detail mode "0".
	 */
	public ActionErrors validate(
			ActionMapping mapping, HttpServletRequest request){
		if(request.getParameter("enter")!=null ){
			setListForm(new PaginationForm());
			getFormHM().clear();
			this.setBzForm("0");
			this.setT_bt("");
			this.setT_commitor("");
			this.setT_id("");
			this.setT_time("");
			this.setT_xgr("");
			this.setT_xmid("");
			this.setT_xmmc("");
			this.setT_zt("");
		}
		// b__add swaps in a blank record for the same table, so the detail page opens empty
		// instead of keeping the last record held in do1.
		if(request.getParameter("b__add")!=null){
			setDo1(new DataObject(tableName));
			setBzForm("0");
		}
		
		// Always returns an empty error list, so this method never stops the request.
		ActionErrors errors = new ActionErrors(); 
		
		return errors;
	}
	
	public void assembleToHM(){
		if(getEvent().equals("b_query")){
			getFormHM().put("t_bt", this.getT_bt());
			getFormHM().put("t_commitor", this.getT_commitor());
			getFormHM().put("t_id", this.getT_id());
			getFormHM().put("t_time", this.getT_time());
			getFormHM().put("t_xgr", this.getT_xgr());
			getFormHM().put("t_xmmc", this.getT_xmmc());
			getFormHM().put("t_zt", this.getT_zt());
			getFormHM().put("t_xmid", this.getT_xmid());
		}
		if(getEvent().equals("b_delete")){
			getFormHM().put("deletelist",getListForm().getSelectedList());
		}
		// Passes the id to the load transaction, then blanks the criterion field so a later
		// b_query does not filter by the id that was just edited.
		if(getEvent().equals("b_edit")){
			getFormHM().put("t_id", this.getT_id());
			this.setBzForm("1");
			this.setT_id("");
		}		
		if(getEvent().equals("b_save")){
			//前台传入的DataObject must be setModelName set later!		
			DataObject do2 = this.getDo1();
			// getDo1 returns this same field, so do2 and do1 are one object and each line here
			// writes a column back onto itself; the only value that changes is XMID, which getStr
			// re-decodes from ISO-8859-1 to GBK.
			String xmid = do2.getString("XMID");
			do1.setString("XMID", getStr(xmid));
			String xmmc = do2.getString("XMMC");
			do1.setString("XMMC", xmmc);
			String time = do2.getString("TIME");
			do1.setString("TIME",time );
			String bt = do2.getString("BT");
			do1.setString("BT", bt);
			String remark = do2.getString("REMARK");
			do1.setString("REMARK", remark);
			String zt = do2.getString("ZT");
			do1.setString("ZT", zt);
			String xgr = do2.getString("XGR");
			do1.setString("XGR", xgr);
			String xgsj = do2.getString("XGSJ");
			do1.setString("XGSJ",xgsj );
			String tjr = do2.getString("COMMITOR");
			do1.setString("COMMITOR",tjr);
			getFormHM().put("ADVICE", this.getDo1());
			
			// The size is stored as a Float; if reading the bytes fails, FileName is reset to an
			// empty string, the same value used when no file was uploaded.
			if(getTemplateFile()!=null){
	            getFormHM().put("FileName",templateFile.getFileName());
	            getFormHM().put("FileContentType",templateFile.getContentType());
	            getFormHM().put("FileSize",new Float(templateFile.getFileSize()));
	            try {
	                getFormHM().put("FileData",templateFile.getFileData());
	            } catch (FileNotFoundException fnfe) {
	                fnfe.printStackTrace();
	                getFormHM().put("FileName","");
	            } catch (IOException ex) {
	                ex.printStackTrace();
	                getFormHM().put("FileName","");
	            } finally {
	                if (templateFile != null) {
	                    // destroy releases the upload's temporary storage after its bytes are in
	                    // the map, whether the read succeeded or not.
	                    templateFile.destroy();
	                }
	            }        
	        } else {
	        	getFormHM().put("FileName","");
	        }
		}
		if(getEvent().equals("b_sqldl")){
			getFormHM().put("sqllist", getListForm().getSelectedList());
		}
	}
	/**
     * 根据GBK码显示中文名字.
     * @param strIsoType String
     * @return String
     */
    public String getStr(String strIsoType) {
        // Undoes a wrong decoding: the text is turned back into its ISO-8859-1 bytes and decoded
        // as GBK, so a Chinese character that arrived as two Latin-1 characters becomes one
        // character again. Empty input and an unsupported charset both give "".
        if (strIsoType.length() > 0) { // 如果输入有名字
            try {
                return new String(strIsoType.getBytes("iso8859-1"), "GBK");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        } else { // 如果输入为空
            return "";
        }
    }
	/**
	 * b_edit takes the record loaded under ADVICE, and b_sqldl moves sqldllist to sqllist. Every
	 * other event, including b_query, b_delete and b_save, installs whatever the map holds under
	 * retlist as the list page's rows.
	 */
	public void separateFromHM(){
		if (getEvent().equals("b_edit")){
			this.setDo1((DataObject)getFormHM().get("ADVICE"));			
		}else if(getEvent().equals("b_sqldl")){
			getFormHM().put("sqllist", getFormHM().get("sqldllist"));
		}else {
			ArrayList retlist = (ArrayList)getFormHM().get("retlist");     
			getListForm().setList(retlist);
		}
	}
	public String getBzForm() {
		return bzForm;
	}
	public DataObject getDo1() {
		return do1;
	}
	public String getT_bt() {
		return t_bt;
	}
	public String getT_id() {
		return t_id;
	}
	public String getT_time() {
		return t_time;
	}
	public String getT_commitor() {
		return t_commitor;
	}
	public String getT_xgr() {
		return t_xgr;
	}
	public String getT_xmmc() {
		return t_xmmc;
	}
	public String getT_zt() {
		return t_zt;
	}
	public String getTableName() {
		return tableName;
	}
	public String getT_xmid() {
		return t_xmid;
	}
	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}
	public void setDo1(DataObject do1) {
		this.do1 = do1;
	}
	public void setT_bt(String t_bt) {
		this.t_bt = t_bt;
	}
	public void setT_commitor(String t_commitor) {
		this.t_commitor = t_commitor;
	}
	public void setT_id(String t_id) {
		this.t_id = t_id;
	}
	public void setT_time(String t_time) {
		this.t_time = t_time;
	}
	public void setT_xgr(String t_xgr) {
		this.t_xgr = t_xgr;
	}
	public void setT_xmid(String t_xmid) {
		this.t_xmid = t_xmid;
	}
	public void setT_xmmc(String t_xmmc) {
		this.t_xmmc = t_xmmc;
	}
	public void setT_zt(String t_zt) {
		this.t_zt = t_zt;
	}
	public void setTableName(String tableName) {
		this.tableName = tableName;
	}
	public FormFile getTemplateFile() {
		return templateFile;
	}
	public void setTemplateFile(FormFile file) {
		templateFile = file;
	}
}
