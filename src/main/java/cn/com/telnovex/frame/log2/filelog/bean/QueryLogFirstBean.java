/*
 * Plain get/set holder for four independent string values, with no validation or conversion. Each
 * getter returns exactly what its setter last stored, and returns null until that setter is
 * called.
 */
package cn.com.telnovex.frame.log2.filelog.bean;

public class QueryLogFirstBean {

	
	private String logId;
	private String businessId;
	private String logFunId;
	private String type;
	
	public String getLogId() {
		return logId;
	}
	public void setLogId(String logId) {
		this.logId = logId;
	}
	public String getBusinessId() {
		return businessId;
	}
	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}
	public String getLogFunId() {
		return logFunId;
	}
	public void setLogFunId(String logFunId) {
		this.logFunId = logFunId;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
	
}
