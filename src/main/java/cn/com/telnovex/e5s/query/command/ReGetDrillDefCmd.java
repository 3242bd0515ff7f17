/*
 * Reloads the drill levels of one stored query definition. execute fills a QueryModuleContext with
 * the table prefix, qryId, serId, boxId and the user, passes it to getQryDef either through an EJB
 * or through a local QueryMgrBean, and stores the returned angle list and angle-level map in this
 * command. Callers set the ids through the setters before execute and read the results through
 * getParamOfAngleDefs and getParamOfAnglelevDefHM; execute does not fill the other lists, which
 * only hold what callers set.
 */
package cn.com.telnovex.e5s.query.command;

import cn.com.telnovex.e5s.constant.BusinessConstant;
import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.ejb.QueryMgr;
import cn.com.telnovex.e5s.query.ejb.QueryMgrBean;
import cn.com.telnovex.e5s.query.ejb.QueryMgrHome;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.services.QueryServiceUtil;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.utility.CommandBase;
import cn.com.telnovex.e5s.utility.HomeFactory;
import cn.com.telnovex.frame.constant.SystemConfig;

import java.util.ArrayList;
import java.util.HashMap;

import org.apache.log4j.Category;

public class ReGetDrillDefCmd extends CommandBase {
    /**
     * Logger named after the runtime class, one per instance.
     */
    Category cat = Category.getInstance(this.getClass());
    /**
     * Returned by getModuleName, getCommandName and getAuditLevel.
     */
    private String MODULENAME ="通用查询";
    private String COMMANDNAME ="得到查询定义";
    private int AUDITLEVEL=BusinessConstant.QUERYLEVEL;

     /**
      * An unset qryId stays null and shows as "null" in getDescription.
      */
     String qryId = null;
    String serId=null;
    String boxId=null;
    String classId = "";
    String className = "";
    QueryView queryView = null;
    /**
     * The lists and map start empty, so their getters return null only if a setter was given null.
     */
    ArrayList paramOfInDefs = new ArrayList();//查询限制条件
    ArrayList paramOfOutDefs = new ArrayList();//查询属性列
    ArrayList paramOfAngleDefs = new ArrayList();//查询层次
    HashMap paramOfAnglelevDefHM = new HashMap();//查询层对应列
    ArrayList buttons = new ArrayList();//按钮
    ArrayList extqry = new ArrayList();//扩展查询
    ArrayList boxqry = new ArrayList();


    public ReGetDrillDefCmd() {
        super();
    }


    public void execute() throws GeneralException {
        try {
            // The context is looked up by the implementation's class name and cast to the
            // interface; a wrong name or type fails here and goes to the generic catch.
            QueryModuleContext context = (QueryModuleContext) ServiceFactory.
                                         getService(
                                             "cn.com.telnovex.e5s.query.module.QueryModuleContextImpl");
             // The table prefix comes from the current user view, so getUserView must be usable
             // before execute.
             context.setTableNamePrefix(
                QueryServiceUtil.getQueryTableService().getTablePrefix(
                    getUserView()));
            context.setQryId(getQryId());
            context.setSerId(getSerId());
            context.setBoxId(getBoxId());
            context.setUser(getUserView());
            context.setCtl(1);//查询钻取层次
            //系统是否使用EJB技术
            String CQAPEJB = SystemConfig.getProp("CQAPEJB");
            // EJB mode is used only when the CQAPEJB property is exactly "1"; a missing or other
            // value uses the local bean. Both paths return a context that replaces the local one.
            if (CQAPEJB != null && CQAPEJB.equals("1")) {
                //使用
                String XML_PATH = SystemConfig.getXmlPath();
                HomeFactory home = HomeFactory.getSingleton();

                QueryMgrHome queryMgrHome = (QueryMgrHome) home.
                                            lookupHome("QueryMgrHome",
                        XML_PATH);
                QueryMgr queryMgr = queryMgrHome.create();
                context = queryMgr.getQryDef(context);
                cat.debug("---ejb over");
            }
            else {
                //不使用
                QueryMgrBean queryBean = new QueryMgrBean();
                context = queryBean.getQryDef(context);
                cat.debug("---bean over");
            }

            //设置查询数据
            setParamOfAngleDefs(context.getQueryConfig().getAngles());
            setParamOfAnglelevDefHM(context.getQueryConfig().getAnglelevMap());
        }catch(GeneralException e){
            throw e;
        }
        catch (Exception e) {
            throw GeneralExceptionHandler.Handle(e);
        }
    }


    /**
     * Description text built from qryId alone.
     */
    public String getDescription() {
        return "查询: " + qryId + " 的记录";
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




    public String getQryId() {
        return qryId;
    }

    public void setQryId(String qryId) {
        this.qryId = qryId;
    }

    public QueryView getQueryView() {
        return queryView;
    }

    public void setQueryView(QueryView queryView) {
        this.queryView = queryView;
    }

    public void setButtons(ArrayList buttons) {
        this.buttons = buttons;
    }

    public void setExtqry(ArrayList extqry) {
        this.extqry = extqry;
    }

    public void setParamOfAngleDefs(ArrayList paramOfAngleDefs) {
        this.paramOfAngleDefs = paramOfAngleDefs;
    }

    public void setParamOfInDefs(ArrayList paramOfInDefs) {
        this.paramOfInDefs = paramOfInDefs;
    }

    public void setParamOfOutDefs(ArrayList paramOfOutDefs) {
        this.paramOfOutDefs = paramOfOutDefs;
    }

    public void setSerId(String serId) {
        this.serId = serId;
    }


    public void setParamOfAnglelevDefHM(HashMap paramOfAnglelevDefHM) {
        this.paramOfAnglelevDefHM = paramOfAnglelevDefHM;
    }


    public String getClassId() {
        return classId;
    }

    public String getClassName() {
        return className;
    }

    public ArrayList getParamOfInDefs() {
        return paramOfInDefs;
    }

    public ArrayList getParamOfOutDefs() {
        return paramOfOutDefs;
    }

    public ArrayList getButtons() {
        return buttons;
    }

    public ArrayList getExtqry() {
        return extqry;
    }

    public ArrayList getParamOfAngleDefs() {
        return paramOfAngleDefs;
    }

    public String getSerId() {
        return serId;
    }

    public HashMap getParamOfAnglelevDefHM() {
        return paramOfAnglelevDefHM;
    }

    public String getBoxId() {
        return boxId;
    }

    public void setBoxId(String boxId) {
        this.boxId = boxId;
    }

    public ArrayList getBoxqry() {
        return boxqry;
    }

    public void setBoxqry(ArrayList boxqry) {
        this.boxqry = boxqry;
    }

}
