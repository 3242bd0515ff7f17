/*
 * Plain holder for one saved input of a user's query setting: the setting id, the input id and the
 * value entered.
 */
package cn.com.telnovex.e5s.query.usersetting;

/**
 * One input value of a user's saved query setting (QRY_SETTING_INPUT).
 */
public class QryUserSettingInputView {
	/**
	 * Links this input to its query setting, and the same value appears on each input of that
	 * setting.
	 */
	private String qrySettingId;
	/**
	 * Identifies which query input the saved value belongs to.
	 */
	private String paraId;
	private String paraValue;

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

	public String getParaValue() {
		return this.paraValue;
	}

	public void setParaValue(String paraValue) {
		this.paraValue = paraValue;
	}
}
