/*
 * Implements DataSetConfigFactory by delegating each call to a DataManager that is built on first
 * use from configFileName. The manager is then cached, so configFileName and debug must be set
 * before the first lookup; changing them afterwards has no effect.
 */
package cn.com.telnovex.frame.ui.data.config;

import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.config.DataSetConfig;
import cn.com.telnovex.frame.service.data.config.DataSetConfigFactory;
import cn.com.telnovex.frame.service.data.config.DataSetValueConvert;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

import java.util.Map;

public class DataSetConfigFactoryImpl implements DataSetConfigFactory {

	private DataManager dataManager;

	String[] configFileName;

	boolean debug;

	public String[] getConfigFileName() {
		return configFileName;
	}

	public void setConfigFileName(String[] configFileName) {
		this.configFileName = configFileName;
	}

	/**
	 * Copies debug into the static DSConfigParser.DEBUG just before parsing, so the flag reaches
	 * every parser, not only this factory's.
	 */
	protected DataManager getDataManager() {
		if (dataManager == null) {
			DSConfigParser.DEBUG = debug;
			dataManager = new DataManager(configFileName);
		}
		return dataManager;
	}

	@Override
	public DataSetConfig getConfig(String datasetName) {
		return getDataManager().getConfig(datasetName);
	}

	@Override
	public DataSet create(String name) {
		return getDataManager().getDataSet(name);
	}

	@Override
	public Object createRecord(String name, Map value) {
		return getDataManager().createRecord(name, value);
	}

	public boolean isDebug() {
		return debug;
	}

	public void setDebug(boolean debug) {
		this.debug = debug;
	}

	/**
	 * A null or empty type defaults to "list" before the converter is looked up. An unknown
	 * dataset name throws from getConfig before the type is read.
	 */
	@Override
	public DataSetValueConvert getDataSetValueConvert(String dataSetName) {
		DataSetValueConvert valueConvert = null;
		String datasetType = getDataManager().getConfig(dataSetName).getType();
		if (datasetType == null || "".equals(datasetType))
			datasetType = "list";
		
		valueConvert = FactoryImpl.getDataSetValueConvert(datasetType);
		return valueConvert;
	}
}
