package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.struts.action.PaginationForm;

import org.apache.struts.action.ActionForm;

/**
 * Backs the user management pages. Each list (user's permissions, roles, restricted permissions,
 * and the lists to add from) has its own PaginationForm, so paging or selecting in one list leaves
 * the others as they are.
 */
public class UserManageForm extends ActionForm {
	/**
	 * Fields start as empty objects rather than null, so getters can be chained before any setter
	 * has run.
	 */
	private UserView newUser = new UserView();

	private PaginationForm userForm = new PaginationForm();
	private UserView userDetail = new UserView();
	private PaginationForm userPermForm = new PaginationForm();
	private PaginationForm userRoleForm = new PaginationForm();
	private PaginationForm userDisPermForm = new PaginationForm();

	private PaginationForm addRoleForm = new PaginationForm();
	private PaginationForm addPermForm = new PaginationForm();
	private PaginationForm addDisPermForm = new PaginationForm();
	private String operate;

	private boolean detailOperate;
	private boolean modifyOperate;

	/**
	 * @return Returns the newUser.
	 */
	public UserView getNewUser() {
		return newUser;
	}
	/**
	 * @param newUser The newUser to set.
	 */
	public void setNewUser(UserView newUser) {
		this.newUser = newUser;
	}
	/**
	 * @param userForm The userForm to set.
	 */
	public void setUserForm(PaginationForm userForm) {
		this.userForm = userForm;
	}
	/**
	 * @return Returns the userForm.
	 */
	public PaginationForm getUserForm() {
		return userForm;
	}
	/**
	 * @param userDetail The userDetail to set.
	 */
	public void setUserDetail(UserView userDetail) {
		this.userDetail = userDetail;
	}
	/**
	 * @return Returns the userDetail.
	 */
	public UserView getUserDetail() {
		return userDetail;
	}
	/**
	 * @param userPermForm The userPermForm to set.
	 */
	public void setUserPermForm(PaginationForm userPermForm) {
		this.userPermForm = userPermForm;
	}
	/**
	 * @return Returns the userPermForm.
	 */
	public PaginationForm getUserPermForm() {
		return userPermForm;
	}
	/**
	 * @param userRoleForm The userRoleForm to set.
	 */
	public void setUserRoleForm(PaginationForm userRoleForm) {
		this.userRoleForm = userRoleForm;
	}
	/**
	 * @return Returns the userRoleForm.
	 */
	public PaginationForm getUserRoleForm() {
		return userRoleForm;
	}
	/**
	 * @param userDisPermForm The userDisPermForm to set.
	 */
	public void setUserDisPermForm(PaginationForm userDisPermForm) {
		this.userDisPermForm = userDisPermForm;
	}
	/**
	 * @return Returns the userDisPermForm.
	 */
	public PaginationForm getUserDisPermForm() {
		return userDisPermForm;
	}
	/**
	 * @param addRoleForm The addRoleForm to set.
	 */
	public void setAddRoleForm(PaginationForm addRoleForm) {
		this.addRoleForm = addRoleForm;
	}
	/**
	 * @return Returns the addRoleForm.
	 */
	public PaginationForm getAddRoleForm() {
		return addRoleForm;
	}
	/**
	 * @param addPermForm The addPermForm to set.
	 */
	public void setAddPermForm(PaginationForm addPermForm) {
		this.addPermForm = addPermForm;
	}
	/**
	 * @return Returns the addPermForm.
	 */
	public PaginationForm getAddPermForm() {
		return addPermForm;
	}
	/**
	 * @param addDisPermForm The addDisPermForm to set.
	 */
	public void setAddDisPermForm(PaginationForm addDisPermForm) {
		this.addDisPermForm = addDisPermForm;
	}
	/**
	 * @return Returns the addDisPermForm.
	 */
	public PaginationForm getAddDisPermForm() {
		return addDisPermForm;
	}

	/**
	 * @param operate The operate to set.
	 */
	public void setOperate(String operate) {
		// Both flags are reset on every call. modifyOperate becomes true only for exactly "modify"
		// (case-sensitive). detailOperate ends up true for any value, null included.
		this.operate = operate;
		this.modifyOperate = false;
		this.detailOperate = true;
		// A null operate keeps the reset values: modifyOperate false, detailOperate true.
		if (operate != null) {
			if (operate.equals("modify")) {
				this.modifyOperate = true;
			} else if (operate.equals("detail")) {
				this.detailOperate = true;
			}
		}
	}
	/**
	 * @return Returns the operate.
	 */
	public String getOperate() {
		return operate;
	}
	/**
	 * @param detailOperate The detailOperate to set.
	 */
	public void setDetailOperate(boolean detailOperate) {
		// Setting a flag here does not touch operate, and the next setOperate call overwrites both
		// flags.
		this.detailOperate = detailOperate;
	}
	/**
	 * @return Returns the detailOperate.
	 */
	public boolean isDetailOperate() {
		return detailOperate;
	}
	/**
	 * @param modifyOperate The modifyOperate to set.
	 */
	public void setModifyOperate(boolean modifyOperate) {
		this.modifyOperate = modifyOperate;
	}
	/**
	 * @return Returns the modifyOperate.
	 */
	public boolean isModifyOperate() {
		return modifyOperate;
	}
}
