package cn.com.telnovex.e5s.query.module.ContextPrep;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.config.QueryConfig;
import cn.com.telnovex.e5s.query.module.QueryMgrESB;
import cn.com.telnovex.e5s.query.module.QueryModuleContext;
import cn.com.telnovex.e5s.query.util.DsPerform;
import cn.com.telnovex.e5s.query.valueobject.QueryView;

import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * Prepares a context for one query by running a fixed sequence of modules by id. Only execute and
 * getQueryView matter to that run. The other fields are held for getters and setters. The view is
 * null until setQueryView is called.
 */
public class ContextPrepImpl implements ContextPrepOif {
    protected transient Category cat = Category.getInstance(this.getClass());
    protected String qryId = null;
    protected String classId = "";
    protected String className = "";
    protected QueryView queryView = null;
    protected ArrayList paramOfInDefs = new ArrayList();
    protected ArrayList paramOfOutDefs = new ArrayList();
    protected ArrayList paramOfAngleDefs = new ArrayList();
    protected ArrayList buttons = new ArrayList();
    protected ArrayList extqry = new ArrayList();

    public void execute(QueryModuleContext context) throws GeneralException {
        try {
            // A config is created only when missing, so one left by an earlier step is kept.
            if (context.getQueryConfig() == null) {
                QueryConfig qc = new QueryConfig();
                context.setQueryConfig(qc);
            }
            else {
                QueryConfig qc = context.getQueryConfig();
            }

            // This overwrites any view already in the config. If this module's view is null,
            // reading the data source id below throws NullPointerException, which is wrapped
            // through Handle.
            context.getQueryConfig().setQueryView(getQueryView());

            // 设置中间值
            QueryMgrESB.esbCtl(context, "008");

            // 获取qrytype before qrylist
            QueryMgrESB.esbCtl(context, "012");
            // 获取classid before qrylist
            QueryMgrESB.esbCtl(context, "013");
            // 获取qrylist
            QueryMgrESB.esbCtl(context, "004");
            // 获取button
            QueryMgrESB.esbCtl(context, "007");

            // Each call finishes before the next starts, and the comments above require 012 and
            // 013 before 004. Keep this order when inserting steps.
            QueryMgrESB.esbCtl(context, "014");
            // 获取读写权限
            QueryMgrESB.esbCtl(context, "015");
            // 获取控件列表
            QueryMgrESB.esbCtl(context, "024");

            // This is read only after the steps above have run, so a data source id they put on
            // the view is seen here.
            String dsid = context.getQueryConfig().getQueryView().getDsId();
            // A blank id skips every data source step, fillqry included. For example, "  " trims
            // to length 0 and is skipped, while "A" runs 018 through 023.
            if ((dsid != null) && (dsid.trim().length() >= 1)) {
                // 获取data code
                QueryMgrESB.esbCtl(context, "018");
                // 获取data define
                QueryMgrESB.esbCtl(context, "019");
                // 获取in param
                QueryMgrESB.esbCtl(context, "020");
                // 获取out param
                QueryMgrESB.esbCtl(context, "021");

                // 获取extqry
                QueryMgrESB.esbCtl(context, "023");

                DsPerform dpf = new DsPerform();
                // Runs after steps 018 to 023, and only when a data source id is present.
                dpf.fillqry(context);
            }

            // Runs for any non-empty box id, whether or not the data source steps ran.
            if ((context.getBoxId() != null) && (!context.getBoxId().equals(""))) {
                // 查询类型为box,获取列表
                QueryMgrESB.esbCtl(context, "026");
            }

        } catch (GeneralException ge) {
            // GeneralException passes through unchanged, so it is never wrapped twice.
            throw ge;
        } catch (Exception e) {
            GeneralExceptionHandler geh = new GeneralExceptionHandler();

            // Any other exception is converted exactly once here.
            throw GeneralExceptionHandler.Handle(e);

        }
    }

    /**
     * @return Returns the buttons.
     */
    public ArrayList getButtons() {
        return buttons;
    }

    /**
     * @return Returns the cat.
     */
    public Category getCat() {
        return cat;
    }

    /**
     * @return Returns the classId.
     */
    public String getClassId() {
        return classId;
    }

    /**
     * @return Returns the className.
     */
    public String getClassName() {
        return className;
    }

    /**
     * @return Returns the extqry.
     */
    public ArrayList getExtqry() {
        return extqry;
    }

    /**
     * @return Returns the paramOfAngleDefs.
     */
    public ArrayList getParamOfAngleDefs() {
        return paramOfAngleDefs;
    }

    /**
     * @return Returns the paramOfInDefs.
     */
    public ArrayList getParamOfInDefs() {
        return paramOfInDefs;
    }

    /**
     * @return Returns the paramOfOutDefs.
     */
    public ArrayList getParamOfOutDefs() {
        return paramOfOutDefs;
    }

    /**
     * @return Returns the qryId.
     */
    public String getQryId() {
        return qryId;
    }

    /**
     * @return Returns the queryView.
     */
    public QueryView getQueryView() {
        return queryView;
    }

    /**
     * @param buttons
     *            The buttons to set.
     */
    public void setButtons(ArrayList buttons) {
        this.buttons = buttons;
    }

    /**
     * @param cat
     *            The cat to set.
     */
    public void setCat(Category cat) {
        this.cat = cat;
    }

    /**
     * @param classId
     *            The classId to set.
     */
    public void setClassId(String classId) {
        this.classId = classId;
    }

    /**
     * @param className
     *            The className to set.
     */
    public void setClassName(String className) {
        this.className = className;
    }

    /**
     * @param extqry
     *            The extqry to set.
     */
    public void setExtqry(ArrayList extqry) {
        this.extqry = extqry;
    }

    /**
     * @param paramOfAngleDefs
     *            The paramOfAngleDefs to set.
     */
    public void setParamOfAngleDefs(ArrayList paramOfAngleDefs) {
        this.paramOfAngleDefs = paramOfAngleDefs;
    }

    /**
     * @param paramOfInDefs
     *            The paramOfInDefs to set.
     */
    public void setParamOfInDefs(ArrayList paramOfInDefs) {
        this.paramOfInDefs = paramOfInDefs;
    }

    /**
     * @param paramOfOutDefs
     *            The paramOfOutDefs to set.
     */
    public void setParamOfOutDefs(ArrayList paramOfOutDefs) {
        this.paramOfOutDefs = paramOfOutDefs;
    }

    /**
     * @param qryId
     *            The qryId to set.
     */
    public void setQryId(String qryId) {
        this.qryId = qryId;
    }

    /**
     * @param queryView
     *            The queryView to set.
     */
    public void setQueryView(QueryView queryView) {
        this.queryView = queryView;
    }
}
