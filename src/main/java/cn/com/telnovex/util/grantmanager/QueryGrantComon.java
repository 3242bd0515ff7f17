/*
 * Shared permission logic for the grant implementations. The list methods walk menu or
 * query-service entries, build a permission key by prefixing an entry id with cqap.menu. or
 * cqap.query., and ask the UserView whether that key is granted. filterMenuList and
 * filterQuerySerList return a new list holding only permitted entries, while filterMyQuerySerList
 * and the operate methods keep every entry and mark refused ones by setting HASFUNGRANT to "false"
 * on the entry objects themselves, so the caller's input entries change too. checkQueryData
 * instead treats a single service id as granted when UserView.startPermission returns without
 * throwing.
 */
package cn.com.telnovex.util.grantmanager;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.util.tools.string.EbisStringUtils;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.log4j.Category;

public class QueryGrantComon {

    /**
     * Prefixes joined with an entry id to form permission keys, e.g. MENU_ID M10 gives
     * cqap.menu.M10.
     */
    public static String MENU_GRANT_HEAD = "cqap.menu.";
    public static String QUERYSER_GRANT_HEAD = "cqap.query.";
    /**
     * Name of the SystemConfig property whose value "true" makes MenuQueryGrantImpl and
     * QuerySerGrantImpl mark entries instead of dropping them.
     */
    public static String QUERY_FUN_NOTGRANT_SHOWTEXT = "QUERY_FUN_NOTGRANT_SHOWTEXT";

    protected transient Category cat = Category.getInstance(this.getClass());

    public QueryGrantComon() {
    }

    /**
     * 过滤菜单列表
     * @param pdataList ArrayList
     * @param pDatagrant UserView
     * @return ArrayList
     */
    public ArrayList filterMenuList(ArrayList pdataList, UserView pDatagrant) {
        // An exception partway through, such as an element that is not a DataObject, is only
        // logged, so the caller gets the entries accepted before it; a null input list yields an
        // empty list.
        ArrayList resultList = null;
        try {
            resultList = new ArrayList();

            // 遍历过滤数据列表
            Iterator dataIter = pdataList.iterator();
            while (dataIter.hasNext()) {
                DataObject tmpDO = (DataObject) dataIter.next();
                String MENU_ID = tmpDO.getString("MENU_ID");
                String tmpSeviceId = null;
                // MENU_ID wins when non-empty; otherwise SERVICEID is used, e.g. MENU_ID "" with
                // SERVICEID S5 gives cqap.menu.S5.
                if (MENU_ID != null && !"".equals(MENU_ID)) {
                    tmpSeviceId = this.MENU_GRANT_HEAD +
                        tmpDO.getString("MENU_ID");
                }
                else {
                    tmpSeviceId = this.MENU_GRANT_HEAD + tmpDO.getString("SERVICEID");
                }
                if (pDatagrant.hasPermission(tmpSeviceId)) {
                    resultList.add(tmpDO);
                }
            }
        }
        catch (Exception ex) {
            cat.error("权限校验失败:" + ex.getMessage());
        }
        return resultList;
    }

    /**
     * 过滤查询服务列表
     * @param pDataList ArrayList
     * @param pDataGrant UserView
     * @return ArrayList
     */
    public ArrayList filterQuerySerList(ArrayList pDataList,
                                        UserView pDataGrant) {

        ArrayList resultList = null;
        try {
            resultList = new ArrayList();

            // 遍历返回列表，过滤校验
            Iterator dataIter = pDataList.iterator();
            while (dataIter.hasNext()) {
                Object tmpObj = dataIter.next();

                // getSerId accepts QueryView or DataObject elements; any other type yields "", so
                // the key is just cqap.query. and the entry is kept only if that bare key is
                // granted.
                String tmpSeviceId = this.QUERYSER_GRANT_HEAD +
                    getSerId(tmpObj);
                if (pDataGrant.hasPermission(tmpSeviceId)) {
                    resultList.add(tmpObj);
                }
            }
        }
        catch (Exception ex) {
            cat.error("权限校验失败:" + ex.getMessage());
        }
        return resultList;

    }

    /**
     * 过滤我的查询服务列表
     * @param pDataList ArrayList
     * @param pDataGrant UserView
     * @return ArrayList
     */
    public ArrayList filterMyQuerySerList(ArrayList pDataList,
                                          UserView pDataGrant) {

        ArrayList resultList = null;
        try {
            resultList = new ArrayList();

            // 遍历返回列表，过滤校验
            Iterator dataIter = pDataList.iterator();
            while (dataIter.hasNext()) {

                // 需对字段进行特殊处理，以DataObject对象为例
                DataObject tmpDO = (DataObject) dataIter.next();

                // 获取URL
                String url = EbisStringUtils.toString(tmpDO.getString("URL"));

                // The id is cut from the URL text between serId= and the first ') after it, e.g.
                // "open('q.do?serId=Q01')" gives Q01 and key cqap.query.Q01; if either marker is
                // missing serId stays empty.
                String serId = "";
                if ( (url.indexOf("serId=") >= 0) && (url.indexOf("')", url.indexOf("serId=")) > 0)) {
                    serId = url.substring(url.indexOf("serId=") + 6,
                                          url.indexOf("')", url.indexOf("serId=")));
                }

                String tmpSeviceId = this.QUERYSER_GRANT_HEAD + serId;
                if (!pDataGrant.hasPermission(tmpSeviceId)) {
                    // Refused entries are flagged in place rather than removed, so the returned
                    // list holds every input entry up to any failure.
                    tmpDO.setString("HASFUNGRANT", "false");
                }

                resultList.add(tmpDO);
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            cat.error("权限校验失败:" + ex.getMessage());
        }
        return resultList;

    }

    /**
     * 获取ServiceId
     * @param pObj Object
     * @return String
     */
    private String getSerId(Object pObj) {

        try {
            // Null and unknown types fall through to "", as does any exception from the getters.
            if (pObj != null && (pObj instanceof QueryView)) {
                QueryView tmpQueryView = (QueryView) pObj;
                return tmpQueryView.getSerId();
            }
            else if (pObj != null && (pObj instanceof DataObject)) {
                DataObject tmpDataObject = (DataObject) pObj;
                return tmpDataObject.getString("SERID");
            }
            else {
                return "";
            }
        }
        catch (Exception ex) {
            ex.printStackTrace();
            return "";
        }
    }

    /**
     * 校验数据权限
     * @param serviceId String
     * @param pDataGrant UserView
     * @return boolean
     */
    public boolean checkQueryData(String serviceId, UserView pDataGrant) {
        try {
            // Only whether this call throws matters: a normal return counts as granted and any
            // exception as refused, with the exception detail discarded.
            pDataGrant.startPermission(serviceId);
            return true;
        }
        catch (Exception ex) {
            return false;
        }
    }

    /**
     * 过滤列表
     * @param pDataList ArrayList
     * @param pDataGrant UserView
     * @return ArrayList
     */
    public ArrayList operateQuerySerList(ArrayList pDataList,
                                         UserView pDataGrant) {

        ArrayList resultList = null;
        try {
            resultList = new ArrayList();

            // 遍历返回列表，过滤校验
            Iterator dataIter = pDataList.iterator();
            while (dataIter.hasNext()) {
                Object tmpObj = dataIter.next();
                // Null elements are dropped, while elements that are neither QueryView nor
                // DataObject are kept unchecked and unmarked.
                if (tmpObj == null) {
                    continue;
                }

                // Rebuilt per element from the bare prefix so ids from earlier elements never
                // carry over.
                String tmpSeviceId = this.QUERYSER_GRANT_HEAD;

                if (tmpObj instanceof QueryView) {
                    QueryView tmpQueryView = (QueryView) tmpObj;
                    tmpSeviceId += tmpQueryView.getSerId();
                    if (!pDataGrant.hasPermission(tmpSeviceId)) {
                        tmpQueryView.setHasFunGrant("false");
                    }
                    resultList.add(tmpQueryView);
                }
                else if (tmpObj instanceof DataObject) {
                    DataObject tmpDataObject = (DataObject) tmpObj;
                    tmpSeviceId += tmpDataObject.getString("SERID");
                    if (!pDataGrant.hasPermission(tmpSeviceId)) {
                        tmpDataObject.setString("HASFUNGRANT", "false");
                    }
                    resultList.add(tmpDataObject);
                }
                else {
                    resultList.add(tmpObj);
                }
            }
        }
        catch (Exception ex) {
            cat.error("权限校验失败:" + ex.getMessage());
        }
        return resultList;

    }

    /**
     * 过滤菜单列表
     * @param pdataList ArrayList
     * @param pDatagrant UserView
     * @return ArrayList
     */
    public ArrayList operateMenuList(ArrayList pdataList, UserView pDatagrant) {
        ArrayList resultList = null;
        try {
            resultList = new ArrayList();
            // 遍历过滤数据列表
            Iterator dataIter = pdataList.iterator();
            while (dataIter.hasNext()) {
                DataObject tmpDO = (DataObject) dataIter.next();
                String MENU_ID = tmpDO.getString("MENU_ID");
                String tmpSeviceId = null;
                if (MENU_ID != null && !"".equals(MENU_ID)) {
                    tmpSeviceId = this.MENU_GRANT_HEAD +
                        tmpDO.getString("MENU_ID");
                }
                else {
                    tmpSeviceId = this.MENU_GRANT_HEAD +
                        tmpDO.getString("SERVICEID");
                }
                // Same key rule as filterMenuList, but a refused menu is flagged instead of
                // dropped.
                if (!pDatagrant.hasPermission(tmpSeviceId)) {
                    tmpDO.setString("HASFUNGRANT", "false");
                }
                resultList.add(tmpDO);
            }
        }
        catch (Exception ex) {
            cat.error("权限校验失败:" + ex.getMessage());
        }
        return resultList;
    }
}
