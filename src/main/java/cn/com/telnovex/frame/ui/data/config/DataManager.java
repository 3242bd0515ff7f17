/*
 * Indexes dataset configs by name and creates datasets and records through the factory that each
 * config names. The constructor parses the given class path resources and flattens the configs of
 * every scope into one map, so scopes do not keep names apart. Any lookup of an unknown name
 * throws instead of returning null.
 */
package cn.com.telnovex.frame.ui.data.config;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetFactory;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.exolab.castor.mapping.MappingException;
import org.exolab.castor.xml.MarshalException;
import org.exolab.castor.xml.ValidationException;

public class DataManager {
	private Map dataConfigs = new HashMap();

	/**
	 * Parse failures are rethrown as a RuntimeException, so the manager is never built without
	 * its configs.
	 */
	DataManager(String[] files) {
		try {
			loadDataSetDefinitions(new DSConfigParser().parseXmlByClassPath(files));
		} catch (MarshalException e) {
			throw new RuntimeException(e);
		} catch (ValidationException e) {
			throw new RuntimeException(e);
		} catch (IOException e) {
			throw new RuntimeException(e);
		} catch (MappingException e) {
			throw new RuntimeException(e);
		}
	}

	public void loadDataSetDefinitions(Map definitions)
			throws MarshalException, ValidationException, IOException,
			MappingException {
		// Scopes come from a HashMap, so their iteration order is unspecified. When the same
		// dataset name appears in two scopes, whichever scope is visited last wins the put below.
		for (Iterator iter = definitions.keySet().iterator(); iter.hasNext();) {
			String scope = (String) iter.next();
			DataSetDefinitions def = (DataSetDefinitions) definitions
					.get(scope);
			for (Iterator iterator = def.getConfigs().iterator(); iterator
					.hasNext();) {
				DataConfig config = (DataConfig) iterator.next();
				dataConfigs.put(config.getName(), config);
			}
		}
		if (DSConfigParser.DEBUG)
			System.out.println(dataConfigs);
	}

	/**
	 * Throws rather than returning null, so getDataSet, createRecord and the config factory can
	 * use the result without checking it.
	 */
	protected DataConfig getConfig(String DataSetName) {
		DataConfig config = null;
		if (dataConfigs != null) {
			config = (DataConfig) dataConfigs.get(DataSetName);
		}
		if (config == null)
			throw new RuntimeException("dataset [" + DataSetName
					+ "] not found.");
		return config;
	}

	/**
	 * A null or whitespace-only bean falls back to the dataset name: bean "  " with name "user"
	 * gives "user".
	 */
	protected String getBeanName(DataConfig config) {
		String beanname = config.getBean();
		if (beanname == null || "".equals(beanname.trim()))
			beanname = config.getName();
		return beanname;
	}

	/**
	 * The factory is chosen by config.getFactory(), and the bean name is what the factory creates
	 * from. The returned dataset is then named after the requested dataset name, not after the
	 * bean; a null from the factory is passed back as is.
	 */
	public DataSet getDataSet(String DataSetName) {
		DataConfig config = getConfig(DataSetName);
		String beanname = getBeanName(config);

		DataSetFactory proxy = FactoryImpl.getDataSetFactory(config
				.getFactory());
		boolean debug = DSConfigParser.DEBUG;
		DataSet dataset = proxy.create(beanname);
		if (dataset != null)
			dataset.setName(DataSetName);
		return dataset;
	}

	/**
	 * Uses the same config lookup and bean fallback as getDataSet, and passes the value map
	 * through to the factory unchanged.
	 */
	public Object createRecord(String name, Map value) {
		DataConfig config = getConfig(name);
		DataSetFactory proxy = FactoryImpl.getDataSetFactory(config
				.getFactory());
		String beanname = getBeanName(config);

		if (DSConfigParser.DEBUG)
			System.out.println("createRecord,config=" + config + ",beanname="
					+ beanname);
		return proxy.createRecord(beanname, value);
	}
}
