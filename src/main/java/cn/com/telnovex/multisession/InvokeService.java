/*
 * Contract for a component configured from a map that generates window IDs and decides per request
 * whether a window session applies.
 */
package cn.com.telnovex.multisession;

import java.util.Map;

import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

public interface InvokeService {
	void init(Map map);

	String generatorWindowId();

	boolean isWindowSession(Object window);

	boolean isRequiredWindowSession(ServletRequest request,
			ServletResponse response);
}
