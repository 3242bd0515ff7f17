/*
 * Form bean for plugin records that moves its fields to and from the inherited map returned by
 * getFormHM. assembleToHM adds path, event, the list form, the request parameter map, qryid,
 * plugin_type, plugin_index, classname and the search fields q_qid, q_index and q_type under their
 * property names. It reuses the existing map when there is one and stores it back. separateFromHM
 * casts the same entries back, except path, event and requestPamaHM.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.HashMap;

import org.apache.log4j.Category;

public class PluginForm extends BaseForm {

	public static final long serialVersionUID = 1L;

	/**
	 * Transient, so the logger is left out when the form is serialized.
	 */
	private transient Category cat = Category.getInstance(this.getClass());

	private String qryid = null;

	private String plugin_type = null;

	private String plugin_index = null;

	private String classname = null;// 类全名

	private String q_qid;

	private String q_index;

	private String q_type;

	@Override
	public void assembleToHM() {
		// A new map is used only when getFormHM returns null. Otherwise the entries below replace
		// keys with the same name and leave other entries in place.
		HashMap tempHM = new HashMap();
		if (this.getFormHM() != null) {
			tempHM = this.getFormHM();
		}
		tempHM.put("path", this.getPath());
		tempHM.put("event", this.getEvent());

		tempHM.put("listForm", this.getListForm());
		tempHM.put("requestPamaHM", this.getRequestPamaHM());

		tempHM.put("qryid", this.getQryid());
		tempHM.put("plugin_type", this.getPlugin_type());
		tempHM.put("plugin_index", this.getPlugin_index());
		tempHM.put("classname", this.getClassname());

		tempHM.put("q_qid", this.getQ_qid());
		tempHM.put("q_index", this.getQ_index());
		tempHM.put("q_type", this.getQ_type());

		this.setFormHM(tempHM);
	}

	@Override
	public void separateFromHM() {

		// Needs a map to be set, since a null getFormHM throws NullPointerException. A non-String
		// value under a field key throws ClassCastException, and a missing key leaves that
		// property null.
		this.setListForm((PaginationForm) this.getFormHM().get("listForm"));

		this.setQryid((String) this.getFormHM().get("qryid"));
		this.setPlugin_type((String) this.getFormHM().get("plugin_type"));
		this.setPlugin_index((String) this.getFormHM().get("plugin_index"));
		this.setClassname((String) this.getFormHM().get("classname"));

		this.setQ_qid((String) this.getFormHM().get("q_qid"));
		this.setQ_index((String) this.getFormHM().get("q_index"));
		this.setQ_type((String) this.getFormHM().get("q_type"));

	}

	public Category getCat() {
		return cat;
	}

	public void setCat(final Category cat) {
		this.cat = cat;
	}

	public String getQryid() {
		return qryid;
	}

	public void setQryid(final String qryid) {
		this.qryid = qryid;
	}

	public String getPlugin_type() {
		return plugin_type;
	}

	public void setPlugin_type(final String plugin_type) {
		this.plugin_type = plugin_type;
	}

	public String getPlugin_index() {
		return plugin_index;
	}

	public void setPlugin_index(final String plugin_index) {
		this.plugin_index = plugin_index;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(final String classname) {
		this.classname = classname;
	}

	public String getQ_qid() {
		return q_qid;
	}

	public void setQ_qid(final String q_qid) {
		this.q_qid = q_qid;
	}

	public String getQ_index() {
		return q_index;
	}

	public void setQ_index(final String q_index) {
		this.q_index = q_index;
	}

	public String getQ_type() {
		return q_type;
	}

	public void setQ_type(final String q_type) {
		this.q_type = q_type;
	}

}
