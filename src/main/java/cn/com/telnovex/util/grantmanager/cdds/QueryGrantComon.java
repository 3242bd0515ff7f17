/*
 * Filters lists of menus and saved queries, and single query keys, against a user view. Menu rows
 * are checked one by one through QueryGrantComonForCd.getUserRole, which reads the user's role
 * menus from the database. Query views are checked either by hasPermission on "cqap.query." plus
 * the service id, or by the user's privilege class ids plus a creator prefix rule for class
 * "1010". Each filter builds a new list and, on any exception, logs it and returns whatever it had
 * collected so far.
 */
package cn.com.telnovex.util.grantmanager.cdds;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.valueobject.UserView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;

import org.apache.log4j.Category;

/**
 * 菜单及查询结果集的权限过滤
 *
 */

public class QueryGrantComon{

    /**菜单权限资源头*/
    private static String MENU_GRANG_HEAD="cqap.menu.";
    /**查询权限资源头*/
    private static String QUERYSER_GRANG_HEAD="cqap.query.";
    /** 日志* */
    protected transient Category cat = Category.getInstance(this.getClass());

    public QueryGrantComon() {
    }

    /**
     *
     * @param pDataList ArrayList
     * @param pDataGrant UserView
     * @return ArrayList
     */
    public ArrayList filterMenuList(ArrayList pDataList,
                                          UserView pDataGrant) {
        // Declared outside the try so the catch can return the partial list; if pDataList is null,
        // the new empty list is returned.
        ArrayList resultList=null;
        DataObject tmpDO;
        String tmpSeviceId;
        try{
             resultList=new ArrayList();
             Iterator dataIter=pDataList.iterator();
             while(dataIter.hasNext())
             {
                 tmpDO=(DataObject)dataIter.next();
                 tmpSeviceId=MENU_GRANG_HEAD+tmpDO.getString("MENU_ID");
                // The "zhyw" menu is kept for everyone, with no role lookup.
                if("zhyw".equals(tmpDO.getString("MENU_ID"))){
                    resultList.add(tmpDO);
                }
                else if(QueryGrantComonForCd.getUserRole(tmpSeviceId,pDataGrant)){
                   resultList.add(tmpDO);
                }
            }
        return resultList;
        }catch(Exception e)
        {
             cat.error("权限校验失败:"+e.getMessage());
             return resultList;
        }
    }

    /**
     * 查询结果集中的权限过滤
     * @param pDataList ArrayList
     * @param pDataGrant UserView
     * @return ArrayList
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
                 // A view survives only if its class id is a key of the user's privilege map; the
                 // map's values are not read.
                 if(hm.containsKey(tmpQV.getClassId()))
                 {
                    if("1010".equals(tmpQV.getClassId()))
                    {
                       // For class "1010" the creator must be null, or must not start with "00"
                       // and must start with the data permission with every "%" removed. With
                       // permission "5101%", creator "510123" passes while "520001" and "000001"
                       // do not.
                       if(tmpSeviceId==null||(tmpSeviceId!=null&&!tmpSeviceId.startsWith("00")&&tmpSeviceId.startsWith(pDataGrant.getDataPermission().replaceAll("%*","")))){
                           resultList.add(tmpQV);
                       }
                    }else{
                        resultList.add(tmpQV);
                    }
               }
            }}else{
                // Level "4" users get every item, unfiltered.
                resultList.addAll(pDataList);
            }
        return resultList;
        }catch(Exception e)
        {
             cat.error("权限校验失败:"+e.getMessage());
             return resultList;
        }
    }

    /**
     * 查询结果集中的权限过滤
     * @param pDataList ArrayList
     * @param pDataGrant UserView
     * @return ArrayList
     */
    public ArrayList filterQuerySerList(ArrayList pDataList,
                                          UserView pDataGrant) {
        ArrayList resultList=null;
        QueryView tmpQV;
        String tmpSeviceId;
        try{
             resultList=new ArrayList();
             Iterator dataIter=pDataList.iterator();
             while(dataIter.hasNext())
             {
                 tmpQV=(QueryView)dataIter.next();
                 tmpSeviceId=QUERYSER_GRANG_HEAD+tmpQV.getSerId();
                 // Kept when the user holds "cqap.query." followed by the view's service id, e.g.
                 // "cqap.query.S1" for service id "S1".
                 if(pDataGrant.hasPermission(tmpSeviceId))
                 {
                     resultList.add(tmpQV);
                 }
             }
        return resultList;
        }catch(Exception e)
        {
             cat.error("权限校验失败:"+e.getMessage());
             return resultList;
        }
    }

    /**
     * 查询结果集中的权限过滤
     * @param pDataList ArrayList
     * @param pDataGrant UserView
     * @return ArrayList
     */
    public ArrayList filterQueryList(ArrayList pDataList,
                                          UserView pDataGrant) {
        ArrayList resultList=null;
        QueryView tmpQV;
        String tmpSeviceId;
        try{
             resultList=new ArrayList();
             Iterator dataIter=pDataList.iterator();
             while(dataIter.hasNext())
             {
                 tmpQV=(QueryView)dataIter.next();
                 tmpSeviceId=QUERYSER_GRANG_HEAD+tmpQV.getSerId();
                 // Same check as filterQuerySerList, item for item.
                 if(pDataGrant.hasPermission(tmpSeviceId))
                 {
                     resultList.add(tmpQV);
                 }
             }
        return resultList;
        }catch(Exception e)
        {
             cat.error("权限校验失败:"+e.getMessage());
             return resultList;
        }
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
           // Only whether startPermission throws matters: any exception means denied, and no value
           // from the call is used.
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

            // The key is read as creator_classId. For example, "510123_1010" gives "510123" and
            // class "1010". A key without "_" fails on the second index and lands in the catch as
            // false, and any parts after a second "_" are ignored.
            String[] tmpArr=searchKey.split("_");
            tmpSeviceId=tmpArr[0];

           //cqap.user.serviceId_classId
            HashMap hm=pDataGrant.getPrivilageIds();
            if(!hm.containsKey(tmpArr[1])){
                return false;
            }
           if("1010".equals(tmpArr[1]))
            {  // 普通签名需进行权限过滤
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


}
