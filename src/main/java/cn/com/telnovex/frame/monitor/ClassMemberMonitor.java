/*
 * Contract for anything that can supply an array of MonitoredObject instances for inspection.
 */
package cn.com.telnovex.frame.monitor;

public interface ClassMemberMonitor {

	public MonitoredObject[] getObjects();
}
