/*
 * On construction, starts a background thread that tells the ticket manager to invalidate tickets
 * and then sleeps ten minutes, repeating until the JVM exits.
 */
package cn.com.telnovex.portal.sso2.manager;

import cn.com.telnovex.portal.sso2.service.ServiceFactory;
import cn.com.telnovex.portal.sso2.service.TicketManager;

public class TicketListenerImpl implements TicketListener{

	/**
	 * Exceptions from starting the thread are printed rather than propagated.
	 */
	public TicketListenerImpl() {
		try {
			listener();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
	
	public void listener() throws Exception {
		Thread t = new timerThread();
		// Daemon status keeps this endless loop from holding the JVM open at shutdown.
		t.setDaemon(true);
		t.start();
	}
	
	private class timerThread extends Thread{
		private boolean done = false;
		public void run(){
			while(!done){
				done=true;
				expireTicket();
				try {
					// 10*60*1000 = 600000 ms, which is ten minutes. An interrupt only cuts one
					// wait short, and the loop then continues.
					Thread.sleep(10*60*1000);
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
				done = false;
			}
		}
		
		private void expireTicket(){
			try{
				TicketManager tm = ServiceFactory.getTicketMgr();
				// A failed sweep is printed and the next one still runs.
				tm.invalidate();
			}catch(Exception e){
				e.printStackTrace();
			}
		}
	}
}
