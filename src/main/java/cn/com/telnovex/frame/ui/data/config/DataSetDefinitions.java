/*
 * Castor target for one definition file: a scope plus the list of configs it holds. getScope
 * substitutes __default when no scope was set, so files without a scope collide on one key in the
 * parser's map.
 */
package cn.com.telnovex.frame.ui.data.config;

import java.util.List;

public class DataSetDefinitions {
	public static final String DEFAULT_SCOPE = "__default";
	private String scope;
	private List configs;

	public List getConfigs() {
		return configs;
	}

	public void setConfigs(List configs) {
		this.configs = configs;
	}

	public String getScope() {
		if (scope == null) {
			return DEFAULT_SCOPE;
		} else {
			return scope;
		}
	}

	public void setScope(String scope) {
		this.scope = scope;
	}
	@Override
	public String toString(){
		StringBuffer sb = new StringBuffer();
		sb.append("{");
		// Prints the raw field, so an unset scope shows as null here, not as __default.
		sb.append("scope=").append(scope).append(",");
		sb.append("configs=").append(configs.toString());
		sb.append("}");
		return sb.toString();
	}
}
