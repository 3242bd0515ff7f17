/*
 * Flat bean of one file-log record whose values are all strings, times, stack trace and SQL
 * included. Only the type is given at construction; every other property stays null until its
 * setter runs.
 */
package cn.com.telnovex.frame.log2.filelog.bean;

/**
 * One record of the file log. The type ("DATA", "BUSINESS" or "FUNCTIONAL") chooses the table
 * the loader writes it to; FileLogWriter writes all properties of the bean as one line.
 */
public class LogBean {

	private String logId;
	private String logFunId;
	private String businessId;
	private String type;
	/**
	 * Start and end times are text in whatever form the caller chose; nothing here checks that the
	 * end follows the start.
	 */
	private String startTime;
	private String endTime;
	private String dealClassName;
	private String processingMethodName;
	private String exceptionStack;
	private String backstageSql;
	private String path;
	private String forward;
	/**
	 * Named in capitals, unlike its neighbours; as a JavaBeans property the name stays
	 * ASSOCIATED_ID, since its first two letters are capitals, so anything that names properties
	 * prints it that way.
	 */
	private String ASSOCIATED_ID;
	private String userName;
	private String hostIP;
	private String dealOperate;
	private String referer;

	/**
	 * The only constructor, so a record can be made only with a type in hand.
	 */
	public LogBean(String type) {
		this.type = type;
	}

	public String getLogId() {
		return logId;
	}

	public void setLogId(String logId) {
		this.logId = logId;
	}

	public String getLogFunId() {
		return logFunId;
	}

	public void setLogFunId(String logFunId) {
		this.logFunId = logFunId;
	}

	public String getBusinessId() {
		return businessId;
	}

	public void setBusinessId(String businessId) {
		this.businessId = businessId;
	}

	public String getType() {
		return type;
	}

	/**
	 * Changing the type after construction sends the record to another table when it is loaded.
	 */
	public void setType(String type) {
		this.type = type;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getDealClassName() {
		return dealClassName;
	}

	public void setDealClassName(String dealClassName) {
		this.dealClassName = dealClassName;
	}

	public String getProcessingMethodName() {
		return processingMethodName;
	}

	public void setProcessingMethodName(String processingMethodName) {
		this.processingMethodName = processingMethodName;
	}

	public String getExceptionStack() {
		return exceptionStack;
	}

	public void setExceptionStack(String exceptionStack) {
		this.exceptionStack = exceptionStack;
	}

	public String getBackstageSql() {
		return backstageSql;
	}

	public void setBackstageSql(String backstageSql) {
		this.backstageSql = backstageSql;
	}

	public String getPath() {
		return path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getForward() {
		return forward;
	}

	public void setForward(String forward) {
		this.forward = forward;
	}

	public String getASSOCIATED_ID() {
		return ASSOCIATED_ID;
	}

	public void setASSOCIATED_ID(String ASSOCIATED_ID) {
		this.ASSOCIATED_ID = ASSOCIATED_ID;
	}

	public String getUserName() {
		return userName;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

	public String getHostIP() {
		return hostIP;
	}

	public void setHostIP(String hostIP) {
		this.hostIP = hostIP;
	}

	public String getDealOperate() {
		return dealOperate;
	}

	public void setDealOperate(String dealOperate) {
		this.dealOperate = dealOperate;
	}

	public String getReferer() {
		return referer;
	}

	/**
	 * Spelled referer, as in the HTTP header name; renaming the accessors would change the
	 * property name written to the log line.
	 */
	public void setReferer(String referer) {
		this.referer = referer;
	}
}
