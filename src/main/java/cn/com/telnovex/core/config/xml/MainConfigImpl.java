package cn.com.telnovex.core.config.xml;

import cn.com.telnovex.core.config.DatasourceConfig;
import cn.com.telnovex.core.config.MainConfig;
import cn.com.telnovex.core.config.PathConfig;
import cn.com.telnovex.core.config.VariableConfig;

import java.io.File;
import java.net.URL;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The &lt;jwhat-config&gt; root: its datasources and variables by name, and its path map (this
 * object is also the PathConfig).
 */
public class MainConfigImpl implements MainConfig, PathConfig {

	private String configFile;
	private final Map datasources = new LinkedHashMap();
	private final Map variables = new LinkedHashMap();
	private final Map paths = new LinkedHashMap();

	public void setConfigFile(String configFile) {
		this.configFile = configFile;
	}

	/**
	 * Makes relative real paths of the path map absolute, against the folder of the config file
	 * (found on the class path).
	 */
	public void resolveFilenames() {
		URL url = Thread.currentThread().getContextClassLoader() == null ? null
				: Thread.currentThread().getContextClassLoader().getResource(configFile);
		if (url == null || !"file".equals(url.getProtocol())) {
			return;
		}
		File dir;
		try {
			dir = new File(url.toURI()).getParentFile();
		} catch (Exception e) {
			dir = new File(url.getPath()).getParentFile();
		}
		for (Object o : paths.values()) {
			PathMapping mapping = (PathMapping) o;
			if (!new File(mapping.getPath()).isAbsolute()) {
				mapping.setPath(new File(dir, mapping.getPath()).getPath());
			}
		}
	}

	public void addDatasourceConfig(DatasourceConfigImpl datasource) {
		datasources.put(datasource.getName(), datasource);
	}

	public void addVariableConfig(VariableConfigImpl variable) {
		variables.put(variable.getName(), variable);
	}

	public void addPathMapping(PathMapping mapping) {
		paths.put(mapping.getVirtual(), mapping);
	}

	public DatasourceConfig getDatasource(String name) {
		return (DatasourceConfig) datasources.get(name);
	}

	/**
	 * The datasource marked default="true", else the first one.
	 */
	public DatasourceConfig getDefaultDatasource() {
		for (Object o : datasources.values()) {
			if (((DatasourceConfig) o).isDefault()) {
				return (DatasourceConfig) o;
			}
		}
		return datasources.isEmpty() ? null : (DatasourceConfig) datasources.values().iterator().next();
	}

	public VariableConfig getVariable(String name) {
		return (VariableConfig) variables.get(name);
	}

	public PathConfig getPath() {
		return this;
	}

	public String getPath(String virtpath) {
		PathMapping mapping = (PathMapping) paths.get(virtpath);
		return mapping == null ? null : mapping.getPath();
	}

	/**
	 * The real paths of the virtual paths that match the regular expression.
	 */
	public String[] getPathList(String pattern) {
		List list = new ArrayList();
		for (Object o : paths.values()) {
			if (((PathMapping) o).getVirtual().matches(pattern)) {
				list.add(((PathMapping) o).getPath());
			}
		}
		return (String[]) list.toArray(new String[list.size()]);
	}

	public String mapFile(String virtpath, String file) {
		String path = getPath(virtpath);
		return path == null ? null : new File(path, file).getPath();
	}
}
