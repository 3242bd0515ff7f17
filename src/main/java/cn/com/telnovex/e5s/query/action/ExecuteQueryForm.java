/*
 * Holds the state of one query screen between requests as a Struts form: the selected query, its
 * input, output and angle parameter lists, sort, paging and download settings, and a set of maps
 * keyed by number strings. Struts calls reset before it fills the form and validate after it.
 * reset either clears every field through resetForm or reloads the angle definitions through
 * resetDrillForm, depending on request flags, and validate checks that required input parameters
 * carry a value. replaceAllParameterOfOut rebuilds the output list by expanding drill columns into
 * default angle columns, builds the groupby string from them and keeps the first result as the
 * original. Index lookups walk a list and return null when out of range, and paraid lookups return
 * the first match.
 */
package cn.com.telnovex.e5s.query.action;

import cn.com.telnovex.e5s.query.chart.ChartDataSet;
import cn.com.telnovex.e5s.query.command.ReGetDrillDefCmd;
import cn.com.telnovex.e5s.query.html.HtmlQueryView;
import cn.com.telnovex.e5s.query.manager.QueryProcessService;
import cn.com.telnovex.e5s.query.user.BufferQuery;
import cn.com.telnovex.e5s.query.user.QueryResult;
import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.AngleView;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfOutDef;
import cn.com.telnovex.e5s.query.valueobject.QueryView;
import cn.com.telnovex.e5s.query.valueobject.UrlView;
import cn.com.telnovex.frame.action.BaseForm;
import cn.com.telnovex.frame.constant.SystemConfig;
import cn.com.telnovex.struts.action.PaginationForm;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Category;
import org.apache.struts.action.ActionError;
import org.apache.struts.action.ActionErrors;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.upload.FormFile;

public class ExecuteQueryForm extends BaseForm {
    /**
     * Transient, so it is not written during serialization; readObject below reassigns it,
     * otherwise any logging call after deserialization would hit a null logger.
     */
    private transient Category cat = Category.getInstance(getClass());

    /**
     * Java serialization hook: defaultReadObject must run first to restore the non-transient
     * fields, and then the logger, which serialization skipped, is created again for this class.
     */
    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        cat = Category.getInstance(getClass());
    }

    private String queryType = "";
    private String queryWinId = "";
    private String classId = "";
    private String classtypeId = "";
    private String className = "";
    private ChartDataSet chartDataSet = null;
    private QueryView selectedQuery = null;
    private QueryView chartQueryView = null;
    private PaginationForm listQueryForm = new PaginationForm();
    private ArrayList chartParamOfOutDefs = new ArrayList();
    /**
     * Derived by setSelectedQuery: true when the selected query's showtype is "3", false for any
     * other showtype; it can also be set directly through setChartQuery.
     */
    private boolean chartQuery = false;
    private String boxFlag = "0";
    private String condResetFlag = "0";
    /**
     * Stays null until the first call of replaceAllParameterOfOut, which stores a copy of the
     * rebuilt output list here only while this is null; resetForm sets it back to null so the next
     * rebuild captures again.
     */
    private ArrayList oriParamOfOutDefs = null;
    /**
     * Captured by replaceAllParameterOfOut only while this is null or empty, so the first groupby
     * produced by angle expansion is kept here.
     */
    private String oriGroupby = null;
    private ArrayList boxqry = new ArrayList();
    private ArrayList paramOfInDefs = new ArrayList();
    private ArrayList paramOfOutDefs = new ArrayList();
    private ArrayList paramOfAngleDefs = new ArrayList();
    /**
     * Replaced wholesale by resetDrillForm with the map that ReGetDrillDefCmd returns; resetForm
     * replaces it with an empty map.
     */
    private HashMap paramOfAnglelevDefHM = new HashMap();
    private ArrayList urlValues = new ArrayList();
    private ArrayList buttons = new ArrayList();
    private ArrayList extqrys = new ArrayList();
    private String chartscope = "0";
    private FormFile personFile;
    private String vParamOfInDef = "a";
    private PaginationForm listParamOfOutValuesForm = new PaginationForm();
    /**
     * Default four-element array; resetForm installs a fresh array with the same four values, and
     * getStr(int) indexes it directly.
     */
    String str[] = new String[]{"a1", "b2", "c3", "d4"};
    private String queryCondition = "";
    private String qryPath = "";
    /**
     * This field and the maps after it through qsHM are filled elsewhere under number-string keys;
     * clearallHM swaps most of them for empty maps and clearendHM removes one key from most of
     * them.
     */
    private HashMap QueryViewHM = new HashMap();
    private HashMap ParaInListHM = new HashMap();
    private HashMap ParamOfOutDefsHM = new HashMap();
    private HashMap ParamOfAngleDefsHM = new HashMap();
    private HashMap anglelevDefsHM = new HashMap();
    private HashMap ListHM = new HashMap();
    private HashMap QueryConditionHM = new HashMap();
    private HashMap UrlValuesHM = new HashMap();
    private HashMap ExtqrysHM = new HashMap();
    private HashMap ButtonsHM = new HashMap();
    private HashMap ChartDataSetHM = new HashMap();
    private HashMap qryPathHM = new HashMap();
    private HashMap htmlHM = new HashMap();
    private HashMap qsHM = new HashMap();
    /**
     * Set by replaceAllParameterOfOut to the fields of the added angle columns joined with "~@~",
     * for example "f1~@~f2".
     */
    private String groupby = "";

    /**
     * getVParamOfInDef and setVParamOfInDef read and write this field, not the lowercase
     * vParamOfInDef above; resetForm sets it to "a" and later to null, so it ends up null.
     */
    private String VParamOfInDef;
    private String fileoper = "";

    private String sortIndex = "";

    private String sortName = "";

    private String sortType = "";

    private String sortOrder = "";

    private int allSize = 0;
    private String drillmode = "";
    private String rowid = "";
    private String colid = "";
    private String defFlag = "0";
    private String noselect;
    private String hasselect;
    private boolean keytransfer;
    private String buffer;
    /**
     * Non-null marks a buffered query for isBufferQuery; getBufferQuery(String) falls back to this
     * value when the manager lookup throws.
     */
    private BufferQuery bufferQuery;
    /**
     * Buffered queries keyed by query type, read by getBufferQuery(String); resetBufferQuery does
     * not touch it, only resetForm replaces it.
     */
    private Map bufferQueryManager = new HashMap();
    private QueryResult queryResult;
    /**
     * Extra input values that initQueryBufferKey applies once and then clears.
     */
    private Map queryParameter = new HashMap();
    /**
     * Built with this form as its constructor argument; it is transient, and resetForm builds a
     * new instance bound to this form.
     */
    transient HtmlQueryView html = new HtmlQueryView(this);

    private ArrayList originList = new ArrayList();

    private ArrayList filterParamsList = new ArrayList();

    private String viewQryCondition = "";

    public String getViewQryCondition() {
        return viewQryCondition;
    }

    public void setViewQryCondition(String viewQryCondition) {
        this.viewQryCondition = viewQryCondition;
    }

    private String viewQryCondForLoad = "";

    public String getViewQryCondForLoad() {
        return viewQryCondForLoad;
    }

    public void setViewQryCondForLoad(String viewQryCondForLoad) {
        this.viewQryCondForLoad = viewQryCondForLoad;
    }

    public BufferQuery getBufferQuery() {
        return bufferQuery;
    }

    public void setBufferQuery(BufferQuery bufferQuery) {
        this.bufferQuery = bufferQuery;
    }

    private ArrayList qryUserLables = new ArrayList();
    private String orderby = "";
    private String defaultUrl = "";
    private String qUrl = "";

    private String selectQrySettingId = "";
    private ArrayList qryUserSettingSorts = new ArrayList();
    private ArrayList qryUserSettingColumns = new ArrayList();
    private ArrayList qryUserSettingGroups = new ArrayList();

    boolean sortTemp = false;
    boolean columnTemp = false;
    boolean GroupTemp = false;
    boolean userSetting = false;

    boolean clickNoSelecd = false;

    /**
     * Default of 1000; resetForm restores 1000 here and 1 in DownloadFileType.
     */
    private int DOWNLOAD_FILE_NUM = 1000;
    private int DownloadFileType = 1;

    private int pageSize = 0;
    private ArrayList ajaxChildQryList = new ArrayList();
    /**
     * Package-private field, separate from queryWinId; clearAjaxObject sets it to "" and resetForm
     * sets it to null.
     */
    String querywindid;

    private String isColumnSort = "";

    private boolean isJspSetSort = false;


    public boolean isJspSetSort() {
        return isJspSetSort;
    }

    public void setJspSetSort(boolean jspSetSort) {
        isJspSetSort = jspSetSort;
    }

    public String getIsColumnSort() {
        return isColumnSort;
    }

    public void setIsColumnSort(String isColumnSort) {
        this.isColumnSort = isColumnSort;
    }

    /**
     * Assigns a new list instead of clearing the old one, so a reference taken earlier through
     * getAjaxChildQryList keeps its entries.
     */
    public void clearAjaxObject() {
        this.ajaxChildQryList = new ArrayList();
        this.querywindid = "";
    }

    public ArrayList getAjaxChildQryList() {
        return ajaxChildQryList;
    }

    public void setAjaxChildQryList(ArrayList ajaxChildQryList) {
        this.ajaxChildQryList = ajaxChildQryList;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getDownloadFileType() {
        return DownloadFileType;
    }

    public void setDownloadFileType(int downloadFileType) {
        DownloadFileType = downloadFileType;
    }

    public ArrayList getQryUserLables() {
        return qryUserLables;
    }

    public void setQryUserLables(ArrayList qryUserLables) {
        this.qryUserLables = qryUserLables;
    }

    public String getDefaultUrl() {
        return defaultUrl;
    }

    public void setDefaultUrl(String defaultUrl) {
        this.defaultUrl = defaultUrl;
    }

    public String getQUrl() {
        return qUrl;
    }

    public void setQUrl(String url) {
        this.qUrl = url;
    }



    public String getSelectQrySettingId() {
        return selectQrySettingId;
    }

    public void setSelectQrySettingId(String selectQrySettingId) {
        this.selectQrySettingId = selectQrySettingId;
    }

    public ArrayList getQryUserSettingSorts() {
        return qryUserSettingSorts;
    }

    public void setQryUserSettingSorts(ArrayList querySortSet) {
        qryUserSettingSorts = querySortSet;
    }

    public ArrayList getQryUserSettingColumns() {
        return qryUserSettingColumns;
    }

    public void setQryUserSettingColumns(ArrayList renamecols) {
        this.qryUserSettingColumns = renamecols;
    }


    public ArrayList getQryUserSettingGroups() {
        return qryUserSettingGroups;
    }

    public void setQryUserSettingGroups(ArrayList querySetGroupss) {
        qryUserSettingGroups = querySetGroupss;
    }


    public boolean isSortTemp() {
        return sortTemp;
    }

    public void setSortTemp(boolean sortTemp) {
        this.sortTemp = sortTemp;
    }


    public boolean isColumnTemp() {
        return columnTemp;
    }

    public void setColumnTemp(boolean columnTemp) {
        this.columnTemp = columnTemp;
    }

    public boolean isGroupTemp() {
        return GroupTemp;
    }

    public void setGroupTemp(boolean groupTemp) {
        GroupTemp = groupTemp;
    }


    public boolean isUserSetting() {
        return userSetting;
    }

    public void setUserSetting(boolean useSetting) {
        this.userSetting = useSetting;
    }


    /**
     * The parameter shadows the queryType field. A key that is absent returns null from the map,
     * not the fallback; the single bufferQuery field is returned only when the lookup throws, for
     * example when the manager map has been set to null, and that failure is logged at debug
     * level.
     */
    public BufferQuery getBufferQuery(String queryType) {

        try {
            return (BufferQuery) getBufferQueryManager().get(queryType);
        } catch (Exception e) {
            cat.debug("取当前缓存的一站式查询信息失败:" + e.toString());
        }


        return this.getBufferQuery();
    }

    /**
     * Looks only at the single bufferQuery field, never at bufferQueryManager.
     */
    public boolean isBufferQuery() {

        if (this.getBufferQuery() != null) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Publishes the rows selected in the output-values pagination form into the map returned by
     * getFormHM under the key "selectedList".
     */
    public void assembleToHM() {
        ArrayList list = this.getListParamOfOutValuesForm().getSelectedList();
        this.getFormHM().put("selectedList", list);
    }

    /**
     * Has no body, so nothing is read back from the form map.
     */
    public void separateFromHM() {
    }

    public String getClassId() {
        return classId;
    }

    public void setClassId(String classId) {
        this.classId = classId;
    }

    public String getClassName() {
        return className;
    }

    public void setClassName(String className) {
        this.className = className;
    }

    public PaginationForm getListQueryForm() {
        return listQueryForm;
    }

    public void setListQueryForm(PaginationForm listQueryForm) {
        this.listQueryForm = listQueryForm;
    }

    public QueryView getSelectedQuery() {
        return selectedQuery;
    }

    /**
     * chartQuery is recomputed only for a non-null query; passing null leaves chartQuery as it
     * was, which is why resetForm also calls setChartQuery(false).
     */
    public void setSelectedQuery(QueryView selectedQuery) {
        this.selectedQuery = selectedQuery;
        if (selectedQuery != null) {
            if (selectedQuery.getShowtype() != null && selectedQuery.getShowtype().equals("3")) {
                this.chartQuery = true;
            } else {
                this.chartQuery = false;
            }
        }

    }

    public PaginationForm getListParamOfOutValuesForm() {
        return listParamOfOutValuesForm;
    }

    public void setListParamOfOutValuesForm(PaginationForm listParamOfOutValuesForm) {
        this.listParamOfOutValuesForm = listParamOfOutValuesForm;
    }

    public ArrayList getParamOfInDefs() {
        return paramOfInDefs;
    }

    public void setParamOfInDefs(ArrayList paramOfInDefs) {
        this.paramOfInDefs = paramOfInDefs;
    }

    /**
     * Walks the list with an iterator until the counter equals index, so each call costs O(index);
     * a negative or too large index returns null and does not throw.
     */
    public ParameterOfInDef getParamOfInDefs(int index) {

        Iterator itr = this.paramOfInDefs.iterator();
        int i = 0;
        while (itr.hasNext()) {
            ParameterOfInDef item = (ParameterOfInDef) itr.next();
            if (i == index)
                return item;
            i++;
        }
        return null;
    }

    /**
     * Skips null entries and entries without a paraid; a null paraid always yields null, and when
     * two entries share a paraid the earlier one wins.
     */
    public ParameterOfInDef getParamOfInDefs(String paraid) {

        Iterator itr = this.paramOfInDefs.iterator();
        while (itr.hasNext()) {
            ParameterOfInDef item = (ParameterOfInDef) itr.next();
            if (item != null && item.getParaid() != null &&
                    paraid != null && item.getParaid().equals(paraid)) {
                return item;
            }

        }
        return null;
    }


    /**
     * Maps each paraid to its parameter number as a decimal string, for example paraid "p1" with
     * number 3 gives "p1" -> "3"; entries with a null paraid are skipped, and for a duplicate
     * paraid the later entry overwrites.
     */
    public HashMap getInMap() {
        Iterator itr = getParamOfInDefs().iterator();
        HashMap inMap = new HashMap();
        while (itr.hasNext()) {

            ParameterOfInDef item = (ParameterOfInDef) itr.next();
            if (item.getParaid() != null) {
                inMap.put(item.getParaid(), Integer.toString(item.getParameterNumber()));

            }
        }
        return inMap;
    }

    /**
     * Same mapping as getInMap, built from the output parameter list.
     */
    public HashMap getOutMap() {
        Iterator itr = this.getParamOfOutDefs().iterator();
        HashMap outMap = new HashMap();
        while (itr.hasNext()) {

            ParameterOfOutDef item = (ParameterOfOutDef) itr.next();
            if (item.getParaid() != null) {
                outMap.put(item.getParaid(), Integer.toString(item.getParameterNumber()));
            }
        }
        return outMap;
    }

    /**
     * Output parameters go in first and input parameters second, so when both lists hold the same
     * paraid the input parameter's code type is the one kept.
     */
    public HashMap getCodeTypeMap() {
        Iterator itr = this.getParamOfOutDefs().iterator();
        HashMap codeTypeMap = new HashMap();

        while (itr.hasNext()) {
            ParameterOfOutDef item = (ParameterOfOutDef) itr.next();
            if (item.getParaid() != null) {
                codeTypeMap.put(item.getParaid(), item.getCodeType());

            }
        }
        itr = this.getParamOfInDefs().iterator();


        while (itr.hasNext()) {
            ParameterOfInDef item = (ParameterOfInDef) itr.next();
            if (item.getParaid() != null) {
                codeTypeMap.put(item.getParaid(), item.getCodeType());

            }

        }

        return codeTypeMap;
    }

    public String[] getStr() {
        return str;
    }

    public void setStr(String[] str) {
        this.str = str;
    }

    /**
     * Indexes the array directly, so an index outside 0..length-1 throws
     * ArrayIndexOutOfBoundsException.
     */
    public String getStr(int index) {
        return str[index];
    }

    public ArrayList getParamOfOutDefs() {
        return paramOfOutDefs;
    }

    public ArrayList getParamOfAngleDefs() {
        return paramOfAngleDefs;
    }

    public void setParamOfOutDefs(ArrayList paramOfOutDefs) {
        this.paramOfOutDefs = paramOfOutDefs;
    }

    public void setParamOfAngleDefs(ArrayList paramOfAngleDefs) {
        this.paramOfAngleDefs = paramOfAngleDefs;
    }

    /**
     * Example: outputs [A, D1, B, D2] where D1 and D2 have ditp "1", and angles [X(dftflag 1),
     * Y(dftflag 0), Z(dftflag 1)], give [A#1, X#2, Z#3, B#4] with groupby "fieldX~@~fieldZ". D2 is
     * dropped because only the first drill column expands. The new entries are clones, so the old
     * list's objects are left unchanged.
     */
    public void replaceAllParameterOfOut() {
        ArrayList newParaOutDefs = new ArrayList();
        // The size comes from the old list, which stays in place while the new one is built; each
        // getParamOfOutDefs(i) call walks from the start, so the loop is quadratic in the number
        // of columns.
        int oldsize = this.getParamOfOutDefs().size();
        int paranum = 0;
        int angleflag = 0;
        String gp = "";
        for (int i = 0; i < oldsize; i++) {
            ParameterOfOutDef parameterOfOutDef = this.getParamOfOutDefs(i);
            // Non-drill columns, with ditp null or anything other than "1", are copied with
            // parameterNumber and shownum renumbered consecutively from 1.
            if (parameterOfOutDef.getDitp() == null || !parameterOfOutDef.getDitp().equals("1")) {
                ParameterOfOutDef newdef = (ParameterOfOutDef) parameterOfOutDef.clone();
                paranum++;
                newdef.setParameterNumber(paranum);
                newdef.setShownum(paranum);
                newParaOutDefs.add(newdef);

            } else if (angleflag != 1) {

                // the first drill column is replaced by all default angle columns
                int anglesize = this.getParamOfAngleDefs().size();
                // Every angle with dftflag "1" adds one clone of the drill column, in angle-list
                // order, taking the code type, name, paraid, field and sort field from the angle
                // and hasCode "1".
                for (int j = 0; j < anglesize; j++) {
                    AngleView angleView = this.getParamOfAngleDefs(j);

                    if (angleView.getDftflag() != null && angleView.getDftflag().equals("1")) {
                        ParameterOfOutDef newdef = (ParameterOfOutDef) parameterOfOutDef.clone();
                        paranum++;
                        newdef.setParameterNumber(paranum);
                        newdef.setShownum(paranum);
                        newdef.setHasCode("1");
                        newdef.setCodeType(angleView.getCodetp());
                        newdef.setParameterName(angleView.getAnglenm());
                        newdef.setParaid(angleView.getParaid());
                        newdef.setSortfield(angleView.getField());
                        newdef.setField(angleView.getField());
                        newParaOutDefs.add(newdef);
                        // Each added angle appends the delimiter and then its field, so gp is
                        // either "" or starts with "~@~".
                        gp = gp + "~@~" + angleView.getField();
                    }
                }

                // After the first expansion, any later column with ditp "1" matches neither branch
                // and is left out of the new list.
                angleflag = 1;
            }

        }
        this.setParamOfOutDefs(newParaOutDefs);

        // ArrayList.clone copies the list but not its elements, so the saved original shares the
        // ParameterOfOutDef objects with the current list.
        if (this.getOriParamOfOutDefs() == null) {
            this.setOriParamOfOutDefs((ArrayList) newParaOutDefs.clone());
        }

        // A length above 1 means at least one angle was added; substring(3) removes the leading
        // "~@~", so "~@~fx~@~fz" becomes "fx~@~fz". When no angle was added, groupby keeps its
        // earlier value.
        if (gp.length() > 1) {
            this.setGroupby(gp.substring(3));
            if (this.getOriGroupby() == null || this.getOriGroupby().equals("")) {
                this.setOriGroupby(this.getGroupby());
            }
            int j = InputPerform.splitt(gp, "~@~").length;

        }
    }


    /**
     * Variant of replaceAllParameterOfOut: every drill column, not only the first, is replaced by
     * at most one angle, the first default angle with the same paraid, and a drill column with no
     * such angle is dropped. It does not touch oriParamOfOutDefs or oriGroupby.
     */
    public void replaceAllParameterOfOut_bak() {
        ArrayList newParaOutDefs = new ArrayList();
        int oldsize = this.getParamOfOutDefs().size();
        int paranum = 0;
        int angleflag = 0;
        String gp = "";
        for (int i = 0; i < oldsize; i++) {
            ParameterOfOutDef parameterOfOutDef = this.getParamOfOutDefs(i);
            if (parameterOfOutDef.getDitp() == null || !parameterOfOutDef.getDitp().equals("1")) {
                ParameterOfOutDef newdef = (ParameterOfOutDef) parameterOfOutDef.clone();
                paranum++;
                newdef.setParameterNumber(paranum);
                newdef.setShownum(paranum);
                newParaOutDefs.add(newdef);

            } else {

                int anglesize = this.getParamOfAngleDefs().size();
                for (int j = 0; j < anglesize; j++) {
                    AngleView angleView = this.getParamOfAngleDefs(j);

                    // The match needs dftflag "1" and an angle paraid equal to the column's
                    // paraid; the break at the end of the block stops after the first match.
                    if (angleView.getDftflag() != null && angleView.getDftflag().equals("1") &&
                            (angleView.getParaid().equals(parameterOfOutDef.getParaid()))) {
                        ParameterOfOutDef newdef = (ParameterOfOutDef) parameterOfOutDef.clone();
                        paranum++;
                        newdef.setParameterNumber(paranum);
                        newdef.setShownum(paranum);
                        newdef.setHasCode("1");
                        newdef.setCodeType(angleView.getCodetp());
                        newdef.setParameterName(angleView.getAnglenm());
                        newdef.setParaid(angleView.getParaid());
                        newdef.setSortfield(angleView.getField());
                        newdef.setField(angleView.getField());
                        newParaOutDefs.add(newdef);
                        gp = gp + "~@~" + angleView.getField();
                        break;
                    }
                }

                angleflag = 1;
            }

        }
        this.setParamOfOutDefs(newParaOutDefs);

        // As in replaceAllParameterOfOut, a non-empty gp begins with "~@~", so substring(3)
        // removes that prefix before it is stored as groupby.
        if (gp.length() > 1) {
            this.setGroupby(gp.substring(3));
            int j = InputPerform.splitt(gp, "~@~").length;

        }
    }


    /**
     * Counts with an iterator like the other index lookups, so any index outside 0..size-1 returns
     * null.
     */
    public ParameterOfOutDef getParamOfOutDefs(int index) {

        Iterator itr = this.paramOfOutDefs.iterator();
        int i = 0;
        while (itr.hasNext()) {
            ParameterOfOutDef item = (ParameterOfOutDef) itr.next();
            if (i == index)
                return item;

            i++;
        }
        return null;

    }

    /**
     * The first entry whose paraid equals the argument wins; a null argument returns null.
     */
    public ParameterOfOutDef getParamOfOutDefs(String paraid) {

        Iterator itr = this.paramOfOutDefs.iterator();
        while (itr.hasNext()) {
            ParameterOfOutDef item = (ParameterOfOutDef) itr.next();
            if (item.getParaid() != null && paraid != null && item.getParaid().equals(paraid)) {
                return item;
            }
        }
        return null;

    }

    /**
     * Returns the first angle definition whose paraid equals the argument, or null when there is
     * none or the argument is null.
     */
    public AngleView getAngleViewByParaid(String paraid) {

        Iterator itr = this.paramOfAngleDefs.iterator();
        int i = 0;
        while (itr.hasNext()) {
            AngleView item = (AngleView) itr.next();
            if (item.getParaid() != null && paraid != null && item.getParaid().equals(paraid)) {
                return item;
            }


        }
        return null;

    }


    /**
     * Index lookup into the angle list with the same null result for an out-of-range index as the
     * other index lookups.
     */
    public AngleView getParamOfAngleDefs(int index) {

        Iterator itr = this.paramOfAngleDefs.iterator();
        int i = 0;
        while (itr.hasNext()) {
            AngleView item = (AngleView) itr.next();
            if (i == index)
                return item;
            i++;
        }
        return null;

    }
    /**
     * Struts calls this before it fills the form. Each flag must be the exact string "true". When
     * both are set, resetForm runs first and empties paramOfAngleDefs, so resetDrillForm then
     * returns at its empty-list guard and reloads nothing.
     */
    public void reset(ActionMapping mapping, HttpServletRequest request) {
        String resetFormFlag = request.getParameter("resetFormFlag");
        if (resetFormFlag != null && resetFormFlag.equals("true")) {
            this.resetForm();
        }
        String resetDrillFormFlag = request.getParameter("resetDrillFormFlag");
        if (resetDrillFormFlag != null && resetDrillFormFlag.equals("true")) {
            this.resetDrillForm();
        }

    }

    /**
     * Returns an empty ActionErrors when paramOfInDefs is null; any exception during the scan,
     * such as a null list element, adds one generic "query" error and ends the scan.
     */
    public ActionErrors validate(ActionMapping mapping,
                                 HttpServletRequest request) {
        ActionErrors errors = new ActionErrors();
        try {
            if (paramOfInDefs == null) return errors;
            for (int i = 0; i < paramOfInDefs.size(); i++) {
                // The first input parameter whose name is null or blank ends validation at once,
                // so parameters after it are never checked.
                if (this.getParamOfInDefs(i).getParameterName() == null) return errors;
                if (this.getParamOfInDefs(i).getParameterName().trim().length() == 0) return errors;
                String strIsNeed = this.getParamOfInDefs(i).getIsNeed();
                if (strIsNeed == null) continue;

                // A required parameter (isNeed "1" after trimming) with a null or blank value adds
                // an error under the "query" key; each such parameter adds its own entry, so two
                // empty required fields give two errors.
                if (strIsNeed.trim().equals("1")) {
                    String strValue = this.getParamOfInDefs(i).getValue();
                    if (strValue == null) {
                        errors.add("query", new ActionError("err.query.ParamInValueInvalid"));
                    } else if (strValue.trim().length() == 0) {
                        errors.add("query", new ActionError("err.query.ParamInValueInvalid"));
                    }

                }

                String strParamType = this.getParamOfInDefs(i).getParameterType();
                if (strParamType != null) if (strParamType.trim().equals("1"))
                    continue;
            }
        } catch (Exception e) {
            errors.add("query", new ActionError("err.query.ParamInValueInvalid"));
        }
        return errors;
    }

    public Collection getUrlValues() {
        return urlValues;
    }

    public void setUrlValues(ArrayList urlValues) {
        this.urlValues = urlValues;

    }

    /**
     * Same iterator walk as the other index lookups, returning the UrlView at the index or null.
     */
    public UrlView getUrlValues(int index) {
        Iterator itr = this.urlValues.iterator();
        int i = 0;
        while (itr.hasNext()) {
            UrlView item = (UrlView) itr.next();
            if (i == index)
                return item;
            i++;
        }
        return null;
    }

    public String getQueryCondition() {
        return queryCondition;
    }

    public void setQueryCondition(String queryCondition) {
        this.queryCondition = queryCondition;
    }

    public ArrayList getButtons() {
        return buttons;
    }

    public ArrayList getExtqrys() {
        return extqrys;
    }

    public String getOrderby() {
        return orderby;
    }

    public ChartDataSet getChartDataSet() {
        return chartDataSet;
    }

    public ArrayList getChartParamOfOutDefs() {
        return chartParamOfOutDefs;
    }

    public boolean isChartQuery() {
        return chartQuery;
    }

    public QueryView getChartQueryView() {
        return chartQueryView;
    }

    public String getVParamOfInDef() {
        return VParamOfInDef;
    }

    public String getChartscope() {
        return this.chartscope;
    }

    public FormFile getPersonFile() {
        return personFile;
    }

    public String getFileoper() {
        return fileoper;
    }

    // Builds a LIKE pattern from the leading part of the class id with trailing zeros removed
    public String getClasstypeId() {
        // The computed pattern ignores the classtypeId field written by setClasstypeId.
        java.lang.String cxfzlong = "";
        int cxfzl = 0;
        try {
            cxfzlong = SystemConfig.getProperty("cxfzlong");
        } catch (Exception e) {
            // If reading the property throws, or it is null or blank, the prefix length falls back
            // to 2; a non-numeric value makes parseInt throw NumberFormatException, which is not
            // caught.
            cxfzlong = "2";
        }


        if (cxfzlong == null || cxfzlong.trim().equals("")) {
            cxfzlong = "2";
        }
        cxfzl = Integer.parseInt(cxfzlong);
        // Clamps the prefix length to the class id's length, so an empty classId gives a length of
        // 0 and the result "%".
        if (this.getClassId().length() < cxfzl) {
            cxfzl = this.getClassId().length();
        }

        String cxfzlb = this.getClassId().substring(0, cxfzl);
        // Strips trailing '0' characters one at a time. Examples: classId "120300" with length 4
        // gives "1203%", with length 2 gives "12%"; "100000" with length 2 goes "10" -> "1" and
        // gives "1%"; a prefix of only zeros becomes "" and gives "%".
        for (; ; ) {
            if (!cxfzlb.endsWith("0"))
                break;
            cxfzlb = cxfzlb.substring(0, cxfzlb.length() - 1);
        }
        return cxfzlb + "%";

    }

    public String getQueryWinId() {
        return queryWinId;
    }

    public String getGroupby() {
        return groupby;
    }

    public String getSortIndex() {
        return sortIndex;
    }

    public String getSortName() {
        return sortName;
    }

    public String getSortOrder() {
        return sortOrder;
    }

    public String getSortType() {
        return sortType;
    }

    public int getAllSize() {
        return allSize;
    }

    public String getDefFlag() {
        return defFlag;
    }

    public boolean isKeytransfer() {
        return keytransfer;
    }

    public HtmlQueryView getHtml() {
        return html;
    }

    public QueryResult getQueryResult() {
        return queryResult;
    }

    public String getQryPath() {
        return qryPath;
    }

    public HashMap getQryPathHM() {
        return qryPathHM;
    }

    public HashMap getChartDataSetHM() {
        return ChartDataSetHM;
    }

    public HashMap getParamOfAngleDefsHM() {
        return ParamOfAngleDefsHM;
    }

    public HashMap getExtqrysHM() {
        return ExtqrysHM;
    }

    public HashMap getUrlValuesHM() {
        return UrlValuesHM;
    }

    public HashMap getQueryViewHM() {
        return QueryViewHM;
    }

    public HashMap getQueryConditionHM() {
        return QueryConditionHM;
    }

    public HashMap getParamOfOutDefsHM() {
        return ParamOfOutDefsHM;
    }

    public HashMap getParaInListHM() {
        return ParaInListHM;
    }

    public HashMap getListHM() {
        return ListHM;
    }

    public void setButtons(ArrayList buttons) {
        this.buttons = buttons;
    }

    public void setExtqrys(ArrayList extqrys) {
        this.extqrys = extqrys;
    }

    public void setOrderby(String orderby) {
        this.orderby = orderby;
    }

    public void setChartDataSet(ChartDataSet chartDataSet) {
        this.chartDataSet = chartDataSet;
    }

    public void setChartParamOfOutDefs(ArrayList chartParamOfOutDefs) {
        this.chartParamOfOutDefs = chartParamOfOutDefs;
    }

    public void setChartQuery(boolean chartQuery) {
        this.chartQuery = chartQuery;
    }

    public void setChartQueryView(QueryView chartQueryView) {
        this.chartQueryView = chartQueryView;
    }

    /**
     * StringTokenizer treats each character of the delimiter as a separator and skips empty
     * tokens, so "a,,b" split on "," gives ["a", "b"]; a null source throws.
     */
    private String[] splitString(String strSource, String strDelimiter) {
        StringTokenizer st = new StringTokenizer(strSource, strDelimiter);
        int ff = st.countTokens();
        String[] res = new String[ff];
        for (int i = 0; i < ff; i++) {
            if (st.hasMoreTokens()) res[i] = st.nextToken();
        }
        return res;
    }

    public void setVParamOfInDef(String VParamOfInDef) {
        this.VParamOfInDef = VParamOfInDef;
    }

    public void setChartscope(String chartscope) {
        this.chartscope = chartscope;
    }

    public void setPersonFile(FormFile personFile) {
        this.personFile = personFile;
    }

    public void setFileoper(String fileoper) {
        this.fileoper = fileoper;
    }

    public void setClasstypeId(String classtypeId) {
        this.classtypeId = classtypeId;
    }

    public void setQueryWinId(String queryWinId) {
        this.queryWinId = queryWinId;
    }

    public void setGroupby(String groupby) {
        this.groupby = groupby;
    }

    public void setSortIndex(String sortIndex) {
        this.sortIndex = sortIndex;
    }

    public void setSortName(String sortName) {
        this.sortName = sortName;
    }

    public void setSortOrder(String sortOrder) {
        this.sortOrder = sortOrder;
    }

    public void setSortType(String sortType) {
        this.sortType = sortType;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public void setDefFlag(String defFlag) {
        this.defFlag = defFlag;
    }

    public void setKeytransfer(boolean keytransfer) {
        this.keytransfer = keytransfer;
    }

    public void setHtml(HtmlQueryView html) {
        this.html = html;
    }

    public void setQueryResult(QueryResult queryResult) {
        this.queryResult = queryResult;
    }

    public void setQryPath(String qryPath) {
        this.qryPath = qryPath;
    }

    public void setQryPathHM(HashMap qryPathHM) {
        this.qryPathHM = qryPathHM;
    }

    public void setChartDataSetHM(HashMap ChartDataSetHM) {
        this.ChartDataSetHM = ChartDataSetHM;
    }

    public void setParamOfAngleDefsHM(HashMap ParamOfAngleDefsHM) {
        this.ParamOfAngleDefsHM = ParamOfAngleDefsHM;
    }

    /**
     * An argument that is not an ArrayList throws ClassCastException; a call with an ArrayList
     * argument selects the ArrayList overload instead, because that overload is more specific.
     */
    public void setParamOfOutDefs(Collection paramOfOutDefs) {
        this.paramOfOutDefs = (ArrayList) paramOfOutDefs;
    }

    /**
     * Same cast rule as setParamOfOutDefs(Collection).
     */
    public void setParamOfAngleDefs(Collection paramOfAngleDefs) {
        this.paramOfAngleDefs = (ArrayList) paramOfAngleDefs;
    }

    /**
     * Same cast rule as setParamOfOutDefs(Collection).
     */
    public void setParamOfInDefs(Collection paramOfInDefs) {
        this.paramOfInDefs = (ArrayList) paramOfInDefs;
    }

    public void setButtonsHM(HashMap ButtonsHM) {
        this.ButtonsHM = ButtonsHM;
    }

    public void setExtqrysHM(HashMap ExtqrysHM) {
        this.ExtqrysHM = ExtqrysHM;
    }

    public void setUrlValuesHM(HashMap UrlValuesHM) {
        this.UrlValuesHM = UrlValuesHM;
    }

    public void setQueryViewHM(HashMap QueryViewHM) {
        this.QueryViewHM = QueryViewHM;
    }

    public void setQueryConditionHM(HashMap QueryConditionHM) {
        this.QueryConditionHM = QueryConditionHM;
    }

    public void setParamOfOutDefsHM(HashMap ParamOfOutDefsHM) {
        this.ParamOfOutDefsHM = ParamOfOutDefsHM;
    }

    public void setParaInListHM(HashMap ParaInListHM) {
        this.ParaInListHM = ParaInListHM;
    }

    public void setListHM(HashMap ListHM) {
        this.ListHM = ListHM;
    }

    /**
     * Replaces eleven of the keyed maps with empty maps; anglelevDefsHM, paramOfAnglelevDefHM,
     * ChartDataSetHM and qryPathHM are left untouched, and resetForm replaces those.
     */
    public void clearallHM() {

        this.setQueryViewHM(new HashMap());
        this.setParaInListHM(new HashMap());
        this.setParamOfOutDefsHM(new HashMap());
        this.setParamOfAngleDefsHM(new HashMap());
        this.setListHM(new HashMap());
        this.setQueryConditionHM(new HashMap());
        this.setUrlValuesHM(new HashMap());
        this.setButtonsHM(new HashMap());
        this.setExtqrysHM(new HashMap());
        this.setHtmlHM(new HashMap());
        this.setQsHM(new HashMap());
    }

    public void clearendHM() {
        // The key is the current size of QueryViewHM as a string, taken before anything is
        // removed; with three entries the key "3" is removed from each of the eleven maps, and
        // with an empty map the key "0" is removed.
        int isize = this.getQueryViewHM().size();
        String skey = Integer.toString(isize);
        this.getQueryViewHM().remove(skey);
        this.getParaInListHM().remove(skey);
        this.getParamOfOutDefsHM().remove(skey);
        this.getParamOfAngleDefsHM().remove(skey);
        this.getListHM().remove(skey);
        this.getQueryConditionHM().remove(skey);
        this.getUrlValuesHM().remove(skey);
        this.getButtonsHM().remove(skey);
        this.getExtqrysHM().remove(skey);

        this.getHtmlHM().remove(skey);
        this.getQsHM().remove(skey);

    }

    /**
     * Copies values by position, so submitInDefs needs at least as many entries as paramOfInDefs
     * or get(i) throws IndexOutOfBoundsException; parameters whose extflag is "9" keep their
     * current value.
     */
    public void updateParainValue(ArrayList submitInDefs) {
        for (int i = 0; i < this.getParamOfInDefs().size(); i++) {
            if (this.getParamOfInDefs(i).getExtflag() == null || !this.getParamOfInDefs(i).getExtflag().equals("9"))
                this.getParamOfInDefs(i).setValue(((ParameterOfInDef) submitInDefs.get(i)).getValue());
        }

    }

    /**
     * Applies the buffered query's key values to the input parameters first and the queryParameter
     * map second, then clears that map so its values are applied only once. The return value comes
     * only from the buffer-key call and is false when there is no buffered query or key.
     */
    public boolean initQueryBufferKey() {
        QueryProcessService service = new QueryProcessService();
        boolean flag = false;
        if (this.getBufferQuery() != null && this.getBufferQuery().getKey() != null) {
            flag = service.setParameterValue(getParamOfInDefs(), getBufferQuery().getKey());
        }
        if (this.getQueryParameter() != null && !this.getQueryParameter().isEmpty()) {
            service.setParameterValue(getParamOfInDefs(), this.getQueryParameter());
            cat.debug("getQueryParameter()" + this.getQueryParameter());
            this.getQueryParameter().clear();
        }
        return flag;
    }

    /**
     * Clears only the single bufferQuery field; entries in bufferQueryManager remain.
     */
    public void resetBufferQuery() {
        this.bufferQuery = null;
    }

    public Map getQueryParameter() {
        return queryParameter;
    }

    public HashMap getParamOfAnglelevDefHM() {
        return paramOfAnglelevDefHM;
    }

    public HashMap getAnglelevDefsHM() {
        return anglelevDefsHM;
    }

    public String getDrillmode() {
        return drillmode;
    }

    public HashMap getButtonsHM() {
        return ButtonsHM;
    }

    public String getColid() {
        return colid;
    }

    public String getRowid() {
        return rowid;
    }

    /**
     * A null map is allowed; initQueryBufferKey checks for null before it uses this map.
     */
    public void setQueryParameter(Map queryParameter) {
        this.queryParameter = queryParameter;
    }

    public void setParamOfAnglelevDefHM(HashMap paramOfAnglelevDefHM) {
        this.paramOfAnglelevDefHM = paramOfAnglelevDefHM;
    }

    public void setAnglelevDefsHM(HashMap anglelevDefsHM) {
        this.anglelevDefsHM = anglelevDefsHM;
    }

    public void setDrillmode(String drillmode) {
        this.drillmode = drillmode;
    }

    public void setColid(String colid) {
        this.colid = colid;
    }

    public void setRowid(String rowid) {
        this.rowid = rowid;
    }

    public ArrayList getOriginList() {
        return originList;
    }

    public void setOriginList(ArrayList paramList) {
        this.originList = paramList;
    }

    public ArrayList getFilterParamsList() {
        return filterParamsList;
    }

    public HashMap getHtmlHM() {
        return htmlHM;
    }

    public HashMap getQsHM() {
        return qsHM;
    }

    public void setFilterParamsList(ArrayList filterParamsList) {
        this.filterParamsList = filterParamsList;
    }

    public void setHtmlHM(HashMap htmlHM) {
        this.htmlHM = htmlHM;
    }

    public void setQsHM(HashMap qsHM) {
        this.qsHM = qsHM;
    }

    /**
     * True when any input parameter has extflag "1"; calling equals on the literal also handles a
     * null flag.
     */
    public boolean hasMoreInput() {
        int size = this.getParamOfInDefs().size();
        for (int i = 0; i < size; i++) {
            if ("1".equals(this.getParamOfInDefs(i).getExtflag()))
                return true;
        }

        return false;
    }

    /**
     * True when any input parameter has extflag "2", checked the same way as hasMoreInput.
     */
    public boolean hasHideInput() {
        int size = this.getParamOfInDefs().size();
        for (int i = 0; i < size; i++) {
            if ("2".equals(this.getParamOfInDefs(i).getExtflag()))
                return true;
        }

        return false;
    }


    public Map getBufferQueryManager() {
        return bufferQueryManager;
    }

    public void setBufferQueryManager(Map bufferQueryManager) {
        this.bufferQueryManager = bufferQueryManager;
    }

    public String getQueryType() {
        return queryType;
    }

    public void setQueryType(String queryType) {
        this.queryType = queryType;
    }

    public String getBuffer() {
        return buffer;
    }

    public void setBuffer(String buffer) {
        this.buffer = buffer;
    }


    public String getNoselect() {
        return noselect;
    }

    public void setNoselect(String noselect) {
        this.noselect = noselect;
    }

    public String getHasselect() {
        return hasselect;
    }

    public void setHasselect(String hasselect) {
        this.hasselect = hasselect;
    }

    public boolean isClickNoSelecd() {
        return clickNoSelecd;
    }

    public void setClickNoSelecd(boolean clickNoSelecd) {
        this.clickNoSelecd = clickNoSelecd;
    }

    public ArrayList getBoxqry() {
        return boxqry;
    }

    public void setBoxqry(ArrayList boxqry) {
        this.boxqry = boxqry;
    }

    public String getBoxFlag() {
        return boxFlag;
    }

    public void setBoxFlag(String boxFlag) {
        this.boxFlag = boxFlag;
    }

    public String getCondResetFlag() {
        return condResetFlag;
    }

    public void setCondResetFlag(String condResetFlag) {
        this.condResetFlag = condResetFlag;
    }

    public ArrayList getOriParamOfOutDefs() {
        return oriParamOfOutDefs;
    }

    public void setOriParamOfOutDefs(ArrayList oriParamOfOutDefs) {
        this.oriParamOfOutDefs = oriParamOfOutDefs;
    }

    public String getOriGroupby() {
        return oriGroupby;
    }

    public void setOriGroupby(String oriGroupby) {
        this.oriGroupby = oriGroupby;
    }

    public int getDOWNLOAD_FILE_NUM() {
        return DOWNLOAD_FILE_NUM;
    }

    public void setDOWNLOAD_FILE_NUM(int download_file_num) {
        DOWNLOAD_FILE_NUM = download_file_num;
    }

    public String getQuerywindid() {

        return querywindid;
    }

    public void setQuerywindid(String querywindid) {
        this.querywindid = querywindid;
    }


    /**
     * Does nothing when there are no angle definitions; otherwise selectedQuery must be non-null.
     * Clears the query's parseflag and queryangle before it reloads the drill definition by query,
     * ser and box id for the current user view.
     */
    public void resetDrillForm() {
        if (this.getParamOfAngleDefs() == null || this.getParamOfAngleDefs().size() == 0) {
            return;
        }

        this.getSelectedQuery().setParseflag(null);
        this.getSelectedQuery().setQueryangle("");

        ReGetDrillDefCmd getquerydefcmd = new ReGetDrillDefCmd();
        getquerydefcmd.setQryId(this.getSelectedQuery().getQueryId());
        getquerydefcmd.setUserView(this.getUserView());
        getquerydefcmd.setSerId(this.getSelectedQuery().getSerId());
        getquerydefcmd.setBoxId(this.getSelectedQuery().getBoxId());
        // A failure of the command is printed and swallowed; its getters are still read
        // afterwards, and their results replace the current angle list and angle-level map.
        try {
            getquerydefcmd.execute();
        } catch (Exception e) {
            e.printStackTrace();
        }
        this.setParamOfAngleDefs(getquerydefcmd.getParamOfAngleDefs());
        this.setParamOfAnglelevDefHM(getquerydefcmd.getParamOfAnglelevDefHM());

    }


    /**
     * Restores every field to its declared default through its setter. Exceptions to the declared
     * defaults: VParamOfInDef is set to "a" and then to null, so it ends null, and querywindid
     * ends null. The logger is kept.
     */
    public void resetForm() {
        this.setQueryType("");
        this.setQueryWinId("");
        this.setClassId("");
        this.setClasstypeId("");
        this.setClassName("");
        this.setChartDataSet(null);
        // setSelectedQuery(null) leaves chartQuery unchanged, so chartQuery is reset separately a
        // few lines below.
        this.setSelectedQuery(null);
        this.setChartQueryView(null);
        this.setListQueryForm(new PaginationForm());
        this.setChartParamOfOutDefs(new ArrayList());
        this.setChartQuery(false);
        this.setBoxFlag("0");
        this.setCondResetFlag("0");
        this.setOriParamOfOutDefs(null);
        this.setOriGroupby(null);
        this.setBoxqry(new ArrayList());
        this.setParamOfInDefs(new ArrayList());
        this.setParamOfOutDefs(new ArrayList());
        this.setParamOfAngleDefs(new ArrayList());
        this.setParamOfAnglelevDefHM(new HashMap());
        this.setUrlValues(new ArrayList());
        this.setButtons(new ArrayList());
        this.setExtqrys(new ArrayList());
        this.setChartscope("0");
        this.setPersonFile(null);
        this.setVParamOfInDef("a");
        this.setListParamOfOutValuesForm(new PaginationForm());
        String lsstr[] = new String[]{"a1", "b2", "c3", "d4"};
        this.setStr(lsstr);
        this.setQueryCondition("");
        this.setQryPath("");
        this.setQueryViewHM(new HashMap());
        this.setParaInListHM(new HashMap());
        this.setParamOfOutDefsHM(new HashMap());
        this.setParamOfAngleDefsHM(new HashMap());
        this.setAnglelevDefsHM(new HashMap());
        this.setListHM(new HashMap());
        this.setQueryConditionHM(new HashMap());
        this.setUrlValuesHM(new HashMap());
        this.setExtqrysHM(new HashMap());
        this.setButtonsHM(new HashMap());
        this.setChartDataSetHM(new HashMap());
        this.setQryPathHM(new HashMap());
        this.setHtmlHM(new HashMap());
        this.setQsHM(new HashMap());
        this.setGroupby("");
        this.setVParamOfInDef(null);
        this.setFileoper("");
        this.setSortIndex("");
        this.setSortName("");
        this.setSortType("");
        this.setSortOrder("");
        this.setAllSize(0);
        this.setDrillmode("");
        this.setRowid("");
        this.setColid("");
        this.setDefFlag("0");
        this.setNoselect(null);
        this.setHasselect(null);
        this.setKeytransfer(false);
        this.setBuffer(null);
        this.setBufferQuery(null);
        this.setBufferQueryManager(new HashMap());
        this.setQueryResult(null);
        this.setQueryParameter(new HashMap());
        // A new HtmlQueryView is built bound to this form, replacing the one that was constructed
        // when the form was created.
        this.setHtml(new HtmlQueryView(this));
        this.setOriginList(new ArrayList());
        this.setFilterParamsList(new ArrayList());
        this.setViewQryCondition("");
        this.setViewQryCondForLoad("");
        this.setQryUserLables(new ArrayList());
        this.setOrderby("");
        this.setDefaultUrl("");
        this.setQUrl("");
        this.setSelectQrySettingId("");
        this.setQryUserSettingSorts(new ArrayList());
        this.setQryUserSettingColumns(new ArrayList());
        this.setQryUserSettingGroups(new ArrayList());
        this.setSortTemp(false);
        this.setColumnTemp(false);
        this.setGroupTemp(false);
        this.setUserSetting(false);

        this.setClickNoSelecd(false);

        this.setDOWNLOAD_FILE_NUM(1000);
        this.setDownloadFileType(1);

        this.setPageSize(0);
        this.setAjaxChildQryList(new ArrayList());
        // Set to null here, whereas clearAjaxObject sets it to "", so callers may see either
        // value.
        this.setQuerywindid(null);
        this.setIsColumnSort("");
        this.setJspSetSort(false);


    }
}
