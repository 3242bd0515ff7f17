/*
 * Read-only monitor reporting window counts and the collection of windows.
 */
package cn.com.telnovex.multisession;

import java.util.Collection;

public interface WindowSessionMonitor {
	public int getWindowsCount();

	public int getWindowsHigh();

	public Collection getWindows();
}
