/*
 * Stores a set of values for one row of a table parameter, starting from a given date. The caller
 * sets the parameter id, key code, values and start date, then calls execute. execute looks up
 * ParameterMgrHome through HomeFactory with the configured XML path and creates a ParameterMgr. It
 * then passes the fields and the user view to modifyTableParameter. The order of arguments there
 * differs from the order of the setters.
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
import java.util.Hashtable;

/**
 * Command that stores the values (value id to value) of one table parameter row from a start date.
 */
public class ModifyTableParameterCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "修改多值参数";
    private int AUDITLEVEL = BusinessConstant.MODIFYLEVEL;
    /**
     * Filled by setParameter.
     */
    private String parameterID;
    private String keyCode;
    private Date startDate;
    /**
     * Stored by reference, not copied, so changes the caller makes to the table after setValues
     * and before execute are the ones that get sent.
     */
    private Hashtable values;

    public void execute() throws GeneralException {
        try {
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();
            paramterMgr.modifyTableParameter(parameterID, keyCode, values, startDate, getUserView());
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

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public void setValues(Hashtable values) {
        this.values = values;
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
