/*
 * Retrieves the change history of one single-value parameter. setParameter supplies the parameter
 * ID. execute resolves ParameterMgrHome through the HomeFactory singleton and the configured XML
 * path, creates a ParameterMgr, calls listSimpleParameterHistory with the ID and the user view,
 * and stores the result.
 */
package cn.com.telnovex.e5s.parameter.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgr;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgrHome;
import cn.com.telnovex.e5s.parameter.valueobject.SimpleParameterHistory;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;

public class ListSimpleParameterHistoryCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "列出单值参数变动历史";
    private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    private String parameterID = null;
    /**
     * Package-private, unlike the other fields, and null until a successful execute;
     * getSimpleParameters returns it as is.
     */
    SimpleParameterHistory paramHistory;

    public ListSimpleParameterHistoryCmd() {
    }

    public void execute() throws GeneralException {
        try {
        	new SystemConfig();
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();

            paramHistory = paramterMgr.listSimpleParameterHistory(parameterID, getUserView());
        } catch (GeneralException e) {
            throw e;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public void setParameter(String parameterID) {
        this.parameterID = parameterID;
    }

    public SimpleParameterHistory getSimpleParameters() {
        return paramHistory;
    }

    public String getDescription() {
        // An unset parameter ID appears as "null" in this description.
        return "查看参数:" + parameterID + "的变动历史";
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
