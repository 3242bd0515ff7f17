/*
 * JUnit 3 test that calls ClassMemberMonitorImpl.getObjects and prints each object's id, name,
 * value and linked object as one comma-separated line. It asserts nothing, so it fails only if a
 * call throws.
 */
package cn.com.telnovex.frame.monitor.impl;

import cn.com.telnovex.frame.monitor.MonitoredObject;

import junit.framework.TestCase;

public class ClassMemberMonitorImplTest extends TestCase{

	public void testGetObjects() {
		ClassMemberMonitorImpl impl = new ClassMemberMonitorImpl();
		MonitoredObject[] mos = impl.getObjects();
		printResult(mos);
		
	}

	protected void printResult(MonitoredObject[] mos) {
		MonitoredObject object = null;
		for( int i = 0; i < mos.length; i++ ){
			object = mos[i];
			// Null slots are skipped rather than printed.
			if( object != null ){
				System.out.println(object.getId() + "," + object.getName() + "," + object.getValue() + "," + object.getLinkObject());
			}
		}
	}
}
