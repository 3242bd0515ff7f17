/*
 * Bus type that also stores values by string key and returns them.
 */
package cn.com.telnovex.core.bus.isb;

public interface StateBus extends InfoBus
{
	public void put(String key, Object value);

	public Object get(String key);

}
