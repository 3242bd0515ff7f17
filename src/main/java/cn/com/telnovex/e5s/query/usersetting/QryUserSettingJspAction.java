/*
 * Static entry points that pass their arguments unchanged to a new SaveQryUserSetting or
 * QryUserSettingManager instance on every call, keeping no state between calls. Saving or updating
 * a setting from the form goes to SaveQryUserSetting. Listing, fetching, relabelling, deleting and
 * marking a default go to QryUserSettingManager.
 */
package cn.com.telnovex.e5s.query.usersetting;

import cn.com.telnovex.e5s.query.action.ExecuteQueryForm;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;

public class QryUserSettingJspAction {
	/**
	 * @param userId
	 * @param userlabel
	 * @param executeQueryForm
	 */
	public static void saveQrySettingRequest(String userId, String userlabel,
			ExecuteQueryForm executeQueryForm) {
		SaveQryUserSetting saveQ = new SaveQryUserSetting();
		saveQ.saveQrySettingRequest(userId, userlabel, executeQueryForm);
	}

	/**
	 * @param qrySettingId
	 * @param executeQueryForm
	 */
	public static void updateQrySettingRequest(String qrySettingId,
			ExecuteQueryForm executeQueryForm) {
		SaveQryUserSetting saveQ = new SaveQryUserSetting();
		saveQ.updateQrySettingRequest(qrySettingId, executeQueryForm);

	}

	/**
	 * @param executeQueryForm
	 * @param user
	 * @return query setting
	 */
	public static ArrayList getQryUserSettingList(
			ExecuteQueryForm executeQueryForm, UserView user) {
		QryUserSettingManager q = new QryUserSettingManager();
		return q.getQryUserSettingList(executeQueryForm, user);
	}

	public static QryUserSettingView getQryUserSettingView(String userSettingId) {
		QryUserSettingManager q = new QryUserSettingManager();
		return q.getQryUserSettingView(userSettingId);
	}

	public static void updateUserSetting(String id, String userlabel) {
		QryUserSettingManager q = new QryUserSettingManager();
		q.updateUserSetting(id, userlabel);
	}

	public static void delUserSetting(String userSettingId) {
		QryUserSettingManager q = new QryUserSettingManager();
		q.delUserSetting(userSettingId);

	}

	/**
	 * Delegates exactly as updateQrySettingRequest does, to
	 * SaveQryUserSetting.updateQrySettingRequest with the same two arguments.
	 */
	public static void updateAllUserSettingObject(String qrySettingId,
			ExecuteQueryForm executeQueryForm) {
		SaveQryUserSetting updateUserSetting = new SaveQryUserSetting();
		updateUserSetting.updateQrySettingRequest(qrySettingId,
				executeQueryForm);
	}

	/**
	 * Forwards qrySettingId, defaultValue, qryid and userId in that order; the manager decides
	 * what default means for the user's query.
	 */
	public static void editUserSettingDefault(String qrySettingId,
			String defaultValue, String qryid, String userId) {
		QryUserSettingManager q = new QryUserSettingManager();
		q.editUserSettingDefault(qrySettingId, defaultValue, qryid, userId);

	}
}
