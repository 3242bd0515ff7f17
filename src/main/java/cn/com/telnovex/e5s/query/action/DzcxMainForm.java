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
 * Form for the query definition pages. Every field is copied into the shared formHM map by
 * assembleToHM and read back by separateFromHM, so a new field must be added to both under the
 * same key.
 */
public class DzcxMainForm extends BaseForm {

	//	数据报送中心编号
	private String t_dm_zxt;

	//	数据直报中心编号
	private String t_dm_fz;

	//	查询标识
	private String t_qryid;

	//	查询名称
	private String t_qrynme;

	//	查询说明
	private String t_remark;

	//	数据报送分区标识
	private String t_data_part_id;

	//	参与查询计数
	private String t_qrycnt;

	//	程序模块名称
	private String t_pgenme;

	//	分类标识
	private String t_clsid;

	//	是否有明细报表
	private String t_hasdtl;

	//	行处理类
	private String t_lnelmt;

	//	页面类型
	private String t_pagetype;

	//	是否程序定义查询
	private String t_prodef;

	//	调用逻辑判断程序
	private String t_callproflag;

	//	是否使用静态条件标识
	private String t_useextcond;

	//	查询标识
	private String t_qryflag;

	//	网关进行校验标识
	private String t_chkflag;

	//	明细URL地址
	private String t_dtlurl;

	//	图表类型
	private String t_showtype;

	//	图表外观
	private String t_charttype;

	//	图表大小
	private String t_chartwidth;

	private String t_chartheight;

	//设置添加或修改标志
	private String bzForm = "1";

	// The session of the request in hand, taken in validate; it keeps this user's "retlist".
	private transient HttpSession session;

	public DzcxMainForm() {
	}

	/**
	 * Writes the form state into the map returned by getFormHM(). Nothing is written when that map
	 * is null. Each key here must match the key read back in separateFromHM.
	 */
	public void assembleToHM() {
		try {
			HashMap hs = new HashMap();

			if (getFormHM() != null) {
				// The cast does not copy the map, so every put lands in the map that getFormHM()
				// holds.
				hs = getFormHM();

				hs.put("conditionPamaHM", getConditionPamaHM());

				hs.put("requestPamaHM", getRequestPamaHM());

				// Only the rows selected in listForm are passed on, under "selectList".
				ArrayList lsList = getListForm().getSelectedList();
				hs.put("selectList", lsList);
				hs.put("t_dm_zxt", getT_dm_zxt());
				hs.put("t_dm_fz", getT_dm_fz());
				hs.put("t_qryid", getT_qryid());
				hs.put("t_qrynme", getT_qrynme());
				hs.put("t_remark", getT_remark());
				hs.put("t_data_part_id", getT_data_part_id());
				hs.put("t_qrycnt", getT_qrycnt());
				hs.put("t_pgenme", getT_pgenme());
				hs.put("t_clsid", getT_clsid());
				hs.put("t_hasdtl", getT_hasdtl());
				hs.put("t_lnelmt", getT_lnelmt());
				hs.put("t_pagetype", getT_pagetype());
				hs.put("t_prodef", getT_prodef());
				hs.put("t_callproflag", getT_callproflag());
				hs.put("t_useextcond", getT_useextcond());
				hs.put("t_qryflag", getT_qryflag());
				hs.put("t_chkflag", getT_chkflag());
				hs.put("t_dtlurl", getT_dtlurl());
				hs.put("t_showtype", getT_showtype());
				hs.put("t_charttype", getT_charttype());
				hs.put("t_chartwidth", getT_chartwidth());
				hs.put("t_chartheight", getT_chartheight());
				hs.put("bzForm", getBzForm());

			}

		} catch (Exception e) {
			// Any exception is printed and swallowed, including a ClassCastException when formHM
			// is not a HashMap. Keys put before the failure stay in the map.
			e.printStackTrace();
		}
	}

	/**
	 * Reads the form state back from formHM, which must not be null here. Casts are not guarded,
	 * so a value of the wrong type throws. A missing key sets its field to null.
	 */
	public void separateFromHM() {
		ArrayList list = (ArrayList) getFormHM().get("listForm");
		if (list != null) {
			getListForm().setList(list);
			// A missing "listForm" entry leaves the current list untouched rather than emptying
			// it.
			cat.debug("-----分离数据---- size = " + list.size());
			// Kept in this user's session, where the other forms in this package also write
			// "retlist": whichever of them separates last decides what it holds.
			session.setAttribute("retlist", list);
		}
		setConditionPamaHM((HashMap) getFormHM().get("conditionPamaHM"));
		setRequestPamaHM((HashMap) getFormHM().get("requestPamaHM"));
		setT_dm_fz((String) getFormHM().get("t_dm_fz"));
		setT_dm_zxt((String) getFormHM().get("t_dm_zxt"));
		setT_qryid((String) getFormHM().get("t_qryid"));
		setT_qrynme((String) getFormHM().get("t_qrynme"));
		setT_remark((String) getFormHM().get("t_remark"));
		setT_data_part_id((String) getFormHM().get("t_data_part_id"));
		setT_qrycnt((String) getFormHM().get("t_qrycnt"));
		setT_pgenme((String) getFormHM().get("t_pgenme"));
		setT_clsid((String) getFormHM().get("t_clsid"));
		setT_hasdtl((String) getFormHM().get("t_hasdtl"));
		setT_lnelmt((String) getFormHM().get("t_lnelmt"));
		setT_pagetype((String) getFormHM().get("t_pagetype"));
		setT_prodef((String) getFormHM().get("t_prodef"));
		setT_callproflag((String) getFormHM().get("t_callproflag"));
		setT_useextcond((String) getFormHM().get("t_useextcond"));
		setT_qryflag((String) getFormHM().get("t_qryflag"));
		setT_chkflag((String) getFormHM().get("t_chkflag"));
		setT_dtlurl((String) getFormHM().get("t_dtlurl"));
		setT_showtype((String) getFormHM().get("t_showtype"));
		setT_charttype((String) getFormHM().get("t_charttype"));
		setT_chartwidth((String) getFormHM().get("t_chartwidth"));
		setT_chartheight((String) getFormHM().get("t_chartheight"));
		setBzForm((String) getFormHM().get("bzForm"));

	}

	/**
	 * Never adds an error, so validation always passes. It takes the request's session and resets
	 * form state for particular paths and buttons before the action runs.
	 */
	public ActionErrors validate(ActionMapping mapping, HttpServletRequest request) {

		ActionErrors errors = new ActionErrors();
		session = request.getSession();

		//请求参数 left 为 1 时清除列表和查询条件
		if (mapping.getPath().equals("/query/define/dzcxMain")) {
			// The form is only cleared when "left" is exactly "1". Clearing empties formHM and
			// three fields, and every other field keeps its previous value.
			if (request.getParameter("left") != null && request.getParameter("left").equals("1")) {
				setListForm(new PaginationForm()); //清除listForm
				// Emptying the shared map means a later separateFromHM finds no keys and sets the
				// fields it reads to null.
				getFormHM().clear();
				setT_dm_zxt("");
				setT_dm_fz("");
				setT_qrynme("");
				cat.debug("=========dzcxMainForm清除==========");
			}
		}

		//在点击增加按钮后调用
		if (mapping.getPath().equals("/query/define/dzcxMain")) {

			// The presence of b__add is enough, whatever its value. Every field is blanked and the
			// flag is set back to "1" for a fresh entry.
			if (request.getParameter("b__add") != null) {
				setBzForm("1");
				setT_dm_fz(""); //	数据直报中心编号
				setT_dm_zxt(""); //	数据报送中心编号
				setT_qryid(""); //	查询标识
				setT_qrynme(""); //	查询名称
				setT_remark(""); //	查询说明
				setT_data_part_id(""); //	数据报送分区标识
				setT_qrycnt("");//	参与查询计数
				setT_pgenme(""); //	程序模块名称
				setT_clsid(""); //	分类标识
				setT_hasdtl(""); //	是否有明细报表
				setT_lnelmt(""); //	行处理类
				setT_pagetype(""); //	页面类型
				setT_prodef(""); //	是否程序定义查询
				setT_callproflag(""); //	调用逻辑判断程序
				setT_useextcond(""); //	是否使用静态条件标识
				setT_qryflag(""); //	查询标识
				setT_chkflag(""); //	网关进行校验标识
				setT_dtlurl(""); //	明细URL地址
				setT_showtype(""); //	图表类型
				setT_charttype(""); //	图表外观
				setT_chartwidth(""); //	图表大小
				setT_chartheight("");
			}

		}
		// 在选择 回退参数定义按钮后 要删除相关的数据
		if (mapping.getPath().equals("/query/define/dzcxUpdate") && request.getParameter("b__rollback") != null) {
			// A rollback on the update path clears only these five fields and leaves the rest of
			// the form as it was.
			setT_dm_fz("");
			setT_dm_zxt("");
			setT_qryid("");
			setT_qrynme("");
			setT_clsid("");
		}

		return errors;

	}

	/**
	 * @return Returns the bzForm.
	 */
	public String getBzForm() {
		return bzForm;
	}
	/**
	 * @param bzForm The bzForm to set.
	 */
	public void setBzForm(String bzForm) {
		this.bzForm = bzForm;
	}

	/**
	 * @return Returns the t_callproflag.
	 */
	public String getT_callproflag() {
		return t_callproflag;
	}
	/**
	 * @param t_callproflag The t_callproflag to set.
	 */
	public void setT_callproflag(String t_callproflag) {
		this.t_callproflag = t_callproflag;
	}
	/**
	 * @param t_chartheight The t_chartheight to set.
	 */
	public void setT_chartheight(String t_chartheight) {
		this.t_chartheight = t_chartheight;
	}
	/**
	 * @return Returns the t_chartheight.
	 */
	public String getT_chartheight() {
		return t_chartheight;
	}
	/**
	 * @return Returns the t_charttype.
	 */
	public String getT_charttype() {
		return t_charttype;
	}
	/**
	 * @param t_charttype The t_charttype to set.
	 */
	public void setT_charttype(String t_charttype) {
		this.t_charttype = t_charttype;
	}
	/**
	 * @param t_chartwidth The t_chartwidth to set.
	 */
	public void setT_chartwidth(String t_chartwidth) {
		this.t_chartwidth = t_chartwidth;
	}
	/**
	 * @return Returns the t_chartwidth.
	 */
	public String getT_chartwidth() {
		return t_chartwidth;
	}
	/**
	 * @return Returns the t_chkflag.
	 */
	public String getT_chkflag() {
		return t_chkflag;
	}
	/**
	 * @param t_chkflag The t_chkflag to set.
	 */
	public void setT_chkflag(String t_chkflag) {
		this.t_chkflag = t_chkflag;
	}
	/**
	 * @return Returns the t_clsid.
	 */
	public String getT_clsid() {
		return t_clsid;
	}
	/**
	 * @param t_clsid The t_clsid to set.
	 */
	public void setT_clsid(String t_clsid) {
		this.t_clsid = t_clsid;
	}
	/**
	 * @return Returns the t_data_part_id.
	 */
	public String getT_data_part_id() {
		return t_data_part_id;
	}
	/**
	 * @param t_data_part_id The t_data_part_id to set.
	 */
	public void setT_data_part_id(String t_data_part_id) {
		this.t_data_part_id = t_data_part_id;
	}
	/**
	 * @return Returns the t_dtlurl.
	 */
	public String getT_dtlurl() {
		return t_dtlurl;
	}
	/**
	 * @param t_dtlurl The t_dtlurl to set.
	 */
	public void setT_dtlurl(String t_dtlurl) {
		this.t_dtlurl = t_dtlurl;
	}
	/**
	 * @return Returns the t_hasdtl.
	 */
	public String getT_hasdtl() {
		return t_hasdtl;
	}
	/**
	 * @param t_hasdtl The t_hasdtl to set.
	 */
	public void setT_hasdtl(String t_hasdtl) {
		this.t_hasdtl = t_hasdtl;
	}
	/**
	 * @return Returns the t_lnelmt.
	 */
	public String getT_lnelmt() {
		return t_lnelmt;
	}
	/**
	 * @param t_lnelmt The t_lnelmt to set.
	 */
	public void setT_lnelmt(String t_lnelmt) {
		this.t_lnelmt = t_lnelmt;
	}
	/**
	 * @return Returns the t_pagetype.
	 */
	public String getT_pagetype() {
		return t_pagetype;
	}
	/**
	 * @param t_pagetype The t_pagetype to set.
	 */
	public void setT_pagetype(String t_pagetype) {
		this.t_pagetype = t_pagetype;
	}
	/**
	 * @return Returns the t_pgenme.
	 */
	public String getT_pgenme() {
		return t_pgenme;
	}
	/**
	 * @param t_pgenme The t_pgenme to set.
	 */
	public void setT_pgenme(String t_pgenme) {
		this.t_pgenme = t_pgenme;
	}
	/**
	 * @return Returns the t_prodef.
	 */
	public String getT_prodef() {
		return t_prodef;
	}
	/**
	 * @param t_prodef The t_prodef to set.
	 */
	public void setT_prodef(String t_prodef) {
		this.t_prodef = t_prodef;
	}
	/**
	 * @return Returns the t_qrycnt.
	 */
	public String getT_qrycnt() {
		return t_qrycnt;
	}
	/**
	 * @param t_qrycnt The t_qrycnt to set.
	 */
	public void setT_qrycnt(String t_qrycnt) {
		this.t_qrycnt = t_qrycnt;
	}
	/**
	 * @return Returns the t_qryflag.
	 */
	public String getT_qryflag() {
		return t_qryflag;
	}
	/**
	 * @param t_qryflag The t_qryflag to set.
	 */
	public void setT_qryflag(String t_qryflag) {
		this.t_qryflag = t_qryflag;
	}
	/**
	 * @return Returns the t_qryid.
	 */
	public String getT_qryid() {
		return t_qryid;
	}
	/**
	 * @param t_qryid The t_qryid to set.
	 */
	public void setT_qryid(String t_qryid) {
		this.t_qryid = t_qryid;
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
	 * @return Returns the t_remark.
	 */
	public String getT_remark() {
		return t_remark;
	}
	/**
	 * @param t_remark The t_remark to set.
	 */
	public void setT_remark(String t_remark) {
		this.t_remark = t_remark;
	}
	/**
	 * @return Returns the t_showtype.
	 */
	public String getT_showtype() {
		return t_showtype;
	}
	/**
	 * @param t_showtype The t_showtype to set.
	 */
	public void setT_showtype(String t_showtype) {
		this.t_showtype = t_showtype;
	}
	/**
	 * @return Returns the t_useextcond.
	 */
	public String getT_useextcond() {
		return t_useextcond;
	}
	/**
	 * @param t_useextcond The t_useextcond to set.
	 */
	public void setT_useextcond(String t_useextcond) {
		this.t_useextcond = t_useextcond;
	}
	/**
	 * @return Returns the t_dm_fz.
	 */
	public String getT_dm_fz() {
		return t_dm_fz;
	}
	/**
	 * @param t_dm_fz The t_dm_fz to set.
	 */
	public void setT_dm_fz(String t_dm_fz) {
		this.t_dm_fz = t_dm_fz;
	}
	/**
	 * @return Returns the t_dm_zxt.
	 */
	public String getT_dm_zxt() {
		return t_dm_zxt;
	}
	/**
	 * Defaults to "1". validate reads the request parameter "left" directly, not this property.
	 */
	private String left="1";
	
	public String getLeft() {
		return left;
	}
	/**
	 * @param t_dm_zxt The t_dm_zxt to set.
	 */
	public void setT_dm_zxt(String t_dm_zxt) {
		this.t_dm_zxt = t_dm_zxt;
	}
	/**
	 * The logger name sits under a different package than this class, so log configuration must
	 * target that name. It is static, so a serialized copy of the form still has it.
	 */
	private static Category cat = Category.getInstance("cn.com.telnovex.zzds.transaction.xtwh.DzcxMainForm");

	public void setLeft(String left) {
		this.left = left;
	}

}
