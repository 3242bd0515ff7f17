/*
 * Fetches the version history of one row of a table parameter. The caller sets the parameter id
 * and key code, calls execute, then reads getRecords. execute looks up ParameterMgrHome through
 * HomeFactory with the configured XML path, creates a ParameterMgr on each call and passes both
 * ids and the current user view to listTableParameterHistory. Any field that is left unset is
 * passed as null.
 */
package cn.com.telnovex.e5s.parameter.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgr;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgrHome;
import cn.com.telnovex.e5s.parameter.valueobject.TableParameter;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;

/**
 * Query command that returns every version of one row (key code) of a table parameter.
 */
public class ListTableParameterHistoryCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "列出多值参数变动历史";
    private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    /**
     * Filled by setParameter.
     */
    private String parameterID;
    private String keyCode;
    /**
     * Stays null until execute succeeds; a failed execute leaves the earlier value in place.
     */
    private TableParameter records;

    public void execute() throws GeneralException {
        try {
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();
            records = paramterMgr.listTableParameterHistory(parameterID, keyCode, getUserView());
        } catch (GeneralException e) {
            throw e;
        } catch (Exception e) {
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public void setParameter(String parameterID) {
        this.parameterID = parameterID;
    }

    public void setKeyCode(String keyCode) {
        this.keyCode = keyCode;
    }

    public TableParameter getRecords() {
        return records;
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
