/*
 * A mutable bean with one private String per column of a report definition. Every field starts as
 * null until it is set. Most fields have a matching getter and setter, but dataFromId and
 * data_part_id have only setters, so within this class their values can be written but not read
 * back.
 */
package cn.com.telnovex.frame.valueobject;

/**
 * A report definition row (RPTDEF with its RPTCLS class) as ReportCmd reads it.
 */
public class ReportView {

	private String classId;
	private String className;
	private String reportId;
	private String reportName;
	private String remark;
	private String fileNamePrefix;
	private String storePlace;
	private String createClass;
	private String dataFromType;
	private String dataFromId;
	/**
	 * The only field named with underscores; its setter follows the same spelling,
	 * setData_part_id.
	 */
	private String data_part_id;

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

	public String getRemark() {
		return remark;
	}

	public void setRemark(String remark) {
		this.remark = remark;
	}

	public String getFileNamePrefix() {
		return fileNamePrefix;
	}

	public void setFileNamePrefix(String fileNamePrefix) {
		this.fileNamePrefix = fileNamePrefix;
	}

	public String getStorePlace() {
		return storePlace;
	}

	public void setStorePlace(String storePlace) {
		this.storePlace = storePlace;
	}

	public String getCreateClass() {
		return createClass;
	}

	public void setCreateClass(String createClass) {
		this.createClass = createClass;
	}

	public String getDataFromType() {
		return dataFromType;
	}

	public void setDataFromType(String dataFromType) {
		this.dataFromType = dataFromType;
	}

	public void setDataFromId(String dataFromId) {
		this.dataFromId = dataFromId;
	}

	public void setData_part_id(String data_part_id) {
		this.data_part_id = data_part_id;
	}
}
