/*
 * JSP tag that writes a text input inside a div, plus inline script that builds a cTreeTable
 * client tree. The script configures the tree from the tag attributes, adds root node '0' and
 * nodes loaded from database rows. It also defines the show function that the input's onclick
 * calls to open the tree selector. doStartTag produces all the output; when sortByCLS is set,
 * class-table rows are added before the rows of sql. Each loader opens a connection into the
 * shared conn field and closes it in finally. doEndTag clears treeName and div_id so the next use
 * generates fresh ones.
 */
package cn.com.telnovex.e5s.taglib;

import cn.com.telnovex.e5s.utility.Split;
import cn.com.telnovex.frame.exception.GeneralException;
import cn.com.telnovex.frame.exception.GeneralExceptionHandler;
import cn.com.telnovex.frame.utility.DBConnectionMgr;

import java.io.IOException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import javax.servlet.jsp.JspException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.tagext.TagSupport;

/**
 * 树状选择框
 * 
 */
public class CtreeSelectorJspTag extends TagSupport {
    // 查询，SQL
    private Connection conn ;

    /**
     * Rows of this query become tree nodes; the columns read are the ones named by labelmainValue,
     * labelFrontValue and labelProperty.
     */
    public String sql = "";// 查询语句 过渡变量

    public String labelProperty;// 显示的内容指标

    public String labelmainValue;// 查询的编号指标

    /**
     * Used as the input's name and, unless needId is set, as the argument passed to the show
     * function.
     */
    public String name = "";// 传回参数的名字 （字符串）

    /**
     * When empty, a random "DIV_" id is generated; the selector is attached to this div.
     */
    public String div_id = "";// DIV层的标示（可选）

    public boolean readonly = false;

    /**
     * Parsed as an integer when the show function is written; non-numeric text falls back to 0.
     */
    public String addWidth = "";

    // 树表使用基本变量

    public String labelextendValue="";
    
    public String size = null;
    
    /**
     * Written as given into the input's value attribute.
     */
    public String value="";
    
    public boolean sortByCLS = false;//树状结构显示与否 （布尔值）
  
    public String tagClsTableName = "";

    /**
     * True turns on tree checkboxes (useChecks) and names the show function showChecker instead of
     * showSelector.
     */
    public boolean selectType = false;//单选，复选 复选为true

    /**
     * When true, the input gets the random number as its id, and that number, not name, is passed
     * to the show function.
     */
    public boolean needId = false;//是否按照ID来；

    /**
     * Column holding each node's parent id; null or empty values make the node a child of root
     * '0'.
     */
    public String labelFrontValue = "";//树的前导指标

    /**
     * Label of node '0', which is added with parent -1.
     */
    public String rootName = "ROOT";// 树的根节点

    /**
     * Used both as the script variable holding the tree and as the prefix of the generated
     * function names; random "dr_" when empty.
     */
    public String treeName = "";// 树的名称

    public String iconPath = "/images/tree/";// 树的icon路径

    public String cssfile = "/css/ctreeselector.css";// 树的css文件名

    public boolean useSelection = true;// 是否为单选

    public boolean rowSelection = false;// highlight row when node is selected

    public boolean closeSameLevel = true;// every time open a node will close
                                            // the sub-nodes and nodes
    public boolean folderChecks = true;//是否有父节点

    public boolean checkSubs = false;//是否选择子节点

    public boolean showBadNodes = true;// check existence of parent node when add
                                        // item to tree. If false, refuse to add
    public String validLevel = "0";//节点生效层次

    /**
     * Generate the required output.
     * 
     * @exception JspException
     *                if a JSP exception has occurred
     */
    public int doStartTag() throws JspException {
        JspWriter out = pageContext.getOut();
        StringBuffer results = new StringBuffer();// 返回的html文本
        // One random number in 0..10000 serves the div id, tree name and input id; for example
        // 4821 gives DIV_4821 and dr_4821.
        long g = Math.round(Math.random() * 10000);
        if (div_id == null || div_id.equals("")) {
            div_id = "DIV_" + g;
        }
        if (treeName == null || treeName.equals("")) {
            treeName = "dr_" + g;
        }

        results.append("<div id=\"" + div_id + "\">");
        results.append("<input type=\"text\"");
        if (name != null && !name.equals(""))
            results.append(" name=\"" + name + "\"");
        if (needId) {
            results.append(" id=\"");
            results.append(g);            
            results.append("\"");
        }
        results.append(" value=\"" + value + "\" ");
        if (size != null && !size.equals(""))
            results.append("size=\"" + size + "\" ");
        if (readonly)
            results.append("readonly=\"" + readonly + "\" ");
        // The onclick calls the function defined later in the script, for example
        // dr_4821showSelector('cust').
        results.append("onclick=\"");        
        if (selectType)
            results.append(treeName + "showChecker('");
        else
            results.append(treeName + "showSelector('");
        if (needId)
            results.append(g);
        else if (name != null && !name.equals("")) 
            results.append(name);        
        results.append("')\"");
        results.append(" /></div>\n");
        

        results.append("<script type=\"text/javascript\">\n");      
        
        // 树构建 初始化
        results.append(treeName + " = new cTreeTable('" + treeName + "',1);\n");
        
        // 树配置
        results.append(treeName + ".config.useSelection = " + useSelection + ";\n");
        results.append(treeName + ".config.rowSelection = " + rowSelection + ";\n");
        results.append(treeName + ".config.closeSameLevel = " + closeSameLevel + ";\n");
       
        results.append(treeName + ".config.useChecks = " + selectType + ";\n");
        results.append(treeName + ".config.folderChecks = " + folderChecks + ";\n");
        results.append(treeName + ".config.checkSubs = " + checkSubs + ";\n");
        results.append(treeName + ".config.showBadNodes = " + showBadNodes + ";\n");
        results.append(treeName + ".config.iconPath = '" + iconPath + "';\n");
        results.append(treeName + ".config.validLevel = '" + validLevel + "';\n");
        // The step depth is always written as '1'; no attribute controls it.
        results.append(treeName + ".config.stepDepth = '1" + "';\n");

        // 无父节点树的构造
        results.append(treeName + ".add('0',-1,'" + rootName + "');\n");
        
        // 判断树表的显示
        if (sortByCLS) {           
            // Class-table nodes are written before the query rows, so they come earlier in the
            // tree's add calls.
            addTreeNodeByCls(results,tagClsTableName);           
        }
        // The query rows are loaded in every case, whether or not class rows were added.
        addTreeNodeBySql(results);  
        //树节点选择
        results.append("function ");
        // The function name built here must match the one written into the input's onclick above.
        if (selectType)
            results.append(treeName + "showChecker(inputName){\n");
        else
            results.append(treeName + "showSelector(inputName){\n");
            
        // useChecks is set again each time the selector opens.
        results.append(treeName + ".config.useChecks = " + selectType + ";\n");
        results.append("var " + treeName + "Selector = getTreeSelector(" + treeName + ", '" + div_id + "', inputName);\n");
        results.append(treeName + "Selector.cssfile = '" + cssfile + "';\n");
        
            try {
                // For example, addWidth "15" writes addWidth=15 and isAdd=true; "" or "abc" throws
                // NumberFormatException and writes only addWidth=0.
                results.append(treeName+"Selector.addWidth="+Integer.parseInt(addWidth)+";\n");
                results.append(treeName+"Selector.isAdd=true;\n");
            } catch (Exception e) {
                results.append(treeName+"Selector.addWidth=0;\n");
            }
           
        results.append(treeName + "Selector.show();\n");
        results.append("}\n");
        results.append("</script>\n");
        try {
            // An IOException is only printed, so the tag still returns normally.
            out.print(results.toString());
        } catch (IOException e) {
            e.printStackTrace();
        }
        return EVAL_PAGE;
    }

    /**
     * Process the end tag
     */
    public int doEndTag() throws JspException {
        // Clearing these makes a reused tag instance generate new random names instead of keeping
        // the last ones.
        treeName = "";
        div_id = "";

        return EVAL_PAGE;
    }

    /**
     * labelextendValue is split on commas into three column names: id, parent and name. The table
     * is read ordered by id, and each row becomes an add call with a trailing true. A parent that
     * is null or "0" maps to root '0'. Fewer than three names, or any database error, is printed
     * and stops adding, but rows already written are kept.
     */
    private void addTreeNodeByCls(StringBuffer results,String tagClsTableName) {
        // 读取表中信息
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            dbConnection();
            String clssql = "";
            Split sp = new Split();
            Vector vc1 = sp.split(labelextendValue,",");            
            String clsid =(String) vc1.get(0);
            String fatid =(String) vc1.get(1);
            String clsnme =(String) vc1.get(2);
            clssql = "select " + clsid + ", " + fatid + ", " + clsnme + " from " + tagClsTableName + " order by " + clsid;
           
            pstmt = conn.prepareStatement(clssql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                String tempstr = rs.getString(fatid);
                results.append(treeName + ".add('" + jsString(rs.getString(clsid)) + "','" + ((tempstr == null || tempstr.equals("0")) ? "0" : jsString(tempstr)) + "','"
                        + jsString(rs.getString(clsnme)) + "',true)\n");
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                closeDB();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Writes one add call per row: node id from labelmainValue, parent from labelFrontValue (or
     * '0'), label from labelProperty. Errors are printed, and rows already appended stay in the
     * output.
     */
    private void addTreeNodeBySql(StringBuffer results){
        // 读取表中信息
        PreparedStatement pstmt = null;
        ResultSet rs = null;
        try {
            dbConnection();
            
            pstmt = conn.prepareStatement(sql);
            rs = pstmt.executeQuery();
            while (rs.next()) {
                results.append(treeName + ".add('" + jsString(rs.getString(labelmainValue)) + "','");
                if (labelFrontValue != null && !labelFrontValue.equals("")) {
                    String temp = rs.getString(labelFrontValue);
                    if (temp != null && !temp.equals("")) {
                        results.append(jsString(temp) + "','");
                    } else {
                        results.append("0','");
                    }
                } else {
                    results.append("0','");
                }
                String rsvalue = rs.getString(labelProperty);

                if (rsvalue != null)
                    rsvalue = rsvalue.replaceAll("'", " ");
                
                results.append(jsString(rsvalue) + "');\n");
            }

        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            try {
                closeDB();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }    

    private static String jsString(String s) {
        if (s == null)
            return null;
        StringBuffer sb = new StringBuffer(s.length());
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            if (c == '\\') {
                sb.append("\\\\");
            } else if (c < 0x20 || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&'
                    || c == '\u2028' || c == '\u2029') {
                String hex = Integer.toHexString(c);
                sb.append("\\u");
                for (int j = hex.length(); j < 4; j++)
                    sb.append('0');
                sb.append(hex);
            } else {
                sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Stores a new connection in the shared conn field. Each loader calls this and then closeDB,
     * so a connection is opened per loader. Failures are converted by GeneralExceptionHandler and
     * thrown.
     */
    private void dbConnection() throws GeneralException {
        try {
            DBConnectionMgr dmc = new DBConnectionMgr();
            conn = dmc.getConnection();
        } catch (Exception e) {
            GeneralExceptionHandler geh = new GeneralExceptionHandler();
            throw geh.Handle(e);
        }
    }
    /**
     * Closes only the connection held in conn.
     */
    private void closeDB() throws Exception
    {
        if(conn!=null)
            conn.close();
    }

    public boolean isCheckSubs() {
        return checkSubs;
    }

    public void setCheckSubs(boolean checkSubs) {
        this.checkSubs = checkSubs;
    }

    public boolean isCloseSameLevel() {
        return closeSameLevel;
    }

    public void setCloseSameLevel(boolean closeSameLevel) {
        this.closeSameLevel = closeSameLevel;
    }

    public String getTagClsTableName() {
        return tagClsTableName;
    }

    public void setClsTableName(String aClsTableName) {
    }

    public String getCssfile() {
        return cssfile;
    }

    public void setCssfile(String cssfile) {
        this.cssfile = cssfile;
    }

    public String getDiv_id() {
        return div_id;
    }

    public void setDiv_id(String div_id) {
        this.div_id = div_id;
    }

    public boolean isFolderChecks() {
        return folderChecks;
    }

    public void setFolderChecks(boolean folderChecks) {
        this.folderChecks = folderChecks;
    }

    public String getIconPath() {
        return iconPath;
    }

    public void setIconPath(String iconPath) {
        this.iconPath = iconPath;
    }

    public String getLabelFrontValue() {
        return labelFrontValue;
    }

    public void setLabelFrontValue(String labelFrontValue) {
        this.labelFrontValue = labelFrontValue;
    }

    public String getLabelmainValue() {
        return labelmainValue;
    }

    public void setLabelmainValue(String labelmainValue) {
        this.labelmainValue = labelmainValue;
    }

    public String getLabelProperty() {
        return labelProperty;
    }

    public void setLabelProperty(String labelProperty) {
        this.labelProperty = labelProperty;
    }

    public boolean isNeedId() {
        return needId;
    }

    public void setNeedId(boolean needId) {
        this.needId = needId;
    }

    public String getRootName() {
        return rootName;
    }

    public void setRootName(String rootName) {
        this.rootName = rootName;
    }

    public boolean isRowSelection() {
        return rowSelection;
    }

    public void setRowSelection(boolean rowSelection) {
        this.rowSelection = rowSelection;
    }

    public boolean isSelectType() {
        return selectType;
    }

    public void setSelectType(boolean selectType) {
        this.selectType = selectType;
    }

    public boolean isShowBadNodes() {
        return showBadNodes;
    }

    public void setShowBadNodes(boolean showBadNodes) {
        this.showBadNodes = showBadNodes;
    }

    public boolean isSortByCLS() {
        return sortByCLS;
    }

    public void setSortByCLS(boolean sortByCLS) {
        this.sortByCLS = sortByCLS;
    }

    public String getSql() {
        return sql;
    }

    public void setSql(String sql) {
        this.sql = sql;
    }

    public String getTreeName() {
        return treeName;
    }

    public void setTreeName(String treeName) {
        this.treeName = treeName;
    }

    public boolean isUseSelection() {
        return useSelection;
    }

    public void setUseSelection(boolean useSelection) {
        this.useSelection = useSelection;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getSize() {
        return size;
    }

    public void setSize(String size) {
        this.size = size;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public String getValidLevel() {
        return validLevel;
    }

    public void setValidLevel(String validLevel) {
        this.validLevel = validLevel;
    }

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
    
    public String getAddWidth()
    {
        return addWidth;
    }
    public void setAddWidth(String addWidth) {
        this.addWidth = addWidth;
    }

    /**
     * Sets the table that addTreeNodeByCls reads when sortByCLS is true.
     */
    public void setTagClsTableName(String clsTableName) {
        tagClsTableName=clsTableName;        
    }
    
}
