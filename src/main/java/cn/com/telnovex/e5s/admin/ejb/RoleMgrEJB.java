/*
 * Creates, edits and logically deletes roles, and grants or revokes their permissions, through the
 * Role, RolePermission, Permission and Org local homes. Each entry point runs init first, directly
 * or through the method it delegates to; init fills the home fields and an IDManager for the rest
 * of the call. The write methods mark the transaction rollback-only and then throw a
 * GeneralException with their own error code. The read methods only wrap the failure.
 * getRoleAddedPermissionList compares getRolePermissionList for a role with the same list for its
 * department's manager roles.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.admin.valueobject.RolePermView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.constant.SysAdminConstant;
import cn.com.telnovex.e5s.constant.SysAdminErrorConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.ejb.IDManager;
import cn.com.telnovex.e5s.utility.ejb.IDManagerHome;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;

import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

/**
 * Session bean of the role manager (RoleMgr): roles of a department and the permissions granted to
 * them, over the Role, RolePermission, Permission and Org entities.
 */
public class RoleMgrEJB implements SessionBean {
	private SessionContext ctx = null;
	/**
	 * The home fields are filled by init on each call, not in ejbCreate, so they are valid only
	 * after init has run.
	 */
	private RoleHome currentRoleHome = null;
	private OrgHome currentOrgHome = null;
	private PermissionHome currentPermissionHome = null;
	private RolePermissionHome currentRolePermHome = null;
	private IDManager idManager = null;
	/**
	 * The logger is transient and is recreated in ejbActivate, because ejbPassivate sets it to
	 * null.
	 */
	private transient Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.ejb.RoleMgrEJB");

	/**
	 * Looks up all four homes and creates a new IDManager on every call. Any lookup or create
	 * failure is logged and rethrown as a GeneralException before any entity is touched.
	 */
	private void init() throws GeneralException {
		try {
			String XML_PATH = SystemConfig.getXmlPath();
			HomeFactory home = HomeFactory.getSingleton();
			currentRoleHome = (RoleHome) home.lookupHome("RoleHome", XML_PATH);
			currentOrgHome = (OrgHome) home.lookupHome("OrgHome", XML_PATH);
			currentPermissionHome = (PermissionHome) home.lookupHome("PermissionHome", XML_PATH);
			currentRolePermHome = (RolePermissionHome) home.lookupHome("RolePermissionHome", XML_PATH);
			idManager = ((IDManagerHome) home.lookupHome("IDManagerHome", XML_PATH)).create();
		} catch (Exception e) {
			cat.debug(e);
			throw GeneralExceptionHandler.Handle(e);
		}
	}

	/**
	 * A role without an id gets one from IDManager, a role without a type is a normal role; the
	 * role joins the department of its orgId.
	 */
	public boolean createRole(RoleView roleView) throws GeneralException {
		init();
		try {
			// Null, empty and blank ids such as "  " all count as missing and are replaced by
			// IDManager.getId(SysAdminConstant.Role). The caller's roleView is changed in place,
			// so it carries the new id afterwards.
			if (roleView.getRoleId() == null || roleView.getRoleId().trim().equals("")) {
				roleView.setRoleId(idManager.getId(SysAdminConstant.Role));
			}
			// Only null is replaced; an empty type string is kept as it is.
			if (roleView.getRoleType() == null) {
				roleView.setRoleType(SysAdminConstant.NormalRole);
			}
			Role role = currentRoleHome.create(roleView);
			// The department link is set after create, once the role exists. An unknown orgId
			// makes findByPrimaryKey throw, and the role just created is rolled back with the
			// transaction.
			if (roleView.getOrgId() != null) {
				role.setOrganization(currentOrgHome.findByPrimaryKey(roleView.getOrgId()));
			}
			return true;
		} catch (Exception e) {
			cat.debug(e);
			// Marking the transaction rollback-only keeps a half-finished creation from being
			// committed. Every failure is reported as CreateRoleError.
			ctx.setRollbackOnly();
			throw new GeneralException(SysAdminErrorConstant.CreateRoleError);
		}
	}

	public boolean createRole(UserView operator, RoleView roleView) throws GeneralException {
		// Writes the operator's logon name into the caller's view before delegating.
		roleView.setCreator(operator.getLogonName());
		return createRole(roleView);
	}

	public boolean modifyRole(String roleId, RoleView roleView) throws GeneralException {
		init();
		try {
			// Every failure, whether the role is missing or the update throws, is reported as
			// HasNoRole.
			currentRoleHome.findByPrimaryKey(roleId).modifyRole(roleView);
			return true;
		} catch (Exception e) {
			cat.debug(e);
			ctx.setRollbackOnly();
			throw new GeneralException(SysAdminErrorConstant.HasNoRole);
		}
	}

	/**
	 * Logical delete of each role of the list of ids.
	 */
	public boolean deleteRole(String[] roleList) throws GeneralException {
		init();
		try {
			// The loop stops at the first id that cannot be found or deleted. The transaction is
			// then rollback-only, so deletions made earlier in the same call are undone too.
			for (int i = 0; i < roleList.length; i++) {
				currentRoleHome.findByPrimaryKey(roleList[i]).deleteRole();
			}
			return true;
		} catch (Exception e) {
			cat.debug(e);
			ctx.setRollbackOnly();
			throw new GeneralException(SysAdminErrorConstant.HasNoRole);
		}
	}

	/**
	 * Logical delete of each role (RoleView) of the list.
	 */
	public boolean deleteRoleList(ArrayList roleList) throws GeneralException {
		// Only the ids are taken from the views. With an empty list, deleteRole gets an empty
		// array and returns true.
		String[] roleIds = new String[roleList.size()];
		for (int i = 0; i < roleIds.length; i++) {
			roleIds[i] = ((RoleView) roleList.get(i)).getRoleId();
		}
		return deleteRole(roleIds);
	}

	/**
	 * Removes the permissions (PermissionView) from the role. With isCascade the permissions are
	 * also removed from the other roles of the role's department, which got them from it.
	 */
	public boolean revokeRoleGrant(String roleId, ArrayList rolePermissionList, boolean isCascade)
			throws GeneralException {
		init();
		try {
			Role role = currentRoleHome.findByPrimaryKey(roleId);
			ArrayList roles = new ArrayList();
			roles.add(role);
			// With cascade and a department, the list becomes every role returned by the
			// department's getOrgRoles. Otherwise only the role itself is processed.
			if (isCascade && role.getOrganization() != null) {
				roles = role.getOrganization().getOrgRoles();
			}
			for (int i = 0; i < roles.size(); i++) {
				String tmpRoleId = ((Role) roles.get(i)).getRoleInfor().getRoleId();
				for (int j = 0; j < rolePermissionList.size(); j++) {
					String permId = ((PermissionView) rolePermissionList.get(j)).getPermId();
					// A missing grant throws ObjectNotFoundException, which is skipped, so
					// revoking a permission a role never held is not an error. For example, roles
					// R1 and R2 with permissions P1 and P2 try four keys and remove those that
					// exist.
					try {
						currentRolePermHome.findByPrimaryKey(new RolePermissionPK(tmpRoleId, permId)).remove();
					} catch (javax.ejb.ObjectNotFoundException notGranted) {
						// the role does not hold this permission
					}
				}
			}
			return true;
		} catch (Exception e) {
			cat.debug(e);
			ctx.setRollbackOnly();
			throw new GeneralException(SysAdminErrorConstant.RevokeRolePermError);
		}
	}

	/**
	 * Grants the permissions (PermissionView, with the type of the grant) to the role; the operator
	 * is recorded as grantor.
	 */
	public boolean grantRolePermission(String roleId, ArrayList rolePermissionList, UserView operator)
			throws GeneralException {
		init();
		try {
			Role role = currentRoleHome.findByPrimaryKey(roleId);
			for (int i = 0; i < rolePermissionList.size(); i++) {
				PermissionView permView = (PermissionView) rolePermissionList.get(i);
				RolePermView rolePermView = new RolePermView();
				rolePermView.setRoleId(roleId);
				// Only the id and the type are read from each PermissionView. The new grant's key
				// is (roleId, permId).
				rolePermView.setPermId(permView.getPermId());
				rolePermView.setPermType(permView.getPermType());
				// A null operator gives a null grantor instead of failing.
				rolePermView.setGrantor(operator == null ? null : operator.getLogonName());
				// If any create in the loop throws, the grants made earlier in the loop are rolled
				// back with GrantRolePermissionError.
				role.addRolePermission(currentRolePermHome.create(rolePermView));
			}
			return true;
		} catch (Exception e) {
			cat.debug(e);
			ctx.setRollbackOnly();
			throw new GeneralException(SysAdminErrorConstant.GrantRolePermissionError);
		}
	}

	public RoleView getRoleInfor(String roleId) throws GeneralException {
		init();
		try {
			return currentRoleHome.findByPrimaryKey(roleId).getRoleInfor();
		} catch (Exception e) {
			cat.debug(e);
			throw new GeneralException(SysAdminErrorConstant.HasNoRole);
		}
	}

	public OrgView getRoleOrg(String roleId) throws GeneralException {
		init();
		try {
			Org org = currentRoleHome.findByPrimaryKey(roleId).getOrganization();
			// A role without a department yields an empty OrgView rather than null.
			return org == null ? new OrgView() : org.getOrgInfor();
		} catch (Exception e) {
			cat.debug(e);
			throw new GeneralException(SysAdminErrorConstant.RoleHasOrgError);
		}
	}

	/**
	 * The users (UserView) who hold the role and are not deleted.
	 */
	public ArrayList getUserList(String roleId) throws GeneralException {
		init();
		ArrayList returnList = new ArrayList();
		try {
			ArrayList profiles = currentRoleHome.findByPrimaryKey(roleId).getAllProfiles();
			for (int i = 0; i < profiles.size(); i++) {
				UserView userView = ((Profile) profiles.get(i)).getUserInfor();
				// The constant comes first, so a null flag excludes the user instead of throwing.
				if (SysAdminConstant.NotDeleteFlag.equals(userView.getIsDelete())) {
					returnList.add(userView);
				}
			}
			return returnList;
		} catch (Exception e) {
			cat.debug(e);
			throw new GeneralException(SysAdminErrorConstant.RoleHasProfilesError);
		}
	}

	/**
	 * The permissions (PermissionView, typed as granted to the role) of the role that are not
	 * deleted.
	 */
	public ArrayList getRolePermissionList(String roleId) throws GeneralException {
		init();
		ArrayList returnList = new ArrayList();
		try {
			// Each grant supplies the permission id and the grant type. The permission's own view
			// is then loaded and its type replaced by the grant's type.
			ArrayList rolePerms = currentRoleHome.findByPrimaryKey(roleId).getAllRolePermissions();
			for (int i = 0; i < rolePerms.size(); i++) {
				RolePermView rolePermView = ((RolePermission) rolePerms.get(i)).getRolePermission();
				// A grant pointing at a missing permission makes this lookup throw, and the whole
				// call fails with RoleHasPermissionsError.
				PermissionView permView = currentPermissionHome.findByPrimaryKey(rolePermView.getPermId())
						.getPermissionInfor();
				permView.setPermType(rolePermView.getPermType());
				// Logically deleted permissions, marked by PermissionEJB.delete, are dropped here
				// after the lookup.
				if (SysAdminConstant.NotDeleteFlag.equals(permView.getIsDelete())) {
					returnList.add(permView);
				}
			}
			return returnList;
		} catch (Exception e) {
			cat.debug(e);
			throw new GeneralException(SysAdminErrorConstant.RoleHasPermissionsError);
		}
	}

	/**
	 * The permissions the department's manager role holds that the role does not hold yet.
	 */
	public ArrayList getRoleAddedPermissionList(String roleId) throws GeneralException {
		// getRolePermissionList runs init, so the homes are ready for the lookups below.
		ArrayList held = getRolePermissionList(roleId);
		// Worked example: the role holds P1 and a manager role of its department holds P1 and P3,
		// so only P3 is returned.
		ArrayList heldIds = new ArrayList();
		for (int i = 0; i < held.size(); i++) {
			heldIds.add(((PermissionView) held.get(i)).getPermId());
		}
		ArrayList returnList = new ArrayList();
		try {
			Org org = currentRoleHome.findByPrimaryKey(roleId).getOrganization();
			// A role without a department has no manager roles, so the result is empty.
			ArrayList roles = org == null ? new ArrayList() : org.getOrgRoles();
			for (int i = 0; i < roles.size(); i++) {
				RoleView roleView = ((Role) roles.get(i)).getRoleInfor();
				// Every manager role of the department is checked against heldIds only. A
				// permission held by two manager roles but not by this role is therefore added
				// once per manager role.
				if (SysAdminConstant.ManagerRole.equals(roleView.getRoleType())) {
					ArrayList managerPerms = getRolePermissionList(roleView.getRoleId());
					for (int j = 0; j < managerPerms.size(); j++) {
						if (!heldIds.contains(((PermissionView) managerPerms.get(j)).getPermId())) {
							returnList.add(managerPerms.get(j));
						}
					}
				}
			}
			return returnList;
		} catch (GeneralException e) {
			throw e;
		} catch (Exception e) {
			cat.debug(e);
			throw new GeneralException(SysAdminErrorConstant.HasNoRole);
		}
	}

	public void ejbCreate() {
	}

	public void ejbRemove() {
	}

	/**
	 * Recreates the logger that ejbPassivate dropped.
	 */
	public void ejbActivate() {
		cat = Category.getInstance("cn.com.telnovex.e5s.admin.ejb.RoleMgrEJB");
	}

	public void ejbPassivate() {
		cat = null;
	}

	public void setSessionContext(SessionContext sc) {
		ctx = sc;
	}
}
