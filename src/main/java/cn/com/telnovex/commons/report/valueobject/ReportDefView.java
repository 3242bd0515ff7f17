/*
 * Serializable definition of one report: category, name and remark, output file prefix and
 * directory, the class that builds it, the SQL or procedure that supplies data, and the output
 * mode. Every String field starts as an empty string. getFileNamePrefix and getStorePlace also
 * return "" when a setter stored null, while the other getters return whatever was set.
 */
package cn.com.telnovex.commons.report.valueobject;

import java.io.Serializable;

public class ReportDefView implements Serializable {
    private String reportId="";//报表代码
    private String clsId="";//类别ID
    /**
     * An int defaulting to 0, while the category id beside it is a string.
     */
    private int clsNum=0;//类别号
    private String clsName="";//类别名称
    private String reportName="";//报表名称
    private String remark="";//报表说明
    private String fileNamePrefix="";//生成文件名前缀(中文英文 数字)
    private String storePlace="";//生成文件存放路径
    private String createClass="";//生成报表的业务ejb类名称
    private String data_part_id="";//内外网标识（1：全部；2：内网；3：外网）
    /**
     * querySql and procedureSql are both held; implType is the field whose comment says which kind
     * applies.
     */
    private String querySql="";//查询的SQL串
    private String procedureSql="";//调用的过程名称
    private String implType="";//SQL类型（1：SQL；2：PROCDEDURE）
    private String xmlFile="";//自己填写的文件名字
    /**
     * Kept as a string code with no check on its value.
     */
    private String printMode="";//生成报表的方式（1：PDF，2：EXCEL）

    public String getClsId() {
        return clsId;
    }

    public void setClsId(String clsId) {
        this.clsId = clsId;
    }

    public String getCreateClass() {
        return createClass;
    }

    public void setCreateClass(String createClass) {
        this.createClass = createClass;
    }

    public String getData_part_id() {
        return data_part_id;
    }

    public void setData_part_id(String data_part_id) {
        this.data_part_id = data_part_id;
    }

     /**
      * Maps null to "", so concatenating the prefix into a file name never yields the text "null".
      */
     public String getFileNamePrefix(){
        if(fileNamePrefix==null)
        	return "";
        return fileNamePrefix;
    }

    public void setFileNamePrefix(String fileNamePrefix){
    	this.fileNamePrefix=fileNamePrefix;
    }
    
    public String getImplType() {
        return implType;
    }

    public void setImplType(String implType) {
        this.implType = implType;
    }

    public String getProcedureSql() {
        return procedureSql;
    }

    public void setProcedureSql(String procedureSql) {
        this.procedureSql = procedureSql;
    }

    public String getQuerySql() {
        return querySql;
    }

    public void setQuerySql(String querySql) {
        this.querySql = querySql;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getReportId() {
        return reportId;
    }

    public void setReportId(String reportId) {
        this.reportId = reportId;
    }

    public String getReportName() {
        return reportName;
    }

    public void setReportName(String reportName) {
        this.reportName = reportName;
    }

    /**
     * Same null-to-empty rule as getFileNamePrefix, written as an explicit not-null branch.
     */
    public String getStorePlace() {
       if(storePlace!=null){
       		return storePlace;
       }
        return "";
    }

    public void setStorePlace(String storePlace) {
        this.storePlace = storePlace;
    }

    public String getXmlFile() {
        return xmlFile;
    }

    public void setXmlFile(String xmlFile) {
        this.xmlFile = xmlFile;
    }
    public String getPrintMode() {
        return printMode;
    }

    public void setPrintMode(String printMode) {
        this.printMode = printMode;
    }

    public String getClsName() {
        return clsName;
    }

    public void setClsName(String clsName) {
        this.clsName = clsName;
    }

    public int getClsNum() {
        return clsNum;
    }

    /**
     * Stores the number as given; negative values are not rejected.
     */
    public void setClsNum(int clsNum) {
        this.clsNum = clsNum;
    }


}
