/*
 * Carries the inputs for adding one row to a table parameter and passes them to the ParameterMgr
 * bean with the current user's view. The caller sets the parameter ID, key and value tables and
 * start date first. execute then looks up ParameterMgrHome using the configured XML path, creates
 * a bean and makes one addTableParameter call.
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

public class AddTableParameterCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "添加表参数的记录";
    private int AUDITLEVEL = BusinessConstant.ADDLEVEL;
    private String parameterID = null;
    /**
     * Value and key columns of the new row, handed to the bean as given.
     */
    private Hashtable values;
    private Hashtable keys;
    private Date startDate;

    public AddTableParameterCmd() {
    }

    public void execute() throws GeneralException {
        try {
            new SystemConfig();
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();

            paramterMgr.addTableParameter(parameterID, keys, values, startDate,
                    getUserView());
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

    public void setKeys(Hashtable keys) {
        this.keys = keys;
    }

    public void setValues(Hashtable values) {
        this.values = values;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public String getDescription() {
        // A parameter ID that was never set shows as "null" in the text, since string
        // concatenation prints null that way.
        return "添加表参数:" + parameterID + "的记录";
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
