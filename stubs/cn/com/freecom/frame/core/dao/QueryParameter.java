/*
 * Stand-in for the freecom DAO framework's QueryParameter (outside code that no registry serves):
 * the options of one DataManager.find; its callers set the model name of the rows found.
 */
package cn.com.freecom.frame.core.dao;

public class QueryParameter {
	private String modelName;

	public String getModelName() {
		return modelName;
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
