/*
 * Holds one check-combo button's settings as plain fields. It extends no base class, so it carries
 * none of the shared component settings and no observer support.
 */
package cn.com.telnovex.frame.ui.components.checkcomboxbutton;

import java.util.List;

/**
 * Parameter bean for CheckComboxButton, filled by CheckComboxUtil.
 */
public class CheckComboxButtonParamsImpl implements CheckComboxButtonParams {

	private String value;
	private String name;
	private String field;
	/**
	 * The caller's list is stored as given, so later changes to it show through getItemList; the
	 * raw type does not enforce what its elements are.
	 */
	private List itemList;
	private String type;
	private String flag;
	/**
	 * Kept separately from type; neither field is derived from the other here.
	 */
	private String codetype;

	public String getValue() {
		return value;
	}

	public void setValue(String value) {
		this.value = value;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getField() {
		return field;
	}

	public void setField(String field) {
		this.field = field;
	}

	public List getItemList() {
		return itemList;
	}

	public void setItemList(List itemList) {
		this.itemList = itemList;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getFlag() {
		return flag;
	}

	public void setFlag(String flag) {
		this.flag = flag;
	}

	public String getCodetype() {
		return codetype;
	}

	public void setCodetype(String codetype) {
		this.codetype = codetype;
	}

}
