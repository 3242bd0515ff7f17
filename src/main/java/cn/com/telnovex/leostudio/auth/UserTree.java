/*
 * Builds an applet tree of departments and their users, cached as one instance per link URL in a
 * static map. The top level lists every child of "000000", each with its own users. Its sections
 * follow, except IDs ending in "0000", each with that section's users. Each user leaf links to the
 * URL with logon_id, username, personid, departid and departpath appended as "&" parameters, so
 * the URL is expected to carry a query string already.
 */
package cn.com.telnovex.leostudio.auth;

import cn.com.telnovex.leostudio.auth.bean.DepartmentBean;
import cn.com.telnovex.leostudio.auth.bean.UserBean;
import cn.com.telnovex.leostudio.util.tree.AppletTreeData;

import java.util.ArrayList;
import java.util.HashMap;

public class UserTree extends AppletTreeData {
    private String url = "";
    private static HashMap treeDataMap = new HashMap();

    private UserTree(String url) {
        setCloseImage("roadmap.gif");
        setOpenImage("roadmap.gif");
        this.url = url ;
        load();
    }

    /**
     * Returns the cached tree for this URL, building and storing it on first request; reload must
     * be called to see later department or user changes.
     */
    public static UserTree getInstance(String url) {
        if (!treeDataMap.containsKey(url)) {
            synchronized (treeDataMap) {
                UserTree _instance = new UserTree(url);
                _instance.url = url;
                _instance.load();
                treeDataMap.put(url, _instance);
            }
        }
        return (UserTree) treeDataMap.get(url);
    }

    public void reload() {
        load();
    }

    /**
     * The argument is not used; the tree of this instance is returned.
     */
    public String getTreeData(String url) {
        return getTreeData();
    }

    private synchronized void load() {
        // reset() runs before nodes are added again, so each load rebuilds the tree from current
        // data.
        reset();
        DepartmentBean departBean = new DepartmentBean();
        ArrayList substationList = departBean.getChildDepart("000000", "%");
        for (int i = 0; i < substationList.size(); i++) {
            DepartmentVO substationVO = (DepartmentVO) substationList.get(i);
            addNode(0, substationVO.getDepartname(), " ");
            getUserNode(substationVO, null);
            String subId = substationVO.getDepartid();
            ArrayList sectionList = departBean.getChildDepart(subId, "%");
            for (int j = 0; j < sectionList.size(); j++) {
                DepartmentVO sectionVO = (DepartmentVO) sectionList.get(j);
                // Skips children whose IDs end in "0000", so only sections below the top level
                // appear.
                if (sectionVO.getDepartid().endsWith("0000")) {
                    continue;
                }
                addNode(1, sectionVO.getDepartname(), " ");
                getUserNode(substationVO, sectionVO);
            }
        }
    }

    private void getUserNode(DepartmentVO substationVO, DepartmentVO sectionVO) {
        UserBean userBean = new UserBean();
        ArrayList users = null;
        String sectionName = "";
        if (sectionVO != null) {
            // departpath is the top-level department name, followed by "/section" when the user
            // belongs to a section.
            sectionName = "/" + sectionVO.getDepartname();
            users = userBean.getUserByDepartId(sectionVO.getDepartid());
        }
        else {
            users = userBean.getUserByDepartId(substationVO.getDepartid());
        }
        for (int k = 0; k < users.size(); k++) {
            UserVO vo = (UserVO) users.get(k);
            addNode(2, vo.getName() + "(" + vo.getLogonid() + ")",url+"&logon_id="+vo.getLogonid()+"&username="+vo.getName()+"&personid="+vo.getPersonid()+"&departid="+vo.getDepartid()+"&departpath="+substationVO.getDepartname()+sectionName,
                    " ", "it_wf.gif", "it_wf.gif");
        }
    }

    public static void main(String[] arg) {
    	UserTree ut =  UserTree.getInstance("pw_lcdy.jsp?leostudio.request.serviceID=pwgl_lcdy_07");
    	System.out.println(ut.getTreeData("pw_lcdy.jsp?leostudio.request.serviceID=pwgl_lcdy_07"));
    }
}
