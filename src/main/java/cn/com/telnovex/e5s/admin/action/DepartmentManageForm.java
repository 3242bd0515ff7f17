/*
 * Struts form bean shared by the department actions, which keep it in the session as
 * "departManageForm". It holds the currently selected department, a department being created and a
 * new administrator. It also holds separate pagination forms for the department, administrator and
 * permission lists, plus flags that steer which page the detail action shows. Most members are
 * plain accessors. setOperate is the one that derives state, turning the operate string into the
 * detail and modify flags.
 */
package cn.com.telnovex.e5s.admin.action;

import cn.com.telnovex.e5s.admin.valueobject.DepartmentView;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.struts.action.PaginationForm;

import java.util.ArrayList;

import org.apache.struts.action.ActionForm;

public class DepartmentManageForm extends ActionForm {
    /**
     * Each list screen uses its own PaginationForm. The actions read selected rows and paging from
     * the one that matches their screen.
     */
    private PaginationForm departPermForm = new
            PaginationForm();

    /**
     * This is the department the actions work on. The detail action replaces it with a freshly
     * loaded view, and the admin and permission actions read its id.
     */
    private DepartmentView departDetail = new DepartmentView();
    private PaginationForm departForm = new PaginationForm();
    private DepartmentView newDepart = new DepartmentView();
    private PaginationForm addDepartPermForm = new PaginationForm();

    private UserView newAdmin = new UserView();
    public UserView getNewAdmin() {
        return newAdmin;
    }

    public void setNewAdmin(UserView newAdmin) {
        this.newAdmin = newAdmin;
    }

    private PaginationForm departAdminForm = new PaginationForm();
    /**
     * The detail action sets this to true when the organisation level is 2 or less.
     * getNeedDatapartChoose and isNeedDatapartChoose both return it.
     */
    private boolean needDatapartChoose = false;
    private boolean createNewDataPart = false;
    /**
     * setOperate sets operate and the two flags below together. The separate flag setters change a
     * flag on its own without touching operate.
     */
    private String operate;
    private boolean detailOperate;
    private boolean modifyOperate;

    private ArrayList bankList;

    public DepartmentManageForm() {

    }

    public void setDepartAdminForm(PaginationForm departAdminForm) {
        this.departAdminForm = departAdminForm;
    }

    public PaginationForm getDepartAdminForm() {
        return this.departAdminForm;
    }

    public void setDepartPermForm(PaginationForm departPermForm) {
        this.departPermForm = departPermForm;
    }

    public PaginationForm getDepartPermForm() {
        return this.departPermForm;
    }

    public void setDepartDetail(DepartmentView departDetail) {
        this.departDetail = departDetail;
    }

    public DepartmentView getDepartDetail() {
        return this.departDetail;
    }

    public void setDepartForm(PaginationForm departForm) {
        this.departForm = departForm;
    }

    public PaginationForm getDepartForm() {
        return this.departForm;
    }

    public void setNewDepart(DepartmentView newDepart) {
        this.newDepart = newDepart;
    }

    public DepartmentView getNewDepart() {
        return this.newDepart;
    }

    public void setAddDepartPermForm(PaginationForm addDepartPermForm) {
        this.addDepartPermForm = addDepartPermForm;
    }

    public PaginationForm getAddDepartPermForm() {
        return this.addDepartPermForm;
    }

    public void setNeedDatapartChoose(boolean needDatapartChoose) {
        this.needDatapartChoose = needDatapartChoose;
    }

    public boolean getNeedDatapartChoose() {
        return this.needDatapartChoose;
    }

    public boolean isNeedDatapartChoose() {
        return needDatapartChoose;
    }

    public void setCreateNewDataPart(boolean createNewDataPart) {
        this.createNewDataPart = createNewDataPart;
    }

    public boolean getCreateNewDataPart() {
        return this.createNewDataPart;
    }

    public boolean isCreateNewDataPart() {
        return createNewDataPart;
    }

    /**
     * Every call first resets modifyOperate to false and detailOperate to true. Only "modify" then
     * turns modifyOperate on. So "modify" leaves both flags true, while "detail", null or any
     * other string gives detail true and modify false.
     */
    public void setOperate(String operate) {
        this.operate = operate;
        modifyOperate = false;
        detailOperate = true;

        if (operate != null) {
            if (operate.equals("modify")) {
                modifyOperate = true;
            }
            else if (operate.equals("detail")) {
                detailOperate = true;
            }
        }
    }

    public String getOperate() {
        return operate;
    }

    public void setDetailOperate(boolean detailOperate) {
        this.detailOperate = detailOperate;
    }

    public boolean isDetailOperate() {
        return detailOperate;
    }

    public void setModifyOperate(boolean modifyOperate) {
        this.modifyOperate = modifyOperate;
    }

    public boolean isModifyOperate() {
        return modifyOperate;
    }

    public void setBankList(ArrayList bankList) {
        this.bankList = bankList;
    }

    public ArrayList getBankList() {
        return bankList;
    }
}
