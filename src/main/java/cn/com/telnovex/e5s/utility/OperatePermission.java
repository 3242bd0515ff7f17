/*
 * Decides whether a user may run a named operation. operatePermission maps operation names to
 * OperationView entries whose needed permissions are PermissionView objects. checkOperatePerm
 * stores the operation and the user's permissions in instance fields and then compares permission
 * ids. The check methods are synchronized because they set and then read those fields on one
 * instance, such as the one OperatePermMgr caches.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.e5s.admin.valueobject.OperationView;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.exception.GeneralException;

import java.util.ArrayList;
import java.util.Hashtable;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;


public class OperatePermission {
	Category cat = Category
			.getInstance("cn.com.telnovex.e5s.utility.OperatePermission");

	private String operate;

	private String model;

	private Hashtable operatePermission;

	private ArrayList userPermission;

	public OperatePermission() {

	}

	public String getOperate() {
		return operate;
	}

	public void setOperate(String operate) {
		this.operate = operate;
	}

	public void setModel(String model) {
		this.model = model;
	}

	public String getModel() {
		return model;
	}

	public void setOperatePermission(Hashtable operatePermission) {
		this.operatePermission = operatePermission;
	}

	public Hashtable getOperatePermission() {
		return operatePermission;
	}

	public void setUserPermission(ArrayList userPermission) {
		this.userPermission = userPermission;
	}

	public ArrayList getUserPermission() {
		return userPermission;
	}


	/**
	 * Returns null when the operation has no entry, which checkOperatePerm treats as unrestricted.
	 */
	protected ArrayList getOperatePerm() throws GeneralException {

		OperationView operateView = (OperationView) operatePermission
				.get(getOperate());
		if (operateView == null) {
			return null;
		}
		return operateView.getNeedPermissions();

	}

	public synchronized boolean checkOperatePerm(String operate, HttpServletRequest request)
			throws GeneralException {
		// The user's permissions are read from the session attribute
		// SessionPrimyKey.userPermissions.
		ArrayList userPerm = (ArrayList) request.getSession().getValue(
				SessionPrimyKey.userPermissions);
		this.setOperate(operate);
		this.setUserPermission(userPerm);

		return this.checkOperatePerm();
	}

	public synchronized boolean checkOperatePerm(String operate, ArrayList userPerm)
			throws GeneralException {

		this.setOperate(operate);
		this.setUserPermission(userPerm);

		return this.checkOperatePerm();
	}

	/**
	 * A null or empty operation name is logged and rejected with GeneralException.
	 */
	public synchronized boolean checkOperatePerm() throws GeneralException {
		if (this.operate == null || this.operate.equals("")) {
			cat.error("the operate name is null");
			throw new GeneralException("");
		}
		ArrayList needPerms = this.getOperatePerm();
		if (needPerms == null) {
			return true;
		}
		ArrayList needPermsId = new ArrayList();
		ArrayList userPermsId = new ArrayList();
		for (int i = 0; i < needPerms.size(); i++) {

			String permId = ((PermissionView) needPerms.get(i)).getPermId();
			needPermsId.add(permId);

		}

		// User permissions of type "1" are left out of the user's ids, so they never satisfy a
		// requirement. Example: if A and B are needed and the user has A of another type and B of
		// type "1", the user ids are {A} and the result is false. An empty needed list yields
		// true.
		for (int i = 0; i < this.userPermission.size(); i++) {

			String permId = ((PermissionView) this.userPermission.get(i))
					.getPermId();
			if (!((PermissionView) this.userPermission.get(i)).getPermType()
					.equals("1")) {
				userPermsId.add(permId);
			}
		}

		return userPermsId.containsAll(needPermsId);

	}

}
