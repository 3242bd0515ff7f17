/*
 * Record that wraps a Map of values; its setter also returns a Map.
 */
package cn.com.telnovex.frame.service.data;

import java.util.Map;

public interface DataSetRecord {
	public Map getData();
	public Map setData(Map data);
}
