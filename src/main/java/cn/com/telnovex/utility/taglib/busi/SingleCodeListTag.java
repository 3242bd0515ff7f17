/*
 * Renders a select element whose options come from a cached code table, and can also emit that
 * table as a nested JavaScript array. renderSelectStartElement appends the output of
 * prepareOptions, which fetches the table by codeName through getCodeTable and turns each row into
 * an option in renderOptions. renderCodeArray reuses getCodeTable along with the same sort and
 * willShow filter. codeName must be set before either path runs, and sortOrder, the show and
 * hidden lists, the blank option and the selected value all shape the output.
 */
package cn.com.telnovex.utility.taglib.busi;

import cn.com.telnovex.system.cache.CachedTableMgr;
import cn.com.telnovex.system.cache.CodeTable;

import javax.servlet.jsp.JspException;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 代码表下拉列表
 *
 */
public class SingleCodeListTag extends BaseSelectTag {
    private Log log = LogFactory.getLog(SingleCodeListTag.class);
    
    protected String codeName = null;
    public void setCodeName(String codeName) {
        this.codeName = codeName;
    }

    public String getCodeName() {
        return codeName;
    }
    
    protected String sortOrder = null;
    /**
     * A null argument leaves the previous value in place; other values are stored upper-cased, so
     * "asc" becomes "ASC" before it is passed to the table's sort.
     */
    public void setSortOrder(String sortOrder) {
        if (sortOrder != null) {
            this.sortOrder = sortOrder.toUpperCase();
        }
    }
    
    public String getSortOrder() {
        return sortOrder;
    }
    
    /**
     * Clears both attributes after the parent's cleanup so a reused tag instance does not keep the
     * code name or sort order of its last use.
     */
    public void release() {
        super.release();
        codeName = null; 
        sortOrder = null;
    }

    protected String renderSelectStartElement() throws JspException {
        StringBuffer result = new StringBuffer();
        result.append(super.renderSelectStartElement());
        result.append(prepareOptions());
        return result.toString();
    }
    
    /**
     * Only each list entry is trimmed, not the code, so an entry " 01 " matches code "01"; an
     * empty list returns false.
     */
    private boolean inList(String code, String[] list) {
        for (int ii = 0; ii < list.length; ii++) {
            if (list[ii].trim().equals(code)) {
                return true;
            }
        }
        return false;
    }
    
    /**
     * 某选项是否显示
     * @return
     */
    protected boolean willShow(String code) {
        // showValues wins when both lists are set, and hiddenValues is then ignored; with neither
        // set, every code is shown.
        if (showValues != null) {
            if (!inList(code, showValues))
                return false;
        } else if (hiddenValues != null) {
            if (inList(code, hiddenValues))
                return false;
        }
        return true;
    }
    
    /**
     * 渲染代码表记录选项
     * @return
     */
    protected String prepareOptions() throws JspException {
        CodeTable table = getCodeTable();
        return renderOptions(table);
    }
    
    protected CodeTable getCodeTable() throws JspException {
        CodeTable table = null;
        // A missing or empty name fails with a JspException before the cache is touched, and the
        // name must also be a key the cache reports as contained, otherwise the next check throws.
        if (codeName == null || codeName.equals(""))
            throw new JspException("Code name is null,can't create list");
        
        if (!CachedTableMgr.getCache().isContain(codeName)) {
            throw new JspException("[" + codeName + "] not exist in cached tables.");
        }
        
        table = CachedTableMgr.getCache().getCodeTable(codeName);
        return table;
    }
    
    /**
     * 渲染下拉框option
     * @param table 代码表实例
     * @return
     */
    protected String renderOptions(CodeTable table) throws JspException {
        StringBuffer result = new StringBuffer();
        if (table == null)
            throw new JspException("Cached table [" + codeName + "] in null.");
        
        // The table returned by sort on the DM column is used from here on.
        if (sortOrder != null) {
            table = table.sort("DM", sortOrder);
        }
        
        //生成空选项
        if (blankOpt != null) {
            // The blank option takes its value from blankOpt[0] and its label from blankOpt[1],
            // and is never marked selected.
            result.append(prepareOption(blankOpt[0],blankOpt[1],""));
        }
        
        String thisData = null;
        //如果定义了this属性，则选中对应的选项
        thisData = super.getThisData();
        // A non-empty this value overwrites defaultID, so both selection checks below then compare
        // against the same value.
        if (thisData != null && !thisData.equals("")) {
            defaultID = thisData;
        }
        
        for (int ii = 0; ii < table.size(); ii++) {
            String DM = table.getString(ii,"DM");
            // Rows without a code are skipped entirely; a missing name becomes an empty label.
            if (DM == null)
                continue;
            String DMZW_MC = table.getString(ii,"DMZW_MC");
            if (DMZW_MC == null)
                DMZW_MC = "";
            
            DMZW_MC = DMZW_MC.trim();
            String selected = "";
            if (showCode) {
                // With showCode on, code "01" and name "Beijing" give the label "01-Beijing".
                DMZW_MC = DM + "-" + DMZW_MC;
            }
            // Filtering happens after the label is built, so a hidden code produces no option and
            // cannot end up selected.
            if (willShow(DM)) {
                if (DM.equals(thisData))
                    selected = "selected";
                else if (DM.equals(defaultID))
                    selected = "selected";
                result.append(prepareOption(DM,DMZW_MC,selected));
            }
        }
        return result.toString();
    }
    
    protected String renderCodeArray(String arrayName) throws JspException {
        // Unlike getCodeTable, which throws on an empty name, this returns an empty string, and a
        // name of only spaces also counts as empty here.
        if (codeName == null || codeName.trim().equals("")) {
            return "";
        }
        
        CodeTable table = getCodeTable();
        String[] colNames = table.getColNames();
        StringBuffer result = new StringBuffer();
        result.append("<script type=\"text/javascript\" language=\"javascript\">").append(lineEnd);
        result.append("//字段名： ");
        for (int ii = 0; ii < colNames.length; ii++) {
            result.append(colNames[ii]);
            if (ii < colNames.length - 1) {
                result.append(", ");
            }
        }
        // With no arrayName, the JavaScript variable is named after codeName itself.
        result.append(lineEnd);
        //JS数组函数
        if (arrayName != null && !arrayName.equals(""))
            result.append("var ").append(arrayName).append(" = new Array( ").append(lineEnd);
        else
            result.append("var ").append(codeName).append(" = new Array( ").append(lineEnd);
        
        //排序
        if (sortOrder != null) {
            table = table.sort("DM", sortOrder);
        }
        
        //过滤加入数组
        for (int ii = 0; ii < table.size(); ii++) {
            String DM = table.getString(ii,"DM");
            if (!willShow(DM))
                continue;

            // Each kept row becomes an inner array holding every column as a quoted string; for
            // example, a three-column row 01, A, x yields new Array("01", "A", "x") followed by a
            // comma.
            int cols = table.getCols();
            result.append("new Array(");
            for (int jj = 0; jj < cols; jj++) {
                if (jj < cols -1) {
                    result.append("\"").append(table.getString(ii,jj)).append("\", ");
                } else {
                    result.append("\"").append(table.getString(ii,jj)).append("\"");
                }
            }
            //结束一行
            result.append("),");
            result.append(lineEnd);
        }
        //删除多余逗号
        if (result.charAt(result.length() - lineEnd.length() - 1) ==','){
            // After the last row, the character just before the final lineEnd is that row's
            // trailing comma, and it is removed; when no row was written, that character is the
            // space after "new Array(", so nothing is deleted.
            result.deleteCharAt(result.length() - lineEnd.length() - 1);
        }
        
        //数组函数结束
        result.append("); ").append(lineEnd);
        result.append("</script>").append(lineEnd);
        return result.toString();
    }
}
