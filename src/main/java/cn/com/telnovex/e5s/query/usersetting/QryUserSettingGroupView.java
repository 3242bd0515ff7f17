/*
 * Holds one saved grouping entry of a personal setting: its setting id, a position index, and the
 * parameter id that the group helper matches against the angle definitions' paraid.
 */
package cn.com.telnovex.e5s.query.usersetting;

public class QryUserSettingGroupView {
	private String qrySettingId;
	private String paraId;
	private int paraIndex;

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

	public int getParaIndex() {
		return this.paraIndex;
	}

	public void setParaIndex(int paraIndex) {
		this.paraIndex = paraIndex;
	}
}
