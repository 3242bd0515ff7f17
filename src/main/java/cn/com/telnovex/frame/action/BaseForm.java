/*
 * Abstract Struts form base that holds state shared by every form bean: paging objects, several
 * parameter and error HashMaps, and many string and boolean flags. Subclasses must implement
 * assembleToHM and separateFromHM to move their fields into and out of formHM; the before, after,
 * pagination and exception hooks do nothing unless overridden. Two reflective helpers copy entries
 * of tranSPamaHM and tranDPamaHM onto the concrete subclass by calling the setter named after each
 * key. The constructor replaces errFlag's default with a configured value.
 */
package cn.com.telnovex.frame.action;

import cn.com.telnovex.commons.dao.taglib.Pagination;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.frame.utility.DateStyle;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.struts.action.PaginationForm;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.struts.action.ActionForm;

public abstract class BaseForm extends ActionForm {
	public BaseForm() {
		super();
		// Field initializers run before this constructor body, so this overrides the default true;
		// parseBoolean yields false for a missing property or any text other than "true" in any
		// case.
		errFlag = Boolean.parseBoolean(SystemConfig.getProp("etax.form.errorflag"));
	}

	/**
	 * To receive field from HashMap to WebView and moved into FormBean when
	 * properties was completed execute
	 */
	public abstract void separateFromHM();

	/**
	 * Assembled web use properties to HashMap before properties was send to
	 * backend service
	 */
	public abstract void assembleToHM();

	/**
	 * execute before process separateFromHM()
	 */
	public void beforeSeparateFromHM() {
	};

	/**
	 * execute before process assembleToHM()
	 */
	public void beforeAssembleToHM() {
	};

	/**
	 * execute after process separateFromHM()
	 */
	public void afterSeparateFromHM() {
	};

	/**
	 * execute after process assembleToHM()
	 */
	public void afterAssembleToHM() {
	};

	/**
	 * Execute when search result is NULL or Condition is not satisfied
	 */
	public void executeWhenPagination() {
	};

	/**
	 * execute when exception was happened it
	 */
	public void executeWhenException() {
	};

	/**
	 * Each form instance gets its own fresh maps, paging objects and UserView from these
	 * initializers.
	 */
	private String winId = "";

	private Pagination pageObject = new Pagination(10); // paginsearch

	private PaginationForm listForm = new PaginationForm(); // paginsearch

	private HashMap requestPamaHM = new HashMap();

	private HashMap conditionPamaHM = new HashMap();

	/**
	 * Keys are property names and values are Strings; read by ExecuteTranSPamaHM.
	 */
	private HashMap tranSPamaHM = new HashMap();

	/**
	 * Keys are property names and values are DateStyle objects; read by ExecuteTranDPamaHM.
	 */
	private HashMap tranDPamaHM = new HashMap();

	private HashMap formHM = new HashMap();

	private HashMap errorHM = new HashMap();

	private String path; // work for form's path

	private String event;

	private String sureName = "";

	private String beginFlag = "Y";

	private String pagination = "Y";

	private String formName = "";

	private UserView userView = new UserView();

	private String selectFlag = "1";

	private boolean clearFlag = false;

	/**
	 * Overwritten by the constructor, so this true never survives construction.
	 */
	private boolean errFlag = true;

	private boolean okFlag = true;

	private boolean clearRequestFlag = false;

	private String pdfGenFlag = "N";

	private String pdfShowFlag = "N";

	private String execSucFlag = "N";

	private String pdfName = "";

	private String pdfFlag = "failure";

	private String clearDateFlag = "0";

	private String requestQueryString = null;

	private int index;

	private String a_index;

	private String codebase = null;

	private String classid = null;

	private String varForward = "";

	/**
	 * For every entry of tranSPamaHM it calls the matching String setter of
	 * this form with the entry's value.
	 * [Attention] please,don't put DateStyle Objects (from query service) into
	 * it, they would fail the String cast or the setter lookup.
	 * 
	 */
	protected void ExecuteTranSPamaHM() {
		// A null or empty map means no setter is called.
		if (this.getTranSPamaHM() == null || this.getTranSPamaHM().size() == 0) {
			return;
		}
		Iterator it = this.getTranSPamaHM().keySet().iterator();
		while (it.hasNext()) {
			try {
				// A non-String key or value throws ClassCastException inside the try, so only that
				// entry is skipped.
				String property = (String) it.next();
				String value = (String) this.getTranSPamaHM().get(property);
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("set");
				// Builds the setter name from the key, e.g. key "taxCode" gives "setTaxCode".
				stringBuilder.append(property.substring(0, 1).toUpperCase());
				stringBuilder.append(property.substring(1));
				String methodName = stringBuilder.toString();
				Class[] tempclass = new Class[1];
				// The parameter type is the value's runtime class, so the subclass needs a public
				// setter taking exactly String; a null value throws at getClass and that entry is
				// skipped.
				tempclass[0] = value.getClass();
				Object[] tempObject = new Object[1];
				tempObject[0] = value;
				// getMethod searches the runtime subclass and its supertypes but finds public
				// methods only.
				Method myMethod = this.getClass().getMethod(methodName, tempclass);
				myMethod.invoke(this, tempObject);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * For every entry of tranDPamaHM it calls the matching DateStyle setter of
	 * this form with the entry's value.
	 * 
	 */
	protected void ExecuteTranDPamaHM() {
		if (this.getTranDPamaHM() == null || this.getTranDPamaHM().size() == 0) {
			return;
		}
		Iterator it = this.getTranDPamaHM().keySet().iterator();
		while (it.hasNext()) {
			try {
				String property = (String) it.next();
				// A value that is not a DateStyle makes the cast fail, and only that entry is
				// skipped.
				DateStyle value = (DateStyle) this.getTranDPamaHM().get(property);
				StringBuilder stringBuilder = new StringBuilder();
				stringBuilder.append("set");
				stringBuilder.append(property.substring(0, 1).toUpperCase());
				stringBuilder.append(property.substring(1));
				String methodName = stringBuilder.toString();
				Class[] tempclass = new Class[1];
				// getMethod matches parameter types exactly, so a value whose class is a subclass
				// of DateStyle will not find a setter declared as taking DateStyle.
				tempclass[0] = value.getClass();
				Object[] tempObject = new Object[1];
				tempObject[0] = value;
				Method myMethod = this.getClass().getMethod(methodName, tempclass);
				myMethod.invoke(this, tempObject);
			} catch (Exception e) {
				// As in the String variant, a failed entry is printed and the remaining entries
				// are still applied.
				e.printStackTrace();
			}
		}
	}

	public String getFormName() {
		return formName;
	}

	public void setFormName(String formName) {
		this.formName = formName;
	}

	public PaginationForm getListForm() {
		return listForm;
	}

	public void setListForm(PaginationForm listForm) {
		this.listForm = listForm;
	}

	public HashMap getRequestPamaHM() {
		return requestPamaHM;
	}

	public void setRequestPamaHM(HashMap requestPamaHM) {
		this.requestPamaHM = requestPamaHM;
	}

	public String getBeginFlag() {
		return beginFlag;
	}

	public void setBeginFlag(String beginFlag) {
		this.beginFlag = beginFlag;
	}

	public String getPagination() {
		return pagination;
	}

	public void setPagination(String pagination) {
		this.pagination = pagination;
	}

	public HashMap getFormHM() {
		return formHM;
	}

	/**
	 * Stores the caller's map itself rather than a copy, so later changes made through either
	 * reference are shared.
	 */
	public void setFormHM(HashMap formHM) {
		this.formHM = formHM;
	}

	public HashMap getConditionPamaHM() {
		return conditionPamaHM;
	}

	public void setConditionPamaHM(HashMap conditionPamaHM) {
		this.conditionPamaHM = conditionPamaHM;
	}

	public String getEvent() {
		return event;
	}

	public void setEvent(String event) {
		this.event = event;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getSelectFlag() {
		return selectFlag;
	}

	public void setSelectFlag(String selectFlag) {
		this.selectFlag = selectFlag;
	}

	public boolean isClearFlag() {
		return clearFlag;
	}

	public void setClearFlag(boolean clearFlag) {
		this.clearFlag = clearFlag;
	}

	public boolean isErrFlag() {
		return errFlag;
	}

	public void setErrFlag(boolean errFlag) {
		this.errFlag = errFlag;
	}

	public boolean isOkFlag() {
		return okFlag;
	}

	public void setOkFlag(boolean okFlag) {
		this.okFlag = okFlag;
	}

	public String getSureName() {
		return sureName;
	}

	public void setSureName(String sureName) {
		this.sureName = sureName;
	}

	public String getExecSucFlag() {
		return execSucFlag;
	}

	public void setExecSucFlag(String execSucFlag) {
		this.execSucFlag = execSucFlag;
	}

	public String getPdfGenFlag() {
		return pdfGenFlag;
	}

	public void setPdfGenFlag(String pdfGenFlag) {
		this.pdfGenFlag = pdfGenFlag;
	}

	public String getPdfShowFlag() {
		return pdfShowFlag;
	}

	public void setPdfShowFlag(String pdfShowFlag) {
		this.pdfShowFlag = pdfShowFlag;
	}

	public String getPdfName() {
		return pdfName;
	}

	public void setPdfName(String pdfName) {
		this.pdfName = pdfName;
	}

	public String getPdfFlag() {
		return pdfFlag;
	}

	public void setPdfFlag(String pdfFlag) {
		this.pdfFlag = pdfFlag;
	}

	public String getClearDateFlag() {
		return clearDateFlag;
	}

	public void setClearDateFlag(String clearDateFlag) {
		this.clearDateFlag = clearDateFlag;
	}

	public String getClassid() {
		// Every call refreshes the field from SystemConfig; if that lookup throws, the value
		// stored earlier (null at first) is returned instead.
		try {
			try {
				// A value set earlier through setClassid is overwritten here whenever the
				// configuration lookup succeeds.
				this.setClassid(SystemConfig.getClassid());
			} catch (Exception localException) {
				return this.classid;
			}
		} catch (Throwable localThrowable) {
			return this.classid;
		}
		return this.classid;
	}

	public void setClassid(String classid) {
		this.classid = classid;
	}

	public String getCodebase() {
		// Same refresh-then-fallback pattern as getClassid, applied to codebase.
		try {
			try {
				this.setCodebase(SystemConfig.getCodebase());
			} catch (Exception localException) {
				return this.codebase;
			}
		} catch (Throwable localThrowable) {
			return this.codebase;
		}
		return this.codebase;
	}

	public void setCodebase(String codebase) {
		this.codebase = codebase;
	}

	public boolean isClearRequestFlag() {
		return clearRequestFlag;
	}

	public void setClearRequestFlag(boolean clearRequestFlag) {
		this.clearRequestFlag = clearRequestFlag;
	}

	public String getVarForward() {
		return varForward;
	}

	public void setVarForward(String varForward) {
		this.varForward = varForward;
	}

	public UserView getUserView() {
		return userView;
	}

	public void setUserView(UserView userView) {
		this.userView = userView;
	}

	public HashMap getTranDPamaHM() {
		return tranDPamaHM;
	}

	public void setTranDPamaHM(HashMap tranDPamaHM) {
		this.tranDPamaHM = tranDPamaHM;
	}

	public HashMap getTranSPamaHM() {
		return tranSPamaHM;
	}

	public void setTranSPamaHM(HashMap tranSPamaHM) {
		this.tranSPamaHM = tranSPamaHM;
	}

	public HashMap getErrorHM() {
		return errorHM;
	}

	public String getWinId() {
		return winId;
	}

	public Pagination getPageObject() {
		return pageObject;
	}

	/**
	 * Like setFormHM, this keeps the given reference, so errors later added to the caller's map
	 * appear here.
	 */
	public void setErrorHM(HashMap errorHM) {
		this.errorHM = errorHM;
	}

	public void setWinId(String winId) {
		this.winId = winId;
	}

	public void setPageObject(Pagination pageObject) {
		this.pageObject = pageObject;
	}

	/**
	 * index and a_index are stored independently; neither setter updates the other.
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	public String getA_index() {
		return a_index;
	}

	public void setA_index(String a_index) {
		this.a_index = a_index;
	}

	/**
	 * Null until set, unlike most string fields here, which start as empty strings or flag values.
	 */
	public String getRequestQueryString() {
		return requestQueryString;
	}

	public void setRequestQueryString(String requestQueryString) {
		this.requestQueryString = requestQueryString;
	}

}
