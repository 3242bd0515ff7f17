/*
 * Stores a new value for one simple parameter, starting from a given date. The caller sets the
 * parameter id, value and start date, then calls execute, which produces no result. execute looks
 * up ParameterMgrHome through HomeFactory with the configured XML path and creates a ParameterMgr.
 * It then passes the three fields and the user view to modifySimpleParameter. Fields that are
 * never set go through as null.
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

import java.util.Date;

/**
 * Command that stores the value of one simple parameter from a start date.
 */
public class ModifySimpleParameterCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "修改单值参数";
    /**
     * Modify level here, while the list commands use the query level; getAuditLevel reports it.
     */
    private int AUDITLEVEL = BusinessConstant.MODIFYLEVEL;
    /**
     * Filled by setParameter.
     */
    private String parameterID;
    private String value;
    private Date startDate;

    public void execute() throws GeneralException {
        try {
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();
            paramterMgr.modifySimpleParameter(parameterID, value, startDate, getUserView());
        } catch (GeneralException e) {
            throw e;
        } catch (Exception e) {
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public void setParameter(String parameterID) {
        this.parameterID = parameterID;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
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
