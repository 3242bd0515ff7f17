/*
 * Plain holder for one sort column of a user's saved query setting: which parameter, its display
 * name, sort type and position.
 */
package cn.com.telnovex.e5s.query.usersetting;

/**
 * One sort column of a user's saved query setting (QRY_SETTING_SORT).
 */
public class QryUserSettingSortView {
	private String qrySettingId;
	private String paraId;
	private String paraName;
	/**
	 * Kept as free text; nothing here limits which values it may hold.
	 */
	private String sortType;
	/**
	 * A primitive int, so an unset index reads as 0 rather than null.
	 */
	private int sortIndex;

	public String getQrySettingId() {
		return this.qrySettingId;
	}

	public void setQrySettingId(String qrySettingId) {
		this.qrySettingId = qrySettingId;
	}

	public String getParaId() {
		return this.paraId;
	}

	public void setParaId(String paraId) {
		this.paraId = paraId;
	}

	public String getParaName() {
		return this.paraName;
	}

	public void setParaName(String paraName) {
		this.paraName = paraName;
	}

	public String getSortType() {
		return this.sortType;
	}

	public void setSortType(String sortType) {
		this.sortType = sortType;
	}

	public int getSortIndex() {
		return this.sortIndex;
	}

	/**
	 * Position of this column among the setting's sort columns; nothing here checks for clashes.
	 */
	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}
}
