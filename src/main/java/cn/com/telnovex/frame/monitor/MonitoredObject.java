/*
 * Contract for an item that reports an id, a name, a long value and a linked object.
 */
package cn.com.telnovex.frame.monitor;

public interface MonitoredObject {

	public String getId();
	
	public String getName();
	
	public long getValue();
	
	public Object getLinkObject();
}
