/*
 * Serializable holder for one row of the report history list. It carries the report's class and
 * identity, the creation date and remark as plain text, the stored file's path, the operator and
 * the partition flag. Each field starts as an empty string, so a row that was never filled reads
 * as empty text, not null. Setters store whatever they are given, including null.
 */
package cn.com.telnovex.commons.report.valueobject;

import java.io.Serializable;

/**
 * One generated report in the history list (RPTHIS). It is Serializable because it crosses the
 * EJB boundary.
 */
public class ReportHisView implements Serializable {
    private String classId="";//报表类别ID
    private String className="";//报表类别名称
    private String reportId="";//报表代码
    private String reportName="";//报表名称
    /**
     * This is text in whatever form the writer chose; nothing here parses or checks it.
     */
    private String createDate="";//生成日期
    private String remark="";//说明
    private String fileName="";//生成的文件（存放路径加文件名）
    private String operator="";//操作员
    /**
     * Because of the underscore in the accessor names, the bean property is data_part_id, as
     * written.
     */
    private String data_part_id="";//内外网标识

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

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    /**
     * Returns the raw flag text; this class gives no meaning to its values.
     */
    public String getData_part_id() {
        return data_part_id;
    }

    public void setData_part_id(String data_part_id) {
        this.data_part_id = data_part_id;
    }
}
