/*
 * Holds one logged-in user's authorization state: the constructor loads the user record, then the
 * user's department, roles, each role's function items and data rights, and the identity-checked
 * services with their input properties. Permission checks (hasPriviledge, qryPriviledge,
 * initDataRight) look the service ID up in FunItemsCache and record the current service, function
 * and subsystem function IDs as shared mutable state. initDataRight turns the data rights of every
 * role granted the function into department ID patterns such as "43%" or "%". getDataGroupids and
 * hasGranted then read those patterns. checkIdentity must run before hasInputRight, because it
 * sets the function ID whose property list hasInputRight reads.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.commons.dao.util.DataGrant;
import cn.com.telnovex.leostudio.auth.bean.DepartmentBean;
import cn.com.telnovex.leostudio.auth.bean.IdentityBean;
import cn.com.telnovex.leostudio.auth.bean.InputItemBean;
import cn.com.telnovex.leostudio.auth.bean.RoleBean;
import cn.com.telnovex.leostudio.auth.bean.UserBean;
import cn.com.telnovex.leostudio.log.JLog;
import cn.com.telnovex.leostudio.log.JLogFactory;
import cn.com.telnovex.leostudio.logging.Log;
import cn.com.telnovex.leostudio.logging.LogFactory;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class UserInfo implements User,DataGrant,Serializable {
    private UserVO logonUser;         // 登帐用户基本信息
    private PersonVO person;          // 登帐用户的个人信息
    private HashMap roles;            // 登帐用户的角色
    private HashMap dataRights;       // 角色的数据权限,<RoleVO:<DepartmentVO>>
    private HashMap functionItems;    // 功能菜单，<RoleVO:<功能ID:功能项>>
    private HashMap identityRights;   // 属性权限，需要作签收环节的功能模块中的属性<FunctionID:<propertyname>>
    private HashMap identityServices; // 需要身份验证的ServiceMapping,只初始化签收环节的功能模块名<ServiceMapping：FunctionID>
    private DepartmentVO department;  // 登帐用户隶属的部门
    private String currentFunID;      // 当前功能ID，初始化为null，在每次判断权限的时候，都会赋值
    private String currentServiceID;  // 当前ServiceMapping,初始化为null，在每次判断权限的时候，都会赋值
    private ArrayList currentDataRights;// 当前数据权限，对应该模块中的具体业务的数据权限
    private String currentSubSysFunID; // 记录该功能属于哪个子系统
    private boolean needIdentityRight=false; //当前模块是否需要做身份验证，初始化时都为false
    private String identityFunID; //需要身份验证功能模块的功能ID
    private JLog jlog = JLogFactory.getDefault().getJLog();
    /**
     * Flags passed to checkRolePriviledge: "data" also allows a prefix+"99" fuzzy match, while
     * "fun" needs the exact key.
     */
    private final String Data = "data";
    private final String Fun = "fun";
    private String condition="";//查询条件
    public static Log log = LogFactory.getLog(UserInfo.class);
    public String getRealName(){
    	return this.logonUser.getName();
    }
    public String getUserid() {
        return logonUser.getLogonid();
    }

    public String getGroupId() {
        return logonUser.getDepartid();
    }
    
    /**
     * Maps a six-character department ID to its top level by keeping the first two characters,
     * e.g. "430123" becomes "430000"; null or other lengths come back unchanged.
     */
    public String getQjId() {
    	String temp = logonUser.getDepartid() ;
    	if (temp!=null&&temp.length()==6) {
    		temp = temp.substring(0,2) + "0000" ;
    	}
    	return temp ;
    }
    public String getUserName() {
        return logonUser.getName();
    }
    public String getGroupName() {
        return logonUser.getDepartname();
    }
    public String getPersonId() {
        return logonUser.getPersonid();
    }

    /**
     * 构造函数，必须有logonid，并立刻进行加载
     * @param logonid String
     */
    public UserInfo(String logonid) {
        // If no user matches, logonUser stays null and nothing else loads, so later calls that
        // dereference logonUser or the role maps throw NullPointerException.
        loadUser(logonid);
    }

    /**
     * 初始化用户基本信息
     * @param logonid String
     */
    private void loadUser(String logonid) {
        UserBean userBean = new UserBean();
        logonUser = userBean.getUserbyLogonid(logonid);
        if (logonUser != null) {
            loadUserInformation();
        }
        else {
            // The failure is only logged to both loggers; no exception reaches the caller.
            String errMsg = null;
            if (logonid == null) {
                errMsg = "Class leostudio.admin.UserInfo; Method loadUser; loadUser Error,logonid is null";
            }
            else {
                errMsg = "Class leostudio.admin.UserInfo; Method loadUser; loadUser Error,logonid=" + logonid + "'";
            }
            log.debug(errMsg);
            jlog.writeLog(errMsg);
        }
    }

    /**
     * 初始化用户所属部门信息，角色信息(所有角色)，功能菜单(所有功能菜单)，角色的数据权限，身份验证的功能模块与属性
     */
    private void loadUserInformation() {
        DepartmentBean departmentBean = new DepartmentBean();
        department = departmentBean.getDepartmentbyUser(logonUser);
        RoleBean roleBean = new RoleBean();
        // functionItems and dataRights are keyed by these same RoleVO objects, so every later
        // per-role lookup depends on those keys.
        roles = roleBean.getRolesbyUser(logonUser);
        Iterator it = roles.values().iterator();
        functionItems = new HashMap();
        dataRights = new HashMap();
        while (it.hasNext()) {
            RoleVO role = (RoleVO) it.next();
            HashMap funs = roleBean.getFunctionsbyRole(role);
            functionItems.put(role, funs);
            // Each role's value is a HashMap whose values are DepartmentVO objects;
            // getAllDataights collects those values.
            dataRights.put(role, roleBean.getDataRightsbyRole(role));
        }
        IdentityBean identityBean = new IdentityBean();
        // Maps service ID to function ID; checkIdentity reads it to pick identityFunID.
        identityServices = identityBean.getServiceids(logonUser.getIdentityid());
        identityRights = new HashMap();
        Iterator funids = identityBean.getFunids(logonUser.getIdentityid()).iterator();
        while (funids.hasNext()) {
            String funid = (String) funids.next();
            // Each identity-checked function ID maps to the property list that hasInputRight
            // searches.
            identityRights.put(funid, new InputItemBean().getPropertys(funid, logonUser.getIdentityid()));
        }
    }

    /**
     * 对功能模块，即ServiceMapping变量的权限进行检验
     * @param serviceID String
     * @return boolean
     */
    public boolean hasPriviledge(String serviceID) {
        // Recorded before the lookup, so it changes even when the check fails or the service is
        // unknown.
        currentServiceID = serviceID;
        FunItemVO fun = FunItemsCache.getInstance().getFunItembyServiceID(serviceID);
        if (fun == null) {
            // Services absent from FunItemsCache are not restricted.
            return true;
        }
        else {
            currentFunID = fun.getFunid();
            // Only menu items ("1") move the current subsystem function ID.
            if (fun.getIsmenu().equals("1")) {
                currentSubSysFunID = fun.getFunid();
            }
            Iterator roles = functionItems.keySet().iterator();
            while (roles.hasNext()) {
                RoleVO role = (RoleVO) roles.next();
                // The exact function ID is required here; the first role that holds it grants
                // access.
                if (checkRolePriviledge(role, currentFunID, Fun)) {
                    return true;
                }
            }
            return false;
        }
    }

    /**
     * 对功能查询变量检查权限
     * 权限的匹配：由高到低逐层用“前缀+99”匹配，最后用ID精确匹配；找不到对应功能项时许可
     */
    public boolean qryPriviledge(String qryID) {
        currentServiceID = qryID;
        FunItemVO fun = FunItemsCache.getInstance().getFunItembyServiceID(qryID);
        // As in hasPriviledge, an unknown ID is allowed and the current IDs are updated first.
        if (fun == null) {
            return true;
        }
        else {
            currentFunID = fun.getFunid();
            if (fun.getIsmenu().equals("1")) {
                currentSubSysFunID = fun.getFunid();
            }
            Iterator roles = functionItems.keySet().iterator();
            while (roles.hasNext()) {
                RoleVO role = (RoleVO) roles.next();
                String tmp = "";
                // Tries wildcards from the top level down, then the exact ID: for "010203" the
                // keys are "0199", "010299", then "010203".
                for (int i = 2; i <= currentFunID.length(); i += 2) {
                    if (i == currentFunID.length()) {
                        tmp = currentFunID;
                    }
                    else {
                        tmp = currentFunID.substring(0, i) + "99";
                    }
                    if (checkRolePriviledge(role, tmp, Fun)) {
                        return true;
                    }
                }
            }
            return false;
        }
    }

    /**
     * 初始化数据权限
     * @param serviceID String
     */
    public void initDataRight(String serviceID) {
        // Without a service, data rights shrink to the pattern of the user's own department, e.g.
        // "430100" gives "4301%".
        if (serviceID == null) { //只允许用户登录单位的数据权限
            currentDataRights = new ArrayList();
            currentDataRights.add(getDepartid(logonUser.getDepartid()));
            return;
        }
        currentServiceID = serviceID;
        FunItemVO fun = FunItemsCache.getInstance().getFunItembyServiceID(serviceID);
        // For an unknown service or a non-menu item, currentDataRights keeps whatever an earlier
        // call left there.
        if (fun == null) {
            return;
        }
        else {
            currentFunID = fun.getFunid();
            if (fun.getIsmenu().equals("1")) {
                currentSubSysFunID = fun.getFunid();
                loadDataRight(currentFunID);
            }
            else { //不在当前子系统中
                return;
            }
        }

    }

    /**
     * 检查单个角色对于某功能ID是否有权限
     * @param role RoleVO
     * @param funID String
     * @param flag 检查该ID是功能ID还是数据ID，如：“fun”，“data”
     * @return boolean
     */
    private boolean checkRolePriviledge(RoleVO role, String funID, String flag) {
        HashMap funs = (HashMap) functionItems.get(role);
        // A role with no function map never grants anything.
        if (funs == null) {
            return false;
        }
        if (checkFunctionPriviledge(funs, funID, flag)) {
            return true;
        }
        return false;
    }

    /**
     * 检查某单个角色的某功能ID是否有权限
     * @param funs HashMap
     * @param funID String
     * @param flag String
     * @return boolean
     */
    private boolean checkFunctionPriviledge(Map funs, String funID, String flag) {
        if (funID == null) {
            return false;
        }
        // An exact key always wins, whatever the flag.
        if (funs.containsKey(funID)) {
            return true;
        }
        else { //目前只判断数据权限的模糊权限，功能菜单使用精确权限
            if (flag.equals("data")) {
                // Only proper prefixes are tried: for "010203" the keys are "0199" and "010299";
                // the full ID was already checked above.
                for (int i = 2; i < funID.length(); i += 2) {
                    String key = funID.substring(0, i) + "99";
                    if (funs.containsKey(key)) {
                        return true;
                    }
                }
                return false;
            }
            return false;
        }
    }

    /**
     * 计算相对于某功能有权限的数据范围
     * 权限使用了继承的概念，即如果某角色有某功能ID数据上报权限，那么他对于该子系统下的所有ID数据都有该权限
     * 他对于比该功能ID层次小的都无此权限
     * @param funID String
     */
    private void loadDataRight(String funID) {
        // Gathers every department that any role grants for this function, then keeps only those
        // not covered by another, turning each into an ID pattern.
        ArrayList rights = getAllDataights(funID);
        ArrayList right_left = new ArrayList(rights);
        ArrayList result = new ArrayList();
        // Walks backwards so removing a covered department from right_left does not disturb the
        // indexes still to visit.
        for (int i = right_left.size() - 1; i >= 0; i--) {
            DepartmentVO depart = (DepartmentVO) right_left.get(i);
            String departID = depart.getDepartid();
            // The root department means all data, so any other result is discarded.
            if (departID.equals("000000")) {
                result.clear();
                result.add("%");
                break;
            }
            ArrayList temp = new ArrayList(right_left);
            // Compares against every other remaining department; duplicate IDs cover each other,
            // so only one of them ends in the result.
            temp.remove(depart);
            if (!checkDataRight(depart, temp)) {
                String id = depart.getDepartid();
                // The first "00" marks where the level ends; an odd index is moved to the next
                // even position. E.g. "430100" gives "4301%", "400100" gives "40%", and no "00"
                // keeps the exact ID.
                int index = id.indexOf("00");
                if (index % 2 > 0) {
                    index++;
                }
                if (index < 0) {
                    result.add(id);
                }
                else if (index == 0) {
                    result.add("%");
                }
                else {
                    result.add(id.substring(0, index) + "%");
                }
            }
            else {
                // A covered department is dropped so it cannot in turn cover departments checked
                // later.
                right_left.remove(depart);
            }
        }
        currentDataRights = new ArrayList(result);
    }

    /**
     * 从所有角色取出对于某一功能ID对应的所有数据权限
     * @param funID String
     * @return ArrayList
     */
    private ArrayList getAllDataights(String funID) {
        ArrayList rights = new ArrayList();
        Iterator it = functionItems.keySet().iterator();
        while (it.hasNext()) {
            RoleVO role = (RoleVO) it.next();
            if (checkRolePriviledge(role, funID, Data)) {
                // Takes the DepartmentVO values of each role whose function map matches the ID,
                // with "99" prefixes allowed.
                rights.addAll(((HashMap) dataRights.get(role)).values());
            }
        }
        return rights;
    }

    /**
     * 对于给定的一组DepartmentVO和某DepartmentVO作比较，
     * 如果该DepartmentVO已经包含在已有DepartmentVO组内，则取消它，
     * 最大的特点在于'000000'为最高层，其他以前两位为层次，
     * 如“43”代表公司级单位，“4300”代表区县级单位，“430100”代表税务所，如果多层，以第一层为依据。
     * @param depart DepartmentVO
     * @param list ArrayList
     * @return boolean
     */
    private boolean checkDataRight(DepartmentVO depart, ArrayList list) {
        // True when another entry equals this ID, is the root "000000", or is a parent whose
        // prefix before its first "00" starts this ID, e.g. "430000" covers "430123".
        String departID = depart.getDepartid();
        Iterator it = list.iterator();
        while (it.hasNext()) {
            DepartmentVO item = (DepartmentVO) it.next();
            String listID = item.getDepartid();
            if (departID.equals(listID)) {
                return true;
            }
            if (listID.equals("000000")) {
                return true;
            }
            int index = listID.indexOf("00");
            if (index % 2 > 0) {
                index++;
            }
            // An entry without "00" covers only an equal ID, which was handled above.
            if (index < 0) {
                continue;
            }
            if (departID.indexOf(listID.substring(0, index)) == 0) {
                return true;
            }
        }
        return false;
    }

    public UserVO getUser() {
        return logonUser;
    }

    public boolean verifyPassword(String pwd) {
        // Compares Encrypt.digest of the given text with the stored password.
        pwd = Encrypt.digest(pwd);
        return logonUser.getPassword().equals(pwd);
    }

    public DepartmentVO getDepartmentInfo() {
        return department;
    }

    public PersonVO getPersonInfo() {
        return person;
    }

    /**
     * Builds a comma-separated list of service IDs from the user's function items in the given
     * subsystem.
     */
    public String getMenuPermission(String subsys) {
        StringBuffer per = new StringBuffer();
        UserBean userBean = new UserBean();
        ArrayList list = userBean.getSubsysesbyUser(logonUser, subsys);
        Iterator it = list.iterator();
        Map allItems = FunItemsCache.getInstance().getAllFunItemsKeybyFunID();
        while (it.hasNext()) {
            FunItemVO fun = (FunItemVO) it.next();
            String funID = fun.getFunid();
            String serviceID = fun.getServiceid();
            per.append(serviceID).append(",");
            // A "99" item stands for a whole branch: every cached menu item whose function ID
            // starts with the part before "99" and that has a service ID is added too.
            if (funID.endsWith("99")) {
                funID = funID.substring(0, funID.length() - 2);
                Iterator it2 = allItems.keySet().iterator();
                while (it2.hasNext()) {
                    String key = (String) it2.next();
                    if (key.startsWith(funID)) {
                        FunItemVO item = (FunItemVO) allItems.get(key);
                        if (item.getIsmenu().equals("1") && item.getServiceid() != null) {
                            per.append(item.getServiceid()).append(",");
                        }
                    }
                }
            }
        }
        String sRet = per.toString();
        // Drops the trailing comma; an empty list gives "".
        if (sRet.length() > 0) {
            sRet = sRet.substring(0, sRet.length() - 1);
        }
        return sRet;
    }

    /**
     * 获取相应的可访问的机构代码
     * @return the type ArrayList<String>
     */
    public ArrayList getDataGroupids() {
        // Falls back to the login department's pattern when no data right has been computed or
        // none was found; this fills the shared list in place.
        if(currentDataRights==null){
            currentDataRights = new ArrayList();
            currentDataRights.add(getDepartid(logonUser.getDepartid()));
        } else if(currentDataRights.size()==0) {
            currentDataRights.add(getDepartid(logonUser.getDepartid()));
        }
        return currentDataRights;
    }

    /**
     * 判断该类是否有某个群组的权限
     * @param swjg_dm String
     * @return boolean
     */
    public boolean hasGranted(String swjg_dm){
        boolean bRet = false;
        ArrayList rights = getDataGroupids();
        // The code is normalised the same way as the stored patterns, e.g. "430000" becomes "43%".
        swjg_dm=getDepartid(swjg_dm);
        if(rights.contains(swjg_dm)) {  bRet = true;   }
        // Also accepts a two-character top-level pattern, e.g. "430123" matches a stored "43%".
        if(swjg_dm.length()>3) {
            swjg_dm = swjg_dm.substring(0,2)+"%";
            if(rights.contains(swjg_dm)) {  bRet = true; }
        }
        if(rights.contains("%")) { bRet = true; }
        return bRet;
    }
    /**
     * True only when every code is granted; an empty list gives true.
     */
    public boolean hasGranted(ArrayList swjg_dmList){
        boolean bRet = false;
        int sum=0;
        for(int i=0;i<swjg_dmList.size();i++){
             String swjg_dm=(String)swjg_dmList.get(i);
            if(this.hasGranted(swjg_dm)) {    sum++;   }
        }
        if(sum == (swjg_dmList.size())) {
          bRet=true;
        }
        return bRet;
    }
    public String getCurrentServiceID() {
        return currentServiceID;
    }

    public boolean isNeedIdentityRight() {
        return needIdentityRight;
    }

    public String getCondition() {
        return condition;
    }
    public boolean isSj() {
        if (logonUser.getIssj()!=null) {
         return logonUser.getIssj().equals("1");
        }
        return false;
    }
    /**
     * 判断当前模块是否需要进行身份验证
     * @param serviceid String
     */
    public  void checkIdentity(String serviceid){
     // A user without an identity ID never needs identity checks.
     if (logonUser.getIdentityid() == null || logonUser.getIdentityid().equals("")) {
         needIdentityRight = false;
        }
          else{
            if(identityServices.containsKey(serviceid)){
              needIdentityRight=true;
              identityFunID =(String) identityServices.get(serviceid);
            }
            else{
             needIdentityRight=false;
             identityFunID =null;
              }
        }
    }

    /**
     * True only when checkIdentity found a function for the service and its property list holds
     * this property.
     */
    public  boolean hasInputRight(String property){
     boolean bRet = false;
     if(identityFunID !=null){
       ArrayList propertyList =(ArrayList)identityRights.get(identityFunID);
       if(propertyList.contains(property)){
          bRet=true;
         }
       }
     return bRet;
    }

    /**
     * Turns a department ID into a LIKE-style pattern: "000000" gives "%", "430000" gives "43%",
     * "430100" gives "4301%", and an ID without "00" is returned as is.
     */
    public String getDepartid(String departid){
      int index = departid.indexOf("00");
      if (index % 2 > 0) {
          index++;
      }
      if (index < 0) { // 代码中没有"00"时保持原样
        return departid;
      }
      if (index == 0) {
        departid = "%";
      } else {
        departid = departid.substring(0, index) + "%";
      }
      return departid;
    }

    public void setNeedIdentityRight(boolean needIdentityRight) {
      this.needIdentityRight = needIdentityRight;
    }

    public void setCondition(String condition) {
      this.condition = condition;
    }

    public ArrayList getDataRights() {
      return null;
    }

    public ArrayList getDataGrantType() {
      return null;
    }

   
   public String getDataPermission(){
            String dataPermission =  department.getDatapermission();
            return dataPermission;
}

    /**
     * 功能列表
     *
     * @return FunctionItems HashMap
     */
    public HashMap getFunctionItems() {
        return functionItems;
    }
    public Map getRoles(){
    	return this.roles;
    }
}
