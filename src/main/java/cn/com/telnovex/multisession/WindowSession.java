/*
 * State of one window session (ID, access count, timestamps, key-value data) that load, clone and
 * save move between itself and an HttpSession.
 */
package cn.com.telnovex.multisession;

import java.util.Date;
import java.util.Map;

import javax.servlet.http.HttpSession;

public interface WindowSession {
	public String getWindowId();

	public int getAccessTotalCount();

	public Date getCreatedTime();

	public Date getLastAccessedTime();

	public int getDataSize();

	public Map getData();

	void load(HttpSession session);

	void clone(HttpSession session);

	void save(HttpSession session);

	public Object getData(String key);
}
