package cn.com.telnovex.frame.busirealization.valueobject;

import java.io.Serializable;

/**
 * Log record of one transaction run. Every String field starts as "" except logDetail, which
 * starts null.
 */
public class TxsLogView implements Serializable{
    /** 实际传输的交易Log序号 */
    private String sequenceNo = "";
    
    /** 系统交易代码 */
    private String id = "";
    
    /** 交易名称*/
    private String name = "";
   
    /** 交易的描述*/
    private String description = "";
   
    /** 交易类型*/
    private String txsType = "";

    /** 执行时间*/
    private String 
    	beginExecTime = "";
    
    /**执行结束时间*/
    private String 
	endExecTime = "";
    
    /**  执行结果标识：
	  *	  01：正在处理 
	  *	  02：成功结束
	  *	  03：失败结束
	  */
    private String execStatus = "";
    
    /** 交易的操作者*/
    private String commitor = "";
    
    /** 交易执行出错时的错误描述*/
    private String shortError = "";
    
    /** 类型: 1:同步 0：异步*/
    private String type = "";
    
    /**
     * This is the only field without a default, so getLogDetail can return null and toString then
     * prints "null".
     */
    private String logDetail ;
    
  
    /**
     * Maps the status code to display text: "01" processing, "02" success, "03" failure. Any other
     * code is returned unchanged. A null execStatus makes equals throw NullPointerException.
     */
    public String getShowExecStatus() {
    	String sRet = execStatus; 
    	
      	if( execStatus.equals("01"))
      		sRet = "正在处理";
      	else if( execStatus.equals("02"))
      		sRet = "成功";
  		else if( execStatus.equals("03"))
  			sRet = "失败";
  			
  		return sRet;
    }
    
    /**
     * Maps "1" to synchronous and "0" to asynchronous. Other values are returned as they are, and
     * a null type throws NullPointerException.
     */
    public String getShowType() {
    	String sRet = type; 
      	if( type.equals("1"))
      		sRet = "同步";
      	else if( type.equals("0"))
      		sRet = "异步";
      	
  		return sRet;
    }    
    
	/**
	 * @return Returns the beginExecTime.
	 */
	public String getBeginExecTime() {
		return beginExecTime;
	}
	/**
	 * @param beginExecTime The beginExecTime to set.
	 */
	public void setBeginExecTime(String beginExecTime) {
		this.beginExecTime = beginExecTime;
	}
	/**
	 * @return Returns the commitor.
	 */
	public String getCommitor() {
		return commitor;
	}
	/**
	 * @param commitor The commitor to set.
	 */
	public void setCommitor(String commitor) {
		this.commitor = commitor;
	}
	/**
	 * @return Returns the description.
	 */
	public String getDescription() {
		return description;
	}
	/**
	 * @param description The description to set.
	 */
	public void setDescription(String description) {
		this.description = description;
	}
	/**
	 * @return Returns the endExecTime.
	 */
	public String getEndExecTime() {
		return endExecTime;
	}
	/**
	 * @param endExecTime The endExecTime to set.
	 */
	public void setEndExecTime(String endExecTime) {
		this.endExecTime = endExecTime;
	}
	/**
	 * @return Returns the execStatus.
	 */
	public String getExecStatus() {
		return execStatus;
	}
	/**
	 * @param execStatus The execStatus to set.
	 */
	public void setExecStatus(String execStatus) {
		this.execStatus = execStatus;
	}
	/**
	 * @return Returns the id.
	 */
	public String getId() {
		return id;
	}
	/**
	 * @param id The id to set.
	 */
	public void setId(String id) {
		this.id = id;
	}
	/**
	 * @return Returns the name.
	 */
	public String getName() {
		return name;
	}
	/**
	 * @param name The name to set.
	 */
	public void setName(String name) {
		this.name = name;
	}
	/**
	 * @return Returns the sequenceNo.
	 */
	public String getSequenceNo() {
		return sequenceNo;
	}
	/**
	 * @param sequenceNo The sequenceNo to set.
	 */
	public void setSequenceNo(String sequenceNo) {
		this.sequenceNo = sequenceNo;
	}
	/**
	 * @return Returns the shortError.
	 */
	public String getShortError() {
		return shortError;
	}
	/**
	 * @param shortError The shortError to set.
	 */
	public void setShortError(String shortError) {
		this.shortError = shortError;
	}

	/**
	 * One "name = value" line per field. endExecTime, type and txsType are not included.
	 */
	public String toString()
    {
    	StringBuffer sbRet = new StringBuffer();
    	sbRet.append( "sequenceno = "+sequenceNo+"\n");
    	sbRet.append( "id = " +id+"\n");
    	sbRet.append( "name = "+name+"\n");
		sbRet.append( "description = " +description+"\n");
		sbRet.append( "beginexectime = "+beginExecTime+"\n");
		sbRet.append( "execstatus = " +execStatus+"\n");
		sbRet.append( "commitor = " +commitor+"\n");
		sbRet.append( "shorterror = " +shortError+"\n");
		sbRet.append("logDetail = " +logDetail+"\n");

		return sbRet.toString();
    	
    }

	/**
	 * @return Returns the type.
	 */
	public String getType() {
		return type;
	}
	/**
	 * @param type The type to set.
	 */
	public void setType(String type) {
		this.type = type;
	}

	/**
	 * @return Returns the txsType.
	 */
	public String getTxsType() {
		return txsType;
	}
	/**
	 * @param txsType The txsType to set.
	 */
	public void setTxsType(String txsType) {
		this.txsType = txsType;
	}

	/**
	 * @return Returns the logDetail.
	 */
	public String getLogDetail() {
		return logDetail;
	}

	/**
	 * @param logDetail The logDetail to set.
	 */
	public void setLogDetail(String logDetail) {
		this.logDetail = logDetail;
	}

}
