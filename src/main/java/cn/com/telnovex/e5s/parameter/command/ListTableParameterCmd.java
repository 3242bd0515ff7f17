/*
 * Lists the table parameters of one category. setCategory stores the category ID. execute resolves
 * ParameterMgrHome using the XML path from SystemConfig, creates a ParameterMgr, calls
 * listTableParameter with the ID and the current user view, and keeps the CategoryTableParameter
 * it returns for getTableParameters.
 */
package cn.com.telnovex.e5s.parameter.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgr;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgrHome;
import cn.com.telnovex.e5s.parameter.valueobject.CategoryTableParameter;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;

public class ListTableParameterCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "列出表参数";
    private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    private String categoryID = null;
    /**
     * Package-private result holder; it stays null until execute succeeds and is overwritten on
     * each successful run.
     */
    CategoryTableParameter parameters;

    public ListTableParameterCmd() {
    }

    public void execute() throws GeneralException {
        try {
        	new SystemConfig();
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();

            parameters = paramterMgr.listTableParameter(categoryID, getUserView());
        } catch (GeneralException e) {
            throw e;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public void setCategory(String categoryID) {
        this.categoryID = categoryID;
    }

    public CategoryTableParameter getTableParameters() {
        return parameters;
    }

    public String getDescription() {
        // The category ID is concatenated into the description, printing "null" if setCategory was
        // never called.
        return "列出参数分类:" + categoryID + "的所有表参数";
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
