/*
 * Minimal begin, commit and rollback contract for transaction control.
 */
package cn.com.telnovex.frame.busirealization.facade;

public interface ServerUserTransaction {
	public void begin() throws Exception;
	public void rollback() throws Exception;
	public void commit() throws Exception;
}
