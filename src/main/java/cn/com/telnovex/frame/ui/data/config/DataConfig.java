package cn.com.telnovex.frame.ui.data.config;

import cn.com.telnovex.frame.service.data.config.DataSetConfig;

/**
 * One &lt;dataset&gt; of a ds-*.xml file: the dataset name, the bean that makes its records, the
 * factory ("bean", "string", "dao" ...) and the value type ("list", "object", "query").
 */
public class DataConfig implements DataSetConfig {

	private String name;
	private String bean;
	private String factory;
	private String type;

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getBean() {
		return bean;
	}

	public void setBean(String bean) {
		this.bean = bean;
	}

	public String getFactory() {
		return factory;
	}

	public void setFactory(String factory) {
		this.factory = factory;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String toString() {
		return "{name=" + name + ",bean=" + bean + ",factory=" + factory + ",type=" + type + "}";
	}
}
