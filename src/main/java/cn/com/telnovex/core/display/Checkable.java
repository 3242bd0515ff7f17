/*
 * Object whose integer check state can be read and set.
 */
package cn.com.telnovex.core.display;

public interface Checkable 
{
	public int getCheckState();

	public void setCheckState(int paramInt);
}
