/*
 * Hands out remote manager beans for the user, operation, role, organization, code and report
 * services. Every getter asks the shared HomeFactory for a home interface, passing a home name
 * (from SystemConfig, or a literal for reports) and the XML path from SystemConfig, then calls
 * create on that home for a new bean reference. The factory is a lazily created singleton whose
 * only state is the HomeFactory obtained at construction.
 */
package cn.com.telnovex.e5s.utility;

import cn.com.telnovex.commons.report.ejb.ReportMgrHome;
import cn.com.telnovex.commons.report.ejb.ReportMgrRemote;
import cn.com.telnovex.e5s.admin.ejb.OperationMgr;
import cn.com.telnovex.e5s.admin.ejb.OperationMgrHome;
import cn.com.telnovex.e5s.admin.ejb.OrgMgr;
import cn.com.telnovex.e5s.admin.ejb.OrgMgrHome;
import cn.com.telnovex.e5s.admin.ejb.RoleMgr;
import cn.com.telnovex.e5s.admin.ejb.RoleMgrHome;
import cn.com.telnovex.e5s.admin.ejb.UserMgr;
import cn.com.telnovex.e5s.admin.ejb.UserMgrHome;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.param.mdi.code.ejb.CodeMgr;
import cn.com.telnovex.e5s.param.mdi.code.ejb.CodeMgrHome;

public class EJBFactory {
    /**
     * Created on the first getSingleton call and reused afterwards.
     */
    static private EJBFactory singleton = null;
    /**
     * HomeFactory caches homes by name, so repeated getter calls skip a second JNDI lookup while
     * create still runs on every call.
     */
    private HomeFactory home = null;
    public EJBFactory() {
        home = HomeFactory.getSingleton();
    }

    static public EJBFactory getSingleton() {
        if (singleton == null) {
            singleton = new EJBFactory();
        }
        return singleton;
    }

    /**
     * Any failure in lookup or create is printed and passed to GeneralExceptionHandler.Handle,
     * whose return value is discarded; if Handle returns instead of throwing, the caller gets
     * null. A null home from lookupHome fails at create and takes the same path. The other getters
     * work the same way.
     */
    public UserMgr getUserMgr() throws GeneralException {
        try {
            UserMgrHome currentHome = (UserMgrHome) home.lookupHome(SystemConfig.
                    getUserMgrHome(), SystemConfig.getXmlPath());
            UserMgr userMgr = currentHome.create();
            return userMgr;
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            GeneralExceptionHandler.Handle(e);
        }
        return null;
    }

    public OperationMgr getOperationMgr() throws GeneralException {
        try {
            OperationMgrHome currentHome = (OperationMgrHome) home.lookupHome(
                    SystemConfig.getOperationMgrHome(), SystemConfig.getXmlPath());
            OperationMgr operationMgr = currentHome.create();
            return operationMgr;
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            GeneralExceptionHandler.Handle(e);
        }
        return null;
    }

    public RoleMgr getRoleMgr() throws GeneralException {
        try {
            RoleMgrHome currentHome = (RoleMgrHome) home.lookupHome(SystemConfig.
                    getRoleMgrHome(), SystemConfig.getXmlPath());
            RoleMgr roleMgr = currentHome.create();
            return roleMgr;
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            GeneralExceptionHandler.Handle(e);
        }
        return null;
    }

    public OrgMgr getOrgMgr() throws GeneralException {
        try {
            OrgMgrHome currentHome = (OrgMgrHome) home.lookupHome(SystemConfig.
                    getOrgMgrHome(), SystemConfig.getXmlPath());
            OrgMgr orgMgr = currentHome.create();
            return orgMgr;
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            GeneralExceptionHandler.Handle(e);
        }
        return null;
    }

    public CodeMgr getCodeManager() throws GeneralException {
        try {
            CodeMgrHome currentHome = (CodeMgrHome) home.lookupHome(SystemConfig.
                    getCodeManagerHome(),
                    SystemConfig.getXmlPath());
            CodeMgr codeManager = currentHome.create();
            return codeManager;
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            GeneralExceptionHandler.Handle(e);
        }
        return null;

    }

    /**
     * Unlike the other getters, the home name is the literal ReportMgrHome, which is also the key
     * HomeFactory caches under.
     */
    public ReportMgrRemote getReportMgrRemote() throws GeneralException {
        try {
            ReportMgrHome reportMgrHome = (ReportMgrHome) home.lookupHome(
                    "ReportMgrHome",
                    SystemConfig.getXmlPath());
            ReportMgrRemote reportMgrRemote = reportMgrHome.create();
            return reportMgrRemote;
        } catch (Exception e) {
            e.printStackTrace();
            new GeneralExceptionHandler();
            GeneralExceptionHandler.Handle(e);
        }
        return null;
    }
}
