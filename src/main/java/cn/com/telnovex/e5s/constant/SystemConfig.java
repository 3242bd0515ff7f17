/*
 * Gives access to configuration values. Some methods pass straight through to the same-named
 * static methods of the frame package's SystemConfig, and the rest return fixed strings or a fixed
 * number. The frame class is written with its full package name because it shares this class's
 * simple name, so importing it would clash. getResource loads a resource bundle named "system"
 * lazily into a shared static field.
 */
package cn.com.telnovex.e5s.constant;

import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.exception.GeneralException;

import java.util.MissingResourceException;
import java.util.ResourceBundle;

public class SystemConfig {
    /**
     * Stays null until getResource first succeeds; after that, the loaded bundle is kept and not
     * reloaded.
     */
    private static ResourceBundle myResource = null;

    public static String getXmlPath() throws GeneralException {
        return cn.com.telnovex.frame.constant.SystemConfig.getXmlPath();
    }

    public static String getFilePath() throws GeneralException {
        return cn.com.telnovex.frame.constant.SystemConfig.getFilePath();
    }

    protected static void getResource() throws GeneralException {
        // Loads only on the first call. A MissingResourceException is passed to
        // GeneralExceptionHandler.Handle and its result is thrown, so myResource stays null and
        // the next call tries again.
        if (myResource == null) {
            try {
                myResource = ResourceBundle.getBundle("system");
            } catch (MissingResourceException e) {
                throw GeneralExceptionHandler.Handle(e);
            }
        }
    }

    /**
     * Returns the fixed level 1 on every call.
     */
    public static int getAuditLevel() {
        return 1;
    }
    
    public static String getUserMgrHome() {
        return "UserMgrHome";
    }

    public static String getRoleMgrHome() {
        return "RoleMgrHome";
    }

    public static String getOrgMgrHome() {
        return "OrgMgrHome";
    }

    public static String getOperationMgrHome() {
        return "OperationMgrHome";
    }

    public static String getUnitAccMgrHome() {
        return "UnitAccMgrHome";
    }

    public static String getBequeathRelationsMgrHome() {
        return "BequeathRelationsMgrHome";
    }

    public static String getUnitMgrHome() {
        return "UnitMgrHome";
    }

    public static String getPersonMgrHome() {
        return "PersonMgrHome";
    }
    
    public static String getHospitalMgrHome() {
    	return "HospitalMgrHome";
    }
    
    public static String getDrugstoreMgrHome() {
    	return "DrugstoreMgrHome";
    }
    
    public static String getDeclareInfoMgrHome() {
        return "DeclareInfoMgrHome";
    }
    
    public static String getCooperativeOrgMgrHome() {
    	return "CooperativeOrgMgrHome";
    }
    
    /**
     * getCodeManagerHome and getCodeMgrHome both return "CodeMgrHome".
     */
    public static String getCodeManagerHome() {
        return "CodeMgrHome";
    }
    
    /**
     * The returned text is "ParamManagerHome", not the MgrHome form that the method name suggests.
     */
    public static String getParameterMgrHome() {
        return "ParamManagerHome";
    }
    
    public static String getCodeMgrHome() {
        return "CodeMgrHome";
    }

    public static String getIDManagerHome() {
        return "IDManagerHome";
    }

    public static String getPdfTempPath() throws GeneralException {
        return cn.com.telnovex.frame.constant.SystemConfig.getPdfTempPath();
    }

    public static String getPdfUrlPath() throws GeneralException {
        return cn.com.telnovex.frame.constant.SystemConfig.getPdfUrlPath();
    }

}
