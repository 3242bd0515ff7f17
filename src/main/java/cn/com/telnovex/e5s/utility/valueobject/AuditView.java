package cn.com.telnovex.e5s.utility.valueobject;

import java.io.Serializable;
import java.util.Date;

/**
 * Value object passed by value between the audit bean and its callers. All fields stay null until
 * set, since the only constructor sets nothing.
 */
public class AuditView implements Serializable
{
	private String auditInformationID;
	private String moduleName;
	private String commandName;
	private String description;
	private String dataPartID;
	private String operator;
	/**
	 * Stored and returned by reference. Changing the Date given to setOperateTime, or the one got
	 * from getOperateTime, changes this view too.
	 */
	private Date operateTime;
/**
 * This Class AuditView is responsible to send a AuditInformation object between different Layers
 * 
 */	
	public AuditView()
	{
		
	}

/**
  * Method getAuditInformationID
  * 
  * @return A String
  */
	public String getAuditInformationID() {
		return this.auditInformationID;
	}

/**
  * Method getModuleName
  * 
  * @return A String
  */
	public String getModuleName() {
		return this.moduleName;
	}

/**
  * Method getCommandName
  * 
  * @return A String
  */
	public String getCommandName() {
		return this.commandName;
	}

/**
  * Method getDescription
  * 
  * @return A String
  */
	public String getDescription() {
		return this.description;
	}

/**
  * Method getDataPartID
  * 
  * @return A String
  */
	public String getDataPartID() {
		return this.dataPartID;
	}

/**
  * Method getOperator
  * 
  * @return A String
  */
	public String getOperator() {
		return this.operator;
	}

/**
  * Method getOperateTime
  * 
  * @return A Date
  */
	public Date getOperateTime() {
		return this.operateTime;
	}

/**
  * Method setAuditInformationID
  * 
  * @param auditInformationID A String 
  */
	public void setAuditInformationID( String auditInformationID) {
		this.auditInformationID = auditInformationID;
	}

/**
  * Method setModuleName
  * 
  * @param moduleName A String 
  */
	public void setModuleName( String moduleName) {
		this.moduleName = moduleName;
	}

/**
  * Method setCommandName
  * 
  * @param commandName A String 
  */
	public void setCommandName( String commandName) {
		this.commandName = commandName;
	}

/**
  * Method setDescription
  * 
  * @param description A String 
  */
	public void setDescription( String description) {
		this.description = description;
	}

/**
  * Method setDataPartID
  * 
  * @param dataPartID A String 
  */
	public void setDataPartID( String dataPartID) {
		this.dataPartID = dataPartID;
	}

/**
  * Method setOperator
  * 
  * @param operator A String 
  */
	public void setOperator( String operator) {
		this.operator = operator;
	}

/**
  * Method setOperateTime
  * 
  * @param operateTime A Date 
  */
	public void setOperateTime( Date operateTime) {
		this.operateTime = operateTime;
	}

}
