/*
 * A Struts form bean that moves a set of string fields and several lists between the page and the
 * shared form map. assembleToHM writes the string fields, the condition and request maps, the
 * selected rows and two of the lists into getFormHM(). separateFromHM reads the strings back, adds
 * four more lists, and loads a "listForm" list into the pagination form. validate resets different
 * parts of the state depending on the mapping path and the request parameters a_QryextFlag, b_add
 * and b__rollback. Its three path checks run in sequence, so one request can trigger more than one
 * reset.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;

public class DzcxQryextForm extends BaseForm{
	
	private String t_qryid;
	private String t_qrynme;
	private String t_extqryid;
	private String t_extqrynme;
	private String t_locan;
	private String t_name;
	private String t_tranpara;
	private String t_type;
	private String t_url;
	private String t_relestat;
	/**
	 * Defaults: bz_vm "2", zt "1", sure "1"; they hold until a setter, validate or separateFromHM
	 * replaces them, and separateFromHM gives null for a missing key.
	 */
	private String bz_vm = "2"; //分离数据标志
	private String t_radiovalue;
	private String t_qextPinNumChecked;
	private String t_tranlistChecked;
	private String zt = "1";    
	private String sure = "1";
	
	/**
	 * Only separateFromHM fills qryextParainList, qryParainList, qryParaoutList and qryAngleList;
	 * assembleToHM never writes them back to the map.
	 */
	private ArrayList qryextParainList;
	private ArrayList qryParainList;
	private ArrayList qryParaoutList;
	private ArrayList qryAngleList;
	private ArrayList str_tranpara;
	private ArrayList explanlist;
	private static Category cat = Category.getInstance(DzcxQryextForm.class);
	/**
	 * Fills the map from getFormHM() under the same key names separateFromHM uses; any exception
	 * is printed and the puts after it are skipped.
	 */
	public void assembleToHM(){
		try {
			HashMap hs = new HashMap();
			if(this.getFormHM()!=null){
				hs = this.getFormHM();
			}
			hs.put("conditionPamaHM", this.getConditionPamaHM());
			hs.put("requestPamaHM", this.getRequestPamaHM());
			ArrayList lsList = this.getListForm().getSelectedList(); //获取列表中选中的记录
			hs.put("selectList", lsList);//选中的记录集合	
			hs.put("zt", this.getZt());
			hs.put("sure", this.getSure());
			
			hs.put("t_qryid", this.getT_qryid());
			hs.put("t_qrynme", this.getT_qrynme());
			hs.put("t_extqryid", this.getT_extqryid());
			hs.put("t_extqrynme", this.getT_extqrynme());	
			hs.put("t_locan", this.getT_locan());
			hs.put("t_name", this.getT_name());
			// "t_tranpara" is the single string field, while "str_tranpara" below carries the
			// list; the two are separate keys and separate fields.
			hs.put("t_tranpara", this.getT_tranpara());
			hs.put("t_type", this.getT_type());
			hs.put("t_url", this.getT_url());
				hs.put("bz_vm", this.getBz_vm());
				hs.put("t_radiovalue", this.getT_radiovalue());
				hs.put("t_relestat", this.getT_relestat());
				hs.put("t_qextPinNumChecked", this.getT_qextPinNumChecked());
				hs.put("t_tranlistChecked", this.getT_tranlistChecked());
				hs.put("str_tranpara", this.getStr_tranpara());
				hs.put("explanlist", this.getExplanlist());
				
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	
	/**
	 * A value of the wrong type under any key throws ClassCastException, since there is no try
	 * block here, and each absent key sets its field to null. Unlike the button form, the list is
	 * not put into the session.
	 */
	public void separateFromHM(){
		
		//进行列表分离
			ArrayList list = (ArrayList)this.getFormHM().get("listForm");
			// Without a "listForm" entry the pagination form keeps the rows it already had.
			if(list!=null){
				this.getListForm().setList(list);
				
				cat.debug("-----分离数据---- size = " +list.size());
			}				
			this.setQryextParainList((ArrayList)this.getFormHM().get("qryextParainList"));	
			this.setQryParainList((ArrayList)this.getFormHM().get("qryParainList"));	
			this.setQryParaoutList((ArrayList)this.getFormHM().get("qryParaoutList"));
			this.setQryAngleList((ArrayList)this.getFormHM().get("qryAngleList"));
			this.setStr_tranpara((ArrayList)this.getFormHM().get("str_tranpara"));
			this.setExplanlist((ArrayList)this.getFormHM().get("explanlist"));
			this.setConditionPamaHM((HashMap)this.getFormHM().get("conditionPamaHM"));
			this.setRequestPamaHM((HashMap)this.getFormHM().get("requestPamaHM"));
			this.setZt((String)this.getFormHM().get("zt"));
			this.setSure((String)this.getFormHM().get("sure"));
			
			this.setT_qryid((String)this.getFormHM().get("t_qryid"));			
			this.setT_qrynme((String)this.getFormHM().get("t_qrynme"));				
			this.setT_extqryid((String)this.getFormHM().get("t_extqryid"));	
			this.setT_extqrynme((String)this.getFormHM().get("t_extqrynme"));	
			this.setT_locan((String)this.getFormHM().get("t_locan"));
			this.setT_name((String)this.getFormHM().get("t_name"));
			this.setT_tranpara((String)this.getFormHM().get("t_tranpara"));
			this.setT_type((String)this.getFormHM().get("t_type"));	
			this.setT_url((String)this.getFormHM().get("t_url"));	
			this.setBz_vm((String)this.getFormHM().get("bz_vm"));
			this.setT_radiovalue((String)this.getFormHM().get("t_radiovalue"));
			this.setT_relestat((String)this.getFormHM().get("t_relestat"));
			this.setT_qextPinNumChecked((String)this.getFormHM().get("t_qextPinNumChecked"));
			this.setT_tranlistChecked((String)this.getFormHM().get("t_tranlistChecked"));
	}
	
	/**
	 * Never adds errors. For "/query/define/dzcxQryext" with a_QryextFlag=1 and b_add, the first
	 * block nulls the lists and clears the map, then the second sets zt to "2" and locan, name and
	 * bz_vm to "".
	 */
	public ActionErrors validate(ActionMapping mapping,HttpServletRequest request){
			ActionErrors errors = new ActionErrors(); //进行输入数据的检查
			if(mapping.getPath().equals("/query/define/dzcxQryext")){
				// The null check comes first so a missing parameter does not throw; any value
				// other than "1" leaves the lists and map alone.
				if(request.getParameter("a_QryextFlag")!=null&&request.getParameter("a_QryextFlag").equals("1")){
					this.setListForm(new PaginationForm());
					this.getFormHM().clear();					
					this.setQryextParainList(null);	
					this.setQryParainList(null);	
					this.setQryParaoutList(null);
					this.setQryAngleList(null);
					this.setStr_tranpara(null);
					this.setExplanlist(null);
					cat.debug("=========dzcxQryextForm清除==========");					
				}
			}
			
			if(mapping.getPath().equals("/query/define/dzcxQryext")){
				// bz_vm becomes "" here, not its default "2", and zt stays "2" until something
				// sets it again.
				if(request.getParameter("b_add")!=null){
				
					this.setZt("2"); //状态标志置为2
					this.setT_locan("");
					this.setT_name("");
					this.setBz_vm("");
				}
				
				// Clears the map and twelve string fields, but leaves zt, sure, bz_vm, t_relestat
				// and all six lists as they were, unless a_QryextFlag=1 also cleared the lists
				// above.
				if(request.getParameter("b__rollback")!=null){					
					this.setListForm(new PaginationForm());
					this.getFormHM().clear();
					
					this.setT_qryid("");
					this.setT_qrynme("");				
					this.setT_extqryid("");
					this.setT_extqrynme("");
					this.setT_locan("");
					this.setT_name("");
					this.setT_qextPinNumChecked("");
					this.setT_tranlistChecked("");
					this.setT_radiovalue("");
					this.setT_tranpara("");
					this.setT_type("");
					this.setT_url("");
					cat.debug("========="+this.getClass()+"清除==========");
				}
				
			}
			
			// The detail path clears only locan and name; the map, the lists and the other fields
			// stay, so the next separateFromHM can restore them.
			if(mapping.getPath().equals("/query/define/dzcxQryextDetail")){
				if(request.getParameter("b__rollback")!=null){
					this.setT_locan("");
					this.setT_name("");
				}
				
			}
			
		
			return errors;
		}	
	
	
	public void setZt(String zt) {
		this.zt = zt;
	}

	public String getZt() {
		return zt;
	}	
	
	public void setT_url(String t_url) {
		this.t_url = t_url;
	}

	public String getT_url() {
		return t_url;
	}
	
	public void setT_type(String t_type) {
		this.t_type = t_type;
	}

	public String getT_type() {
		return t_type;
	}
	
	public void setT_tranpara(String t_tranpara) {
		this.t_tranpara = t_tranpara;
	}

	public String getT_tranpara() {
		return t_tranpara;
	}
	
	public void setT_tranlistChecked(String t_tranlistChecked) {
		this.t_tranlistChecked = t_tranlistChecked;
	}

	public String getT_tranlistChecked() {
		return t_tranlistChecked;
	}
	
	public void setT_radiovalue(String t_radiovalue) {
		this.t_radiovalue = t_radiovalue;
	}

	public String getT_radiovalue() {
		return t_radiovalue;
	}
	
	public void setT_qrynme(String t_qrynme) {
		this.t_qrynme = t_qrynme;
	}

	public String getT_qrynme() {
		return t_qrynme;
	}
	
	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}

	public String getT_qryid() {
		return t_qryid;
	}
	
	public void setT_qextPinNumChecked(String t_qextPinNumChecked) {
		this.t_qextPinNumChecked = t_qextPinNumChecked;
	}

	public String getT_qextPinNumChecked() {
		return t_qextPinNumChecked;
	}
	
	public void setT_name(String t_name) {
		this.t_name = t_name;
	}

	public String getT_name() {
		return t_name;
	}
	
	public void setT_locan(String t_locan) {
		this.t_locan = t_locan;
	}

	public String getT_locan() {
		return t_locan;
	}
	
	public void setT_extqryid(String t_extqryid) {
		this.t_extqryid = t_extqryid;
	}

	public String getT_extqryid() {
		return t_extqryid;
	}

	/**
	 * Holds the list stored under "str_tranpara", separate from the string t_tranpara.
	 */
	public void setStr_tranpara(ArrayList str_tranpara) {
		this.str_tranpara = str_tranpara;
	}

	public ArrayList getStr_tranpara() {
		return str_tranpara;
	}

	public void setExplanlist(ArrayList explanlist) {
		this.explanlist = explanlist;
	}

	public ArrayList getExplanlist() {
		return explanlist;
	}

	public void setQryParaoutList(ArrayList qryParaoutList) {
		this.qryParaoutList = qryParaoutList;
	}

	public ArrayList getQryParaoutList() {
		return qryParaoutList;
	}

	public void setQryParainList(ArrayList qryParainList) {
		this.qryParainList = qryParainList;
	}

	public ArrayList getQryParainList() {
		return qryParainList;
	}

	public void setQryextParainList(ArrayList qryextParainList) {
		this.qryextParainList = qryextParainList;
	}

	public ArrayList getQryextParainList() {
		return qryextParainList;
	}

	public void setQryAngleList(ArrayList qryAngleList) {
		this.qryAngleList = qryAngleList;
	}

	public ArrayList getQryAngleList() {
		return qryAngleList;
	}

	public void setT_extqrynme(String t_extqrynme) {
		this.t_extqrynme = t_extqrynme;
	}

	public String getT_extqrynme() {
		return t_extqrynme;
	}
	
	/**
	 * validate never changes sure, so it keeps "1" unless a setter or separateFromHM replaces it.
	 */
	public void setSure(String sure) {
		this.sure = sure;
	}

	public String getSure() {
		return sure;
	}
	
	public void setT_relestat(String t_relestat) {
		this.t_relestat = t_relestat;
	}

	public String getT_relestat() {
		return t_relestat;
	}
	
	/**
	 * The b_add branch of validate sets this to "", and separateFromHM overwrites it from the map.
	 */
	public void setBz_vm(String bz_vm) {
		this.bz_vm = bz_vm;
	}

	public String getBz_vm() {
		return bz_vm;
	}

}
