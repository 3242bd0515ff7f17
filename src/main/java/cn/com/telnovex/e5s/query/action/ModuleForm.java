/*
 * Form bean for module records that moves its fields to and from the inherited map returned by
 * getFormHM. assembleToHM reuses the existing map, or creates one if there is none, and writes
 * path, event, the list form, the request parameter map, the module fields and the q_ search
 * fields under keys equal to their property names. It then stores the map back. separateFromHM
 * reads the list form, module fields and q_ fields back with casts; path, event and requestPamaHM
 * are written but not read back.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.HashMap;

import org.apache.log4j.Category;

public class ModuleForm extends BaseForm {

	public static final long serialVersionUID = 1L;

	/**
	 * Transient, so the logger is left out when the form is serialized.
	 */
	private transient Category cat = Category.getInstance(this.getClass());

	private String moduleid = null;

	private String modulename = null;

	private String moduledesc = null;

	private String moduletype = null;// 模块类型

	private String interfacename = null;// 接口名称

	private String classname = null;// 类全名

	private String q_id;

	private String q_name;

	private String q_type;

	@Override
	public void assembleToHM() {
		// A new map is used only when getFormHM returns null. Otherwise entries go into the
		// existing map, replacing keys with the same name and keeping all others.
		HashMap tempHM = new HashMap();
		if (this.getFormHM() != null) {
			tempHM = this.getFormHM();
		}
		tempHM.put("path", this.getPath());
		tempHM.put("event", this.getEvent());

		tempHM.put("listForm", this.getListForm());
		tempHM.put("requestPamaHM", this.getRequestPamaHM());

		tempHM.put("interfacename", this.getInterfacename());
		tempHM.put("moduleid", this.getModuleid());
		tempHM.put("modulename", this.getModulename());
		tempHM.put("moduledesc", this.getModuledesc());
		tempHM.put("moduletype", this.getModuletype());
		tempHM.put("classname", this.getClassname());

		tempHM.put("q_id", this.getQ_id());
		tempHM.put("q_name", this.getQ_name());
		tempHM.put("q_type", this.getQ_type());

		this.setFormHM(tempHM);
	}

	@Override
	public void separateFromHM() {

		// Needs the map to be present, since a null getFormHM throws NullPointerException here. A
		// value of the wrong type under a key throws ClassCastException, and a missing key sets
		// its property to null.
		this.setListForm((PaginationForm) this.getFormHM().get("listForm"));

		this.setModuleid((String) this.getFormHM().get("moduleid"));
		this.setInterfacename((String) this.getFormHM().get("interfacename"));
		this.setModulename((String) this.getFormHM().get("modulename"));
		this.setModuledesc((String) this.getFormHM().get("moduledesc"));
		this.setModuletype((String) this.getFormHM().get("moduletype"));
		this.setClassname((String) this.getFormHM().get("classname"));

		this.setQ_id((String) this.getFormHM().get("q_id"));
		this.setQ_name((String) this.getFormHM().get("q_name"));
		this.setQ_type((String) this.getFormHM().get("q_type"));

	}

	public Category getCat() {
		return cat;
	}

	public void setCat(final Category cat) {
		this.cat = cat;
	}

	public String getModuleid() {
		return moduleid;
	}

	public void setModuleid(final String moduleid) {
		this.moduleid = moduleid;
	}

	public String getModulename() {
		return modulename;
	}

	public void setModulename(final String modulename) {
		this.modulename = modulename;
	}

	public String getModuledesc() {
		return moduledesc;
	}

	public void setModuledesc(final String moduledesc) {
		this.moduledesc = moduledesc;
	}

	public String getModuletype() {
		return moduletype;
	}

	public void setModuletype(final String moduletype) {
		this.moduletype = moduletype;
	}

	public String getInterfacename() {
		return interfacename;
	}

	public void setInterfacename(final String interfacename) {
		this.interfacename = interfacename;
	}

	public String getClassname() {
		return classname;
	}

	public void setClassname(final String classname) {
		this.classname = classname;
	}

	public String getQ_id() {
		return q_id;
	}

	public void setQ_id(final String q_id) {
		this.q_id = q_id;
	}

	public String getQ_name() {
		return q_name;
	}

	public void setQ_name(final String q_name) {
		this.q_name = q_name;
	}

	public String getQ_type() {
		return q_type;
	}

	public void setQ_type(final String q_type) {
		this.q_type = q_type;
	}

}
