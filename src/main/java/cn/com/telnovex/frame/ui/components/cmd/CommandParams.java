/*
 * Read-only view of a command's settings, which BaseCommand turns into client-side properties. A
 * null string means the property is omitted, and the event-listener map comes from the extended
 * interfaces.
 */
package cn.com.telnovex.frame.ui.components.cmd;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.event.Observable;

public interface CommandParams extends Parameters, Observable {
	public String getId();

	public String getServiceId();

	public String getCommandType();

	/**
	 * Compared with the global Ajax timeout, and the larger of the two is rendered.
	 */
	public int getTimeout();

	public String getRequestDataSet();

	public String getResponseDataSet();

	public boolean isAppend();

	public String getCommitTypes();

	public String getUrl();

	public boolean isMask();

	public String getTarget();

	public String getWaitMsg();

	public String getSuccessMsg();

	public String getFailureMsg();

	public String getConfirmMsg();

	public String getValidateForms();

	public String getUploadFormId();

}
