/*
 * Stand-in for the freecom framework's PropertyMap (outside code that no registry serves), written
 * from its caller: which form property takes which configuration property (none: the whole
 * configuration bean) as DataObjects of which model.
 */
package cn.com.freecom.frame.core.dao.mapping;

public class PropertyMap {
	private String formPropertyName;
	private String configPropertyName;
	private String modelName;
	private String key;

	public PropertyMap(String formPropertyName, String configPropertyName, String modelName, String key) {
		this.formPropertyName = formPropertyName;
		this.configPropertyName = configPropertyName;
		this.modelName = modelName;
		this.key = key;
	}

	public String getFormPropertyName() {
		return formPropertyName;
	}

	public String getConfigPropertyName() {
		return configPropertyName;
	}

	public String getModelName() {
		return modelName;
	}

	public String getKey() {
		return key;
	}
}
