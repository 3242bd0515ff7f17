/*
 * Named data set configuration, looked up by name through DataSetConfigFactory.
 */
package cn.com.telnovex.frame.service.data.config;

/**
 * 如果要使用DataSetConfig,必须实现DataSetConfigFactory接口
 * @see DataSetConfigFactory
 */
public interface DataSetConfig{
	String getName();
}
