package cn.com.telnovex.core.bus.isb;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * The StateServiceBus component: state shared by everything in this process, kept in memory.
 * There is no other node to reach, so start has nothing to do and stop drops the state.
 */
public class StateBusImpl implements StateBus {

	private final Map state = Collections.synchronizedMap(new HashMap());

	private String busName = STATE_BUS_NAME;

	private String busConfig;

	public void setBusName(String busName) {
		this.busName = busName;
	}

	public void setBusConfig(String busConfig) {
		this.busConfig = busConfig;
	}

	public void start() throws Exception {
	}

	public void stop() {
		state.clear();
	}

	public void put(String key, Object value) {
		state.put(key, value);
	}

	public Object get(String key) {
		return state.get(key);
	}
}
