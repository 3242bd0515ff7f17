/*
 * Supplies three monitored objects on each call. The first two are new MsgRouterOTP and
 * GetWorkFlow instances. The third comes from ResourceMapping.getInstance() rather than from a
 * constructor.
 */
package cn.com.telnovex.frame.monitor.impl;

import cn.com.telnovex.frame.busirealization.utility.GetWorkFlow;
import cn.com.telnovex.frame.monitor.ClassMemberMonitor;
import cn.com.telnovex.frame.monitor.MonitoredObject;
import cn.com.telnovex.frame.msgRouter.MsgRouterOTP;
import cn.com.telnovex.frame.msgRouter.ResourceMapping;

public class ClassMemberMonitorImpl implements ClassMemberMonitor{

	@Override
	public MonitoredObject[] getObjects() {
		
		MonitoredObject[] mo = new MonitoredObject[3];
		mo[0] = new MsgRouterOTP();
        mo[1] = new GetWorkFlow();
        mo[2] = ResourceMapping.getInstance();
        return mo;
	}
}
