/*
 * Common lifecycle for buses: each holds a name and a config string and can be started and
 * stopped. The two constants give the StateBus and DictateBus names.
 */
package cn.com.telnovex.core.bus.isb;

public interface InfoBus {
	public static final String STATE_BUS_NAME = "StateBus";
	public static final String DICTATE_BUS_NAME = "DictateBus";
	public void setBusName(String busName);

	public void setBusConfig(String busConfig);

	public void start() throws Exception;

	public void stop();
}
