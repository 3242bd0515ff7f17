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

/**
 * Form for the input parameters of a query. Fields go to formHM in assembleToHM and come back in
 * separateFromHM under matching keys. bzForm starts at "2" and zt at "1".
 */
public class DzcxParainForm extends BaseForm {

	// The session of the request in hand, taken in validate; it keeps this user's "retlist".
	private transient HttpSession session;

	//	查询标识
	private String t_qryid;

	//	查询名称
	private String t_qrynme;

	//	参数序号
	private String t_paranum;

	//	参数类型
	private String t_paratp;

	//	参数名称
	private String t_paranm;

	//	是否需要查询代码
	private String t_hascode;

	//	参数默认值
	private String t_dftvlu;

	//	代码类型
	private String t_codetp;

	//	参数格式
	private String t_parafmt;

	//	是否必须
	private String t_isneed;

	//	定制传到程序中的参数值
	private String t_propara;

	//	查询条件中的是否可以选择全部
	private String t_allowselectall;

	//	此参数是否隐藏
	private String t_ishidden;

	//设置修改或添加按钮的标志
	private String bzForm = "2";

	//设置当前页的标志(列表页，添加、修改页面,二级页面)
	private String zt = "1";

	public DzcxParainForm() {
	}

	/**
	 * Copies the form state into formHM. When getFormHM() is null the values go only into the
	 * local map, and that map is dropped on return.
	 */
	public void assembleToHM() {
		try {
			HashMap hs = new HashMap();

			if (getFormHM() != null) {
				hs = getFormHM();
			}

			hs.put("conditionPamaHM", getConditionPamaHM());

			hs.put("requestPamaHM", getRequestPamaHM());

			// If getListForm() returns null, the NullPointerException is caught below. Keys
			// already put stay in the map.
			ArrayList lsList = getListForm().getSelectedList();
			hs.put("selectList", lsList);
			hs.put("t_qrynme", getT_qrynme());
			hs.put("t_qryid", getT_qryid());
			hs.put("t_paranum", getT_paranum());
			hs.put("t_paratp", getT_paratp());
			hs.put("t_paranm", getT_paranm());
			hs.put("t_hascode", getT_hascode());
			hs.put("t_dftvlu", getT_dftvlu());
			hs.put("t_codetp", getT_codetp());
			hs.put("t_parafmt", getT_parafmt());
			hs.put("t_isneed", getT_isneed());
			hs.put("t_propara", getT_propara());
			hs.put("t_allowselectall", getT_allowselectall());
			hs.put("t_ishidden", getT_ishidden());
			hs.put("bzForm", getBzForm());
			hs.put("zt", getZt());
		} catch (Exception e) {
			// Every exception is printed and swallowed, so callers cannot tell a partial copy from
			// a full one.
			e.printStackTrace();
		}
	}

	/**
	 * Reads the state back from formHM, which must not be null. A missing key sets its field to
	 * null, including bzForm and zt, which replaces their defaults.
	 */
	public void separateFromHM() {
		ArrayList list = (ArrayList) getFormHM().get("listForm");
		if (list != null) {
			getListForm().setList(list);
			cat.debug("-----分离数据---- size = " + list.size());
			// Writes the same session attribute "retlist" as the other query forms, so the last
			// form to separate wins for this user.
			session.setAttribute("retlist", list);
		}
		setConditionPamaHM((HashMap) getFormHM().get("conditionPamaHM"));
		setRequestPamaHM((HashMap) getFormHM().get("requestPamaHM"));
		setT_qrynme((String) getFormHM().get("t_qrynme"));
		setT_qryid((String) getFormHM().get("t_qryid"));
		setT_paranum((String) getFormHM().get("t_paranum"));
		setT_paratp((String) getFormHM().get("t_paratp"));
		setT_paranm((String) getFormHM().get("t_paranm"));
		setT_hascode((String) getFormHM().get("t_hascode"));
		setT_dftvlu((String) getFormHM().get("t_dftvlu"));
		setT_codetp((String) getFormHM().get("t_codetp"));
		setT_parafmt((String) getFormHM().get("t_parafmt"));
		setT_isneed((String) getFormHM().get("t_isneed"));
		setT_propara((String) getFormHM().get("t_propara"));
		setT_allowselectall((String) getFormHM().get("t_allowselectall"));
		setT_ishidden((String) getFormHM().get("t_ishidden"));
		setBzForm((String) getFormHM().get("bzForm"));
		setZt((String) getFormHM().get("zt"));

	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();
		session = request.getSession();
		// Never reports an error. Besides taking the session, it only clears state when the
		// rollback button is posted to this path.
		if (mapping.getPath().equals("/query/define/dzcxParain")) {

			// The rollback clears the list, the shared map and the per-parameter fields. t_qryid,
			// t_qrynme, t_ishidden, bzForm and zt keep their values on this form.
			if (request.getParameter("b__rollback") != null) {
				setListForm(new PaginationForm()); //清除listForm
				// After this clear, a later separateFromHM sets every field it reads to null,
				// because no keys remain.
				getFormHM().clear();
				setT_paranum(""); //	参数序号
				setT_paranm(""); //	参数名称
				setT_paratp(""); //	参数类型
				setT_hascode(""); //	是否需要查询代码
				setT_dftvlu(""); //	参数默认值
				setT_codetp(""); //	代码类型
				setT_parafmt(""); //	参数格式
				setT_isneed(""); //	是否必须
				setT_propara(""); //	定制传到程序中的参数值
				setT_allowselectall(""); //	查询条件中的是否可以选择全部
			}
		}

		return errors;
	}

	/**
	 * @param t_allowselectall The t_allowselectall to set.
	 */
	public void setT_allowselectall(String t_allowselectall) {
		this.t_allowselectall = t_allowselectall;
	}
	/**
	 * @return Returns the t_allowselectall.
	 */
	public String getT_allowselectall() {
		return t_allowselectall;
	}
	/**
	 * @param t_codetp The t_codetp to set.
	 */
	public void setT_codetp(String t_codetp) {
		this.t_codetp = t_codetp;
	}
	/**
	 * @return Returns the t_codetp.
	 */
	public String getT_codetp() {
		return t_codetp;
	}
	/**
	 * @param t_dftvlu The t_dftvlu to set.
	 */
	public void setT_dftvlu(String t_dftvlu) {
		this.t_dftvlu = t_dftvlu;
	}
	/**
	 * @return Returns the t_dftvlu.
	 */
	public String getT_dftvlu() {
		return t_dftvlu;
	}
	/**
	 * @param t_hascode The t_hascode to set.
	 */
	public void setT_hascode(String t_hascode) {
		this.t_hascode = t_hascode;
	}
	/**
	 * @return Returns the t_hascode.
	 */
	public String getT_hascode() {
		return t_hascode;
	}
	/**
	 * @param t_isneed The t_isneed to set.
	 */
	public void setT_isneed(String t_isneed) {
		this.t_isneed = t_isneed;
	}
	/**
	 * @return Returns the t_isneed.
	 */
	public String getT_isneed() {
		return t_isneed;
	}
	/**
	 * @param t_parafmt The t_parafmt to set.
	 */
	public void setT_parafmt(String t_parafmt) {
		this.t_parafmt = t_parafmt;
	}
	/**
	 * @return Returns the t_parafmt.
	 */
	public String getT_parafmt() {
		return t_parafmt;
	}
	/**
	 * @param t_paranm The t_paranm to set.
	 */
	public void setT_paranm(String t_paranm) {
		this.t_paranm = t_paranm;
	}
	/**
	 * @return Returns the t_paranm.
	 */
	public String getT_paranm() {
		return t_paranm;
	}
	/**
	 * @param t_paranum The t_paranum to set.
	 */
	public void setT_paranum(String t_paranum) {
		this.t_paranum = t_paranum;
	}
	/**
	 * @return Returns the t_paranum.
	 */
	public String getT_paranum() {
		return t_paranum;
	}
	/**
	 * @param t_paratp The t_paratp to set.
	 */
	public void setT_paratp(String t_paratp) {
		this.t_paratp = t_paratp;
	}
	/**
	 * @return Returns the t_paratp.
	 */
	public String getT_paratp() {
		return t_paratp;
	}
	/**
	 * @param t_propara The t_propara to set.
	 */
	public void setT_propara(String t_propara) {
		this.t_propara = t_propara;
	}
	/**
	 * @return Returns the t_propara.
	 */
	public String getT_propara() {
		return t_propara;
	}
	/**
	 * @param t_qryid The t_qryid to set.
	 */
	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
	}
	/**
	 * @return Returns the t_qryid.
	 */
	public String getT_qryid() {
		return t_qryid;
	}
	/**
	 * @param zt The zt to set.
	 */
	public void setZt(String zt) {
		this.zt = zt;
	}
	/**
	 * @return Returns the zt.
	 */
	public String getZt() {
		return zt;
	}
	/**
	 * @param bzForm The bzForm to set.
	 */
	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}
	/**
	 * @return Returns the bzForm.
	 */
	public String getBzForm() {
		return bzForm;
	}
	/**
	 * @return Returns the t_qrynme.
	 */
	public String getT_qrynme() {
		return t_qrynme;
	}
	/**
	 * @param t_qrynme The t_qrynme to set.
	 */
	public void setT_qrynme(String t_qrynme) {
		this.t_qrynme = t_qrynme;
	}
	/**
	 * The logger name uses a different package than this class, and log settings must match that
	 * name. It is static, so a serialized copy of the form still has it.
	 */
	private static Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxParainForm");

	/**
	 * @return Returns the t_ishidden.
	 */
	public String getT_ishidden() {
		return t_ishidden;
	}
	/**
	 * @param t_ishidden The t_ishidden to set.
	 */
	public void setT_ishidden(String t_ishidden) {
		this.t_ishidden = t_ishidden;
	}
}
