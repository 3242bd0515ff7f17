/*
 * Root of the parsed configuration, giving access to data sources, variables and the path map.
 */
package cn.com.telnovex.core.config;

public interface MainConfig 
{
    public DatasourceConfig getDatasource(String name);
    public DatasourceConfig getDefaultDatasource();
    public VariableConfig getVariable(String name);
    public PathConfig getPath();
}
