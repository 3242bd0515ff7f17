/*
 * Starts a RecordFileLogThread when the web application starts and stops that same thread when the
 * application context is destroyed.
 */
package cn.com.telnovex.frame.log2.filelog;

import javax.servlet.ServletContextEvent;
import javax.servlet.ServletContextListener;

public class FileLogListener implements ServletContextListener {


	private RecordFileLogThread logThread = null;
	public void contextDestroyed(ServletContextEvent ev) {
		logThread.stop();
	}
	
	public void contextInitialized(ServletContextEvent ev) {
		logThread = new RecordFileLogThread();
		logThread.start();
	}

}
