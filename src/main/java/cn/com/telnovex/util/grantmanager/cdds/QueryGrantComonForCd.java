/*
 * Role-based counterpart of QueryGrantComon. The static getUserRole decides a menu permission by
 * reading, from the database, the menu ids of every role the user holds;
 * QueryGrantComon.filterMenuList calls it for each menu row. The instance methods repeat
 * QueryGrantComon's start-permission check, search-key check and query-view filter with the same
 * rules.
 */
package cn.com.telnovex.util.grantmanager.cdds;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 * 按用户角色进行菜单及查询结果集的权限过滤
 *
 */

public class QueryGrantComonForCd{

    /**菜单权限资源头*/
    private static String MENU_GRANG_HEAD="cqap.menu.";
    /**查询权限资源头*/
    private static String QUERYSER_GRANG_HEAD="cqap.query.";
    /** 日志* */
    protected transient Category cat = Category.getInstance(this.getClass());

    public QueryGrantComonForCd() {
    }

    /**
     * Returns true when "cqap.menu." plus some MENU_ID from the user's roles equals tmpSeviceId
     * exactly. Any exception during the lookup is printed and yields false, and the data manager
     * is closed in finally whether or not the lookup succeeded.
     */
    public static boolean getUserRole(String tmpSeviceId,
                                          UserView pDataGrant){

        boolean isTrue=false;
        // A null user id becomes the text "null" through String.valueOf and goes into the SQL
        // rather than failing here.
        String logonid=pDataGrant.getUserId();
        DBConnectionMgr db=null;
        DataManagerWapper dm = null;
        try{
            // 单引号转义，防止SQL注入
            String sql = "select menu_id from sys_menu where role_id in (select role_id from userrole where user_id='"+String.valueOf(logonid).replace("'","''")+"')";
            db=new DBConnectionMgr();
            dm = new DataManagerWapper(db.getConnection(),pDataGrant);
            ArrayList al=(ArrayList)dm.find(sql);
            Iterator alIter=al.iterator();
            while(alIter.hasNext()){
                DataObject do1=(DataObject)alIter.next();
                boolean isTmp = (MENU_GRANG_HEAD+do1.getString("MENU_ID")).equals(tmpSeviceId);
                // Stops at the first match, so duplicate menu ids across roles are harmless.
                if(isTmp){
                    isTrue=true;
                    break;
                }
            }
        }catch(Exception e){
            e.printStackTrace();
        }finally{
            // dm is still null when the connection or wrapper could not be created, so close is
            // skipped then.
            if(dm!=null){
                dm.close();
            }
        }
        return isTrue;
    }

    /**
     *
     * @param serviceId String
     * @param pDataGrant UserView
     * @return boolean
     */
    public boolean checkQueryData(String serviceId,
                                          UserView pDataGrant) {
        try{
           // As in QueryGrantComon, true unless startPermission throws.
           pDataGrant.startPermission(serviceId);
            return true;
        }catch(Exception e)
        {
             return false;

        }
    }
    
   
    /**
     * 查询结果集中的权限过滤
     * @param searchKey String
     * @param pDataGrant UserView
     * @return boolean
     */
    public boolean filterSearchQueryList(String searchKey,
                                          UserView pDataGrant) {
        String tmpSeviceId;
        try{

            // Key format "creator_classId", as in QueryGrantComon.filterSearchQueryList; a key
            // without "_" ends in the catch and returns false.
            String[] tmpArr=searchKey.split("_");
            tmpSeviceId=tmpArr[0];

           //cqap.user.serviceId_classId
            HashMap hm=pDataGrant.getPrivilageIds();
            if(!hm.containsKey(tmpArr[1])){
                return false;
            }
           if("1010".equals(tmpArr[1]))
            {  // 普通签名需进行权限过滤
               // E.g. permission "5101%%" reduces to prefix "5101", so "510199" passes and
               // "002000" fails.
               if(tmpSeviceId==null||(tmpSeviceId!=null&&!tmpSeviceId.startsWith("00")&&tmpSeviceId.startsWith(pDataGrant.getDataPermission().replaceAll("%*","")))){
                   return true;
               }else{
                   return false;
               }
            }else{
                return true;
            }
        }catch(Exception e)
        {
             cat.error("权限校验失败:"+e.getMessage());
             return false;
        }
    }
    
    /**
     * 不带查询模版权限过滤
     */
  public ArrayList filterMyQueryList(ArrayList pDataList,
                                        UserView pDataGrant) {
        ArrayList resultList=null;
        QueryView tmpQV;
        String tmpSeviceId;
        try{
            resultList=new ArrayList();
           //cqap.user.serviceId_classId
            HashMap hm=pDataGrant.getPrivilageIds();
//             增加超级用户特权
            if(!"4".equals(pDataGrant.getUserLevel())){
             Iterator dataIter=pDataList.iterator();
             while(dataIter.hasNext())
             {
                 tmpQV=(QueryView)dataIter.next();
                 tmpSeviceId=tmpQV.getQryCreator();
                 // Other users keep only views whose class id is a privilege key, with the creator
                 // prefix rule applied to class "1010" only.
                 if(hm.containsKey(tmpQV.getClassId()))
                 {
                    if("1010".equals(tmpQV.getClassId()))
                    {
                       if(tmpSeviceId==null||(tmpSeviceId!=null&&!tmpSeviceId.startsWith("00")&&tmpSeviceId.startsWith(pDataGrant.getDataPermission().replaceAll("%*","")))){
                           resultList.add(tmpQV);
                       }
                    }else{
                        resultList.add(tmpQV);
                    }
               }
            }}else{
                resultList.addAll(pDataList);
            }
        // On an exception the items collected so far are returned, not an empty or null list.
        return resultList;
        }catch(Exception e)
        {
             cat.error("权限校验失败:"+e.getMessage());
             return resultList;
        }
    }
}
