package cn.com.telnovex.e5s.query.module.ContextPrep;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;
import cn.com.telnovex.e5s.query.valueobject.QueryView;

import java.util.ArrayList;

import org.apache.log4j.Category;

/**
 * Adds getters and setters over the prep module's fields to the module entry point.
 * QueryModuleContainer only ever calls execute on it. The implementation returns its stored lists
 * rather than copies, so changes made through them alter the module. Setters accept null without
 * checks. A null view makes execute fail when it reads the data source id, and the fault surfaces
 * through GeneralExceptionHandler.
 */
public interface ContextPrepOif extends QueryModuleOif {

    /**
     * @return Returns the buttons.
     */
    public ArrayList getButtons();

    /**
     * @return Returns the cat.
     */
    public Category getCat();

    /**
     * @return Returns the classId.
     */
    public String getClassId();

    /**
     * @return Returns the className.
     */
    public String getClassName();

    /**
     * @return Returns the extqry.
     */
    public ArrayList getExtqry();

    /**
     * @return Returns the paramOfAngleDefs.
     */
    public ArrayList getParamOfAngleDefs();

    /**
     * @return Returns the paramOfInDefs.
     */
    public ArrayList getParamOfInDefs();

    /**
     * @return Returns the paramOfOutDefs.
     */
    public ArrayList getParamOfOutDefs();

    /**
     * @return Returns the qryId.
     */
    public String getQryId();

    /**
     * @return Returns the queryView.
     */
    public QueryView getQueryView();

    /**
     * @param buttons
     *            The buttons to set.
     */
    public void setButtons(ArrayList buttons);

    /**
     * @param cat
     *            The cat to set.
     */
    public void setCat(Category cat);

    /**
     * @param classId
     *            The classId to set.
     */
    public void setClassId(String classId);

    /**
     * @param className
     *            The className to set.
     */
    public void setClassName(String className);

    /**
     * @param extqry
     *            The extqry to set.
     */
    public void setExtqry(ArrayList extqry);

    /**
     * @param paramOfAngleDefs
     *            The paramOfAngleDefs to set.
     */
    public void setParamOfAngleDefs(ArrayList paramOfAngleDefs);

    /**
     * @param paramOfInDefs
     *            The paramOfInDefs to set.
     */
    public void setParamOfInDefs(ArrayList paramOfInDefs);

    /**
     * @param paramOfOutDefs
     *            The paramOfOutDefs to set.
     */
    public void setParamOfOutDefs(ArrayList paramOfOutDefs);

    /**
     * @param qryId
     *            The qryId to set.
     */
    public void setQryId(String qryId);

    /**
     * @param queryView
     *            The queryView to set.
     */
    public void setQueryView(QueryView queryView);
}
