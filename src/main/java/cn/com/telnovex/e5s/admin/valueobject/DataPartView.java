package cn.com.telnovex.e5s.admin.valueobject;

import cn.com.telnovex.e5s.utility.ObjectValue;

/**
 * Value object for a data part: id, number, name and type. Every field starts as null and the
 * setters store values unchecked, so callers must handle null from any getter.
 */
public class DataPartView extends ObjectValue
{
	private String dataPartId = null;
	
	private String dataPartNum = null;
	
	private String dataPartName = null;
	
	/**
	 * Held as a plain String; this class does not limit it to any set of values.
	 */
	private String dataPartType = null;

	/**
	 * @return Returns the dataPartId.
	 */
	public String getDataPartId() {
		return dataPartId;
	}

	/**
	 * @param dataPartId The dataPartId to set.
	 */
	public void setDataPartId(String dataPartId) {
		this.dataPartId = dataPartId;
	}

	/**
	 * @return Returns the dataPartNum.
	 */
	public String getDataPartNum() {
		return dataPartNum;
	}

	/**
	 * @param dataPartNum The dataPartNum to set.
	 */
	public void setDataPartNum(String dataPartNum) {
		this.dataPartNum = dataPartNum;
	}

	/**
	 * @return Returns the dataPartName.
	 */
	public String getDataPartName() {
		return dataPartName;
	}

	/**
	 * @param dataPartName The dataPartName to set.
	 */
	public void setDataPartName(String dataPartName) {
		this.dataPartName = dataPartName;
	}

	/**
	 * @return Returns the dataPartType.
	 */
	public String getDataPartType() {
		return dataPartType;
	}

	/**
	 * @param dataPartType The dataPartType to set.
	 */
	public void setDataPartType(String dataPartType) {
		this.dataPartType = dataPartType;
	}
	
	
}
