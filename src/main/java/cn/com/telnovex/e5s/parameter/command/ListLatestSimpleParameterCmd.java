/*
 * Fetches, through the ParameterMgr bean, the latest single-value parameters of one category.
 * setCategory supplies the category ID. execute obtains a ParameterMgr via HomeFactory and
 * ParameterMgrHome, calls listLatestSimpleParameter with that ID and the user view, and keeps the
 * result for getSimpleParameters.
 */
package cn.com.telnovex.e5s.parameter.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.constant.SystemConfig;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgr;
import cn.com.telnovex.e5s.parameter.ejb.ParameterMgrHome;
import cn.com.telnovex.e5s.parameter.valueobject.CategorySimpleParameter;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;

public class ListLatestSimpleParameterCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "列出最新单值参数";
    private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    private String categoryID = null;
    /**
     * Stays null until execute succeeds, so getSimpleParameters returns null if called before a
     * successful run.
     */
    private CategorySimpleParameter categorySimpleParameter;

    public ListLatestSimpleParameterCmd() {
    }

    public void execute() throws GeneralException {
        try {
        	new SystemConfig();
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();

            categorySimpleParameter = paramterMgr.listLatestSimpleParameter(categoryID, getUserView());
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

    public CategorySimpleParameter getSimpleParameters() {
        return categorySimpleParameter;
    }

    public String getDescription() {
        // Embeds the category ID in the description; an unset ID shows as "null".
        return "查看参数分类:" + categoryID + "下的所有单值参数的最新值";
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
