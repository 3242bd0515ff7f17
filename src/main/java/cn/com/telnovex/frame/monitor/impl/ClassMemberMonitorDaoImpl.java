/*
 * Supplies a one-element array holding a freshly constructed ModelXmlParser, so ModelXmlParser
 * must implement MonitoredObject. Each call builds a new array and a new parser.
 */
package cn.com.telnovex.frame.monitor.impl;

import cn.com.telnovex.frame.commons.dao.tablemodel.ModelXmlParser;
import cn.com.telnovex.frame.monitor.ClassMemberMonitor;
import cn.com.telnovex.frame.monitor.MonitoredObject;

public class ClassMemberMonitorDaoImpl implements ClassMemberMonitor{
	@Override
	public MonitoredObject[] getObjects() {
		MonitoredObject[] mo = new MonitoredObject[1];
		mo[0] = new ModelXmlParser();
		return mo;
	}
}
