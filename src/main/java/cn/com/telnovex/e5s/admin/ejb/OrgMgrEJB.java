/*
 * Stateless-style session facade for organization administration that creates, edits, soft-deletes
 * and lists organizations, their data partitions, admin roles, users and default permissions by
 * driving the Org, Role, Profile, DataPartition, Permission and UserDefPerm entity homes. Every
 * public entry point first calls init(), which re-resolves all homes and a fresh IDManager through
 * HomeFactory, so the shared home fields are only valid after that call. Each createOrg variant
 * creates the Org entity and then calls createOrgAdminRole. Failures are logged, the container
 * transaction is marked rollback-only through the saved SessionContext, and a GeneralException
 * carrying a SysAdminErrorConstant code is thrown, so earlier writes in the same transaction are
 * undone.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.DataPartView;
import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.admin.valueobject.RolePermView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.admin.valueobject.UserDefPermView;
import cn.com.telnovex.e5s.constant.SysAdminConstant;
import cn.com.telnovex.e5s.constant.SysAdminErrorConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.ejb.IDManager;
import cn.com.telnovex.e5s.utility.ejb.IDManagerHome;
import cn.com.telnovex.frame.valueobject.UserView;

import java.rmi.RemoteException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.FinderException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

public class OrgMgrEJB implements SessionBean{
	
	private String userId = null;
	private boolean spanLevel = false;
	SessionContext ctx = null;
	private String XML_PATH = null;
    /**
     * Entity homes shared by all business methods; they are reassigned by init() at the start of
     * every call rather than cached once.
     */
    private ProfileHome currentProfileHome = null;
    private PermissionHome currentPermissionHome = null;
    private OrgHome currentOrgHome = null;
    private RoleHome currentRoleHome = null;
    private DataPartitionHome currentDataPartHome = null;
    private UserDefPermHome currentUserDefPermHome = null;
    private IDManagerHome currentIDManagerHome = null;
    /**
     * Session bean that generates new primary keys, one sequence per key kind passed to getId
     * (organization, data partition, role).
     */
    private IDManager idManager = null;

	/**
	 * Transient because a logger is not serialized with the bean; ejbPassivate drops it and
	 * ejbActivate looks it up again.
	 */
	private transient Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.ejb.OrgMgrEJB");

public OrgMgrEJB() {
	super();
}


	//用来查找本地的HOME
	private void init() throws GeneralException {
		try {
			// The same config path is passed to every lookupHome call below, so all homes come
			// from one descriptor.
			XML_PATH = SystemConfig.getXmlPath();
			HomeFactory home = HomeFactory.getSingleton();
			this.currentProfileHome = (ProfileHome) home.lookupHome("ProfileHome",XML_PATH);
			this.currentPermissionHome = (PermissionHome) home.lookupHome("PermissionHome",XML_PATH);
			this.currentOrgHome = (OrgHome) home.lookupHome("OrgHome",XML_PATH);
			this.currentRoleHome = (RoleHome) home.lookupHome("RoleHome",XML_PATH);
			this.currentDataPartHome = (DataPartitionHome) home.lookupHome("DataPartitionHome",XML_PATH);
			this.currentUserDefPermHome = (UserDefPermHome) home.lookupHome("UserDefPermHome",XML_PATH);
			this.currentIDManagerHome = (IDManagerHome) home.lookupHome("IDManagerHome",XML_PATH);
			// A new IDManager instance is created on every init(), i.e. once per business-method
			// call.
			this.idManager = this.currentIDManagerHome.create();
		} catch (CreateException ce) {
			GeneralExceptionHandler geng = new GeneralExceptionHandler();
			cat.debug(ce.getMessage());
			geng.Handle(ce);
		} catch (Exception e) {
			GeneralExceptionHandler geng = new GeneralExceptionHandler();
			cat.debug(e.getMessage());
			geng.Handle(e);
		}

	}

public void ejbCreate() throws javax.ejb.CreateException {
}
public void ejbRemove() {
}
public void ejbActivate() {
	cat = Category.getInstance("cn.com.telnovex.e5s.admin.ejb.OrgMgrEJB");
}
public void ejbPassivate() {
	cat = null;
}
public void setSessionContext(javax.ejb.SessionContext sc) {
	// Kept so catch blocks can call setRollbackOnly and undo everything done earlier in the
	// current transaction.
	ctx = sc;

         
}

public boolean createOrg(OrgView orgInfor) throws 
		    RemoteException, GeneralException {
	
	try {
		init();
		Org org = this.currentOrgHome.create(orgInfor);
		// The org must exist before its admin role, because createOrgAdminRole reads the org's
		// name and id and links the role to it.
		createOrgAdminRole(org);
	} catch (CreateException ce) {
		cat.debug(ce.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.CreateOrgError);
	}
	return true;
}

public boolean createOrg(String orgId, OrgView orgView) throws 
		    RemoteException, GeneralException{
	try {
		init();
		Org org = null;
		DataPartition dataPart = null;
		// An ID is drawn on every call but only used when the caller left the org id blank; e.g.
		// an orgId of "  " trims to "" and is replaced by the generated value.
		String UUID = this.idManager.getId(SysAdminConstant.Organization);
		if (orgView.getOrgId() == null || orgView.getOrgId().trim().equals("")) {
			orgView.setOrgId(UUID);
		}
		// The orgId parameter is the parent, not the new org's own id; the passed view is mutated
		// and then persisted.
		orgView.setFatherOrgId(orgId);
                org = this.currentOrgHome.create(orgView);
		String dataPartId = orgView.getDataPartId();
		if (dataPartId != null) {
			dataPart = this.currentDataPartHome.findByPrimaryKey(dataPartId);
		}
		createOrgAdminRole(org);
	} catch (CreateException ce) {
		cat.debug(ce.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.CreateOrgError);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.CannotGetFatherOrg);		
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	}catch (GeneralException e) {
		e.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(e.getMessage());
	}
	return true;
}

/**
 * When isCreateDataPart is true, a secure data partition named after the org is created first and
 * its generated id becomes both the org id and the org's data partition id; otherwise the view's
 * ids are used as given.
 */
public boolean createOrg(OrgView orgView, boolean isCreateDataPart) throws RemoteException, GeneralException {
	try{
		init();
                if (isCreateDataPart) {
		    String dataPartId = this.idManager.getId(SysAdminConstant.DataPartition);
		    //创建数据分区
		    DataPartView dataPartView = new DataPartView();
		    dataPartView.setDataPartId(dataPartId);
		    dataPartView.setDataPartName(orgView.getOrgName());
		    dataPartView.setDataPartType(SysAdminConstant.SecureDataPart);
                    this.currentDataPartHome.create(dataPartView);
                    //创建机构
		    orgView.setOrgId(dataPartId);
                    orgView.setDataPartId(dataPartId);
                }
                Org org = this.currentOrgHome.create(orgView);
                createOrgAdminRole(org);
            }catch(RemoteException re){
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
            }catch(CreateException ce){
                cat.debug(ce.getMessage());
		ctx.setRollbackOnly();
                throw new GeneralException(SysAdminErrorConstant.CreateOrgError);
            }catch(Exception e){
                GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(e.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(e);
            }
            return true;
    }

/**
 * Looks the org up by orgId and overwrites its data from orgInfor; a missing org surfaces as the
 * CannotGetFatherOrg code.
 */
public boolean modifyOrg(String orgId, OrgView orgInfor) throws RemoteException, GeneralException {
	
	try {
		init();
		Org org = this.currentOrgHome.findByPrimaryKey(orgId);
		org.modifyOrg(orgInfor);
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.CannotGetFatherOrg);		
	}catch (GeneralException e) {
		e.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(e.getMessage());
	}
	return true;
}

/**
 * Returns views of the org's roles that have a non-null type equal to NormalRole and are not
 * flagged deleted, so the manager role created with each org is excluded.
 */
public java.util.ArrayList getOrgRoles(String orgId) throws RemoteException, GeneralException {
	
	ArrayList returnList = new ArrayList();
	try {
		init();
		Org org = this.currentOrgHome.findByPrimaryKey(orgId);
		ArrayList orgRoleList = org.getOrgRoles();	
		for (int i = 0; i < orgRoleList.size(); i ++) {
			RoleView roleView = null;
			Role role = (Role) orgRoleList.get(i);
			roleView = role.getRoleInfor();
			//如果是普通角色,并且非失效
			if (roleView.getRoleType() != null ) {
				if (roleView.getRoleType().equals(SysAdminConstant.NormalRole)) {
					if (roleView.getIsDelete().equals(SysAdminConstant.NotDeleteFlag)) {
						returnList.add(roleView);
					}
				}
			}
		}
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	}catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
    }
	return returnList;
}

/**
 * Lists profiles by data partition id, not org id, keeping only NormalUser profiles whose delete
 * flag, after trimming, equals NotDeleteFlag; profiles with a null type or flag are skipped.
 */
public java.util.ArrayList getOrgUserList(String dataPartId) throws RemoteException, GeneralException {
	
	ArrayList returnList = new ArrayList();
	try {
		init();
		Collection col = this.currentProfileHome.findByDataPartId(dataPartId);
		ArrayList arr = collectionToArrayList(col);

		for(int i = 0; i < arr.size(); i ++) {
			UserView userView = null;
			Profile prof = (Profile) arr.get(i);
			userView = prof.getUserInfor();
			// if it is a normal type user
			if (userView.getUserType() != null && userView.getIsDelete() != null) {
				if (userView.getUserType().equals(SysAdminConstant.NormalUser) && userView.getIsDelete().trim().equals(SysAdminConstant.NotDeleteFlag)) {
					returnList.add(userView);
				}
			}
		}
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return returnList;
}

/**
 * Copies the finder's Collection into an ArrayList so callers can loop by index.
 */
private ArrayList collectionToArrayList(Collection col) {
    ArrayList returnList = new ArrayList();
    Object ob = null;
    for (java.util.Iterator iter = col.iterator(); iter.hasNext();) {
    	ob = iter.next();
        returnList.add(ob);
    }
    return returnList;
}

/**
 * Finds the org whose marker matches SysAdminConstant.RootOrg and returns its view; a null result
 * yields an empty OrgView.
 */
public OrgView getRootOrg() throws RemoteException, GeneralException {

	OrgView orgView = new OrgView();
	try {
		init();
		Org org = this.currentOrgHome.findRootOrg(SysAdminConstant.RootOrg);
		if (org == null) {
			return orgView;
		}
		orgView = org.getOrgInfor();
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return orgView;
}

/**
 * Returns views of the children of fatherOrgId whose delete flag equals NotDeleteFlag; a null
 * finder result yields an empty list.
 */
public java.util.ArrayList getChildOrgList(String fatherOrgId) throws RemoteException, GeneralException{
	
	ArrayList returnList = new ArrayList();
	try {
		init();
		this.currentOrgHome.findRootOrg(SysAdminConstant.RootOrg);
		Collection col = this.currentOrgHome.findByOrgChildren(fatherOrgId);
		if (col == null) {
			return returnList;
		}
		for (Iterator iter = col.iterator(); iter.hasNext();) {
    		OrgView orgView = null;
    		Org tmpOrg = (Org) iter.next();
    		orgView = tmpOrg.getOrgInfor();
			if (orgView.getIsDelete().equals(SysAdminConstant.NotDeleteFlag)) {
    			returnList.add(orgView);
			}
	    }
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	}
	return returnList;
}

/**
 * Any id already in partInfor is overwritten with a freshly generated data partition id before the
 * entity is created.
 */
public boolean createDataPart(DataPartView partInfor) throws RemoteException, GeneralException {
	
	try {
		init();
	    String UUID = this.idManager.getId(SysAdminConstant.DataPartition);
        partInfor.setDataPartId(UUID);
		this.currentDataPartHome.create(partInfor);
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (CreateException ce) {
		cat.debug(ce.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.CreateDataPartError);
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return true;
}

/**
 * Returns the org's view; a missing org is reported as NoSuchOrganization through the
 * FinderException branch.
 */
public OrgView getOrgDetails(String orgId) throws RemoteException, GeneralException {
	
	OrgView orgView = new OrgView();
	try {
		init();
		Org org = this.currentOrgHome.findByPrimaryKey(orgId);	
		if (org == null) {
			return orgView;
		}
		orgView = org.getOrgInfor();
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return orgView;
}

/**
 * Deletes the orgs in list order within one call; a failure in any deleteOrg has already marked
 * the transaction rollback-only, so earlier deletions in the list are undone too.
 */
public boolean deleteOrgList(ArrayList orgViewList) throws RemoteException, GeneralException {
	
	for (int i = 0; i < orgViewList.size(); i ++){
		OrgView orgView= (OrgView) orgViewList.get(i);
		boolean ret = this.deleteOrg(orgView);
		if (ret == false) {
			throw new GeneralException(SysAdminErrorConstant.CannotDelSuchOrg);				
		}
	}
	return true;
}

/**
 * Soft delete: every profile attached to the org is flagged AlreadyDeleteFlag first, then the org
 * itself; nothing is removed from storage.
 */
public boolean deleteOrg(OrgView orgView) throws RemoteException, GeneralException {

	try {
		init();
		Org org = this.currentOrgHome.findByPrimaryKey(orgView.getOrgId());
		ArrayList arr = org.getAllProfiles();
		for (int i = 0; i < arr.size(); i ++) {
			UserView userView = null;
			Profile prof = (Profile) arr.get(i);
			userView = prof.getUserInfor();
			userView.setIsDelete(SysAdminConstant.AlreadyDeleteFlag);
			prof.modifyUserInfor(userView);
		}
		// The caller's orgView is what gets written back, so all its fields, not just the flag,
		// replace the stored org data.
		orgView.setIsDelete(SysAdminConstant.AlreadyDeleteFlag);
		org.modifyOrg(orgView);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return true;
}

/**
 * Returns the first role of the org whose type is ManagerRole, normally the one made by
 * createOrgAdminRole; the delete flag is not checked, and an empty RoleView comes back when none
 * matches.
 */
public RoleView getDefaultManager(String orgId) throws RemoteException, GeneralException {
	
	RoleView roleView = new RoleView();
	Org org = null;
	try {
		init();
		org = this.currentOrgHome.findByPrimaryKey(orgId);	
		if (org == null) {
			return roleView;
		}
		ArrayList roles = org.getOrgRoles();
		for (int i = 0; i < roles.size(); i ++) {
			RoleView tmpRoleView = null;
			Role role = (Role) roles.get(i);
			tmpRoleView = role.getRoleInfor();
			if (tmpRoleView.getRoleType() != null && tmpRoleView.getRoleType().equals(SysAdminConstant.ManagerRole)) {
				roleView = tmpRoleView;
				return roleView;
			}
		}
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return roleView;
} 

/**
 * Builds on getDefaultManager: takes that role's permissions whose type is grant-only or
 * use-and-grant, and returns the permission views not flagged deleted.
 */
public ArrayList getDefaultAddedPermList(String orgId) throws RemoteException, GeneralException {
	
	ArrayList returnList = new ArrayList();
	try {
		init();
		RoleView roleView = this.getDefaultManager(orgId);
		Role role = this.currentRoleHome.findByPrimaryKey(roleView.getRoleId());
		if (role == null) {
			return returnList;
		}
		ArrayList permList = role.getAllRolePermissions();
		for (int i = 0; i < permList.size(); i ++) {
			RolePermView rolePermView = null;
			Permission perm = null;
			PermissionView permView = null;
			RolePermission rolePerm = (RolePermission) permList.get(i);
			rolePermView = rolePerm.getRolePermission();

			if (rolePermView.getPermType().equals(SysAdminConstant.OnlyGrantPermission) ||
				rolePermView.getPermType().equals(SysAdminConstant.BothUseAndGrantPermission)) {
				// A missing permission here also raises FinderException, so it is reported with
				// the same NoSuchOrganization code as a missing org.
				perm = this.currentPermissionHome.findByPrimaryKey(rolePermView.getPermId());
				permView = perm.getPermissionInfor();
				if (permView.getIsDelete().equals(SysAdminConstant.NotDeleteFlag)) {
					returnList.add(permView);
				}
			}
		}
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return returnList;
}

/**
 * Creates the ManagerRole that getDefaultManager later finds; for an org named "Sales" the role is
 * named "Sales_admin" with description "department Sales'sadmin", gets a generated id, and is
 * linked back to the org.
 */
public void createOrgAdminRole(Org org) throws RemoteException, GeneralException{
	try{
		init();
        String UUID = this.idManager.getId(SysAdminConstant.Role);
        OrgView orgView = org.getOrgInfor();
		RoleView roleView = new RoleView();
		roleView.setRoleId(UUID);
		roleView.setRoleDesc("department "+orgView.getOrgName()+"'sadmin");
		roleView.setRoleName(orgView.getOrgName()+"_admin");
		roleView.setRoleType(SysAdminConstant.ManagerRole);
		roleView.setOrgId(orgView.getOrgId());
		Role adminRole = this.currentRoleHome.create(roleView);
		// The link to the org entity is set after creation, so a failure here rolls back the role
		// and the org created by the caller.
		adminRole.setOrganization(org);
    }catch(RemoteException re){
        GeneralExceptionHandler handle = new GeneralExceptionHandler();
        cat.debug(re.getMessage());
        ctx.setRollbackOnly();
        throw handle.Handle(re);
    }catch (CreateException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.CreateOrgAdminRoleError);		
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
}

/**
 * Unlike getOrgUserList, this looks profiles up by org id and returns every user view with no type
 * or delete-flag filter.
 */
public ArrayList getUsersByOrg(String orgId) throws RemoteException, GeneralException {

	ArrayList returnList = new ArrayList();
	try {
		init();
		Collection col = this.currentProfileHome.findByOrgId(orgId);
		ArrayList tmpList = collectionToArrayList(col);
		for (int i = 0; i < tmpList.size(); i ++) {
			UserView userView = null;
			Profile prof = (Profile) tmpList.get(i);
			userView = prof.getUserInfor();
			returnList.add(userView);
		}
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchOrganization);		
	} catch (GeneralException ge) {
		ge.printStackTrace();
		ctx.setRollbackOnly();
		throw new GeneralException(ge.getMessage());
	}
	return returnList;
}

/**
 * Returns all default-permission views stored for the given user type; a finder failure is
 * reported as NoSuchTypeUser.
 */
public ArrayList getManagerDefPermList(String userType) throws RemoteException, GeneralException {

	ArrayList returnList = new ArrayList();
	try {
		init();
		Collection col = this.currentUserDefPermHome.findByUserType(userType);
		ArrayList tmpList = collectionToArrayList(col);		
		for (int i =0; i < tmpList.size(); i ++) {
			UserDefPerm userDefPerm = (UserDefPerm) tmpList.get(i);
			UserDefPermView userDefPermView = userDefPerm.getUserDefPermInfor();
			returnList.add(userDefPermView);
		}
	} catch (FinderException fe) {
		cat.debug(fe.getMessage());
		ctx.setRollbackOnly();
		throw new GeneralException(SysAdminErrorConstant.NoSuchTypeUser);		
	} catch (RemoteException re) {
		GeneralExceptionHandler handle = new GeneralExceptionHandler();
		cat.debug(re.getMessage());
		ctx.setRollbackOnly();
		throw handle.Handle(re);
	}
	return returnList;
}
}
