/*
 * Looks up pluggable framework components by string key through ComponentCreator and casts each
 * result to the interface its caller expects. Single services use fixed keys: transfer commands,
 * the config service, the service proxy, the dataset config factory, the i18n resource and the UI
 * config factory. Dataset factories, value converters and UI inputs are found by joining a fixed
 * prefix with a type name the caller supplies. The class holds no state and caches nothing, and
 * the code manager comes from its own accessor on ComponentCreator rather than by key.
 */
package cn.com.telnovex.frame.ui.core;

import cn.com.telnovex.core.code.Code;
import cn.com.telnovex.core.plugin.ComponentCreator;
import cn.com.telnovex.frame.service.data.DataSetFactory;
import cn.com.telnovex.frame.service.data.config.DataSetConfigFactory;
import cn.com.telnovex.frame.service.data.config.DataSetValueConvert;
import cn.com.telnovex.frame.service.i18n.I18nResource;
import cn.com.telnovex.frame.service.server.AjaxConfigService;
import cn.com.telnovex.frame.service.server.AjaxServiceProxy;
import cn.com.telnovex.frame.service.transfers.AjaxTransferCommand;
import cn.com.telnovex.frame.service.transfers.AjaxUploadTransferCommand;
import cn.com.telnovex.frame.service.ui.config.UIConfigFactory;
import cn.com.telnovex.frame.ui.components.BaseComponent;

/**
 * 扩展点
 */
public class FactoryImpl{
	/**
	 * Registry keys: each getter passes one of these to ComponentCreator.getComponentInstance, so
	 * its text has to match the key the component was registered under.
	 */
	static final String AJAX_TRANSFER_COMMAND	= "ajax.transfer.command";
	
	static final String AJAX_CONFIG_SERVICE	= "ajax.config.service";
	
	static final String UPLOAD_TRANSFER_COMMAND = "ajax.transfer.upload";
	
	static final String DOWNLOAD_TRANSFER_COMMAND = "ajax.transfer.download";
	
	static final String AJAX_SERVICE_PROXY		= "ajax.service.proxy";
	
	static final String DATASET_CONFIG_FACTORY	= "dataset.config.factory";
	
	/**
	 * Prefix keys are completed with the caller's type. For example, type "sql" makes
	 * "dataset.factory.sql".
	 */
	static final String DATASET_FACTORY_PREFIX	= "dataset.factory.";
	
	static final String DATASET_CONVERT_PREFIX	= "dataset.convert.";
	
	static final String MESSGAGE_RESOURCE_FACTORY	= "messgage.resource.factory";

	static final String UI_CONFIG_FACTORY	= "ui.config.factory";

	static final String UI_INPUT_PREFIX	= "ui.input.";

	public static AjaxTransferCommand getAjaxTransferCommand(){
		// If the registered component does not implement the target interface, the cast throws
		// ClassCastException. What happens for an unknown key is decided inside ComponentCreator.
		AjaxTransferCommand transfer =  (AjaxTransferCommand)ComponentCreator.getComponentInstance(AJAX_TRANSFER_COMMAND);
		return transfer;
	}
	
	public static AjaxConfigService getAjaxConfigService(){
		AjaxConfigService configService =  (AjaxConfigService)ComponentCreator.getComponentInstance(AJAX_CONFIG_SERVICE);
		return configService;
	}
	
	public static AjaxUploadTransferCommand getUploadTransferCommand(){
		AjaxUploadTransferCommand transfer =  (AjaxUploadTransferCommand)ComponentCreator.getComponentInstance(UPLOAD_TRANSFER_COMMAND);
		return transfer;
	}

	public static AjaxDownLoadTrasferCommand getDownLoadTransferCommand(){
		AjaxDownLoadTrasferCommand transfer =  (AjaxDownLoadTrasferCommand)ComponentCreator.getComponentInstance(DOWNLOAD_TRANSFER_COMMAND);
		return transfer;
	}
	
	public static AjaxServiceProxy getAjaxServiceProxy(){
		AjaxServiceProxy serviceProxy =  (AjaxServiceProxy)ComponentCreator.getComponentInstance(AJAX_SERVICE_PROXY);
		return serviceProxy;
	}
	
	/**
	 * The parameter is reassigned to the full key, so type "query" is looked up as
	 * "dataset.factory.query".
	 */
	public static DataSetFactory getDataSetFactory(String DataSetType){
		DataSetType = DATASET_FACTORY_PREFIX + DataSetType;
		DataSetFactory proxy =  (DataSetFactory)ComponentCreator.getComponentInstance(DataSetType);
		return proxy;
	}
	
	public static DataSetConfigFactory getDataSetConfigFactory(){
		String factory		= DATASET_CONFIG_FACTORY;
		DataSetConfigFactory proxy =  (DataSetConfigFactory)ComponentCreator.getComponentInstance(factory);
		return proxy;
	}
	
	/**
	 * Converters use the same scheme: "list" becomes "dataset.convert.list".
	 */
	public static DataSetValueConvert getDataSetValueConvert(String convert){
		convert = DATASET_CONVERT_PREFIX + convert;
		return (DataSetValueConvert)ComponentCreator.getComponentInstance(convert);
	}
	
	public static Code getCode(){
		// The code manager is fetched through a dedicated accessor, with no registry key involved.
		return ComponentCreator.getCodeManager();
	}
	
	public static I18nResource getResourceConfigFactory(){
		I18nResource transfer =  (I18nResource)ComponentCreator.getComponentInstance(MESSGAGE_RESOURCE_FACTORY);
		return transfer;
	}

	public static UIConfigFactory getUIConfigFactory(){
		UIConfigFactory transfer =  (UIConfigFactory)ComponentCreator.getComponentInstance(UI_CONFIG_FACTORY);
		return transfer;
	}

	public static BaseComponent getUIInput(String type){
		// UI inputs are keyed "ui.input." plus the type, so "text" gives "ui.input.text".
		type = UI_INPUT_PREFIX + type;
		return (BaseComponent)ComponentCreator.getComponentInstance(type);
	}

}
