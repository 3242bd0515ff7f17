/*
 * Named configuration variable with a value and a list of items.
 */
package cn.com.telnovex.core.config;

import java.util.List;

public interface VariableConfig 
{
    public String getName();
    public String getValue();
    public List getItems();
}
