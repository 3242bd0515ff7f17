/*
 * Manages user accounts and their access rights as an EJB session bean: it creates, edits and
 * deletes user profiles, links them to an organisation and to roles, grants, revokes and limits
 * per-user permissions, checks logon credentials and computes a user's effective permission set.
 * Most public methods begin by calling init, which looks up the entity-bean homes and an IDManager
 * and stores them in instance fields that every later step of the call shares. Most work goes
 * through those entity beans, while getUserIndeedPermList and getUserInfor also read tables
 * directly over JDBC. The comparison methods start from a user's effective permissions, subtract
 * another user's or a role's grants, and pass the rest to classifyPermissions, which groups it by
 * permission group. Caught failures mark the container transaction rollback-only and surface as
 * GeneralException carrying an error code.
 */
package cn.com.telnovex.e5s.admin.ejb;

import cn.com.telnovex.e5s.admin.valueobject.DataPartView;
import cn.com.telnovex.e5s.admin.valueobject.LimitPermView;
import cn.com.telnovex.e5s.admin.valueobject.OrgView;
import cn.com.telnovex.e5s.admin.valueobject.PermGroupView;
import cn.com.telnovex.e5s.admin.valueobject.PermissionView;
import cn.com.telnovex.e5s.admin.valueobject.RolePermView;
import cn.com.telnovex.e5s.admin.valueobject.RoleView;
import cn.com.telnovex.e5s.admin.valueobject.SpecPermView;
import cn.com.telnovex.e5s.admin.valueobject.UserDefPermView;
import cn.com.telnovex.e5s.constant.SysAdminConstant;
import cn.com.telnovex.e5s.constant.SysAdminErrorConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.e5s.utility.ejb.IDManager;
import cn.com.telnovex.e5s.utility.ejb.IDManagerHome;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;

import java.io.Serializable;
import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;

import javax.ejb.CreateException;
import javax.ejb.SessionBean;
import javax.ejb.SessionContext;

import org.apache.log4j.Category;

public class UserMgrEJB implements SessionBean {
    private String UserMgrId = null;
    private boolean SpanOperate;
    /**
     * Read from SystemConfig in init and passed to every home lookup, so all homes come from the
     * same configuration file.
     */
    private String XML_PATH = null;
    /**
     * This and the home fields below stay null until init runs. init assigns all of them again on
     * each call, and the business methods use them to find and create the entity beans for
     * profiles, permissions, limits, special grants, roles, organisations, data partitions,
     * permission groups and default permissions.
     */
    private ProfileHome currentProfileHome = null;

    private PermissionHome currentPermissionHome = null;

    private LimitPermissionHome currentLimitPermissionHome = null;

    private SpecialPermissionHome currentSpecPermissionHome = null;

    private RoleHome currentRoleHome = null;

    private OrgHome currentOrgHome = null;

    private DataPartitionHome currentDataPartHome = null;

    private PermissionGroupHome currentGroupHome = null;

    private UserDefPermHome currentUserDefPermHome = null;

    private IDManagerHome currentIDManagerHome = null;

    /**
     * Made by init from the IDManager home; getId hands out new keys for profiles and roles.
     * createUser, createAdmin and createAdminUser take a key even when the caller already supplied
     * a user id, and then simply do not use it.
     */
    private IDManager idManager = null;
    /**
     * Transient, so it is not part of the passivated state: ejbPassivate sets it to null and
     * ejbActivate builds it again before the bean serves another call.
     */
    private transient Category cat = Category.getInstance("cn.com.telnovex.e5s.admin.ejb.UserMgrEJB");

    /**
     * Given by the container in setSessionContext; the catch blocks call setRollbackOnly on it so
     * the current transaction can only end in rollback after a failure.
     */
    SessionContext ctx = null;
    public UserMgrEJB() {
    }

//define a inner class for the permissions types
class PermTypeId implements Serializable{
  /**
   * Pairs a permission id with the type carried by the row it came from. Wherever this class is
   * built in this file, both blank defaults are replaced through the setters straight away.
   */
  String permType = " ";
  String permId = " ";

  // The same permission, whatever the type of its grant: a limited permission takes away the
  // granted one of the same id.
  public boolean equals(Object obj){
      return obj instanceof PermTypeId && permId.equals(((PermTypeId)obj).permId);
  }

  /**
   * Hashes the id only, in step with equals, so a HashSet of these keeps one entry per permission
   * id, and adding a second type for an id already present leaves the first entry in place.
   */
  public int hashCode(){
      return permId.hashCode();
  }
  public PermTypeId(){
      permType = " ";
      permId = " ";
  }

  public String getPermId(){
      return permId;
  }
 public void setPermId(String permId){
     this.permId = permId;
 }

public String getPermType(){
      return permType;
  }
 public void setPermType(String permType){
     this.permType = permType;
 }

}

    /**
     * Does no lookups; each business method calls init itself, so nothing has to be prepared when
     * the bean is created.
     */
    public void ejbCreate() throws CreateException {
    }
    /**
     * Looks up every home through the HomeFactory singleton with the configured XML path and
     * creates a fresh IDManager, overwriting the fields on each call. Any failure, whether in the
     * configuration, a lookup, a cast or the create, is logged and turned into a GeneralException
     * by GeneralExceptionHandler.Handle, which the callers rethrow unchanged.
     */
    private void init() throws
        GeneralException {
        try {
            SystemConfig config = new SystemConfig();
            XML_PATH = config.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            currentProfileHome = (ProfileHome)home.lookupHome("ProfileHome", XML_PATH);
            currentPermissionHome = (PermissionHome)home.lookupHome("PermissionHome",XML_PATH);
            currentLimitPermissionHome = (LimitPermissionHome)home.lookupHome("LimitPermissionHome", XML_PATH);
            currentSpecPermissionHome = (SpecialPermissionHome)home.lookupHome("SpecialPermissionHome", XML_PATH);
            currentRoleHome = (RoleHome)home.lookupHome("RoleHome",XML_PATH);
            currentOrgHome = (OrgHome)home.lookupHome("OrgHome",XML_PATH);

            currentDataPartHome = (DataPartitionHome)home.lookupHome("DataPartitionHome",XML_PATH);
            currentGroupHome = (PermissionGroupHome)home.lookupHome("PermissionGroupHome",XML_PATH);
            currentUserDefPermHome = (UserDefPermHome)home.lookupHome("UserDefPermHome",XML_PATH);
            currentIDManagerHome = (IDManagerHome)home.lookupHome("IDManagerHome", XML_PATH);
            idManager  =  currentIDManagerHome.create();
        }
        catch (Exception e) {
             cat.debug("-----------------------------login generalexception ejb");

             cat.debug(e);

            GeneralExceptionHandler geh = null;
            geh = new GeneralExceptionHandler();
            e.printStackTrace();
            throw GeneralExceptionHandler.Handle(e);
        }

    }
    public void ejbRemove() {}
    /**
     * Restores the logger dropped in ejbPassivate, using the same category name as the field
     * initialiser.
     */
    public void ejbActivate() {
      cat = Category.getInstance("cn.com.telnovex.e5s.admin.ejb.UserMgrEJB");
    }
    /**
     * Drops the logger before passivation, so cat is only usable between activation and the next
     * passivation.
     */
    public void ejbPassivate() {
      cat = null;
    }
    /**
     * Keeps the context so the catch blocks can mark the transaction rollback-only.
     */
    public void setSessionContext(SessionContext sc) {
        ctx = sc;
    }

    /**
     * createUser
     *
     **/

    public boolean createUser(UserView userInfor) throws
        java.rmi.RemoteException,GeneralException {
        // Creates a profile from the caller's view: the id is generated when blank, a logon name
        // already held by a profile not flagged deleted is refused, and the organisation link is
        // tried but optional. init must run first because every later step needs the homes and the
        // IDManager it sets.
        try{
                 init();
        }
        catch(GeneralException ge){
              ge.printStackTrace();
              throw ge;
        }
        try {
          //create a user with userInfor
          String UUID =  idManager.getId("profile");
          // A null or blank id is replaced by the new key; for example an id of two spaces trims
          // to empty and is replaced, while a non-blank id such as "u1" is kept and the generated
          // key goes unused.
          if(userInfor.getUserId() == null || userInfor.getUserId().trim().equals("")){
             userInfor.setUserId(UUID);
          }
            // With no logon name the uniqueness check is skipped entirely and the profile is
            // created directly.
            if (userInfor.getlogonName() != null) {
                //check the LogonName if it's already existed
                try {
                    // A finder that matches nothing throws ObjectNotFoundException, which the next
                    // catch treats as the name being free. A match only blocks creation when its
                    // delete flag equals NotDeleteFlag, so a name held by a profile flagged
                    // deleted can be taken again.
                    Profile prof = currentProfileHome.findByLogonName(userInfor.getlogonName());
                    if (prof != null && prof.getUserInfor().getIsDelete().equals(SysAdminConstant.
                        NotDeleteFlag)) {
                        throw new GeneralException(SysAdminErrorConstant.
                            CreateLogonNameError);
                    }
                }
                catch (javax.ejb.ObjectNotFoundException free) {
                    // no user has this logon name yet
                }
                catch (Exception fe) {

             // Any other outcome of the check, including the refusal thrown above, leaves through
             // GeneralExceptionHandler.Handle before the profile is created.
             cat.debug("-----------------------------login generalexception ejb1 "+userInfor.getUserId());

             cat.debug(fe);

                    GeneralExceptionHandler geh = null;
                    geh = new GeneralExceptionHandler();
                    fe.printStackTrace();
                    throw GeneralExceptionHandler.Handle(fe);
                }
            }
            // The profile must be created before the organisation link, because setOrganization is
            // called on the bean this returns.
            Profile profileEjb = currentProfileHome.create(userInfor);
            // The organisation link is best effort: a null org id skips it, and a missing
            // organisation or a failed link is only logged, so the user still exists afterwards,
            // just without an organisation.
            if(userInfor.getOrgId() != null){
              try{
                 Org orgEjb = currentOrgHome.findByPrimaryKey(userInfor.getOrgId());

                 if(orgEjb != null){
                   profileEjb.setOrganization(orgEjb);
                 }
              }
              catch(Exception fe){
                cat.debug("用户的部门不存在");
              }
            }

        return true;

        }
        catch (java.rmi.RemoteException re) {
            GeneralExceptionHandler geh = null;
            geh = new GeneralExceptionHandler();
             cat.debug(re);
            ctx.setRollbackOnly();
            throw GeneralExceptionHandler.Handle(re);
        }
        catch (CreateException ce) {
            // A CreateException from the profile create is reported as CreateUserError rather than
            // passed through, and the transaction is marked rollback-only as on the remote-failure
            // path.
            cat.debug(ce.getMessage());
            ctx.setRollbackOnly();
            throw new GeneralException(SysAdminErrorConstant.CreateUserError);

        }
    }
    public String findByLogonName(String logonName) throws
        java.rmi.RemoteException,GeneralException{
       // The single-space default is what callers get when the finder returns null instead of
       // throwing; a finder that finds no profile throws, and that case ends below as
       // NoSuchLogonUser.
       String userId = " ";
       try{
         init();
       }
       catch(GeneralException ge){
         cat.debug("-----------------------------login generalexception ejb2 "+logonName);

            cat.debug(ge);
         ge.printStackTrace();
            throw ge;

       }

      try {
          Profile prof = currentProfileHome.findByLogonName(logonName);
          if(prof == null)
            return userId;
          userId = prof.getUserInfor().getUserId();
          return userId;
      }
      catch(Exception fe){
          cat.debug("-----------------------------login generalexception ejb3 "+logonName);
          fe.printStackTrace();

          cat.debug(fe.getMessage());
          ctx.setRollbackOnly();
          throw new GeneralException(SysAdminErrorConstant.NoSuchLogonUser);

    }



    }

    /**
     * createAdmin
     * create a new manager for the new user !
     *
     **/
    public boolean createAdmin(UserView userInfor) throws java.rmi.RemoteException,GeneralException {
        // Creates the profile, links it to its organisation and gives it that organisation's
        // manager role, creating such a role when the organisation has none. Unlike createUser, no
        // logon-name check is made and the organisation is required: a missing one aborts the
        // whole call.
        try {
            init();
        }
        catch(GeneralException ge){
            ge.printStackTrace();
            throw ge;
        }

           try{

            // Takes a new key under SysAdminConstant.Profile; it is used only when the view
            // carries no user id.
            String UUID =  idManager.getId(SysAdminConstant.Profile);
            if(userInfor.getUserId() == null || userInfor.getUserId().trim().equals("")){
            userInfor.setUserId(UUID);
            }
            Profile profileEjb = currentProfileHome.create(userInfor);
            Org orgEjb = currentOrgHome.findByPrimaryKey(userInfor.
                getOrgId());
            profileEjb.setOrganization(orgEjb);

            Role role = null;
            // Picks the first role of the organisation whose type equals ManagerRole; later
            // matches are ignored, and with the constant on the left a null role type simply does
            // not match.
            ArrayList orgRoles = orgEjb.getOrgRoles();
            for (int i = 0; i < orgRoles.size(); i++) {
                Role tmpRole = (Role)orgRoles.get(i);
                if (SysAdminConstant.ManagerRole.equals(tmpRole.getRoleInfor().getRoleType())) {
                    role = tmpRole;
                    break;
                }
            }
            RoleView roleView = null;
            // With no manager role found, a new role is made with a generated id, ManagerRole type
            // and fixed name, description and creator, and that role is what the profile receives.
            if (role == null) {
                roleView = new RoleView();
                roleView.setRoleDesc("管理员角色");
                roleView.setRoleId(idManager.getId(SysAdminConstant.Role));
                roleView.setRoleType(SysAdminConstant.ManagerRole);
                roleView.setCreator("SSA");
                roleView.setRoleName("管理员");
                role =
                    currentRoleHome.create(roleView);
            }
            profileEjb.addRole(role);
           }
           catch(java.rmi.RemoteException re){
              cat.debug("-----------------------------login generalexception ejb4 "+userInfor.getUserId());
              re.printStackTrace();

              GeneralExceptionHandler geh = null;
              geh = new GeneralExceptionHandler();
              cat.debug(re.getMessage());
              ctx.setRollbackOnly();
              throw GeneralExceptionHandler.Handle(re);
           }
           catch(CreateException ce){
              // A CreateException from either the profile or the role creation is reported as
              // CreateRoleError; other failures, such as a missing organisation, end in the next
              // catch as HasNoRole.
              cat.debug("-----------------------------login generalexception ejb5 "+userInfor.getUserId());
              ce.printStackTrace();
              cat.debug(ce.getMessage());
              ctx.setRollbackOnly();
              throw new GeneralException(SysAdminErrorConstant.CreateRoleError);
           } catch(Exception fe){
              cat.debug("-----------------------------login generalexception ejb6 "+userInfor.getUserId());
              fe.printStackTrace();
              cat.debug(fe.getMessage());
              ctx.setRollbackOnly();
              throw new GeneralException(SysAdminErrorConstant.HasNoRole);

           }
        return true;
    }

    /**
     * modifyUserInfor
     *
     **/
    public boolean modifyUserInfor(String userId, UserView userInfor) throws java.rmi.RemoteException,GeneralException {
        // Replaces the stored user data with the given view and then re-links the profile to the
        // organisation named in that view, so that org id must exist. The userId argument picks
        // the profile; the id inside the view only appears in the log lines.
        try{
               init();
         }
         catch(GeneralException ge){
              ge.printStackTrace();
              throw ge;
         }

          try{
            Profile profile = currentProfileHome.findByPrimaryKey(userId);
            profile.changeUserInfor(userInfor);
            // A missing organisation throws here, after changeUserInfor already ran, so the catch
            // below marks the transaction rollback-only and reports NoSuchUser.
            Org org1 = currentOrgHome.findByPrimaryKey(userInfor.getOrgId());
            profile.setOrganization(org1);
            return true;
          }
          catch(java.rmi.RemoteException re){
              cat.debug("-----------------------------login generalexception ejb7 "+userInfor.getUserId());
              re.printStackTrace();
              GeneralExceptionHandler geh = null;
              geh = new GeneralExceptionHandler();
             cat.debug(re.getMessage());
             ctx.setRollbackOnly();
             throw GeneralExceptionHandler.Handle(re);
          }
          catch(Exception fe){
             cat.debug("-----------------------------login generalexception ejb8 "+userInfor.getUserId());
             fe.printStackTrace();
             cat.debug(fe.getMessage());
             ctx.setRollbackOnly();
             throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

          }

    }

    /**
     * deleteUser
     *
     **/
    public boolean deleteUser(String[] userList) throws
        java.rmi.RemoteException,GeneralException {
        try{
                 init();
          }
          catch(GeneralException ge){
            ge.printStackTrace();
            throw ge;
          }
     try{
        // Deletes in list order. The first unknown id stops the loop with NoSuchUser and marks the
        // transaction rollback-only, so the earlier deletions of this call belong to a failed
        // transaction. An empty array does nothing and returns true.
        for (int i = 0; i < userList.length; i++) {
            String userId = userList[i];
            Profile profile = currentProfileHome.findByPrimaryKey(  userId);
            profile.deleteUser();
        }
        return true;

     }
     catch(java.rmi.RemoteException re){
          cat.debug("-----------------------------login generalexception ejb9");

         re.printStackTrace();

         GeneralExceptionHandler geh = null;
         geh = new GeneralExceptionHandler();
         cat.debug(re.getMessage());
         ctx.setRollbackOnly();
         throw GeneralExceptionHandler.Handle(re);
     }
     catch(Exception fe){
        cat.debug("-----------------------------login generalexception ejb10");

        fe.printStackTrace();
        cat.debug(fe.getMessage());
        ctx.setRollbackOnly();
        throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

     }



    }

    /**
     * grantUserPermission
     *
     **/
    public boolean grantUserPermission(String userId, ArrayList permissionList) throws
        java.rmi.RemoteException,GeneralException {
         try{
                 init();
          }
          catch(GeneralException ge){
            ge.printStackTrace();
            throw ge;
          }
         try{

        // Looked up first so an unknown user fails with NoSuchUser even when the permission list
        // is empty.
        Profile profile = currentProfileHome.findByPrimaryKey(userId);
        SpecPermView spePermView = null;
        for (int i = 0; i < permissionList.size(); i++) {
            PermissionView permissionView = (PermissionView)permissionList.get(i);
            spePermView = new SpecPermView();
            spePermView.setPermId(permissionView.getPermId());
            spePermView.setUserId(userId);
            // The grant type follows the user's type: a ManagerUser profile gets
            // OnlyGrantPermission, any other gets OnlyUsePermission. The profile's data is read
            // again for each entry, and a null user type throws and ends the call as NoSuchUser.
            if (profile.getUserInfor().
                getUserType().equals(SysAdminConstant.ManagerUser)) {
                spePermView.setPermType(SysAdminConstant.
                                        OnlyGrantPermission);
            }
            else {
                spePermView.setPermType(SysAdminConstant.
                                        OnlyUsePermission);
            }
            // Each entry becomes one SpecialPermission for this user, keyed by permission id and
            // user id as revokeUserPermissions shows; any create failure is reported as NoSuchUser
            // with the transaction marked rollback-only.
            SpecialPermission spePermission = currentSpecPermissionHome.
                create(spePermView);
             }
           }
            catch(java.rmi.RemoteException re){
                 cat.debug("-----------------------------login generalexception ejb11 "+userId);

                re.printStackTrace();

                GeneralExceptionHandler geh = null;
                geh = new GeneralExceptionHandler();
                cat.debug(re.getMessage());
                ctx.setRollbackOnly();
                throw GeneralExceptionHandler.Handle(re);
            }
            catch(Exception fe){
                cat.debug("-----------------------------login generalexception ejb12 "+userId);

                fe.printStackTrace();
                cat.debug(fe.getMessage());
                ctx.setRollbackOnly();
                throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

            }
        return true;

    }

    /**
     * revokeUserPermissions
     *
     **/
    public boolean revokeUserPermissions(String userId, ArrayList permissionList,boolean isCascadeDel) throws
        java.rmi.RemoteException,GeneralException {
         try{
                init();
          }
          catch(GeneralException ge){
          ge.printStackTrace();
          throw ge;
          }
        try{
          // The profile is looked up only to reject an unknown user; the removal itself goes by
          // the special-permission key.
          Profile profile = currentProfileHome.findByPrimaryKey(userId);
          for (int i = 0; i < permissionList.size(); i++) {
            PermissionView permView = (PermissionView) permissionList.get(i);
            // The key is built from the same permission id and user id that grantUserPermission
            // stored, so a permission the user was never granted fails the finder and ends the
            // whole call with NoSuchUser.
            SpecialPermissionPK spePermPK = new SpecialPermissionPK(permView.
                getPermId(),userId);
            SpecialPermission spePerm =
                currentSpecPermissionHome.findByPrimaryKey(spePermPK);

            spePerm.remove();

           }


           return true;
        }
     catch (java.rmi.RemoteException re) {
         cat.debug("-----------------------------login generalexception ejb13");
        re.printStackTrace();

     GeneralExceptionHandler geh = null;
     geh = new GeneralExceptionHandler();
     cat.debug(re.getMessage());
     ctx.setRollbackOnly();
     throw GeneralExceptionHandler.Handle(re);
   }
   catch(Exception fe){
        cat.debug("-----------------------------login generalexception ejb14");
        fe.printStackTrace();
    cat.debug(fe.getMessage());
    ctx.setRollbackOnly();
    throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

   }
 }

   /**
     * limitUserPermission
     *
     **/
    public boolean limitUserPermission(String userId,
                                       ArrayList permissionList) throws
        java.rmi.RemoteException,GeneralException {
         try{
                init();
          }
          catch(GeneralException ge){
            ge.printStackTrace();
            throw ge;
          }

          try{
             Profile profile =
                     currentProfileHome.findByPrimaryKey(userId);
             for (int i = 0; i < permissionList.size(); i++) {
                  PermissionView permView = (PermissionView) permissionList.get(i);
                  LimitPermView limitPermView = new LimitPermView();
                  limitPermView.setPermId(permView.getPermId());
                  limitPermView.setUserId(userId);
                  // As with grants, the limit type depends on the user's type: "0" for a
                  // ManagerUser, "1" for anyone else. getUserIndeedPermList removes a limited
                  // permission by id whatever this type is.
                  if (profile.getUserInfor().
                      getUserType().equals(SysAdminConstant.ManagerUser)) {
                  limitPermView.setLimitPermType("0");
                  }
                  else {
                      limitPermView.setLimitPermType("1");
                  }
                  limitPermView.setPermNum(limitPermView.getPermNum());
                  // Creates one limit for this user per entry; a create failure marks the
                  // transaction rollback-only and ends as NoSuchUser.
                  LimitPermission limitPermission =
                          currentLimitPermissionHome.create(limitPermView);
              }
             return true;
           }

         catch(java.rmi.RemoteException re){
             cat.debug("-----------------------------login generalexception ejb15 "+userId);

            re.printStackTrace();

             GeneralExceptionHandler geh = null;
             geh = new GeneralExceptionHandler();
            cat.debug(re.getMessage());
             ctx.setRollbackOnly();
             throw GeneralExceptionHandler.Handle(re);
        }
        catch(Exception fe){
             cat.debug("-----------------------------login generalexception ejb16 "+userId);

             fe.printStackTrace();

        cat.debug(fe.getMessage());
        ctx.setRollbackOnly();
        throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

        }
    }

  /**
     * cancelUserPermLimit
     *
     **/
  public boolean cancelUserPermLimit(String userId, ArrayList permissionList) throws
        java.rmi.RemoteException,GeneralException {
         try{
                init();
          }
          catch(GeneralException ge){
            ge.printStackTrace();
            throw ge;
          }

        try{
          // Mirrors revokeUserPermissions for limits: the profile lookup rejects an unknown user,
          // then each limit is found by permission id and user id and removed, and a limit that
          // does not exist ends the call with NoSuchUser.
          Profile profile = currentProfileHome.findByPrimaryKey(userId);
          for (int i = 0; i < permissionList.size(); i++) {
              PermissionView permView = (PermissionView)permissionList.get(i);
              LimitPermissionPK limitPermPK = new LimitPermissionPK(permView.
                  getPermId(),userId);
              LimitPermission limitPerm =
                  currentLimitPermissionHome.findByPrimaryKey(limitPermPK);

              limitPerm.remove();

          }
          return true;

        }
        catch(java.rmi.RemoteException re){
          cat.debug("-----------------------------login generalexception ejb17 "+userId);
          re.printStackTrace();

          GeneralExceptionHandler geh = null;
          geh = new GeneralExceptionHandler();
        cat.debug(re.getMessage());
          ctx.setRollbackOnly();
          throw GeneralExceptionHandler.Handle(re);
        }
        catch(Exception fe){
            cat.debug("-----------------------------login generalexception ejb18 "+userId);

            fe.printStackTrace();
            cat.debug(fe.getMessage());
            ctx.setRollbackOnly();
            throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

        }
    }

    /**
     * allocateUserRoles
     *
     **/
    public boolean allocateUserRoles(String userId, ArrayList roleList) throws
        java.rmi.RemoteException,GeneralException {
         try{
                 init();
          }
          catch(GeneralException ge){
            ge.printStackTrace();
            throw ge;
          }
        try{
        // Each RoleView is used only for its role id; the role bean is found and added to the
        // profile in list order, and an unknown role id stops the loop with NoSuchUser.
        Profile profile = currentProfileHome.findByPrimaryKey(userId);
        for (int i = 0; i < roleList.size(); i++) {
            RoleView roleView = (RoleView)roleList.get(i);
            Role role = currentRoleHome.findByPrimaryKey(roleView.
                getRoleId());
            profile.addRole(role);
        }
            return true;
          }
            catch(java.rmi.RemoteException re){
                cat.debug("-----------------------------login generalexception ejb19 "+userId);
                re.printStackTrace();
               GeneralExceptionHandler geh = null;
              geh = new GeneralExceptionHandler();
             cat.debug(re.getMessage());
            ctx.setRollbackOnly();
            throw GeneralExceptionHandler.Handle(re);
         }
         catch(Exception fe){
               cat.debug("-----------------------------login generalexception ejb20 "+userId);

               fe.printStackTrace();

             cat.debug(fe.getMessage());
            ctx.setRollbackOnly();
            throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
          }



    }

    /**
     * revokeUserRoles
     *
     **/
    public boolean revokeUserRoles(String userId, ArrayList roleList) throws
        java.rmi.RemoteException,GeneralException {
               try{
                  init();
                }
                catch(GeneralException ge){
                  ge.printStackTrace();
                  throw ge;
                }
              try {
                  // Same lookup path as allocateUserRoles, removing instead of adding each role
                  // found by id.
                  Profile profile = currentProfileHome.
                      findByPrimaryKey(userId);
                  for (int i = 0; i < roleList.size(); i++) {
                      RoleView roleView = (RoleView)roleList.get(i);
                      Role role = currentRoleHome.findByPrimaryKey(roleView.
                          getRoleId());
                      profile.removeRole(role);
                  }
                  return true;
              }
              catch (java.rmi.RemoteException re) {
                  cat.debug("-----------------------------login generalexception ejb21 "+userId);
                  re.printStackTrace();

                  GeneralExceptionHandler geh = null;
                  geh = new GeneralExceptionHandler();
                  cat.debug(re.getMessage());
                  ctx.setRollbackOnly();
                  throw GeneralExceptionHandler.Handle(re);
              }
              catch (Exception fe) {
                  cat.debug("-----------------------------login generalexception ejb22 "+userId);
                   fe.printStackTrace();
                  cat.debug(fe.getMessage());
                  ctx.setRollbackOnly();
                  throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
              }
    }

    /**
     * getUserInfor
     *
     **/
    public UserView getUserInfor(String userId) throws
        java.rmi.RemoteException,GeneralException {
               try{
                  init();
                }
                catch(GeneralException ge){
                  ge.printStackTrace();
                  throw ge;
                }
              try {
                  // Builds the user view from the profile, fills in the data partition of the
                  // user's organisation, then adds details from the DM_SWJG row whose key is the
                  // user's org id. A profile with no organisation throws at getDataPartId and is
                  // reported as NoSuchUser.
                  Profile prof = currentProfileHome.findByPrimaryKey(userId);
                  UserView userView = prof.getUserInfor();
                  Org org1 = prof.getOrganization();
                  String dataPartId = org1.getDataPartId();
                 userView.setUserDataPart(dataPartId);
                 // The partition always comes from the organisation here, so the view is marked as
                 // not using the global data partition.
                 userView.setIsGlobalDataPart(false);
                  DBConnectionMgr dbConn = null;
                  Connection conn = null;
                  PreparedStatement ps = null;
                  ResultSet rs = null;
                  // The JDBC block stands on its own: any failure inside it, such as no
                  // connection, a null column or an org id too short for the substring calls, is
                  // only logged, and the view is returned with whatever was set before the
                  // failure.
                  try{
                          dbConn = new DBConnectionMgr();
                          // This connection is closed in the finally below together with the
                          // statement and result set, whether or not the query worked.
                          conn = dbConn.getConnection();
                          String sql = "select MC_SWJG,SWJG_JB,BZ_SWJG,DM_SWJG_SJ from DM_SWJG where DM_SWJG = ?";
                          ps = conn.prepareStatement(sql);
                          ps.setString(1, userView.getOrgId());
                          rs = ps.executeQuery();
                          // Only the first matching row is used; with no row none of the ID_
                          // fields are set and the view keeps only profile and partition data.
                          if (rs.next()) {
                              String mc_swjg = rs.getString("MC_SWJG");
                              String swjg_jb = rs.getString("SWJG_JB");
                              String bz_swjg = rs.getString("BZ_SWJG");
                              String dm_swjg_sj = rs.getString("DM_SWJG_SJ");
                              //值存在于rs当中
                            if( bz_swjg.equals("1")){
                            	// When BZ_SWJG is "1" the user's own org id becomes ID_JG; for any
                            	// other value the parent code DM_SWJG_SJ is used.
                            	userView.setID_JG(userView.getOrgId());
                            }else{
                            	userView.setID_JG(dm_swjg_sj);
                            }
                              userView.setID_SWJGBZ(bz_swjg);
                              userView.setID_USERTYPE(swjg_jb);
                              // DM_SWJG_SJ is also kept as the parent code. For the child level
                              // below, "01" gives "02" and "02" gives "03", while any other level,
                              // "03" included, gives "04".
                              userView.setID_FATHERSWJG(dm_swjg_sj);
                              //为用户设置子企业的服务级别
                              if (swjg_jb.equals ("01")) {
                                userView.setID_SONSWJGLEVEL("02");
                              }else if(swjg_jb.equals("02")){
                                userView.setID_SONSWJGLEVEL("03");
                              }else {
                                userView.setID_SONSWJGLEVEL("04");
                              }


                              //为用户设置父级企业的服务级别
                              if (swjg_jb.equals("03")) {
                                // The parent code is the org id's prefix padded with zeros: org id
                                // "330102" at level "03" gives parent level "02" and ID_SUPERSWJG
                                // "330100"; at level "02" it gives "01" and "330000"; at level
                                // "01" it gives "00" and "000000".
                                userView.setID_FATHERSWJGLEVEL("02");
                                userView.setID_SUPERSWJG(userView.getOrgId().substring(0,4)+"00");
                              }else if (swjg_jb.equals("02")) {
                                userView.setID_FATHERSWJGLEVEL("01");
                                userView.setID_SUPERSWJG(userView.getOrgId().substring(0,2)+"0000");
                              }else if (swjg_jb.equals("01")) {
                                userView.setID_FATHERSWJGLEVEL("00");
                                userView.setID_SUPERSWJG("000000");
                              }else {
                                // For any other level only the parent level "03" is set, and
                                // ID_SUPERSWJG keeps whatever value the profile's view already
                                // had.
                                userView.setID_FATHERSWJGLEVEL("03");
                              }
                              userView.setID_SWJGLEVEL(swjg_jb);

                              userView.setMC_SWJG(mc_swjg);
                          }
                      }catch (Exception eee){
                          cat.debug("-----------------------------login generalexception ejb23 "+userId);
                          eee.printStackTrace();
                      }finally{
                          // Close errors are ignored so they cannot replace the view that is about
                          // to be returned.
                          try{
                                  if(rs != null)
                                      rs.close();
                                  if(ps != null)
                                      ps.close();
                                  if(conn != null)
                                      conn.close();
                              }catch(Exception eee){}
                      }
                  return userView;
               }
               catch (java.rmi.RemoteException re) {
                   cat.debug("-----------------------------login generalexception ejb24 "+userId);
                   re.printStackTrace();

                   GeneralExceptionHandler geh = null;
                   geh = new GeneralExceptionHandler();
                   cat.debug(re.getMessage());
                    ctx.setRollbackOnly();
                    throw GeneralExceptionHandler.Handle(re);
                }
                catch (Exception fe) {
                   cat.debug("-----------------------------login generalexception ejb25 "+userId);

                   fe.printStackTrace();

                   cat.debug(fe.getMessage());
                   ctx.setRollbackOnly();
                   throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
                }


    }

    /**
     * getUserOrg
     *
     **/
    public OrgView getUserOrg(String userId) throws java.rmi.RemoteException,GeneralException {
             try{
                init();
               }
               catch(GeneralException ge){
                ge.printStackTrace();
                throw ge;
               }

            try {

                 // Returns the view of the profile's linked organisation; an unknown user, or a
                 // profile with no organisation, ends as NoSuchUser.
                 Profile prof = currentProfileHome.findByPrimaryKey(userId);
                 Org org1 = prof.getOrganization();
                 OrgView orgView = org1.getOrgInfor();
                 return orgView;
            }
            catch (java.rmi.RemoteException re) {
                cat.debug("-----------------------------login generalexception ejb26 "+userId);
                re.printStackTrace();

                GeneralExceptionHandler geh = null;
                geh = new GeneralExceptionHandler();
                cat.debug(re.getMessage());
                ctx.setRollbackOnly();
                throw GeneralExceptionHandler.Handle(re);
               }
            catch(Exception fe){
                 cat.debug("-----------------------------login generalexception ejb27 "+userId);
                 fe.printStackTrace();
                 cat.debug(fe.getMessage());
                 ctx.setRollbackOnly();
                 throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
            }
    }

    /**
     * getUserDataPart
     *
     **/
    public DataPartView getUserDataPart(String userId) throws
        java.rmi.RemoteException,GeneralException {
       try{
          init();
        }
        catch(GeneralException ge){
          ge.printStackTrace();
          throw ge;
        }
    // Returned empty when the profile, its organisation or the data partition comes back null, so
    // callers get an object rather than null in those cases; finders that throw for an unknown id
    // lead to NoSuchUser instead.
    DataPartView dataPartView = new DataPartView();
    try{
        Profile prof = currentProfileHome.findByPrimaryKey(userId);
        if(prof == null)
          return dataPartView;
        UserView userView = prof.getUserInfor();
        String orgId = userView.getOrgId();
        Org org1 = prof.getOrganization();
        if(org1 == null)
           return dataPartView;
        OrgView orgViewInfor = org1.getOrgInfor();
        // The partition id comes from the organisation, not from the user view, which matches how
        // getUserInfor fills setUserDataPart.
        String dataPartId = orgViewInfor.getDataPartId();
        DataPartition dataPart = currentDataPartHome.findByPrimaryKey(dataPartId);
        if(dataPart == null)
          return dataPartView;
        dataPartView = dataPart.getDataPartInfor();
        return dataPartView;
        }
      catch (java.rmi.RemoteException re) {
          cat.debug("-----------------------------login generalexception ejb28 "+userId);
          re.printStackTrace();
          GeneralExceptionHandler geh = null;
          geh = new GeneralExceptionHandler();
          cat.debug(re.getMessage());
          ctx.setRollbackOnly();
          throw GeneralExceptionHandler.Handle(re);
         }
      catch(Exception fe){
           cat.debug("-----------------------------login generalexception ejb29 "+userId);

           fe.printStackTrace();

           cat.debug(fe.getMessage());
           ctx.setRollbackOnly();
           throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

     }

    }

    /**
     * getUserRoles
     *
     **/
    public ArrayList getUserRoles(String userId) throws
        java.rmi.RemoteException,GeneralException {
               try{
                      init();
                }
                catch(GeneralException ge){
                      ge.printStackTrace();
                      throw ge;
                }
              ArrayList arr = new ArrayList();
              try {
                  Profile prof = currentProfileHome.findByPrimaryKey(userId);
                  if(prof == null)
                    return arr;
                  // Collects the views of the profile's roles whose delete flag equals
                  // NotDeleteFlag, in the order getAllRoles gives them; a null flag throws and the
                  // call ends as NoSuchUser.
                  ArrayList temp = prof.getAllRoles();
                  for (int i = 0; i < temp.size(); i++) {
                      Role role = (Role)temp.get(i);
                     RoleView roleView = role.getRoleInfor();
                    if(roleView.getIsDelete().equals(SysAdminConstant.NotDeleteFlag)){
                      arr.add( ( (Role) temp.get(i)).getRoleInfor());
                    }
                  }
                  return arr;
              }
              catch (java.rmi.RemoteException re) {
                  cat.debug("-----------------------------login generalexception ejb30 "+userId);
                  re.printStackTrace();

                  GeneralExceptionHandler geh = null;
                  geh = new GeneralExceptionHandler();
                  cat.debug(re.getMessage());
                  ctx.setRollbackOnly();
                  throw GeneralExceptionHandler.Handle(re);
              }
              catch (Exception fe) {
                 cat.debug("-----------------------------login generalexception ejb31 "+userId);

                 fe.printStackTrace();
                 cat.debug(fe.getMessage());
                 ctx.setRollbackOnly();
                 throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

           }
    }

    /**
     * getUserPermList
     *
     **/
    public ArrayList getUserPermList(String userId) throws
        java.rmi.RemoteException,GeneralException {
                  try{
                        init();
                  }
                  catch(GeneralException ge){
                        ge.printStackTrace();
                        throw ge;
                  }
                  ArrayList returnList = new ArrayList();
                  try {
                      Profile prof = currentProfileHome.findByPrimaryKey(userId);
                      if(prof == null)
                        return returnList;
                      // Covers only the user's own special grants, not role or default
                      // permissions; a null list yields an empty result.
                      ArrayList arr = prof.getAllSpecialPermissions();
                      if(arr == null)
                        return returnList;
                      for (int i = 0; i < arr.size(); i++) {
                          //获取所有的特殊权限
                          SpecialPermission specPermission = (SpecialPermission)arr.get(i);
                          SpecPermView specPermView = specPermission.
                              getSpecialPermInfor();
                          //返回权限的详细描述
                          Permission perm = currentPermissionHome.findByPrimaryKey(specPermView.getPermId());
                          // Details come from the Permission bean, but the type is overwritten
                          // with the grant's type, so callers see the OnlyGrantPermission or
                          // OnlyUsePermission value stored at grant time; permissions flagged
                          // deleted are left out.
                          PermissionView permission = perm.getPermissionInfor();
                          permission.setPermType(specPermView.getPermType());
                          if(permission.getIsDelete().equals(SysAdminConstant.NotDeleteFlag))
                          returnList.add(permission);
                      }
                      return returnList;

                  }
                   catch (java.rmi.RemoteException re) {
                       cat.debug("-----------------------------login generalexception ejb32 "+userId);
                       re.printStackTrace();

                       GeneralExceptionHandler geh = null;
                       geh = new GeneralExceptionHandler();
                       cat.debug(re.getMessage());
                       ctx.setRollbackOnly();
                       throw GeneralExceptionHandler.Handle(re);
                      }
                   catch(Exception fe){
                         cat.debug("-----------------------------login generalexception ejb33 "+userId);

                        fe.printStackTrace();
                        cat.debug(fe.getMessage());
                        ctx.setRollbackOnly();
                        throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

                  }

    }


    /**
     * getUserLimitPermList
     *
     **/
    public ArrayList getUserLimitPermList(String userId) throws
        java.rmi.RemoteException,GeneralException {
             try{
                   init();
               }
               catch(GeneralException ge){
                     ge.printStackTrace();
                     throw ge;
               }
             ArrayList returnList = new ArrayList();
             try{
                 Profile prof = currentProfileHome.findByPrimaryKey(userId);
                 if(prof == null)
                   return returnList;
                 // Same shape as getUserPermList but over the user's limits, with the limit type
                 // copied into the view's perm type; a null list from getAllLimitPermissions
                 // throws here and ends as NoSuchUser.
                 ArrayList arr = prof.getAllLimitPermissions();
                 for(int i=0;i<arr.size();i++){
                    //获取用户的限制权限
                     LimitPermission limitPermission = (LimitPermission)arr.get(i);
                    LimitPermView limitPermView = limitPermission.getLimitPermissionInfor();
                    //获取权限的详细描述
                    Permission perm = currentPermissionHome.findByPrimaryKey(limitPermView.getPermId());
                    PermissionView permView = perm.getPermissionInfor();
                    permView.setPermType(limitPermView.getLimitPermType());
                    if(permView.getIsDelete().equals(SysAdminConstant.NotDeleteFlag))
                    returnList.add(permView);
                 }
                 return returnList;
               }
               catch (java.rmi.RemoteException re) {
                   cat.debug("-----------------------------login generalexception ejb34 "+userId);
                   re.printStackTrace();

                   GeneralExceptionHandler geh = null;
                   geh = new GeneralExceptionHandler();
                   cat.debug(re.getMessage());
                   ctx.setRollbackOnly();
                   throw GeneralExceptionHandler.Handle(re);
               }
               catch(Exception fe){
                  cat.debug("-----------------------------login generalexception ejb35 "+userId);
                  fe.printStackTrace();
                  cat.debug(fe.getMessage());
                  ctx.setRollbackOnly();
                  throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
               }
    }

        /*
         *描述：    获取用户的实际权限，按权限所在的组进行区分
         */
        public ArrayList getUserIndeedPermGroupList(String userId) throws
        java.rmi.RemoteException,GeneralException {
          // Does not call init itself; getUserIndeedPermList and classifyPermissions each call it.
          // Only RemoteException is caught here, so a GeneralException from either call reaches
          // the caller with its own code.
          ArrayList returnList = new ArrayList();
          try{
             ArrayList tmpPermList = getUserIndeedPermList(userId);
             returnList = classifyPermissions(tmpPermList);
             return returnList;
            }
            catch (java.rmi.RemoteException re) {
                 cat.debug("-----------------------------login generalexception ejb38 "+userId);
                 re.printStackTrace();
                 GeneralExceptionHandler geh = null;
                 geh = new GeneralExceptionHandler();
                 cat.debug(re.getMessage());
                 ctx.setRollbackOnly();
                 throw GeneralExceptionHandler.Handle(re);
            }
        }


    /**
     * getUserPermGroupList
     *
     **/
    public ArrayList getUserPermGroupList(String userId) throws
        java.rmi.RemoteException,GeneralException {
        ArrayList returnList = new ArrayList();
         try{
                init();
         }
         catch(GeneralException ge){
               ge.printStackTrace();
               throw ge;
         }

       // Gives the same grouping as getUserIndeedPermGroupList, built from the effective
       // permissions rather than only the special grants, with one extra init call first.
       try{
          ArrayList tmpPermList = getUserIndeedPermList(userId);
          returnList = classifyPermissions(tmpPermList);
          return returnList;
        }
        catch (java.rmi.RemoteException re) {
             cat.debug("-----------------------------login generalexception ejb39 "+userId);
             re.printStackTrace();
             GeneralExceptionHandler geh = null;
             geh = new GeneralExceptionHandler();
             cat.debug(re.getMessage());
             ctx.setRollbackOnly();
             throw GeneralExceptionHandler.Handle(re);
        }
    }

    /*
     *描述：    根据用户登录名和密码，验证是否为注册用户身份
     *参数：    loggonName: 登录名；
     *          password : 密码
     */
    public boolean verifyLogin(String loggonName, String password) throws
        java.rmi.RemoteException,GeneralException {
            try{
                    init();
              }
              catch(GeneralException ge){
                 ge.printStackTrace();
                 throw ge;
              }
        try {
            // A logon name with no profile makes the finder throw, which the final catch reports
            // as NoSuchLogonUser.
            Profile prof = currentProfileHome.findByLogonName(loggonName);

            UserView userView = prof.getUserInfor();
            // A profile flagged deleted is refused even when the password matches.
            if(userView.getIsDelete().equals(SysAdminConstant.AlreadyDeleteFlag)){
              cat.debug( "such user has been deleted!" );
              throw new GeneralException(SysAdminErrorConstant.LoginError);
            }
            String logName = userView.getLogonName();
            String pwd = userView.getUserPwd();
            // The stored logon name and stored password must both equal the given ones exactly; a
            // null password argument throws and is handled by the final catch.
            if (!logName.equals(loggonName) ||
                !password.equals(pwd)) {
                throw new GeneralException(SysAdminErrorConstant.LoginError);
            }
            else {
                return true;
            }

        }
        catch(java.rmi.RemoteException re){
           cat.debug("-----------------------------login generalexception ejb40 "+loggonName);
           re.printStackTrace();

           GeneralExceptionHandler geh = null;
           geh = new GeneralExceptionHandler();
           cat.debug(re.getMessage());
           ctx.setRollbackOnly();
           throw GeneralExceptionHandler.Handle(re);

       }
       catch(Exception fe){
           cat.debug("-----------------------------login generalexception ejb41 "+loggonName);
           fe.printStackTrace();
           cat.debug(fe.getMessage());
           ctx.setRollbackOnly();
           throw new GeneralException(SysAdminErrorConstant.NoSuchLogonUser);
       }
     }


    /*
     *描述：    查找部门的默认管理员角色;
     *参数：    orgId : 部门ID
     *返回值：  如果存在,则返回管理员角色的信息;否则返回空的角色对象
     */

    public RoleView getDefaultManager(String orgId) throws
        java.rmi.RemoteException,GeneralException {

           try{
                  init();
            }
            catch(GeneralException ge){
                   ge.printStackTrace();
                   throw ge;
            }
           // Returned when the organisation has no matching role. Here the role is chosen by name
           // equal to ManagerRoleName, not by type as in createAdmin, and the first match in
           // getOrgRoles order wins.
           RoleView roleView = new RoleView();
           try{
                Org org1 = currentOrgHome.findByPrimaryKey(orgId);
                if(org1 != null){
                    ArrayList roles = org1.getOrgRoles();
                    for(int i=0;i<roles.size();i++){
                       Role role = (Role)roles.get(i);
                       RoleView tmpRoleView = role.getRoleInfor();
                       if(tmpRoleView.getRoleName().equals(SysAdminConstant.ManagerRoleName))
                       return tmpRoleView;
                    }
                    return roleView;
                }
                else
                  return roleView;

              }
              catch(java.rmi.RemoteException re){
                  cat.debug("-----------------------------login generalexception ejb42 "+orgId);
                  re.printStackTrace();
                  GeneralExceptionHandler geh = null;
                  geh = new GeneralExceptionHandler();
                  cat.debug(re.getMessage());
                  ctx.setRollbackOnly();
                  throw GeneralExceptionHandler.Handle(re);
              }
              catch(Exception fe){
                   cat.debug("-----------------------------login generalexception ejb43"+orgId);
                   fe.printStackTrace();
                  cat.debug(fe.getMessage());
                  ctx.setRollbackOnly();
                  throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
              }
    }

    /*
     *描述：    将权限列表按分组方式进行分类
     *参数：    permViewList : 权限列表
     */
    private ArrayList classifyPermissions(ArrayList permViewList) throws
        RemoteException,GeneralException{
             try{
                  init();
              }
              catch(GeneralException ge){
                 ge.printStackTrace();
                 throw ge;
              }
             // Groups permission views by permission group, keeping groups in first-seen order and
             // permissions in input order within a group; p1 in g1, p2 in g2 and p3 in g1 give [g1
             // with p1 and p3, g2 with p2]. Each permission is looked up again to find its group,
             // and the group is found by a linear scan of the result, so work grows with
             // permissions times groups.
             ArrayList returnList = new ArrayList();
             try{
                 for(int i=0;i<permViewList.size();i++){
                    PermissionView tmpPermView = (PermissionView)permViewList.get(i);
                    Permission perm = currentPermissionHome.findByPrimaryKey(tmpPermView.getPermId());
                    PermissionGroup permGrp = perm.getPermissionGroup();
                    PermGroupView permGrpView = permGrp.getPermGroupInfor();
                    String permGrpId = permGrpView.getPermGroupId();
                    boolean found = false;
                    PermGroupView tmpGrpView;

                    for(int j=0;j<returnList.size();j++){
                       tmpGrpView = (PermGroupView)returnList.get(j);
                       if(tmpGrpView.getPermGroupId().equals(permGrpId)){
                          tmpGrpView.addPermission(tmpPermView);
                          found = true;
                          break;
                       }
                    }
                    // The first permission of a group adds the group view just fetched; later
                    // permissions of that group go into the stored view, not into their own
                    // freshly fetched copy.
                    if(!found){
                       permGrpView.addPermission(tmpPermView);
                       returnList.add(permGrpView);
                    }
                 }
                 return returnList;
               }
               catch(java.rmi.RemoteException re){
                 cat.debug("-----------------------------login generalexception ejb44");
                 re.printStackTrace();

                 GeneralExceptionHandler geh = null;
                 geh = new GeneralExceptionHandler();
                 cat.debug(re.getMessage());
                 ctx.setRollbackOnly();
                 throw GeneralExceptionHandler.Handle(re);

               }
               catch(Exception fe){
                 cat.debug("-----------------------------login generalexception ejb45");
                 fe.printStackTrace();
                 // Unlike the public methods, other failures here, such as a missing permission or
                 // group, also go through GeneralExceptionHandler.Handle rather than a fixed error
                 // code.
                 GeneralExceptionHandler geh = null;
                 geh = new GeneralExceptionHandler();
                 cat.debug(fe.getMessage());
                 ctx.setRollbackOnly();
                 throw GeneralExceptionHandler.Handle(fe);
               }
    }

    /*
     *描述：    获取用户A的权限，与用户B进行比较，返回用户A的权限与用户B的增加的权限集合，同时按所属分组进行区分
     *参数：    userAID：A的ID
     *         userBID: B的ID
     *返回值：  返回A的权限与B的比较后的权限
     *          返回A的权限列表（按权限组进行分类，每组包含了若干条权限）
     *          返回对象为权限组（PermissionGroup）列表，每个权限组中包含了它所有的权限（Permission）列表
     */
    public  ArrayList getAddedPermissionList(String userAID,String userBID) throws
        java.rmi.RemoteException, GeneralException{
           ArrayList returnList = new ArrayList();
           try{
                 init();
           }
           catch(GeneralException ge){
                 ge.printStackTrace();
                 throw ge;
           }

           try{
                 //获取A的权限
                 ArrayList grantedPermListTemp = getUserIndeedPermList(userAID);
                 ArrayList grantedPermList = new ArrayList();
                 // Starts from A's effective permissions and keeps only entries whose type is not
                 // "0".
                 for(int i=0;i<grantedPermListTemp.size();i++){
                      PermissionView grantedPermView = (PermissionView)grantedPermListTemp.get(i);
                      if(!grantedPermView.getPermType().equals("0"))
                      grantedPermList.add(grantedPermView);
                 }
                 // B is compared only through its special grants from getUserPermList, not its
                 // role or default permissions; entries of A whose id matches one of them are
                 // dropped, leaving what A holds that B was not granted directly.
                 ArrayList tmpList = getUserPermList(userBID);
                 //获取权限列表比较
                 String tempPermId;
                 for(int i=0;i<tmpList.size();i++){
                     tempPermId = ((PermissionView)tmpList.get(i)).getPermId();
                     for(int j=0;j<grantedPermList.size();j++){
                           String grantedPermListId = ((PermissionView)grantedPermList.get(j)).getPermId();
                        if(grantedPermListId.equals(tempPermId))
                           grantedPermList.remove(j);
                    }
                 }
               //将类型为0的权限删除
                 for(int i=0;i<grantedPermList.size();i++){
                      PermissionView tmpPermView = (PermissionView)grantedPermList.get(i);
                      if(tmpPermView.getPermType().equals("0")){
                      grantedPermList.remove(i);
                      }
                }
                 // The remaining permissions are grouped for the caller; only RemoteException is
                 // caught in this method, so a GeneralException from a helper passes through with
                 // its own code.
                 returnList = classifyPermissions(grantedPermList);
                 return returnList;
            }
            catch(java.rmi.RemoteException re){
                cat.debug("-----------------------------login generalexception ejb46");
                re.printStackTrace();

                GeneralExceptionHandler geh = null;
                geh = new GeneralExceptionHandler();
                cat.debug(re.getMessage());
                ctx.setRollbackOnly();
                throw GeneralExceptionHandler.Handle(re);

            }
    }
    /*
     *描述：    获取用户A的角色，与用户B比较，返回A的角色与B的比较后的角色
     *参数  ：  userAID  :A 的ID
     *          userBID  ：B 的ID
     */
       public  ArrayList getAddedRolesList(String userAID,String userBID) throws
        java.rmi.RemoteException, GeneralException{
                 ArrayList returnList = new ArrayList();
                 try{
                     init();
                 }
                 catch(GeneralException ge){
                         ge.printStackTrace();
                         throw ge;
                 }
                 try{
                     // Candidate roles are the roles of A's organisation minus the first one of
                     // ManagerRole type; if the organisation has no such role the result is empty.
                     Profile profA = currentProfileHome.findByPrimaryKey(userAID);
                     Org org1 = profA.getOrganization();
                     ArrayList arr = org1.getOrgRoles();
                     int iLocation = 0;
                     boolean found = false;
                     for(int i=0;i<arr.size();i++){
                        Role role = (Role)arr.get(i);
                        RoleView roleView = role.getRoleInfor();
                        if(roleView.getRoleType().equals(SysAdminConstant.ManagerRole)){
                          iLocation = i;
                          found = true;
                          break;
                        }
                    }
                      if(!found)
                         return returnList;

                      // Only that first manager role leaves the list; any other role of the same
                      // type stays among the candidates.
                      arr.remove(iLocation);
                      Profile profB = currentProfileHome.findByPrimaryKey(userBID);
                      ArrayList ret = profB.getAllRoles();
                      found = false;

                      // The result is empty whenever B holds any role of ManagerRole type.
                      for(int j=0;j<ret.size();j++){
                          Role tmpRole = (Role)ret.get(j);
                      //B 含有管理员角色
                          if(tmpRole.getRoleInfor().getRoleType().equals(SysAdminConstant.ManagerRole))
                                return returnList;
                      }
                      // Roles B already holds are taken out with the list's equals-based contains
                      // and remove, which removes one matching element per role of B.
                      for(int i=0;i<ret.size();i++){
                          if(arr.contains(ret.get(i))){
                              arr.remove(ret.get(i));
                          }
                      }
                      ArrayList returnArr = new ArrayList();

                      // The remaining roles are returned as views, skipping those flagged deleted.
                      for(int i=0;i<arr.size();i++){
                           RoleView roleView = ( (Role) arr.get(i)).getRoleInfor();
                           if( roleView.getIsDelete().equals(SysAdminConstant.NotDeleteFlag))
                              returnArr.add(roleView);
                      }

                      return returnArr;
                  }
          catch(java.rmi.RemoteException re){
               cat.debug("-----------------------------login generalexception ejb47");
               re.printStackTrace();

               GeneralExceptionHandler geh = null;
               geh = new GeneralExceptionHandler();
               cat.debug(re.getMessage());
               ctx.setRollbackOnly();
               throw GeneralExceptionHandler.Handle(re);
          }
           catch(Exception fe){
               cat.debug("-----------------------------login generalexception ejb48");
               fe.printStackTrace();
               cat.debug(fe.getMessage());
               ctx.setRollbackOnly();
               throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
           }


    }

    /*
     *描述：    获得用户A的特殊权限，与角色中的一种角色的权限进行比较，返回与角色中的一种角色权限相比增加的权限
     *参数：    userId: 用户的id
     *          roleId: 角色的id
     */
    public ArrayList getAddedRolePermissionList(String userId,String roleId) throws
        java.rmi.RemoteException, GeneralException{
        ArrayList returnList = new ArrayList();
        try{
               init();
         }
         catch(GeneralException ge){
                ge.printStackTrace();
                throw ge;
         }
        try{

           // The user's effective permissions minus those of type "0" are the starting set; the
           // role's own permissions are then subtracted by id, so the result is what the user
           // holds beyond that role.
           ArrayList grantedPermListTemp = getUserIndeedPermList(userId);
           ArrayList grantedPermList =new ArrayList();
           for(int i=0;i<grantedPermListTemp.size();i++){
                PermissionView rolePermView = (PermissionView)grantedPermListTemp.get(i);
                   if(!rolePermView.getPermType().equals("0"))
                    grantedPermList.add(rolePermView);
           }
           Role role = currentRoleHome.findByPrimaryKey(roleId);
           ArrayList permListOfB = new ArrayList();
           ArrayList rolePermList = role.getAllRolePermissions();
           String permId;
           String permType;
           // Each role permission is wrapped in a PermTypeId; only its id is compared below, the
           // type is carried along but never checked.
           for(int i=0;i<rolePermList.size();i++){
               RolePermission rolePerm = (RolePermission)rolePermList.get(i);
               RolePermView rolePermView = rolePerm.getRolePermission();
               permId = rolePermView.getPermId();
               permType = rolePermView.getPermType();
               PermTypeId tmpTypeId = new PermTypeId();
               tmpTypeId.setPermId(permId);
               tmpTypeId.setPermType(permType);
               permListOfB.add(tmpTypeId);
           }
           for(int i=0;i<permListOfB.size();i++){
               String tempId = ((PermTypeId)permListOfB.get(i)).getPermId();
               for(int j=0;j<grantedPermList.size();j++){
                   if(  ((PermissionView)grantedPermList.get(j)).getPermId().equals(tempId))
                      grantedPermList.remove(j);
               }
           }
           // The survivors are copied into a new list before classifyPermissions groups them by
           // permission group.
           ArrayList permViewList = new ArrayList();
           for(int i=0;i<grantedPermList.size();i++){
               PermissionView idType = (PermissionView)grantedPermList.get(i);
               permViewList.add(idType);
           }
           returnList = classifyPermissions(permViewList);
           return returnList;
        }
        catch(java.rmi.RemoteException re){
           cat.debug("-----------------------------login generalexception ejb49 "+userId);
           re.printStackTrace();

           GeneralExceptionHandler geh = null;
           geh = new GeneralExceptionHandler();
           re.printStackTrace();
           cat.debug(re);
           ctx.setRollbackOnly();
           throw GeneralExceptionHandler.Handle(re);
        }
        catch(Exception fe){
             cat.debug("-----------------------------login generalexception ejb50 "+userId);
             fe.printStackTrace();
             cat.debug(fe.getMessage());
             ctx.setRollbackOnly();
             throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
        }
    }
    /*
     *描述：    获取用户可授权的特殊权限,用于角色分配,返回的权限是授权权限
     *参数：    userAID : 进行角色分配的用户id
     *          userBID: 角色分配之后的用户id
     *返回值：  返回A在授权权限和B的有限权限相比被去掉后的权限列表,用户A进行角色分配后,用户B的有限权限无效,故在限制权限中去掉
     */
    public  ArrayList getAddedLimitPermList(String userAID,String userBID) throws
        java.rmi.RemoteException, GeneralException{
          ArrayList returnList = new ArrayList();
          try{
                  init();
           }
          catch(GeneralException ge){
               ge.printStackTrace();
               throw ge;
           }

           try{
                 // Unlike getAddedPermissionList, only A's permissions of type OnlyGrantPermission
                 // are kept, and B is compared through its limits from getUserLimitPermList;
                 // entries whose id B has limited are dropped before grouping.
                 ArrayList grantedPermListTemp = getUserIndeedPermList(userAID);
                 ArrayList grantedPermList = new ArrayList();
                 for(int i=0;i<grantedPermListTemp.size();i++){
                   PermissionView grantedPermView = (PermissionView)grantedPermListTemp.get(i);
                   if(grantedPermView.getPermType().equals(SysAdminConstant.OnlyGrantPermission))
                   grantedPermList.add(grantedPermView);
                 }

                 ArrayList permListOfB = getUserLimitPermList(userBID);
                 cat.debug("the User B has permission  has " + permListOfB.size());
                 for(int i=0;i<permListOfB.size();i++){
                       String tempPermId = ((PermissionView)permListOfB.get(i)).getPermId();
                       for(int j=0;j<grantedPermList.size();j++){
                          String grantedPermListId = ((PermissionView)grantedPermList.get(j)).getPermId();
                           if(grantedPermListId.equals(tempPermId))
                             grantedPermList.remove(j);
                        }
                 }
              //将类型为仅可应用的权限删除
                for(int i=0;i<grantedPermList.size();i++){
                     PermissionView tmpPermView = (PermissionView)grantedPermList.get(i);
                     if(tmpPermView.getPermType().equals(SysAdminConstant.OnlyUsePermission)){
                      grantedPermList.remove(i);
                     }
                }
                 // Only RemoteException is caught in this method, so a GeneralException from a
                 // helper, such as NoSuchUser for an unknown user B, reaches the caller unchanged.
                 returnList = classifyPermissions(grantedPermList);
                 return returnList;
           }
           catch(java.rmi.RemoteException re){
             cat.debug("-----------------------------login generalexception ejb51");
             re.printStackTrace();

             GeneralExceptionHandler geh = null;
              geh = new GeneralExceptionHandler();
              cat.debug(re.getMessage());
             ctx.setRollbackOnly();
              throw GeneralExceptionHandler.Handle(re);
          }
     }
    /*
     *描述：    创建一个具有管理员角色的用户
     *参数：    userView :包含了用户的一些基本信息,如登录名,密码,用户名,部门id等
     */
    public boolean createAdminUser(UserView userView) throws
        RemoteException, GeneralException{
        boolean ret = false;
        try{
              init();
        }
        catch(GeneralException ge){
             ge.printStackTrace();
             throw ge;
        }
        try{
            // Creates a manager-type user: the id is generated when blank and the user type is
            // forced to ManagerUser whatever the view carried.
            String UUID =  idManager.getId(SysAdminConstant.Profile);
            if(userView.getUserId() == null || userView.getUserId().trim().equals(""))
              userView.setUserId(UUID);
              // Runs on every call; only the setUserId above depends on the blank check.
              userView.setUserType(SysAdminConstant.ManagerUser);
             if(userView.getlogonName() != null){
              //check the LogonName if it's already existed
               try{
                   // Unlike createUser, any profile with this logon name blocks creation, deleted
                   // or not. A finder miss throws ObjectNotFoundException and lets creation go on,
                   // and other finder failures go to the outer catches.
                   Profile prof = currentProfileHome.findByLogonName(userView.getlogonName());
                   if(prof != null){
                          cat.debug("此登录用户已经存在");
                         throw new GeneralException(SysAdminErrorConstant.CreateLogonNameError);
                     }
                  }
                catch(javax.ejb.ObjectNotFoundException fe){
                       cat.debug("此创建的用户的登录名合法");
                }
                }
            Profile profileEjb = currentProfileHome.create(userView);
            // The organisation must exist; a missing one ends as NoSuchUser after the profile was
            // already created, with the transaction marked rollback-only.
            Org orgEjb = currentOrgHome.findByPrimaryKey(userView.getOrgId());
            profileEjb.setOrganization(orgEjb);
            ArrayList roleList = orgEjb.getOrgRoles();
            // the new administrator takes the manager role of his department
            for(int i=0;i<roleList.size();i++){
                Role role = (Role)roleList.get(i);
                // Every organisation role of ManagerRole type is added, not only the first as in
                // createAdmin, and no role is created when the organisation has none.
                if(SysAdminConstant.ManagerRole.equals(role.getRoleInfor().getRoleType()))
                    profileEjb.addRole(role);
            }

    }
    catch(java.rmi.RemoteException re){
      cat.debug("-----------------------------login generalexception ejb52");
      re.printStackTrace();

      GeneralExceptionHandler geh = null;
      geh = new GeneralExceptionHandler();
      cat.debug(re.getMessage());
      ctx.setRollbackOnly();
      throw GeneralExceptionHandler.Handle(re);
    }
    catch(GeneralException ge){
      // Rethrows the GeneralException as is, ahead of the general catch, so CreateLogonNameError
      // reaches the caller; this path does not mark the transaction rollback-only.
      throw ge;
    }
    catch(Exception fe){
         cat.debug("-----------------------------login generalexception ejb53");
         fe.printStackTrace();
         cat.debug(fe.getMessage());
         ctx.setRollbackOnly();
         throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
    }

    return true;

}
    /*
     *描述：    根据用户的类型获取类型所对应的默认权限
     *参数：    userType : 用户类型
     *返回值：  该类型对应的所有默认权限
     */
    public ArrayList getUserDefPermList(String userType) throws
        java.rmi.RemoteException, GeneralException{
        ArrayList returnList = new ArrayList();
        try{
               init();
         }
         catch(GeneralException ge){
                  ge.printStackTrace();
                  throw ge;
         }
         try{
             // A multi-object finder returns an empty collection when nothing matches, which gives
             // an empty list; views come back in the finder's iteration order. Every failure,
             // remote ones included, is reported as NoSuchUser.
             Collection col = currentUserDefPermHome.findByUserType(userType);
             ArrayList tmpList = collectionToArrayList(col);

             for(int i=0;i<tmpList.size();i++){
                UserDefPerm userDefPerm = (UserDefPerm)tmpList.get(i);
                UserDefPermView userDefPermView = userDefPerm.getUserDefPermInfor();
                returnList.add(userDefPermView);
             }

             return returnList;
         }
         catch(Exception fe){
                cat.debug("-----------------------------login generalexception ejb54");
                fe.printStackTrace();
                cat.debug(fe.getMessage());
                ctx.setRollbackOnly();
                throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

         }


    }
     /*
      *描述：    将Collection转换为ArrayList
      */
    private ArrayList collectionToArrayList(Collection col){
         // Copies elements in the collection's iteration order; a null collection throws at
         // iterator().
         ArrayList returnList = new ArrayList();
         Iterator iter = col.iterator();
         while(iter.hasNext()){
             Object ob = iter.next();
             returnList.add(ob);
         }
         return returnList;
    }

    public boolean modifyUserPwd(UserView userView,String oldPwd,String newPwd) throws
        java.rmi.RemoteException,GeneralException {
          try{
                 init();
           }
           catch(GeneralException ge){
                  ge.printStackTrace();
                  throw ge;
           }
         try{
            // The profile is found by the id inside the caller's view, and the stored password
            // must equal oldPwd before anything changes.
            Profile prof = currentProfileHome.findByPrimaryKey(userView.getUserId());
            String pwd = prof.getUserInfor().getUserPwd();
            // A wrong old password and an unknown user both end as NoSuchUser, so the error code
            // does not tell them apart; a null stored password throws and ends the same way.
            if(!pwd.equals(oldPwd)){
                cat.debug("用户旧密码不符！");
                throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
            }
            // The new password is set on the caller's own view, and that whole view is what
            // modifyUserInfor receives, so its other fields are passed along as well.
            userView.setUserPwd(newPwd);
            prof.modifyUserInfor(userView);
        }
        catch(java.rmi.RemoteException re){
             cat.debug("-----------------------------login generalexception ejb55");
             re.printStackTrace();

             GeneralExceptionHandler geh = null;
             geh = new GeneralExceptionHandler();
             cat.debug(re.getMessage());
             ctx.setRollbackOnly();
             throw GeneralExceptionHandler.Handle(re);
        }
        catch(Exception fe){
                cat.debug("-----------------------------login generalexception ejb56");
                fe.printStackTrace();
                cat.debug(fe.getMessage());
                ctx.setRollbackOnly();
                throw new GeneralException(SysAdminErrorConstant.NoSuchUser);
        }
        return true;

    }
    public static void main(String[] args){
          try{
          // Calls the bean through its remote home, looked up from a fixed configuration file, and
          // fetches the effective permissions of user "124"; the loop only casts each entry.
          HomeFactory homeFactory  = HomeFactory.getSingleton();
          UserMgrHome	userMgrHome  = (UserMgrHome)homeFactory.lookupHome("UserMgrHome",
				  "d:\\bea\\data.xml");
          UserMgr userMgr = userMgrHome.create();
          ArrayList tmpList = userMgr.getUserIndeedPermList("124");
          for(int i=0;i<tmpList.size();i++){
              PermissionView view = (PermissionView)tmpList.get(i);
          }
        }
        catch(Exception e){
                e.printStackTrace();
        }
    }
    //返回用户的实际权限
    public ArrayList getUserIndeedPermList(String userId) throws
    java.rmi.RemoteException,GeneralException{
         // Computes a user's effective permissions straight from the tables over one JDBC
         // connection: special grants, role grants and the defaults for the user's type are merged
         // into a set keyed by permission id, limits are removed by id, and the rest becomes
         // non-deleted PermissionView objects. HashSet.add keeps an existing equal entry, so a
         // permission's type comes from the first source that supplied it, in the order special,
         // role, default.
         ArrayList returnArr = new ArrayList();
         // Keyed by permission id only, through PermTypeId.equals: special P1 type A, a role
         // giving P1 type B and P2 type C, a default P3 type D and a limit on P2 yield P1 with
         // type A and P3 with type D.
         HashSet returnSet = new HashSet();
         ArrayList returnList = new ArrayList();
         DBConnectionMgr connectionMgr = null;
         Connection conn = null;
         PreparedStatement ps = null;
         ResultSet rs = null;
         try{
               init();
        }
        catch(GeneralException ge){
          ge.printStackTrace();
          throw ge;
        }
        try {
            connectionMgr = new DBConnectionMgr();
            conn = connectionMgr.getConnection();
            String sqlL = "select PERM_TYPE,PERM_ID FROM SPECIALPERMISSION where USER_ID = ? ";
            ps = conn.prepareStatement(sqlL);
            ps.setString(1,userId);
            rs = ps.executeQuery();
            String id;
            String type;
            PermTypeId specTypeId;
            // Special grants go in first, so their type wins over any role or default grant of the
            // same id.
            while(rs.next()){
                id = rs.getString("PERM_ID");
                type = rs.getString("PERM_TYPE");
                specTypeId = new PermTypeId();
                specTypeId.setPermId(id);
                specTypeId.setPermType(type);
                //收集特殊权限
                returnSet.add(specTypeId);
            }
            if(rs != null)
               rs.close();
            if(ps != null)
               ps.close();
            //2.user's type;
            String userType = "";
            // The user type selects the default permissions in step 6; with no PROFILE row it
            // keeps its initial value.
            sqlL = "select USER_TYPE FROM PROFILE where USER_ID = ? ";
            if(ps != null)
               ps.close();
            ps = conn.prepareStatement(sqlL);
            ps.setString(1,userId);
            rs = ps.executeQuery();
            if(rs.next()){
               userType = rs.getString("USER_TYPE");
            }
           if(rs != null)
               rs.close();
           if(ps != null)
               ps.close();
            //3.获取特殊权限ID列表
            ArrayList specPermList = new ArrayList();
           sqlL = "select PERM_ID FROM SPECIALPERMISSION WHERE USER_ID = ? ";
           ps = conn.prepareStatement(sqlL);
           ps.setString(1,userId);
           rs = ps.executeQuery();
           while(rs.next()){
                 String sp = rs.getString("PERM_ID");
                 specPermList.add(sp);
           }
           if(rs != null)
               rs.close();
           if(ps != null)
               ps.close();
           //4.获取角色列表
           ArrayList roleList = new ArrayList();
           // Role ids come from USERROLE, so role grants are read straight from the tables rather
           // than through the role beans.
           sqlL = "SELECT ROLE_ID FROM USERROLE WHERE USER_ID = ? ";
           ps = conn.prepareStatement(sqlL);
           ps.setString(1,userId);
           rs = ps.executeQuery();
           while(rs.next()){
                 String sp = rs.getString("ROLE_ID");
                 roleList.add(sp);
           }
           if(rs != null)
               rs.close();
           if(ps != null)
               ps.close();
          //5.获取角色列表的权限
          String roleId;
          // One statement is prepared for all roles and run again with each role id; each result
          // set is closed before the next run.
          String sqlq = "SELECT PERM_TYPE,PERM_ID FROM ROLEPERMISSION WHERE ROLE_ID = ? ";
          ps = conn.prepareStatement(sqlq);
          PermTypeId roleTypeId;

          for(int i=0;i<roleList.size();i++){
              roleId = (String)roleList.get(i);
              ps.setString(1,roleId);
              rs = ps.executeQuery();
              while(rs.next()){
                    id = rs.getString("PERM_ID");
                    type = rs.getString("PERM_TYPE");
                    roleTypeId = new PermTypeId();
                    roleTypeId.setPermId(id);
                    roleTypeId.setPermType(type);
                    returnSet.add(roleTypeId);
              }
              if(rs != null)
                  rs.close();
          }
          if(ps != null)
              ps.close();

          //6.获取用户缺省权限
          PermTypeId defaultTypeId;
          // Default permissions for the user's type are added last, so they only bring in ids not
          // already granted.
          sqlL = "SELECT PERM_ID,PERM_TYPE FROM USER_DEFAULT_PERMISSION WHERE USER_TYPE = ? ";
          ps = conn.prepareStatement(sqlL);
          ps.setString(1,userType);
          rs = ps.executeQuery();
          while(rs.next()){
              defaultTypeId = new PermTypeId();
              defaultTypeId.setPermId(rs.getString("PERM_ID"));
              defaultTypeId.setPermType(rs.getString("PERM_TYPE"));
              returnSet.add(defaultTypeId);
          }
          if(rs != null)
              rs.close();
          if(ps != null)
                 ps.close();
          //7.获取限制权限
          PermTypeId limitTypeId;
          ArrayList tmpLimitPermIdList = new ArrayList();
          // Limits are collected apart from the grants; their LIMITPERM_TYPE is stored but plays
          // no part in the removal.
          sqlL = "SELECT PERM_ID,LIMITPERM_TYPE FROM LIMITPERMISSION WHERE USER_ID = ? ";
          ps = conn.prepareStatement(sqlL);
          ps.setString(1,userId);
          rs = ps.executeQuery();
          while(rs.next()){
              limitTypeId = new PermTypeId();
              limitTypeId.setPermId(rs.getString("PERM_ID"));
              limitTypeId.setPermType(rs.getString("LIMITPERM_TYPE"));
              tmpLimitPermIdList.add(limitTypeId);
          }
          if(rs != null)
              rs.close();
          if(ps != null)
              ps.close();
              //8.从权限中删除限制的权限
          for(int i=0;i<tmpLimitPermIdList.size();i++){
                // Removal matches by permission id alone, so a limit cancels a permission
                // whichever source or type granted it.
                if(returnSet.contains(tmpLimitPermIdList.get(i))){
                    returnSet.remove(tmpLimitPermIdList.get(i));
                }
          }
              //9.将权限信息详细地列出来
          String sql = "select PERM_ID,PERM_NAME,PERM_DESC,PERM_GROUP_ID,ISDELETE FROM PERMISSION WHERE PERM_ID = ? ";
          // Each remaining id is looked up in PERMISSION; an id with no row, or with ISDELETE null
          // or not equal to NotDeleteFlag, is left out, and the output order follows the HashSet's
          // iteration, which is not defined.
          ps = conn.prepareStatement(sql);
          Iterator iter = returnSet.iterator();
          PermTypeId tmpPermId;

          while(iter.hasNext()){
               tmpPermId = (PermTypeId)iter.next();
               ps.setString(1,tmpPermId.getPermId());
               rs = ps.executeQuery();
               while(rs.next()){
                    String id1 = rs.getString("PERM_ID");
                    String name = rs.getString("PERM_NAME");
                    String pd = rs.getString("PERM_DESC");
                    String grpid =rs.getString("PERM_GROUP_ID");
                    String des = rs.getString("PERM_DESC");
                    String isde = rs.getString("ISDELETE");
                    if(isde!=null && isde.equals(SysAdminConstant.NotDeleteFlag) ){
                      PermissionView pv = new PermissionView();
                      pv.setIsDelete(isde);
                      pv.setPermDesc(des);
                      pv.setPermGroupId(grpid);
                      pv.setPermId(id1);
                      pv.setPermName(name);

                      // The view's type is the one kept in the set, not a column of PERMISSION.
                      pv.setPermType(tmpPermId.getPermType());
                      returnArr.add(pv);
                      }
                    }
              if(rs != null)
                    rs.close();
              }
            cat.debug( "------"+userId+ "login  OK!");
            return returnArr;
       }
        catch(Exception fe){
              // Any failure, SQL or lookup, marks the transaction rollback-only and is reported as
              // NoSuchUser; the finally below closes the last result set, statement and connection
              // and ignores close errors.
              cat.debug("-----------------------------login generalexception ejb37 "+userId);
              fe.printStackTrace();
              cat.debug(fe.getMessage());
              ctx.setRollbackOnly();
              throw new GeneralException(SysAdminErrorConstant.NoSuchUser);

        }
        finally{
               try{
                       if(rs != null)
                            rs.close();
                       if(ps != null)
                            ps.close();
                       if(conn != null)
                            conn.close();
                  }
               catch(Exception e){}
      }


 }
}
