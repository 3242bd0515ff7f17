/*
 * One entry of a variable's item list, exposing only its value.
 */
package cn.com.telnovex.core.config;

public interface VariableItemConfig 
{
    public String getValue();
}
