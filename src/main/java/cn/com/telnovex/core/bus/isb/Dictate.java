/*
 * Command contract: DictateWrapper passes its parameter list through addParameter and then calls
 * execute.
 */
package cn.com.telnovex.core.bus.isb;

import java.util.ArrayList;

public interface Dictate {
	public void addParameter(ArrayList parameters);

	public void execute() throws Exception;
}
