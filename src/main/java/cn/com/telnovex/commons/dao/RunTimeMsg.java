/*
 * Plain mutable record of one executed statement, filled through setters. toString renders it as
 * five tab-indented lines, each ending in ';'. Fields left unset print as null, and the cost
 * prints as 0.
 */
package cn.com.telnovex.commons.dao;

/**
* @usage 记录执行的SQL信息
*
*/ 
 
public class RunTimeMsg
{
	private String modelName;//ValueObject的ModelName
	private String executeType;//执行类型，select, update, delete, insert
	private String executeSql;//执行的语句
	/**
	 * Stored as text in whatever format the caller supplies; nothing here parses it.
	 */
	private String excuteTime;//记录执行的时间
	private long excuteTimeCost;//执行的用时
	
	
	public RunTimeMsg()
	{

	}

	public String getExecuteType()
	{
		return executeType;
	}

	public void setExecuteType(String executeType)
	{
		this.executeType = executeType;
	}

	public String getExecuteSql()
	{
		return executeSql;
	}

	public void setExecuteSql(String executeSql)
	{
		this.executeSql = executeSql;
	}

	public String getModelName()
	{
		return modelName;
	}

	public void setModelName(String modelName)
	{
		this.modelName = modelName;
	}

	public String getExcuteTime()
	{
		return excuteTime;
	}

	public void setExcuteTime(String excuteTime)
	{
		this.excuteTime = excuteTime;
	}

	public long getExcuteTimeCost()
	{
		return excuteTimeCost;
	}

	public void setExcuteTimeCost(long excuteTimeCost)
	{
		this.excuteTimeCost = excuteTimeCost;
	}
	public String toString()
	{
		// The cost is printed with an "ms" suffix, e.g. 12 becomes "ExcuteTime Cost : 12ms;".
		String returnResult = "\t\t\tExecute Type : " + getExecuteType() + ";\n " 
									 + "\t\t\tExecute Sql : " + getExecuteSql() + ";\n" 
									 + "\t\t\tExcute Time : " + getExcuteTime() + ";\n"
									 + "\t\t\tExcuteTime Cost : " + getExcuteTimeCost() + "ms;\n"
									 + "\t\t\tModel Name : " + getModelName() + ";\n";
		return returnResult;
	}	
}
