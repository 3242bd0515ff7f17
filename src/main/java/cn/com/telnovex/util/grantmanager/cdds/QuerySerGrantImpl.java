/*
 * Query-service grant checker that delegates every check to a fresh QueryGrantComon. A string
 * service id goes to checkQueryData, a search key to filterSearchQueryList, and a list goes
 * through checkDataGrant(Object) and checkFuncGrant(Object) to filterMyQueryList.
 */
package cn.com.telnovex.util.grantmanager.cdds;

import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.grantmanager.IQueryGrant;

import java.util.ArrayList;

/**
 * 查询业务权限认证工具类
 *
 */

public class QuerySerGrantImpl implements IQueryGrant {

    public QuerySerGrantImpl(){

    }

    /**
     *
     * @param serviceId String
     * @param grant UserView
     * @return boolean
     */
    public boolean checkDataGrant(String serviceId,UserView grant)
    {
       QueryGrantComon grantComon=new QueryGrantComon();
       return grantComon.checkQueryData(serviceId,grant);
    }

    public Object checkDataGrant(Object dataList,UserView grant)
    {
        return this.checkFuncGrant(dataList,grant);
    }



    public boolean checkFuncGrant(String searchKey,UserView grant)
    {
        try{
        QueryGrantComon grantComon=new QueryGrantComon();
       return grantComon.filterSearchQueryList(searchKey,grant);}catch(Exception e){
            return false;
        }
    }

    public Object checkFuncGrant(Object funcList,UserView grant)
    {
        try{
        QueryGrantComon grantComon=new QueryGrantComon();
       // A funcList that is not an ArrayList fails the cast and returns null instead of a filtered
       // list.
       return grantComon.filterMyQueryList((ArrayList)funcList,grant);}catch(Exception e){
            return null;
         }
    }




}
