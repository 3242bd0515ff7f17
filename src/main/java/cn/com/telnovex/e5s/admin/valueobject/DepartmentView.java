/*
 * Presents a department under its own accessor names while storing every value in one OrgView.
 * Department id, name, address, telephone, mail, description and data part id are all read from
 * and written to that OrgView, so replacing it through setOrgView swaps every value at once.
 */
package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.utility.ObjectValue;

public class DepartmentView extends ObjectValue{
	
	/**
	 * Created up front so the department setters have an instance to write to; setOrgView may
	 * later replace it, including with null.
	 */
	private OrgView orgView = new OrgView();
	
	public String getDepartmentId() {
		return orgView.getOrgId();
	}
	
	public void setDepartmentId(String departmentId) {
		orgView.setOrgId(departmentId);
	}
	
	public void setDepartmentName(String departmentName) {
		orgView.setOrgName(departmentName);
	}
	
	public String getDepartmentName() {
		return orgView.getOrgName();
	}
	
	public void setAddress(String address) {
		orgView.setAddress(address);
	}
	
	public String getAddress(){
		return orgView.getAddress();
	}
	
	public void setTelephone(String telephone) {
		orgView.setOrgTel(telephone);
	}
	
	public String getTelephone() {
		return orgView.getOrgTel();
	}
	
	public void setMail(String mail) {
		orgView.setOrgEmail(mail);
	}
	
	public String getMail() {
		return orgView.getOrgEmail();
	}
	
	public void setDepartmentDescr(String departmentDescr) {
		orgView.setOrgDesc(departmentDescr);
	}
	
	public String getDepartmentDescr() {
		return orgView.getOrgDesc();
	}
	
	public String getDataPartId() {
		return orgView.getDataPartId();
	}
	
	public void setDataPartId(String dataPartId) {
		orgView.setDataPartId(dataPartId);
	}
	
	public void setOrgView(OrgView orgView) {
		this.orgView = orgView;
	}
	
	public OrgView getOrgView() {
		return orgView;
	}
	
	/**
	 * Rejects a null OrgView with the admin.error.orgViewIsNull key, because the delegated call
	 * would otherwise fail on null; all further checks come from OrgView.isValid.
	 */
	@Override
	public void isValid() throws GeneralException {
		if(orgView == null) {
			throw new GeneralException("admin.error.orgViewIsNull");
		}
		orgView.isValid();
	}
}
