/*
 * Retrieves the parameter categories from the ParameterMgr bean. execute needs no input: it
 * resolves ParameterMgrHome from the configured XML path, creates the bean, calls listCategories
 * with the current user view and stores the collection for getCategories.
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

import java.util.Collection;

public class ListParameterCategoryCmd extends CommandBase {
    private String MODULENAME = "参数管理";
    private String COMMANDNAME = "列出参数分类";
    private int AUDITLEVEL = BusinessConstant.QUERYLEVEL;
    /**
     * Null until execute completes; holds whatever collection the bean returned.
     */
    private Collection categories;

    public ListParameterCategoryCmd() {
    }

    public void execute() throws GeneralException {
        try {
        	new SystemConfig();
            String XML_PATH = SystemConfig.getXmlPath();
            HomeFactory home = HomeFactory.getSingleton();
            ParameterMgrHome paramterMgrHome = (ParameterMgrHome) home.lookupHome(
                    "ParameterMgrHome", XML_PATH);
            ParameterMgr paramterMgr = paramterMgrHome.create();

            categories = paramterMgr.listCategories(getUserView());
        } catch (GeneralException e) {
            throw e;
        } catch (Exception e) {
            new GeneralExceptionHandler();
            throw GeneralExceptionHandler.Handle(e);
        }
    }

    public Collection getCategories() {
        return categories;
    }

    public String getDescription() {
        // Fixed text, since this command takes no category or parameter ID.
        return "查看参数分类";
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
