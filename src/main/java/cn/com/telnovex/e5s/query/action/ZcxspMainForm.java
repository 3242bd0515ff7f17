/*
 * A form bean for a query list screen that carries a query id, a query name and a release status.
 * Before the action runs, assembleToHM copies these values, together with the condition and
 * request parameter maps and the rows selected in the list, into the shared form HashMap. After
 * the action, separateFromHM reads the result list stored under retulist back into the list form.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.frame.action.BaseForm;

import java.util.ArrayList;

import org.apache.log4j.Category;

public class ZcxspMainForm extends BaseForm {

	private String t_qryid;
	private String t_qrynme;		//查询名
	/**
	 * Defaults to "0", so the status key always carries a value even if the request never sets it.
	 */
	private String t_relestat="0";
	
	private static Category cat = Category.getInstance(ZcxspMainForm.class);  
	
	/**
	 * 覆盖的方法：恢复到HashMap对象 
	 */
	@Override
	public void assembleToHM() {
		cat.debug("assembleToHM()");
		getFormHM().put("conditionPamaHM", getConditionPamaHM());
		getFormHM().put("requestPamaHM", getRequestPamaHM());
		ArrayList lsList = getListForm().getSelectedList();
		getFormHM().put("selectList", lsList);
		getFormHM().put("t_qryid", 	this.getT_qryid());
		getFormHM().put("t_qrynme", this.getT_qrynme());
		getFormHM().put("t_relestat", this.getT_relestat());
	}
	
	/**
	 * 覆盖的方法：从HashMap中取出参数，并赋值到form对象中 
	 */
	@Override
	public void separateFromHM() {
		// When retulist is absent, the list form keeps its previous contents.
		ArrayList list = (ArrayList)getFormHM().get("retulist");
		if (null!= list) {
			getListForm().setList(list);
		}
	}
	public String getT_qryid() {
		return t_qryid;
	}
	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}
	public String getT_relestat() {
		return t_relestat;
	}
	public void setT_relestat(String t_relestat) {
		this.t_relestat = t_relestat;
	}
	public String getT_qrynme() {
		return t_qrynme;
	} 
	public void setT_qrynme(String t_qrynme) {
		this.t_qrynme = t_qrynme;
	}
}
