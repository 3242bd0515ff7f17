/*
 * Drives the search, edit, clone, count and download page for QRYDSDEF records, exchanging data
 * with the framework's form map according to the event name. validate resets the fields and clears
 * four session attributes on enter, and starts a blank record on b__add or b_clone. assembleToHM
 * puts the event's inputs into the map, and separateFromHM reads the results back. The flags
 * bzForm, bzPage and bzClone carry page state between these steps and are sent with the record on
 * b_save, together with t_oldid.
 */
package cn.com.telnovex.qrydef.actionform.qrydscls;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.qrydef.transaction.content.QryContent;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class QrydsdefForm extends BaseForm {
	
	private String tableName = QryContent.check("QRYDSDEF");
	private DataObject dataQrydscls = new DataObject(tableName);  //查询定义	
	
	//查询
	private String t_dsid;   //查询定义编码
	private String t_dsnme;	//查询名称
	private String t_clsid;   //查询分类
	private String t__qryid;   //修改id
	private String t_dssql;   //sql语句
	private String t_oldid="";   //新增id
	
	//设置参数
	private ArrayList fieldsArray;
	/**
	 * bzForm is "0" after enter or b__add, "1" after b_edit and "2" after b_clone; after b_save it
	 * is replaced by the value the map returns.
	 */
	private String bzForm="1";//页面(查询定义)
	private String bzPage="0"; //页面标签
	/**
	 * bzClone drops to "0" on b_clone and returns to "1" on enter or after a save.
	 */
	private String bzClone="1"; //复制按钮
	
	private String queryWinId = "";

	public String getQueryWinId() {
		return queryWinId;
	}

	public void setQueryWinId(String queryWinId) {
		this.queryWinId = queryWinId;
	}

	//数据校验
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {
		HttpSession session = request.getSession();
		request.getParameter("jwindowid");
		
		if(request.getParameter("enter")!=null){
			this.setListForm(new PaginationForm());
			this.getFormHM().clear();
			
			//查询:Qrydsdef
			this.setT__qryid("");
			this.setT_clsid("");
			this.setT_dsid("");
			this.setT_dsnme("");
			this.setT_dssql("");
			this.setBzPage("0");  //页面标签
			this.setBzForm("0");
			this.setBzClone("1");
			this.setT_oldid("");  //新增id
			// These attributes feed the dropdowns that QrydsInForm and QrydsOutForm read from the
			// session, so removing them starts the next definition with empty lists.
			if(session.getAttribute("qryConList")!=null) session.removeAttribute("qryConList");  //参数设置的下拉列表
			if(session.getAttribute("qryColumns")!=null) session.removeAttribute("qryColumns");  //输出选择下拉列表
			if(session.getAttribute("selColumnTexts")!=null) session.removeAttribute("selColumnTexts");
			if(session.getAttribute("allColsInSelectedTblText")!=null) session.removeAttribute("allColsInSelectedTblText");  //输入参数-列名下拉
		}
		if(request.getParameter("b__add")!=null){
			this.setDataQrydscls(new DataObject(tableName));
			this.setBzForm("0");
			this.setBzPage("0");  //页面标签
			this.setT_oldid("");  //新增id
		}
		// Clone starts from a blank record too; separateFromHM later replaces it with the
		// "qrydsdef" the map returns.
		if(request.getParameter("b_clone")!=null){   //clone
			this.setDataQrydscls(new DataObject(tableName));
			this.setBzForm("2");
			this.setBzPage("0");  //页面标签
			this.setBzClone("0");  //复制按钮不可用
		}
		ActionErrors errors = new ActionErrors();
		return errors;
	}

	public void assembleToHM(){
		if(this.getEvent().equals("b_query")){
			this.getFormHM().put("t_dsid", this.getT_dsid());
			this.getFormHM().put("t_dsnme", this.getT_dsnme());
			this.getFormHM().put("t_clsid", this.getT_clsid());
			this.getFormHM().put("t_dssql", this.getT_dssql());
			this.setBzPage("0");
		}
		if(this.getEvent().equals("b_edit")){
			// The edit id is sent once and then cleared so that later events do not reuse it.
			this.getFormHM().put("t__qryid", this.getT__qryid());
			this.setBzForm("1");
			this.setT__qryid("");
		}
		if(this.getEvent().equals("b_delete")){
			this.getFormHM().put("deletelist", this.getListForm().getSelectedList());
		}
		if(this.getEvent().equals("b_sqldl")){
			this.getFormHM().put("sqllist", this.getListForm().getSelectedList());
		}		
		// On b_save the record travels with all three flags and t_oldid, which is "" after b__add
		// or a previous save and otherwise holds the value b_edit or b_clone read from the map.
		if(this.getEvent().equals("b_save")){  
			this.getFormHM().put("qrydsdef", this.getDataQrydscls());
			this.getFormHM().put("bzPage", this.getBzPage()); //页面标签
			this.getFormHM().put("bzForm", this.getBzForm());
			this.getFormHM().put("bzClone", this.getBzClone());
			this.getFormHM().put("t_oldid", this.getT_oldid());
		}
		
		if(this.getEvent().equals("b_count")){  
			this.getFormHM().put("t__qryid", this.getT__qryid());
		}
		// The bzClone sent here is "0" when validate has handled the same b_clone request.
		if(this.getEvent().equals("b_clone")){
			this.getFormHM().put("t__qryid", this.getT__qryid());
			this.getFormHM().put("bzClone", this.getBzClone());
		}
	}
	
	public void separateFromHM(){
		
		if(this.getEvent().equals("b_edit")||this.getEvent().equals("b_clone")){
			this.setDataQrydscls((DataObject)this.getFormHM().get("qrydsdef"));
			// t_oldid is taken from the map and then blanked there, so only this event sees it.
			this.setT_oldid((String)this.getFormHM().get("t_oldid"));
			this.getFormHM().put("t_oldid", "");
		}else{
			if(this.getEvent().equals("b_save")){
				// After a save the record and bzForm come back from the map, cloning is enabled
				// again and the old id is dropped.
				this.setDataQrydscls((DataObject)this.getFormHM().get("qrydsdef"));
				this.setBzForm((String) this.getFormHM().get("bzForm"));
				this.setBzClone("1");
				this.setT_oldid("");
			}else{
				if(this.getEvent().equals("b_count")){
					// b_count fills fieldsArray and lists "qdscountlist" instead of the normal
					// result list.
					this.setFieldsArray((ArrayList)this.getFormHM().get("fieldsArray"));
					ArrayList al = (ArrayList)this.getFormHM().get("qdscountlist");
					this.getListForm().setList(al);
				}else{
					if(this.getEvent().equals("b_sqldl")||this.getEvent().equals("b_sqldlAll")||this.getEvent().equals("b_xmldlAll")){
						this.getFormHM().put("sqllist", this.getFormHM().get("sqldllist"));
					}else{	
						// Remaining events such as b_query and b_delete load the result list from
						// "qdsdeflist".
						ArrayList al = (ArrayList)this.getFormHM().get("qdsdeflist");
						this.getListForm().setList(al);
					}	
				}
			}			
		}

	}

	public String getT_clsid() {
		return t_clsid;
	}

	public void setT_clsid(String tClsid) {
		t_clsid = tClsid;
	}

	public String getT_dsid() {
		return t_dsid;
	}

	public void setT_dsid(String tDsid) {
		t_dsid = tDsid;
	}

	public String getT_dsnme() {
		return t_dsnme;
	}

	public void setT_dsnme(String tDsnme) {
		t_dsnme = tDsnme;
	}

	public String getTableName() {
		return tableName;
	}

	public void setTableName(String tableName) {
		this.tableName = tableName;
	}

	public String getBzForm() {
		return bzForm;
	}

	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	public String getBzPage() {
		return bzPage;
	}

	public void setBzPage(String bzPage) {
		this.bzPage = bzPage;
	}

	public DataObject getDataQrydscls() {
		return dataQrydscls;
	}

	public void setDataQrydscls(DataObject dataQrydscls) {
		this.dataQrydscls = dataQrydscls;
	}

	public String getT__qryid() {
		return t__qryid;
	}

	public void setT__qryid(String tQryid) {
		t__qryid = tQryid;
	}

	public ArrayList getFieldsArray() {
		return fieldsArray;
	}

	public void setFieldsArray(ArrayList fieldsArray) {
		this.fieldsArray = fieldsArray;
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

	public void setT_oldid(String tOldid) {
		t_oldid = tOldid;
	}

	public String getT_dssql() {
		return t_dssql;
	}

	public void setT_dssql(String tDssql) {
		t_dssql = tDssql;
	}

	
	
}
