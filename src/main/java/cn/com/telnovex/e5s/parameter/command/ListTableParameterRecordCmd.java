/*
 * Fetches the rows of one table parameter, each at its latest version. The caller calls
 * setParameter, then execute, then getRecords. execute looks up ParameterMgrHome through
 * HomeFactory with the configured XML path, creates a ParameterMgr on each call and passes the
 * parameter id and user view to listLatestTableParameter. If the id is never set, null is passed.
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
 * Query command that returns the rows of one table parameter, each at its latest version.
 */
public class ListTableParameterRecordCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "列出多值参数记录";
    private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    /**
     * Filled by setParameter.
     */
    private String parameterID;
    /**
     * Null until execute succeeds, and left unchanged when execute fails.
     */
    private TableParameter records;

    public void execute() throws GeneralException {
        try {
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();
            records = paramterMgr.listLatestTableParameter(parameterID, getUserView());
        } catch (GeneralException e) {
            throw e;
        } catch (Exception e) {
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public void setParameter(String parameterID) {
        this.parameterID = parameterID;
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
