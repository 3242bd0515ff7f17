/*
 * Holds a logged-in user's profile, organisation codes and permission settings, and adapts them to
 * the UserPermission, DataGrant and User contracts. Base identity fields such as user id,
 * password, full name and org id are inherited, and the full constructor fills them. The other
 * fields are declared here, most of them with string defaults. Permission checks answer true for
 * any location, and both getPermissionData forms return one shared list that setPermissionData
 * replaces. Several adapter methods forward to plain getters, some return null or do nothing, and
 * others throw UnsupportedOperationException. Callers run isValid and isPasswordValid separately,
 * and each throws GeneralException carrying a message key.
 */
package cn.com.telnovex.frame.valueobject;

import cn.com.telnovex.commons.dao.util.DataGrant;
import cn.com.telnovex.core.security.User;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.utility.DateStyle;

import java.util.ArrayList;
import java.util.HashMap;


public class UserView extends BaseUserView
        implements UserPermission,DataGrant, User {
    private String userNum;
    private String logonName;
    private String userState = "";
    /**
     * These defaults hold until the full constructor or a setter overwrites them; the constructor
     * replaces userState and userType even when it is passed null.
     */
    private String userType = "1";
    private String fatherUserId = "";
    private String retryPwd = "";
    private String isDelete = "0";
    /**
     * getDataPartitionId returns this value through getUserDataPart, so a view whose data part was
     * never set reports "%".
     */
    private String userDataPart = "%";
    private boolean isGlobalDataPart = false;
    private String dataPermission = "";
    /**
     * Stays null after the no-argument constructor; only the full constructor and setFunctionItems
     * assign it.
     */
    private HashMap functionItems;
    /**
     * The constructor sets none of the four per-operation permission strings, so they stay empty
     * until their own setters run.
     */
    private String dataPermissionInsert = "";
    private String dataPermissionDelete = "";
    private String dataPermissionUpdate = "";
    private String dataPermissionSelect = "";
   /**
    * These organisation codes and names are stored as given; within the class only MC_SWJG is read
    * elsewhere, by getOrganizationName.
    */
   private String ID_JG="";
   private String ID_USERTYPE="";
   private String ID_FATHERSWJG="";
   private String ID_SONSWJGLEVEL="";
   private String ID_FATHERSWJGLEVEL="";
   private String ID_SWJGLEVEL="";
   private String ID_SUPERSWJG="";
   private String ID_SWJGBZ="";
   private String  MC_FATHERSWJG="";
   private String  MC_SWJG="";
   private String  MC_JG="";
   /**
    * Captured once, when the view is created, from DateStyle's system date; later reads do not
    * refresh it, and only setDt replaces it.
    */
   private String dt = DateStyle.getSystemDate().getDataStringToDate();
   private String birthday = "";
   
   
   
   

    
    /**
     * Set only through setSessionId; TransInfoView.getSessionId reads it through its user view.
     */
    private String sessionId;
    /**
     * Starts as an empty list and is returned by both getPermissionData forms and by
     * getDataGroupids.
     */
    private ArrayList dateList = new ArrayList();
    private HashMap privilageIds = new HashMap();
    private HashMap extMap = new HashMap();



    /**
     * Assigns nothing, so logonName, userNum, functionItems and sessionId stay null.
     */
    public UserView() {
    }

  /**
   * Copies each argument into its field: userId, userPwd, userFullName, userDesc, userLevel,
   * userEmail, contactTel, contactAddress and orgId go into inherited fields. No argument is
   * checked, so nulls are stored as given.
   */
  public UserView (String userId,
                   String userNum,
                   String logonName,
                   String userPwd,
                   String userFullName,
                   String userDesc,
                   String userLevel,
                   String userEmail,
                   String contactTel,
                   String contactAddress,
                   String userState,
                   String userType,
                   String orgId,
                   String fatherUserId,
                   String dataPermission,
                   HashMap functionItems) {
        super.userId = userId;
        this.userNum = userNum;
        this.logonName = logonName;
        super.userPwd = userPwd;
        super.userFullName = userFullName;
        super.userDesc = userDesc;
        super.userLevel = userLevel;
        super.userEmail = userEmail;
        super.contactTel = contactTel;
        super.contactAddress = contactAddress;
        this.userState = userState;
        this.userType = userType;
        super.orgId = orgId;
        this.fatherUserId = fatherUserId;
        this.dataPermission = dataPermission;
        this.functionItems = functionItems;
  }

 public String getUserNum() {
        return userNum;
    }

    public void setUserNum(String userNum) {
        this.userNum = userNum;
    }       
    
    /**
     * getlogonName/setlogonName and getLogonName/setLogonName read and write the same logonName
     * field.
     */
    public String getlogonName() {
        return logonName;
    }

    public void setlogonName(String logonName) {
        this.logonName = logonName;
    }

    public String getUserState() {
        return userState;
    }

    public void setUserState(String userState) {
        this.userState = userState;
    }
    public String getUserType() {
        return userType;
    }

    public void setUserType(String userType) {
        this.userType = userType;
    }
    public String getFatherUserId() {
        return fatherUserId;
    }

    public void setFatherUserId(String fatherUserId) {
        this.fatherUserId = fatherUserId;
    }
    
    public String getLogonName() {
        return logonName;
    }

    public void setLogonName(String logonName) {
        this.logonName = logonName;
    }

    /**
     * retryPwd holds the repeated password entry that isPasswordValid compares with userPwd.
     */
    public void setRetryPwd(String retryPwd) {
        this.retryPwd = retryPwd;
    }

    public String getRetryPwd() {
        return retryPwd;
    }

    public void setIsDelete(String isDelete) {
        this.isDelete = isDelete;
    }

    public String getIsDelete() {
        return isDelete;
    }

    public void setUserDataPart(String userDataPart) {
        this.userDataPart = userDataPart;
    }

    public String getUserDataPart() {
        return userDataPart;
    }

    public void setFunctionItems(HashMap functionItems) {
        this.functionItems = functionItems;
    }
    public void setIsGlobalDataPart(boolean isGlobalDataPart) {
        this.isGlobalDataPart = isGlobalDataPart;
    }

    public boolean isIsGlobalDataPart() {
        return isGlobalDataPart;
    }

    /**
     * Checks the logon name, then the full name, then the password, and throws on the first that
     * is null or empty, so only one message key is reported even when several are missing.
     * Example: logonName "a", userFullName "" and userPwd null throws
     * admin.error.userFullNameIsNull.
     */
    public void isValid() throws GeneralException {
        if (logonName == null || logonName.equals("")) {
            throw new GeneralException("admin.error.userLogonNameIsNull");
		}
		
        if (super.userFullName == null || super.userFullName.equals("")) {
            throw new GeneralException("admin.error.userFullNameIsNull");
        }
       if (super.userPwd == null || super.userPwd.equals("")) {
            throw new GeneralException("admin.error.userPwdIsNull");
        }
    }

    /**
     * Skips every check when userPwd is null. Otherwise a null retryPwd throws the same key as a
     * missing password, and a mismatch throws userPwdNotSame. Because retryPwd defaults to "", a
     * password "x" with no setRetryPwd call fails as not the same.
     */
    public void isPasswordValid() throws GeneralException {
	  if (super.userPwd != null) {
            if (retryPwd == null) {
                throw new GeneralException("admin.error.userPwdIsNull");
            }

            if (!super.userPwd.equals(retryPwd)) {
                throw new GeneralException("admin.error.userPwdNotSame");
            }
        }
    }
    public void setDataPermission(String dataPermission) {
      this.dataPermission = dataPermission;
    }
    public String getDataPermissionDelete() {
      return dataPermissionDelete;
    }
    public void setDataPermissionDelete(String dataPermissionDelete) {
      this.dataPermissionDelete = dataPermissionDelete;
    }
    public String getDataPermissionInsert() {
      return dataPermissionInsert;
    }
    public void setDataPermissionInsert(String dataPermissionInsert) {
      this.dataPermissionInsert = dataPermissionInsert;
    }
    public String getDataPermissionSelect() {
      return dataPermissionSelect;
    }
    public void setDataPermissionSelect(String dataPermissionSelect) {
      this.dataPermissionSelect = dataPermissionSelect;
    }
    public String getDataPermissionUpdate() {
      return dataPermissionUpdate;
    }
    public void setDataPermissionUpdate(String dataPermissionUpdate) {
      this.dataPermissionUpdate = dataPermissionUpdate;
    }
   public String getID_FATHERSWJG() {
     return ID_FATHERSWJG;
   }
   public void setID_FATHERSWJG(String ID_FATHERSWJG) {
     this.ID_FATHERSWJG = ID_FATHERSWJG;
   }
   public String getID_FATHERSWJGLEVEL() {
     return ID_FATHERSWJGLEVEL;
   }
   public void setID_FATHERSWJGLEVEL(String ID_FATHERSWJGLEVEL) {
     this.ID_FATHERSWJGLEVEL = ID_FATHERSWJGLEVEL;
   }
   public String getID_JG() {
     return ID_JG;
   }
   public void setID_JG(String ID_JG) {
     this.ID_JG = ID_JG;
   }
   public String getID_SONSWJGLEVEL() {
     return ID_SONSWJGLEVEL;
   }
   public void setID_SONSWJGLEVEL(String ID_SONSWJGLEVEL) {
     this.ID_SONSWJGLEVEL = ID_SONSWJGLEVEL;
   }
   public String getID_SWJGLEVEL() {
     return ID_SWJGLEVEL;
   }
   public void setID_SWJGLEVEL(String ID_SWJGLEVEL) {
     this.ID_SWJGLEVEL = ID_SWJGLEVEL;
   }

   public String getID_USERTYPE() {
     return ID_USERTYPE;
   }
   public void setID_USERTYPE(String ID_USERTYPE) {
     this.ID_USERTYPE = ID_USERTYPE;
   }
	
   public String getMC_FATHERSWJG() {
     return MC_FATHERSWJG;
   }
   public void setMC_FATHERSWJG(String MC_FATHERSWJG) {
     this.MC_FATHERSWJG = MC_FATHERSWJG;
   }
	
   public String getMC_JG() {
     return MC_JG;
   }
   public void setMC_JG(String MC_JG) {
     this.MC_JG = MC_JG;
   }
   
   
   
   public String getMC_SWJG() {
     return MC_SWJG;
   }
   public void setMC_SWJG(String MC_SWJG) {
     this.MC_SWJG = MC_SWJG;
   }
   public String getID_SUPERSWJG() {
     return ID_SUPERSWJG;
   }
   public void setID_SUPERSWJG(String ID_SUPERSWJG) {
     this.ID_SUPERSWJG = ID_SUPERSWJG;
   }
   public String getID_SWJGBZ() {
     return ID_SWJGBZ;
   }
   public void setID_SWJGBZ(String ID_SWJGBZ) {
     this.ID_SWJGBZ = ID_SWJGBZ;
   }
   public String getDt(){
	     return dt;
	 }
   public void setDt(String dt){
	     this.dt =dt;
	 }
   
   public String getBirthday(){
       return birthday;
   }
   public void setBirthday(String birthday){
       this.birthday = birthday;
   }
    
   
   
   
   
   
   

    /**
     * Answers true for any location, including null, and hasGranted(String) returns this answer.
     */
    public boolean hasPermission(String location) {
        return true;
    }

    /**
     * Ignores the location and returns the shared list itself, so changes a caller makes to it
     * show up in every later getPermissionData and getDataGroupids call.
     */
    public ArrayList getPermissionData(String location) {
        return dateList;
    }

    /**
     * Any call throws UnsupportedOperationException.
     */
    public void startPermission(String location) {
        throw new UnsupportedOperationException();
    }

    public ArrayList getPermissionData() {
        return dateList;
    }


    /**
     * Replaces the shared list reference with the caller's list; null is stored as well, after
     * which the list getters return null.
     */
    public void setPermissionData(ArrayList al) {
        dateList = al;
    }

    /**
     * getUserid and getLoginId both return the inherited user id.
     */
    public String getUserid() {
        return getUserId();
    }

    public ArrayList getDataGroupids() {
        return getPermissionData();
    }

    public boolean hasGranted(String string) {
        return hasPermission(string);
    }

    /**
     * Only the String form gets an answer; the list form throws UnsupportedOperationException.
     */
    public boolean hasGranted(ArrayList arrayList) {
        throw new UnsupportedOperationException();
    }

    /**
     * Like hasPermission, answers true for every location.
     */
    public boolean hasCheckPermission(String location) {
        return true;
    }
    public HashMap getPrivilageIds() {
        return privilageIds;
    }
    public void setPrivilageIds(HashMap privilageIds) {
        this.privilageIds = privilageIds;
    }

    public HashMap getExtMap() {
        return extMap;
    }
    public void setExtMap(HashMap extMap) {
        this.extMap = extMap;
    }

    /**
     * checkPassWord, getApplicationId, getDataGrant and getLoginPassword throw
     * UnsupportedOperationException on any call.
     */
    public boolean checkPassWord(String password) {
        throw new UnsupportedOperationException();
    }

    public String getApplicationId() {
        throw new UnsupportedOperationException();
    }

    public cn.com.telnovex.core.security.DataGrant getDataGrant() {
        throw new UnsupportedOperationException();
    }

    /**
     * Reports the data part, which stays "%" unless setUserDataPart changed it.
     */
    public String getDataPartitionId() {
        return getUserDataPart();
    }

    public String getLoginId() {
        return getUserId();
    }

    public String getLoginPassword() {
        throw new UnsupportedOperationException();
    }

    /**
     * The organisation name comes from MC_SWJG, not from MC_JG or MC_FATHERSWJG.
     */
    public String getOrganizationName() {
        return getMC_SWJG();
    }

    public String getOrganizeId() {
        return getOrgId();
    }

    public String getPersonnelId() {
        return getPersonId();
    }

    /**
     * Returns null every time, because setRemoteAddr discards its argument, just as setDataGrant
     * does.
     */
    public String getRemoteAddr() {
        return null;
    }

    /**
     * Returns this view itself as the user info object.
     */
    public Object getUserInfo() {
        return this;
    }

    public String getUserName() {
        return getUserFullName();
    }

    public void setDataGrant(cn.com.telnovex.core.security.DataGrant datagrant) {}

    public void setRemoteAddr(String remoteAddr) {}

    public ArrayList getDataGrantType() {
        return null;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    /**
     * dataPermission is set by the constructor or by setDataPermission, apart from the four
     * per-operation strings.
     */
    public String getDataPermission() {
       return dataPermission;
    }

    public HashMap getFunctionItems() {
       return functionItems;
    }


}
