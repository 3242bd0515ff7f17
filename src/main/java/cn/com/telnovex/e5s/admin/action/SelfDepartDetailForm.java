/*
 * Carries the department shown and edited on the own-department page, plus a flag that
 * SelfDepartDetailAction sets when that department's organisation level is 2 or lower.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;

import org.apache.struts.action.ActionForm;

public class SelfDepartDetailForm extends ActionForm {

	private DepartmentView departmentView;
	private boolean datapartLevel = false;
    public DepartmentView getDepartmentView() {
		return departmentView;
	}

	public void setDepartmentView(DepartmentView departmentView) {
		this.departmentView = departmentView;
	}
	public void setDatapartLevel(boolean datapartLevel){
		this.datapartLevel = datapartLevel;
	}
	public boolean isDatapartLevel(){
		return datapartLevel;
	}

}
