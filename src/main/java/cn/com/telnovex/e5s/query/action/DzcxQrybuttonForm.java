/*
 * A Struts form bean that carries a set of query string fields between the page and the shared
 * form map. assembleToHM copies the fields, the condition and request maps and the selected rows
 * into getFormHM(). separateFromHM reads the same keys back into the fields. It also copies a
 * "listForm" list, when one is present, into the pagination form and the session. validate stores
 * the request's session, so it must have run on this instance before separateFromHM meets a
 * non-null list, or the session call fails.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class DzcxQrybuttonForm extends BaseForm{
	
	private String t_qryid;
	private String t_qrynme;
	private String t_property;
	private String t_value;
	private String t_funcid;
	private String t_successforward;
	private String t_failureforward;
	private String t_type;
	/**
	 * These defaults are what assembleToHM sends until a setter changes them; separateFromHM sets
	 * null when the map lacks the key.
	 */
	private String bzForm = "2"; //分离数据标志
	private String zt = "1";    
	
	/**
	 * The logger is named by a literal string rather than by this class, so log settings must use
	 * that exact name.
	 */
	private static Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxQrybuttonForm");
	// The session of the request in hand, taken in validate; it keeps this user's "retlist".
	private transient HttpSession session;
	/**
	 * Writes into the map from getFormHM() under the same keys separateFromHM reads; an exception,
	 * such as from a null list form, is printed and skips the remaining puts.
	 */
	public void assembleToHM(){
		try {
			HashMap hs = new HashMap();
			if(this.getFormHM()!=null){
				hs = this.getFormHM();
			}
			hs.put("conditionPamaHM", this.getConditionPamaHM());
			hs.put("requestPamaHM", this.getRequestPamaHM());
			// separateFromHM never reads "selectList" back, so the selection only travels toward
			// whatever consumes the map.
			ArrayList lsList = this.getListForm().getSelectedList(); //获取列表中选中的记录
			hs.put("selectList", lsList);//选中的记录集合
			hs.put("t_qrynme", this.getT_qrynme());
			hs.put("t_qryid", this.getT_qryid());
			hs.put("t_property", this.getT_property());
			hs.put("t_value", this.getT_value());
			hs.put("t_funcid", this.getT_funcid());	
			hs.put("t_successforward", this.getT_successforward());
			hs.put("t_failureforward", this.getT_failureforward());
			hs.put("t_type", this.getT_type());
			hs.put("bzForm", this.getBzForm());
				hs.put("zt", this.getZt());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * Has no try block, so a value of the wrong type under any key throws ClassCastException to
	 * the caller, and a missing key leaves that field null.
	 */
	public void separateFromHM(){
		
		//进行列表分离
			ArrayList list = (ArrayList)this.getFormHM().get("listForm");
			// With no "listForm" entry, the pagination list and the session's "retlist" keep their
			// previous contents.
			if(list!=null){
				this.getListForm().setList(list);
				cat.debug("-----分离数据---- size = " +list.size());
				// Each call replaces "retlist" in this user's session only.
				session.setAttribute("retlist",list); //放到session
			}				
		
			this.setConditionPamaHM((HashMap)this.getFormHM().get("conditionPamaHM"));
			this.setRequestPamaHM((HashMap)this.getFormHM().get("requestPamaHM"));
			this.setT_qrynme((String)this.getFormHM().get("t_qrynme"));
			this.setT_qryid((String)this.getFormHM().get("t_qryid"));
			this.setT_property((String)this.getFormHM().get("t_property"));	
			this.setT_value((String)this.getFormHM().get("t_value"));	
			this.setT_funcid((String)this.getFormHM().get("t_funcid"));	
			this.setT_successforward((String)this.getFormHM().get("t_successforward"));
			this.setT_failureforward((String)this.getFormHM().get("t_failureforward"));
			this.setT_type((String)this.getFormHM().get("t_type"));	
			this.setBzForm((String)this.getFormHM().get("bzForm"));
			this.setZt((String)this.getFormHM().get("zt"));
	}	
	
	
	/**
	 * Never adds errors; it takes the request's session, and resets the form when the rollback
	 * parameter is present, whatever its value.
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
			ActionErrors errors = new ActionErrors(); //进行输入数据的检查
			session = request.getSession();
			
			
			// Only this exact mapping path resets the form; other paths share the bean untouched.
			if(mapping.getPath().equals("/query/define/dzcxQrybutton")){
				if(request.getParameter("b__rollback")!=null){
					
					// A fresh PaginationForm drops the old rows and selection, and clearing the
					// map makes the next separateFromHM null every field. t_qryid and t_qrynme are
					// not reset here.
					this.setListForm(new PaginationForm());
					this.getFormHM().clear();
					
					
					this.setT_property(""); //查询条件				
					this.setT_value(""); //查询条件
					
					this.setT_funcid(""); //查询条件				
					this.setT_successforward(""); //查询条件
					this.setT_failureforward(""); //查询条件				
					this.setT_type(""); //查询条件
					
				}
				
				
			}
			
		
			return errors;
		}
	
	
	
	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	public String getBzForm() {
		return bzForm;
	}
	
	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getZt() {
		return zt;
	}
	

	public void setT_failureforward(String t_failureforward) {
		this.t_failureforward = t_failureforward;
	}


	public String getT_failureforward() {
		return t_failureforward;
	}


	public void setT_funcid(String t_funcid) {
		this.t_funcid = t_funcid;
	}


	public String getT_funcid() {
		return t_funcid;
	}


	public void setT_property(String t_property) {
		this.t_property = t_property;
	}


	public String getT_property() {
		return t_property;
	}


	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}


	public String getT_qryid() {
		return t_qryid;
	}


	public void setT_qrynme(String t_qrynme) {
		this.t_qrynme = t_qrynme;
	}


	public String getT_qrynme() {
		return t_qrynme;
	}


	public void setT_successforward(String t_successforward) {
		this.t_successforward = t_successforward;
	}


	public String getT_successforward() {
		return t_successforward;
	}


	public void setT_type(String t_type) {
		this.t_type = t_type;
	}


	public String getT_type() {
		return t_type;
	}


	public void setT_value(String t_value) {
		this.t_value = t_value;
	}


	public String getT_value() {
		return t_value;
	}

}
