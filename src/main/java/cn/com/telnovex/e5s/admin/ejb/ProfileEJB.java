/*
 * Implements a container-managed entity bean for a user profile: the container supplies the
 * abstract getters and setters, which hold the persistent fields and the relations to roles, limit
 * permissions, special permissions and an organization. A profile is created either from separate
 * arguments or from a UserView. Later updates copy a UserView in but leave userId alone. Reads go
 * the other way and build a fresh UserView from the fields plus the related organization's id. The
 * relation methods add to or remove from the container's collections, the getAll methods copy
 * those collections into new lists, and deletion only sets a flag.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.EntityBean;
import javax.ejb.EntityContext;
import javax.ejb.RemoveException;

public abstract class ProfileEJB implements EntityBean{
	/**
	 * Context handed in by setEntityContext and cleared by unsetEntityContext and ejbPassivate; no
	 * method in this class reads it.
	 */
	private EntityContext ctx;
	/**
	 * Value that deleteUser writes into isDelete, matching the documented logical-delete value
	 * "1".
	 */
	private final String delFlag = "1";
	/**
	 * 用户的ID属性
	 */
	public abstract void setUserId(String userId);
	public abstract String getUserId();

	/**
	 * 用户的登录名
	 */
	public abstract String getLogonName();
	public abstract void setLogonName(String logonName);

	/**
	 * 用户的登录密码
	 */
	public abstract String getUserPwd();
	public abstract void setUserPwd(String userPwd);

	/**
	 * 用户的名称
	 */
	public abstract String getUserFullName();
	public abstract void setUserFullName(String userFullName);

	/**
	 * 用户的描述
	 */
	public abstract String getUserDesc();
	public abstract void setUserDesc(String userDesc);

	/**
	 * 用户的级别
	 */
	public abstract String getUserLevel();
	public abstract void setUserLevel(String userLevel);

	/**
	 * 用户的电子邮件
	 */
	public abstract String getUserEmail();
	public abstract void setUserEmail(String userEmail);

	/**
	 * 用户的联系方式
	 */
	public abstract String getContactTel();
	public abstract void setContactTel(String contactTel);

	/**
	 * 用户的通讯地址
	 */
	public abstract String getContactAddress();
	public abstract void setContactAddress(String contactAddress);

	/**
	 * 用户的当前状态
	 */
	public abstract String getUserState();
	public abstract void setUserState(String userState);

	/**
	 * 用户的数据操纵权限
	 */
	public abstract String getDataPermission();
	public abstract void setDataPermission(String dataPermission);

	/**
	 * 用户的数据插入权限
	 */
	public abstract String getDataPermissionInsert();
	public abstract void setDataPermissionInsert(String dataPermissionInsert);

	/**
	 * 用户的数据删除权限
	 */
	public abstract String getDataPermissionDelete();
	public abstract void setDataPermissionDelete(String dataPermissionDelete);

	/**
	 * 用户的数据修改权限
	 */
	public abstract String getDataPermissionUpdate();
	public abstract void setDataPermissionUpdate(String dataPermissionUpdate);

	/**
	 * 用户的数据查询权限
	 */
	public abstract String getDataPermissionSelect();
	public abstract void setDataPermissionSelect(String dataPermissionSelect);

	/**
	 * 用户的类别
	 */
	public abstract String getUserType();
	public abstract void setUserType(String userType);

	/**
	 * 用户的父用户编号
	 */
	public abstract String getFatherUserId();
	public abstract void setFatherUserId(String fatherUserId);

	/**
	 * 用户的删除标志，“1”表示逻辑删除
	 */
	public abstract String getIsDelete();
	public abstract void setIsDelete(String isDelete);

	/**
	 * 用户的组织编号
	 */
	public abstract String getOrgId();
	public abstract void setOrgId(String orgId);

	/**
	 * 用户的角色集合
	 */
	public abstract Collection getRoles();
	public abstract void setRoles(Collection roles);

	/**
	 * 用户的约束权限集合
	 */
	public abstract Collection getLimitPermissions();
	public abstract void setLimitPermissions(java.util.Collection limitPermissions);

	/**
	 * 用户的特殊权限集合
	 */
	public abstract Collection getSpecialPermissions();
	public abstract void setSpecialPermissions(java.util.Collection specialPermissions);

	/**
	 * 用户的组织信息
	 */
	public abstract Org getOrganization();
	public abstract void setOrganization(Org organization);

	/**
	 * 增加某个特殊权限
	 */
	public void addSpecialPermission(SpecialPermission perm) throws RemoteException {
		// Under container-managed relations, adding to the collection returned by the abstract
		// getter is what records the link; there is no separate save step.
		Collection tmpPerms = getSpecialPermissions();
		tmpPerms.add(perm);
	}
	/**
	 * 去除某个特殊权限
	 */
	public void removeSpecialPermission(SpecialPermission perm) throws RemoteException {
		// Removing a permission that is not in the relation leaves the collection unchanged, since
		// Collection.remove just returns false.
		Collection tmpPerms = getSpecialPermissions();
		tmpPerms.remove(perm);
	}

	/**
	 *　取得该用户的所有特殊权限列表
	 */
	public ArrayList getAllSpecialPermissions() throws RemoteException {
		// Copies into a new ArrayList, so callers can keep or change the list without touching the
		// relation collection; an empty relation gives an empty list.
		ArrayList returnList = new ArrayList();
		Collection tmpPerms = getSpecialPermissions();
		Iterator iter = tmpPerms.iterator();
		while(iter.hasNext()){
			Object ob =  iter.next();
			returnList.add(ob);
		}
		return returnList;
	}

	/**
	 * 取得该用户的所有角色列表
	 */
	public ArrayList getAllRoles() throws RemoteException {
		// Same snapshot copy as getAllSpecialPermissions, here for the roles relation.
		ArrayList returnList = new ArrayList();
		Collection roles = getRoles();
		Iterator iter = roles.iterator();
		while(iter.hasNext()){
			Object ob = iter.next();
			returnList.add(ob);
		}
		return returnList;
	}

	/**
	　　	* 增加某个角色
	 */
	public void addRole(Role role) throws RemoteException {
		Collection roles = getRoles();
		roles.add(role);
	}

	/**
	 *　去除某个角色
	 */
	public void removeRole(Role role) throws RemoteException {
		Collection roles = getRoles();
		roles.remove(role);
	}

	/**
	 * 取得该用户的所有约束权限列表
	 */
	public ArrayList getAllLimitPermissions() throws RemoteException {
		// Snapshot copy of the limit permissions, built the same way as the other getAll methods.
		ArrayList returnList = new ArrayList();
		Collection perms= getLimitPermissions();
		Iterator iter = perms.iterator();
		while(iter.hasNext()){
			Object ob = iter.next();
			returnList.add(ob);
		}
		return returnList;
	}

	/**
	 * 增加某个约束权限
	 */
	public void addLimitPermission(LimitPermission limitPerm) throws RemoteException {
		Collection perms = getLimitPermissions();
		perms.add(limitPerm);
	}

	/**
	 * 去除某个约束权限
	 */
	public void removeLimitPermission(LimitPermission limitPerm) throws RemoteException {
		Collection perms = getLimitPermissions();
		perms.remove(limitPerm);
	}

	/**
	 * 根据传递过来的用户值对象设置EJB的属性
	 */
	private void setUserView(UserView userView) {
		// This overload also writes the primary key userId. Creation uses it.
		this.setUserView(userView, true);
	}

	/**
	 * 根据传递过来的用户值对象设置EJB的属性
	 * 是否设置主键属性
	 */
	private void setUserView(UserView userView, boolean setPrimary) {
		// Updates pass false because, under container-managed persistence, the primary key field
		// may only be set while ejbCreate runs.
		if (setPrimary) {
			setUserId(userView.getUserId());
		}
		// Each field takes whatever the view returns, so an update must carry the current values
		// of the fields it does not mean to change. orgId is not copied; the organization comes
		// only through the Org relation.
		setLogonName(userView.getLogonName());
		setUserPwd(userView.getUserPwd());
		setUserFullName(userView.getUserFullName());
		setUserDesc(userView.getUserDesc());
		setUserLevel(userView.getUserLevel());
		setUserEmail(userView.getUserEmail());
		setContactTel(userView.getContactTel());
		setContactAddress(userView.getContactAddress());
		setUserState(userView.getUserState());
		setUserType(userView.getUserType());
		setFatherUserId(userView.getFatherUserId());
		setIsDelete(userView.getIsDelete());
		setDataPermission(userView.getDataPermission());
		setDataPermissionDelete(userView.getDataPermissionDelete());
		setDataPermissionInsert(userView.getDataPermissionInsert());
		setDataPermissionSelect(userView.getDataPermissionSelect());
		setDataPermissionUpdate(userView.getDataPermissionUpdate());
	}

	/**
	 * 根据指定的用户信息创建用户
	 */
	public java.lang.String ejbCreate(String userId,
	                                                      String logonName,
	                                                      String userPwd,
	                                                      String userFullName,
	                                                      String userDesc,
	                                                      String userLevel,
	                                                      String userEmail,
	                                                      String contactTel,
	                                                      String contactAddr,
	                                                      String userState,
	                                                      String userType,
	                                                      String fatherUserId,
	                                                      String delFlag,
																				String dataPermission,
																				String dataPermissionInsert,
																				String dataPermissionDelete,
																				String dataPermissionUpdate,
																				String dataPermissionSelect)
			throws java.rmi.RemoteException, javax.ejb.CreateException {
		// Sets the same eighteen fields as setUserView with its key, in a different order. The
		// delFlag parameter shadows the field of that name, so the caller's flag is stored, not
		// "1".
		setUserId(userId);
		setLogonName(logonName);
		setUserPwd(userPwd);
		setUserFullName(userFullName);
		setUserDesc(userDesc);
		setUserLevel(userLevel);
		setUserEmail(userEmail);
		setContactAddress(contactAddr);
		setUserState(userState);
		setUserType(userType);
		setContactTel(contactTel);
		setFatherUserId(fatherUserId);
		setIsDelete(delFlag);
		setDataPermission(dataPermission);
		setDataPermissionDelete(dataPermissionDelete);
		setDataPermissionInsert(dataPermissionInsert);
		setDataPermissionSelect(dataPermissionSelect);
		setDataPermissionUpdate(dataPermissionUpdate);		
		//只需要返回null，容器会根据创建操作的主键自动返回
		return null;
	}

	/**
	 * 根据指定的用户值对象创建用户
	 */
	public java.lang.String ejbCreate(UserView userView)
			throws javax.ejb.CreateException {
		// Calls setUserView with the primary key included, so the view's userId becomes this
		// profile's key.
		setUserView(userView);
		//只需要返回null，容器会根据创建操作的主键自动返回
		return null;
	}

	/**
	 * 根据指定的用户信息创建用户
	 */
	public void ejbPostCreate(String userId,
	                          String logonName,
	                          String userPwd,
	                          String userFullName,
	                          String userDesc,
	                          String userLevel,
	                          String userEmail,
	                          String contactTel,
	                          String contactAddr,
	                          String userState,
	                          String userType,
	                          String fatherUserId,
	                          String delFlag,
														String dataPermission,
														String dataPermissionInsert,
														String dataPermissionDelete,
														String dataPermissionUpdate,
														String dataPermissionSelect)
			throws java.rmi.RemoteException, javax.ejb.CreateException {
	}
	/**
	 * 根据指定的用户值对象创建用户
	 */
	public void ejbPostCreate(UserView userView)
			throws javax.ejb.CreateException {
	}
  //EntityBean接口的方法
	public void ejbActivate() {}
	public void ejbPassivate() {
		ctx = null;
	}
	/**
	 * Empty because the container loads and stores the abstract persistent fields itself.
	 */
	public void ejbLoad() {}
	public void ejbStore() {}
	/**
	 * Nothing to clean up here; a real removal deletes the entity, unlike deleteUser, which keeps
	 * it.
	 */
	public void ejbRemove() throws RemoveException {
	}
	public void setEntityContext(EntityContext ctx) {
		this.ctx = ctx;
	}
	public void unsetEntityContext() {
		this.ctx = null;
	}

	/**
	 * 修改用户信息
	 */
	public void changeUserInfor(UserView userView) throws RemoteException {
		// Does the same as modifyUserInfor and setUserValueObj: it copies every field but userId
		// from the view.
		this.setUserView(userView, false);
	}

	/**
	 * 删除用户
	 */
	public void deleteUser() throws RemoteException {
		// Logical delete: the entity and its relations remain, and only isDelete becomes "1";
		// callers see it through the isDelete value in getUserInfor.
		this.setIsDelete(delFlag);
	}

	/**
	 * 修改用户信息
	 */
	public void modifyUserInfor(UserView userView) throws RemoteException {
		this.setUserView(userView, false);
	}

	/**
	 * 返回用户的基本信息
	 */
	public UserView getUserInfor() throws RemoteException {
		// Builds a new view on each call, so changes to the view reach the entity only through
		// changeUserInfor, modifyUserInfor or setUserValueObj.
		UserView userView = new UserView();
		userView.setUserId(getUserId());
		userView.setLogonName(getLogonName());
		userView.setUserPwd(getUserPwd());
		userView.setUserFullName(getUserFullName());
		userView.setUserDesc(getUserDesc());
		userView.setUserLevel(getUserLevel());
		userView.setUserEmail(getUserEmail());
		userView.setContactTel(getContactTel());
		userView.setContactAddress(getContactAddress());
		userView.setUserState(getUserState());
		userView.setUserType(getUserType());
		userView.setFatherUserId(getFatherUserId());
		userView.setIsDelete(getIsDelete());
		userView.setDataPermission(getDataPermission());
		userView.setDataPermissionInsert(getDataPermissionInsert());
		userView.setDataPermissionDelete(getDataPermissionDelete());
		userView.setDataPermissionUpdate(getDataPermissionUpdate());
		userView.setDataPermissionSelect(getDataPermissionSelect());
		// orgId is read from the related Org's own view, not from the orgId field, and is left
		// unset when the profile has no organization.
		Org org = getOrganization();
		if(org != null){
			String orgId = org.getOrgInfor().getOrgId();
			userView.setOrgId(orgId);
		}
		return userView;
	}

	/**
	 * 返回用户的组织信息
	 */
	public OrgView getUserOrganization() throws RemoteException {
		// Calls getOrgInfor directly on the relation, so the profile must have an organization;
		// getUserInfor is the variant that allows none.
		Org org = this.getOrganization();
		OrgView orgView = org.getOrgInfor();
		return orgView;
	}

	/**
	 * 返回用户的角色信息
	 */
	public Collection getUserRole() throws RemoteException {
		// Returns the collection exactly as getRoles gives it, without the copy that getAllRoles
		// makes.
		Collection col = this.getRoles();
		return col;
	}

	/**
	 * 返回用户的值对象
	 */
	public UserView getUserValueObj() throws RemoteException {
		// Returns the same view that getUserInfor builds.
		return this.getUserInfor();
	}

	/**
	 * 设置用户的值对象
	 */
	public void setUserValueObj(UserView userView) throws RemoteException {
		// Like changeUserInfor, this writes every field except userId.
		this.setUserView(userView, false);
	}

}
