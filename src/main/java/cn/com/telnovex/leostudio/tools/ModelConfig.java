/*
 * Turns an optional model-name prefix into a LIKE pattern: null gives "%", and "AB" gives "AB%".
 */
package cn.com.telnovex.leostudio.tools;

public class ModelConfig{
	/**
	 * 模型库名称,没有值时表示全部.null
	 */
	protected String modelName;

	public String getModelName() {
		if (modelName == null) {
			return "%";
		} else {
			return modelName + "%";
		}
	
	}

	public void setModelName(String modelName) {
		this.modelName = modelName;
	}
}
