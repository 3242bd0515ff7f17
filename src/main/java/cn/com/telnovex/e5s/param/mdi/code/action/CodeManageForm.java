package cn.com.telnovex.e5s.param.mdi.code.action;

import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeInfoView;
import cn.com.telnovex.e5s.param.mdi.code.valueobject.CodeType;
import cn.com.telnovex.struts.action.PaginationForm;

import org.apache.struts.action.ActionForm;

/**
 * 用于显示和维护码表的表单实现类
 */
public class CodeManageForm extends ActionForm {

	/**
	 * 码表类型list
	 */
	private PaginationForm codeTypes = new PaginationForm();
	/**
	 * 选中的码表类型
	 */
	private CodeType selectedCodeType = new CodeType();
	/**
	 * 由选中的码表类型决定的码表List
	 */
	private PaginationForm listCodeForm = new PaginationForm();
	/**
	 * 查询出来并被选中的码表项
	 */
	private CodeInfoView selectCode = new CodeInfoView();
	/**
	 * 新建的码表项
	 */
	private CodeInfoView newCode = new CodeInfoView();

	/**
	 * Get mthod
	 * @return PaginationForm
	 */
	public PaginationForm getCodeTypes() {
		// All five fields start non-null, so callers can chain calls such as
		// getCodeTypes().setList(...) on a fresh form. The setters accept null and would end that
		// guarantee.
		return codeTypes;
	}

	/**
	 * Set method
	 * @param codeTypes the code list
	 */
	public void setCodeTypes(PaginationForm codeTypes) {
		this.codeTypes = codeTypes;
	}

	/**
	 * Get method
	 * @return CodeType
	 */
	public CodeType getSelectedCodeType() {
		return selectedCodeType;
	}

	/**
	 * Set method
	 * @param codeType the code
	 */
	public void setSelectedCodeType(CodeType codeType) {
		// The create and list actions call type checks on this object without a null test, so it
		// must not be set to null.
		this.selectedCodeType = codeType;
	}

	/**
	 * Get method
	 * @return PaginationForm
	 */
	public PaginationForm getListCodeForm() {
		return listCodeForm;
	}

	/**
	 * Set method
	 * @param listCodeForm the list
	 */
	public void setListCodeForm(PaginationForm listCodeForm) {
		// Holds the rows for the selected type. CreateCodeAction appends each saved code here
		// instead of reloading the list.
		this.listCodeForm = listCodeForm;
	}

	/**
	 * Get method
	 * @return CodeInfoView
	 */
	public CodeInfoView getSelectCode() {
		return selectCode;
	}

	/**
	 * Set method
	 * @param selectCode the Code selected
	 */
	public void setSelectCode(CodeInfoView selectCode) {
		this.selectCode = selectCode;
	}

	/**
	 * Get method
	 * @return CodeInfoView
	 */
	public CodeInfoView getNewCode() {
		return newCode;
	}

	/**
	 * Set method
	 * @param newCode the new code
	 */
	public void setNewCode(CodeInfoView newCode) {
		// The actions replace the draft with the view class that matches the selected code type
		// before forwarding to a create page.
		this.newCode = newCode;
	}

}
