/*
 * Caches the list of download records for a page and loads it through FileMessageDomain only on
 * the first getResult call, or after setState changes the filter or setReLoad(true) asks for it. A
 * null state reads all records; any other state reads only those with that state.
 */
package cn.com.telnovex.download.page;

import cn.com.telnovex.download.domain.FileMessageDomain;

import java.util.Collection;

public class PageFileMessageList {
	public PageFileMessageList() {
		domain = new FileMessageDomain();
	}
	public Collection getResult() {
		if (ReLoad) {
			Read();
			ReLoad = false;
		}
		else if (result == null) {
			Read();
		}
		return result;
	}

	public void Read() {
		try {
			if (getState() == null) {
				result = domain.readAllFileInfo();
			}
			else {
				result = domain.readFileInfoByState(getState());
			}
		}
		catch (Exception e) {
			// A failed read only prints the trace and keeps the previous result; if that is still
			// null, the next getResult tries again.
			e.printStackTrace();
		}
	}
	public void setState(String State) {
		// Flags a reload only on a real change: setting "A" twice reloads once, and null after
		// null never reloads.
		if (State != null && !State.equals(this.State)) {
			this.State = State;
			ReLoad = true;
		}
		else if (State == null && this.State != null) {
			this.State = State;
			ReLoad = true;
		}
	}
	public String getState() {
		return State;
	}
	public void setReLoad(boolean ReLoad) {
		this.ReLoad = ReLoad;
	}
	public boolean isReLoad() {
		return ReLoad;
	}

	private String State;
	private boolean ReLoad = false;
	private Collection result;
	private FileMessageDomain domain = null;
}
