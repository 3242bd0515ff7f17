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
 * Form for the output columns of a query. It is copied into formHM by assembleToHM and back by
 * separateFromHM under matching keys. bzForm starts at "2", zt at "1" and t_reportwidth at "100".
 */
public class DzcxParaoutForm extends BaseForm {

	// The session of the request in hand, taken in validate; it keeps this user's "retlist".
	private transient HttpSession session;

	//	查询编号
	private String t_qryid;

	//	查询名称
	private String t_qrynme;

	//	参数序号
	private String t_paranum;

	//	参数名称
	private String t_paranm;

	//	参数类型
	private String t_paratp;

	//	是否有代码项
	private String t_hascode;

	//	是否列表查询
	private String t_haslist;

	//	数据代码
	private String t_codetp;

	//	参数格式
	private String t_parafmt;

	//	是否需要合计
	private String t_issum;

	//	合计类型
	private String t_sumtype;

	//	图表数据类型
	private String t_chartdatatp;

	//	是否允许换行
	private String t_allowwrap;

	//	报表宽度
	private String t_reportwidth = "100";

	//设置修改或添加按钮的标志
	private String bzForm = "2";

	//设置当前页的标志(列表页，添加、修改页面,二级页面)
	private String zt = "1";

	public DzcxParaoutForm() {
	}

	/**
	 * Copies the form state into formHM. When getFormHM() is null the puts go to a local map that
	 * nothing keeps.
	 */
	public void assembleToHM() {
		try {
			HashMap hs = new HashMap();

			if (getFormHM() != null) {
				hs = getFormHM();
			}
			hs.put("conditionPamaHM", getConditionPamaHM());

			hs.put("requestPamaHM", getRequestPamaHM());

			// A null listForm throws here, and the catch below swallows it. Any keys put earlier
			// remain.
			ArrayList lsList = getListForm().getSelectedList();
			hs.put("selectList", lsList);
			hs.put("t_qrynme", getT_qrynme());
			hs.put("t_qryid", getT_qryid());
			hs.put("t_paranum", getT_paranum());
			hs.put("t_paratp", getT_paratp());
			hs.put("t_paranm", getT_paranm());
			hs.put("t_hascode", getT_hascode());
			hs.put("t_haslist", getT_haslist());
			hs.put("t_codetp", getT_codetp());
			hs.put("t_parafmt", getT_parafmt());
			hs.put("t_issum", getT_issum());
			hs.put("t_sumtype", getT_sumtype());
			hs.put("t_chartdatatp", getT_chartdatatp());
			hs.put("t_allowwrap", getT_allowwrap());
			hs.put("t_reportwidth", getT_reportwidth());
			hs.put("bzForm", getBzForm());
			hs.put("zt", getZt());

		} catch (Exception e) {
			// Exceptions are printed and not rethrown, so a failed copy looks the same to the
			// caller as a full one.
			e.printStackTrace();
		}
	}

	/**
	 * Reads the form state back from formHM, which must not be null. Casts are unchecked and a
	 * missing key gives null.
	 */
	public void separateFromHM() {
		ArrayList list = (ArrayList) getFormHM().get("listForm");
		if (list != null) {
			getListForm().setList(list);
			cat.debug("-----分离数据---- size = " + list.size());
			// The "retlist" session attribute is shared with the other query forms of this user.
			// Each call replaces what the last one stored.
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
		setT_haslist((String) getFormHM().get("t_haslist"));
		setT_codetp((String) getFormHM().get("t_codetp"));
		setT_parafmt((String) getFormHM().get("t_parafmt"));
		setT_issum((String) getFormHM().get("t_issum"));
		setT_sumtype((String) getFormHM().get("t_sumtype"));
		setT_chartdatatp((String) getFormHM().get("t_chartdatatp"));
		setT_allowwrap((String) getFormHM().get("t_allowwrap"));
		// A missing "t_reportwidth" key leaves this null, replacing the "100" default.
		setT_reportwidth((String) getFormHM().get("t_reportwidth"));
		setBzForm((String) getFormHM().get("bzForm"));
		setZt((String) getFormHM().get("zt"));

	}

	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();
		session = request.getSession();
		// Always returns an empty ActionErrors. Besides taking the session, its only job is to
		// clear the entry fields when rollback is posted to this path.
		if (mapping.getPath().equals("/query/define/dzcxParaout")) {

			// Clears the list, the shared map and the per-column fields. t_qryid, t_qrynme, bzForm
			// and zt are kept.
			if (request.getParameter("b__rollback") != null) {
				setListForm(new PaginationForm()); //清除listForm
				getFormHM().clear();
				setT_paranum(""); //	参数序号
				setT_paranm(""); //	参数名称
				setT_paratp(""); //	参数类型
				setT_hascode(""); //	是否有代码项
				setT_haslist(""); //	是否列表查询
				setT_codetp(""); //	数据代码
				setT_parafmt(""); //	参数格式
				setT_issum(""); //	是否需要合计
				setT_sumtype(""); //	合计类型
				setT_chartdatatp(""); //	图表数据类型
				setT_allowwrap(""); //	是否允许换行
				// The width becomes "", not the "100" it started with.
				setT_reportwidth(""); //	报表宽度
			}
		}

		return errors;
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
	 * @param t_sumtype The t_sumtype to set.
	 */
	public void setT_sumtype(String t_sumtype) {
		this.t_sumtype = t_sumtype;
	}
	/**
	 * @return Returns the t_sumtype.
	 */
	public String getT_sumtype() {
		return t_sumtype;
	}
	/**
	 * @param t_qrynme The t_qrynme to set.
	 */
	public void setT_qrynme(String t_qrynme) {
		this.t_qrynme = t_qrynme;
	}
	/**
	 * @return Returns the t_qrynme.
	 */
	public String getT_qrynme() {
		return t_qrynme;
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
	 * @param t_issum The t_issum to set.
	 */
	public void setT_issum(String t_issum) {
		this.t_issum = t_issum;
	}
	/**
	 * @return Returns the t_issum.
	 */
	public String getT_issum() {
		return t_issum;
	}
	/**
	 * @param t_haslist The t_haslist to set.
	 */
	public void setT_haslist(String t_haslist) {
		this.t_haslist = t_haslist;
	}
	/**
	 * @return Returns the t_haslist.
	 */
	public String getT_haslist() {
		return t_haslist;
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
	 * @param t_chartdatatp The t_chartdatatp to set.
	 */
	public void setT_chartdatatp(String t_chartdatatp) {
		this.t_chartdatatp = t_chartdatatp;
	}
	/**
	 * @return Returns the t_chartdatatp.
	 */
	public String getT_chartdatatp() {
		return t_chartdatatp;
	}
	/**
	 * @param t_allowwrap The t_allowwrap to set.
	 */
	public void setT_allowwrap(String t_allowwrap) {
		this.t_allowwrap = t_allowwrap;
	}
	/**
	 * @return Returns the t_allowwrap.
	 */
	public String getT_allowwrap() {
		return t_allowwrap;
	}
	/**
	 * @param t_reportwidth The t_reportwidth to set.
	 */
	public void setT_reportwidth(String t_reportwidth) {
		this.t_reportwidth = t_reportwidth;
	}
	/**
	 * @return Returns the t_reportwidth.
	 */
	public String getT_reportwidth() {
		return t_reportwidth;
	}
	/**
	 * The logger name belongs to another package than this class, so log configuration must use
	 * that exact name. It is static, so a serialized copy of the form still has it.
	 */
	private static Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxParaoutForm");

}
