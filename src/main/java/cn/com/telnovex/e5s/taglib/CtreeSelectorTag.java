/*
 * Renders a tree dropdown field: a visible text input that shows node names, a hidden input that
 * carries the raw value under the form property, and a script block that builds a client-side
 * cTreeTable from database rows. doStartTag drives the whole output. It picks random ids, resolves
 * display names through getNodeName, and adds nodes from a classification table (addTreeNodeByCls,
 * only when sortByCLS is set) and then from the configured sql (addTreeNodeBySql). Each helper
 * opens the shared conn field through dbConnection and closes it in its own finally block, so the
 * helpers run one after another. doEndTag clears treeName and div_id so that a reused instance
 * generates fresh names.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.freecom.frame.core.dao.DataObject;
import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;
import cn.com.telnovex.frame.valueobject.UserView;
import cn.com.telnovex.qrydef.transaction.util.ContextHelper;
import cn.com.telnovex.util.datamanager.DataManagerWapper;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Vector;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Category;
import org.apache.struts.taglib.html.BaseFieldTag;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

/**
 * 树型下拉标签
 */
public class CtreeSelectorTag extends BaseFieldTag {
    Category cat = Category.getInstance(this.getClass());

    /**
     * Shared by getNodeName, addTreeNodeByCls and addTreeNodeBySql; dbConnection replaces it and
     * closeDB closes it at the end of each helper call, so no helper may call another while
     * holding it.
     */
    private Connection conn;

    public CtreeSelectorTag() {
        super();
        type = "text"; // 默认的输入文本框类型
    }

    //树型下拉数据的查询语句
    public String sql = "";

    /**
     * Column that holds a node's display name; getNodeName and addTreeNodeBySql both read it from
     * each result row.
     */
    public String labelProperty;

    /**
     * Column that holds a node's id; getNodeName matches the stored value against it, and
     * addTreeNodeBySql emits it as the node id.
     */
    public String labelmainValue;

    // 绑定树型下拉后的div的ID号
    public String div_id = "";

    //下拉框附加宽度
    public String addWidth = "";

    /**
     * Emitted as readonly="true" only when set; when false the attribute is left out entirely.
     */
    public boolean readonly = false;

    /**
     * Three comma-separated column names for the classification table, in the order id, parent id,
     * name; for example "CID,FID,CNAME".
     */
    public String labelextendValue = "";

    //是否先加入分类字典表中的节点
    public boolean sortByCLS = false;

    /**
     * Table queried by addTreeNodeByCls; it is read only when sortByCLS is true.
     */
    public String tagClsTableName = "";

    //选择类型 true为多选 ，false为单选
    public boolean selectType = false;

    /**
     * When true, the visible input also gets an id attribute equal to its random name.
     */
    public boolean needId = false;

    /**
     * Parent-id column for the sql rows; a null or "0" parent attaches the node to the root "00".
     */
    public String labelFrontValue = "";

    /**
     * Label of the root node, which is added with id '00' and parent -1.
     */
    public String rootName = "ROOT";

    // 绑定树型下拉控件的名称
    public String treeName = "";

    public String iconPath = "/images/tree/";

    public String cssfile = "/css/ctreeselector.css";

    public boolean useSelection = true; // 树的节点是否可以选定，有些情况结合 keysupport 一起使用

    public boolean rowSelection = false; // 选定一行时是否使输入框获得焦点，如果属性值为 true，

    // 则选定一行或在文本框中单击时将使文本框获得焦点

    public boolean closeSameLevel = true; // 相同级别的节点展开只有一个会保留其它会自动折叠起来

    //文件夹是否允许选择checkbox
    public boolean folderChecks = true;

    // 选择父节点时是否选择所有的子孙节点
    public boolean checkSubs = false;

    //是否显示那些未定义在 rootNode 后面的节点,false是不显示
    public boolean showBadNodes = true;

    //表示可以选择的节点级别 0,1表示以上，2表示二级 。。。以此类推
    public String validLevel = "0";

    /**
     * Builds the whole fragment in one buffer and writes it once at the end, so an exception
     * thrown by addTreeNodeBySql leaves nothing written for this tag.
     */
    public int doStartTag() throws JspException {
        // 构造一个 StringBuffer 对象用于产生标签内容
        StringBuffer results = new StringBuffer();
        // 生成 0～1000000 的随机数
        long randomNum = Math.round(Math.random() * 1000000);
        // One random number feeds the div id, the tree name and the visible input's name; for
        // example 42317 gives DIV_42317, dr_42317 and an input named 42317. Values the page
        // supplies for div_id and treeName are kept.
        if (div_id == null || div_id.equals("")) {
            div_id = "DIV_" + randomNum;
        }
        if (treeName == null || treeName.equals("")) {
            treeName = "dr_" + randomNum;
        }
        // 产生输入框控件的 html 代码
        results.append("<div id=\"" + div_id + "\">" + "\n");
        // The visible input is named by the random number rather than by property, so the names it
        // shows are not submitted under property; only the hidden input below is.
        results.append("<input type=\"" + type + "\"");
        results.append(" name=\"");
        results.append(randomNum);
        if (needId) {
            results.append("\" id=\"");
            results.append(randomNum);
        }
        results.append("\"");
        results.append(" value=\"");
        // The tag's own value takes priority, then a password field without redisplay stays empty,
        // and otherwise the bean property is looked up. In each case getNodeName turns the stored
        // ids into names before HTML filtering.
        if (this.value != null) {
            results.append(ResponseUtils.filter(getNodeName(this.value)));
        }
        else if (!redisplay && "password".equals(type)) {
            ;
        }
        else {
            Object value = RequestUtils.lookup(pageContext, name, property,
                    null);
            if (value == null) {
                value = "";
            }
            results.append(ResponseUtils.filter(getNodeName(value.toString())));

        }
        results.append("\"");
        results.append(" size=\"").append(cols).append("\" ");

        if (readonly) {
            results.append("readonly=\"").append(readonly).append("\" ");
        }
        // Calls the function named treeName + "showChecker" (multi-select) or + "showSelector"
        // (single-select). That function is defined later in this same script block with the
        // random input name as its argument.
        results.append("onclick=\"");
        if (selectType) {
            results.append(treeName).append("showChecker('");
        }
        else {
            results.append(treeName).append("showSelector('");
        }
        if (needId) {
            results.append(randomNum);
        }
        else {
            results.append(randomNum);
        }
        results.append("')\"");
        results.append(" />\n");

        // Carries the raw stored value, not the names, under the form property, so the submitted
        // data stays the id list.
        results.append("<input type=\"hidden\"");
        results.append(" name=\"");
        results.append(property);
        results.append("\"");
        results.append(" value=\"");
        if (this.value != null) {
            results.append(ResponseUtils.filter(this.value));
        }
        else if (!redisplay && "password".equals(type)) {
            ;
        }
        else {
            Object value = RequestUtils.lookup(pageContext, name, property,
                    null);
            if (value == null) {
                value = "";
            }
            results.append(ResponseUtils.filter(value.toString()));

        }
        results.append("\" />\n");
        results.append("</div>" + "\n");

        results.append("<script type=\"text/javascript\">" + "\n");
        results.append(treeName);
        // The tree becomes a global script variable named after treeName, which the generated
        // function below refers to.
        results.append(" = new cTreeTable('").append(treeName).append(
                "',1);\n");
        results.append(treeName).append(".config.useSelection = ").append(
                useSelection).append(";\n");
        results.append(treeName).append(".config.rowSelection = ").append(
                rowSelection).append(";\n");
        results.append(treeName).append(".config.closeSameLevel = ").append(
                closeSameLevel).append(";\n");
        results.append(treeName).append(".config.useChecks = ").append(
                selectType).append(";\n");
        results.append(treeName).append(".config.folderChecks = ").append(
                folderChecks).append(";\n");
        results
                .append(treeName).append(".config.checkSubs = ").append(
                        checkSubs).append(";\n");
        results.append(treeName).append(".config.showBadNodes = ").append(
                showBadNodes).append(";\n");
        results.append(treeName).append(".config.iconPath = '").append(
                iconPath).append("';\n");
        // validLevel and stepDepth are written as quoted strings, while the boolean settings above
        // are written as bare true/false.
        results.append(treeName).append(".config.validLevel = '").append(
                validLevel).append("';\n");
        results.append(treeName).append(".config.stepDepth = '").append("1")
                .append("';\n");

        // Root node '00' with parent -1; every row whose parent is null or "0" hangs under it.
        results.append(treeName).append(".add('00',-1,'").append(rootName)
                .append("');\n");
        // Classification nodes are added before the sql rows, so they appear in the tree first.
        if (sortByCLS) {
            addTreeNodeByCls(results, tagClsTableName);
        }
        addTreeNodeBySql(results);
        // The generated function resets useChecks on each call, then builds a selector bound to
        // div_id and the clicked input and shows it.
        results.append("function ");
        if (selectType) {
            results.append(treeName).append("showChecker(inputName){\n");
        }
        else {
            results.append(treeName).append("showSelector(inputName){\n");
        }
        results.append(treeName).append(".config.useChecks = ").append(
                selectType).append(";\n");
        results.append("var ").append(treeName).append("Selector = ");
        results.append("getTreeSelector(").append(treeName).append(", '")
                .append(div_id).append("', inputName);\n");
        results.append(treeName).append("Selector.cssfile = '").append(cssfile)
                .append("';\n");
        // addWidth is a string attribute. An empty or non-numeric value such as the default ""
        // makes parseInt throw, so the catch writes addWidth=0 and isAdd stays unset. For example,
        // "20" gives addWidth=20 and isAdd=true.
        try {
            results.append(treeName).append("Selector.addWidth=").append(
                    Integer.parseInt(addWidth)).append(";\n");
            results.append(treeName).append("Selector.isAdd=true;\n");
        }
        catch (Exception e) {
            results.append(treeName).append("Selector.addWidth=").append(0)
                    .append(";\n");
        }
        // Passes the form property name so the selector knows which hidden field receives the
        // chosen ids.
        results.append(treeName).append("Selector.nameSrc=\"").append(property)
                .append("\";\n");
        results.append(treeName).append("Selector.show();\n");
        results.append("}\n");

        results.append("</script>\n");

        ResponseUtils.write(pageContext, results.toString());
        return EVAL_PAGE;
    }

    /**
     * Any failure here is printed and swallowed, so rendering continues without classification
     * nodes; this differs from addTreeNodeBySql, which rethrows.
     */
    private void addTreeNodeByCls(StringBuffer results, String ClsTableName) {
        try {
            dbConnection();
            DataManagerWapper dm = new DataManagerWapper(conn,
                    (UserView) ContextHelper.getUserView(pageContext));
            Split sp = new Split();
            // labelextendValue needs at least three comma parts; with fewer, get throws and the
            // catch below skips every classification node.
            Vector vc1 = sp.split(labelextendValue, ",");
            String clsid = (String) vc1.get(0);
            String fatid = (String) vc1.get(1);
            String clsnme = (String) vc1.get(2);

            String clssql = "select " + clsid + ", " + fatid + ", " + clsnme
                    + " from " + ClsTableName + " order by " + clsid;
            Collection cs = dm.find(clssql);

            Iterator iter = cs.iterator();
            while (iter.hasNext()) {
                DataObject obj = (DataObject) iter.next();
                String superid = obj.getString(fatid);
                // A null or "0" parent maps to the root id "00", matching addTreeNodeBySql.
                superid = (superid == null || superid.equals("0")) ? "00"
                        : superid;
                String id = obj.getString(clsid);
                String name = obj.getString(clsnme);
                id = replace(id);
                superid = replace(superid);
                name = replace(name);

                // The fourth argument true marks these nodes as classification entries, unlike the
                // three-argument calls for sql rows.
                results
                        .append(treeName).append(".add('").append(id).append(
                                "','").append(superid).append("','").append(
                                name).append("',true);\n");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                closeDB();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Prepares a value for a single-quoted script string. It doubles backslashes, turns "</" into
     * "<\/" so the value cannot close the script element, turns single quotes into spaces and
     * CR/LF into "-", then trims; null becomes "". Example: "a'b\n" becomes "a b-".
     */
    protected String replace(String id) {
        if (id != null) {
            id = id.replaceAll("\\\\", "\\\\\\\\");
            id = id.replaceAll("</", "<\\\\/");
            id = id.replaceAll("'", " ");
            id = id.replaceAll("\n", "-");
            id = id.replaceAll("\r", "-");
            id = id.trim();
        }
        else {
            id = "";
        }
        return id;
    }

    // 根据value值查名称，然后显示真实值与字段相比较最终得到真实名称
    private String getNodeName(String value) {
        String name = "";
        String queryValue = "";
        // 判断是否包括“,”，名称显示， 如果包括则有多个值显示
        try {
            if (value != null && !value.equals("")) {
                dbConnection();
                List params = new ArrayList();
                // Each comma-separated id adds one bound "or column=?" term. For example, "3,7"
                // with labelmainValue CODE gives " or CODE=? or CODE=?" with parameters 3 and 7.
                if(value.indexOf(",")!=-1){
                	String[] tmpArr = value.split(",");
                	for(int i=0;i<tmpArr.length;i++){
                        queryValue = queryValue + " or " + labelmainValue + "=?";
                        params.add(tmpArr[i]);
                	}                	
                }else{
                	queryValue = " or " + labelmainValue + "=?";
                	params.add(value);
                }
                // The order by clause is cut off because the match condition is appended at the
                // end of the statement. The position is found case-insensitively but cut from the
                // original sql.
                int orderIdx = sql.toLowerCase().indexOf("order by");
                String gSql = orderIdx == -1 ? sql : sql.substring(0, orderIdx);

                // The 1=2 seed lets every term start with " or ". For example, "select id,name
                // from t where k=1 order by id" becomes "select id,name from t where k=1 and ( 1=2
                // or id=?)", and without a where clause it becomes "... from t where 1=2 or id=?".
                if (sql.toLowerCase().indexOf("where") == -1) {
                    gSql = gSql + " where 1=2" + queryValue;
                }
                else {
                    gSql = gSql + " and ( 1=2" + queryValue + ")";
                }

                PreparedStatement ps = conn.prepareStatement(gSql);
                try {
                    for (int i = 0; i < params.size(); i++) {
                        ps.setString(i + 1, (String) params.get(i));
                    }
                    ResultSet rs = ps.executeQuery();
                    try {
                        while (rs.next()) {
                            // Names come in result-set order, not in the order of the ids in
                            // value, and a trailing comma is added after each one.
                            name += rs.getString(labelProperty) + ",";
                        }
                    }
                    finally {
                        rs.close();
                    }
                }
                finally {
                    ps.close();
                }
                if (!name.equals("")) {
                    // Drops the last comma and then removes every space, including spaces inside
                    // names; for example "New York,Oslo," becomes "NewYork,Oslo".
                    name = name.substring(0, name.length() - 1).replaceAll(" ",
                            "");
                }
            }
        }
        catch (Exception e) {
            e.printStackTrace();
        }
        finally {
            try {
                closeDB();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    /**
     * Runs sql unchanged and adds one node per row. A failure is printed and rethrown as
     * RuntimeException, which aborts doStartTag before anything is written.
     */
    private void addTreeNodeBySql(StringBuffer results) {
        try {
            dbConnection();
            DataManagerWapper dm = new DataManagerWapper(conn,
                    (UserView) ContextHelper.getUserView(pageContext));
            Collection cs = dm.find(sql);

            Iterator iter = cs.iterator();
            while (iter.hasNext()) {
                DataObject obj = (DataObject) iter.next();
                // A null or "0" parent maps to the root "00".
                String superid = obj.getString(labelFrontValue);
                superid = (superid == null || superid.equals("0")) ? "00"
                        : superid;
                String id = obj.getString(labelmainValue);
                String name = obj.getString(labelProperty);
                id = replace(id);
                superid = replace(superid);
                name = replace(name);

                results.append(treeName).append(".add('").append(id).append(
                        "','").append(superid).append("','").append(name)
                        .append("');\n");
            }
        }
        catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
        finally {
            try {
                closeDB();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    // 结束标签方法
    public int doEndTag() throws JspException {
        // 当doEndTag被调用之后用空串重新设定treeName、div_id
        // 防止同一页面中设置多个该标签时出现问题
        treeName = "";
        div_id = "";
        return EVAL_PAGE;
    }

    /**
     * Each call takes a new connection from a fresh DBConnectionMgr. Any failure is converted by
     * GeneralExceptionHandler into the GeneralException that is thrown.
     */
    private void dbConnection() throws GeneralException {
        try {
            DBConnectionMgr dmc = new DBConnectionMgr();
            conn = dmc.getConnection();
        }
        catch (Exception e) {
            GeneralExceptionHandler handler = new GeneralExceptionHandler();
            throw handler.Handle(e);
        }
    }

    /**
     * Closes conn but keeps the reference; the next dbConnection call overwrites it.
     */
    private void closeDB() throws Exception {
        if (conn != null) {
            conn.close();
        }
    }

    /**
     * @return the checkSubs
     */
    public boolean isCheckSubs() {
        return checkSubs;
    }

    /**
     * @param checkSubs
     *            the checkSubs to set
     */
    public void setCheckSubs(boolean checkSubs) {
        this.checkSubs = checkSubs;
    }

    /**
     * @return the closeSameLevel
     */
    public boolean isCloseSameLevel() {
        return closeSameLevel;
    }

    /**
     * @param closeSameLevel
     *            the closeSameLevel to set
     */
    public void setCloseSameLevel(boolean closeSameLevel) {
        this.closeSameLevel = closeSameLevel;
    }

    /**
     * @return the div_id
     */
    public String getDiv_id() {
        return div_id;
    }

    /**
     * @param div_id
     *            the div_id to set
     */
    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    /**
     * @return the folderChecks
     */
    public boolean isFolderChecks() {
        return folderChecks;
    }

    /**
     * @param folderChecks
     *            the folderChecks to set
     */
    public void setFolderChecks(boolean folderChecks) {
        this.folderChecks = folderChecks;
    }

    /**
     * @return the iconPath
     */
    public String getIconPath() {
        return iconPath;
    }

    /**
     * @param iconPath
     *            the iconPath to set
     */
    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    /**
     * @return the rowSelection
     */
    public boolean isRowSelection() {
        return rowSelection;
    }

    /**
     * @param rowSelection
     *            the rowSelection to set
     */
    public void setRowSelection(boolean rowSelection) {
        this.rowSelection = rowSelection;
    }

    /**
     * @return the selectType
     */
    public boolean isSelectType() {
        return selectType;
    }

    /**
     * @param selectType
     *            the selectType to set
     */
    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }

    /**
     * @return the showBadNodes
     */
    public boolean isShowBadNodes() {
        return showBadNodes;
    }

    /**
     * @param showBadNodes
     *            the showBadNodes to set
     */
    public void setShowBadNodes(boolean showBadNodes) {
        this.showBadNodes = showBadNodes;
    }

    /**
     * @return the treeName
     */
    public String getTreeName() {
        return treeName;
    }

    /**
     * @param treeName
     *            the treeName to set
     */
    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    /**
     * @return the useSelection
     */
    public boolean isUseSelection() {
        return useSelection;
    }

    /**
     * @param useSelection
     *            the useSelection to set
     */
    public void setUseSelection(boolean useSelection) {
        this.useSelection = useSelection;
    }

    /**
     * @return the cssfile
     */
    public String getCssfile() {
        return cssfile;
    }

    /**
     * @param cssfile
     *            the cssfile to set
     */
    public void setCssfile(String cssfile) {
        this.cssfile = cssfile;
    }

    /**
     * @return the rootName
     */
    public String getRootName() {
        return rootName;
    }

    /**
     * @param rootName
     *            the rootName to set
     */
    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    /**
     * @return the labelProperty
     */
    public String getLabelProperty() {
        return labelProperty;
    }

    /**
     * @param labelProperty
     *            the labelProperty to set
     */
    public void setLabelProperty(String labelProperty) {
        this.labelProperty = labelProperty;
    }

    public String getLabelFrontValue() {
        return labelFrontValue;
    }

    public void setLabelFrontValue(String labelFrontValue) {
        this.labelFrontValue = labelFrontValue;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    /**
     * labelmainValue is both the id column of the tree rows and the column matched in getNodeName.
     */
    public String getLabelmainValue() {
        return labelmainValue;
    }

    public void setLabelmainValue(String labelmainValue) {
        this.labelmainValue = labelmainValue;
    }

    public boolean isNeedId() {
        return needId;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }

    public boolean isSortByCLS() {
        return sortByCLS;
    }

    public void setSortByCLS(boolean sortByCLS) {
        this.sortByCLS = sortByCLS;
    }

    // 分类字典表的表名
    public String getTagClsTableName() {
        return tagClsTableName;
    }

    public void setTagClsTableName(String tagClsTableName) {
        this.tagClsTableName = tagClsTableName;
    }

    public String getValidLevel() {
        return validLevel;
    }

    public void setValidLevel(String validLevel) {
        this.validLevel = validLevel;
    }

    /**
     * Expected format is "idColumn,parentColumn,nameColumn" for the classification table.
     */
    public String getLabelextendValue() {
        return labelextendValue;
    }

    public void setLabelextendValue(String labelextendValue) {
        this.labelextendValue = labelextendValue;
    }

    public boolean isReadonly() {
        return readonly;
    }

    public void setReadonly(boolean readonly) {
        this.readonly = readonly;
    }

    public String getAddWidth() {
        return addWidth;
    }

    /**
     * Kept as text; doStartTag parses it and falls back to 0 when it is not an integer.
     */
    public void setAddWidth(String addWidth) {
        this.addWidth = addWidth;
    }

}
