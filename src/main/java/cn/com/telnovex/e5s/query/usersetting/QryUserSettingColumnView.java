/*
 * Holds one saved column entry of a personal setting: its setting id, a sort index, and the
 * parameter id that the column helper matches against output definitions.
 */
package cn.com.telnovex.e5s.query.usersetting;

public class QryUserSettingColumnView {
	private String qrySettingId;
	private int sortIndex;
	private String paraId;

	public String getQrySettingId() {
		return this.qrySettingId;
	}

	public void setQrySettingId(String qrySettingId) {
		this.qrySettingId = qrySettingId;
	}

	public int getSortIndex() {
		return this.sortIndex;
	}

	public void setSortIndex(int sortIndex) {
		this.sortIndex = sortIndex;
	}

	public String getParaId() {
		return this.paraId;
	}

	public void setParaId(String paraId) {
		this.paraId = paraId;
	}
}
