/*
 * Deletes one table-parameter record identified by its key code. execute reads the configured XML
 * path, looks up ParameterMgrHome through the HomeFactory singleton, creates a ParameterMgr and
 * calls delTableParameter with the key code and current user view. setKeyCode must be called first
 * or null is passed.
 */
package cn.com.telnovex.e5s.parameter.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgr;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgrHome;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;

public class DelTableParameterCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "删除表参数的记录";
    /**
     * Reported through getAuditLevel as the delete level, alongside the module and command names
     * below.
     */
    private int AUDITLEVEL = BusinessConstant.DELETELEVEL;
    private String keyCode = null;

    public DelTableParameterCmd() {
    }

    public void execute() throws GeneralException {
        try {
            new SystemConfig();
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();

            paramterMgr.delTableParameter(keyCode, getUserView());
        } catch (GeneralException e) {
            throw e;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public String getDescription() {
        // The key code is embedded as is; an unset one appears as "null".
        return "删除表参数记录:" + keyCode;
    }

    public String getModuleName() {
        return MODULENAME;
    }

    public String getCommandName() {
        return COMMANDNAME;
    }

    public int getAuditLevel() {
        return AUDITLEVEL;
    }
}
