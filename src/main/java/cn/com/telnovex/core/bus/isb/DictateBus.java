/*
 * Bus type that adds sending an arbitrary notification object to the InfoBus lifecycle.
 */
package cn.com.telnovex.core.bus.isb;

public interface DictateBus extends InfoBus
{
	public void sendNotification(Object any);
}
