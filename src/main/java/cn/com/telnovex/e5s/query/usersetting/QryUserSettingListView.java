/*
 * Bundles the four lists that make up one personal setting: sorts, columns, groups and inputs.
 * Each setter stores the given reference and each getter returns it, so callers share the list
 * rather than a copy. A list never set reads as null.
 */
package cn.com.telnovex.e5s.query.usersetting;

import java.util.ArrayList;

public class QryUserSettingListView {

	private ArrayList qryUserSettingSorts;
	private ArrayList qryUserSettingColumns;
	private ArrayList qryUserSettingGroups;
	private ArrayList qryUserSettingInputs;

	public ArrayList getQryUserSettingSorts() {
		return this.qryUserSettingSorts;
	}

	public void setQryUserSettingSorts(ArrayList qryUserSettingSorts) {
		this.qryUserSettingSorts = qryUserSettingSorts;
	}

	public ArrayList getQryUserSettingColumns() {
		return this.qryUserSettingColumns;
	}

	public void setQryUserSettingColumns(ArrayList qryUserSettingColumns) {
		this.qryUserSettingColumns = qryUserSettingColumns;
	}

	public ArrayList getQryUserSettingGroups() {
		return this.qryUserSettingGroups;
	}

	public void setQryUserSettingGroups(ArrayList qryUserSettingGroups) {
		this.qryUserSettingGroups = qryUserSettingGroups;
	}

	public ArrayList getQryUserSettingInputs() {
		return this.qryUserSettingInputs;
	}

	public void setQryUserSettingInputs(ArrayList qryUserSettingInputs) {
		this.qryUserSettingInputs = qryUserSettingInputs;
	}

}
