/*
 * Container settings: child items and plugins, each a string added one at a time.
 */
package cn.com.telnovex.frame.ui.components;

import java.util.List;

public interface ContainerParams extends Parameters {

	public void addItem(String item);

	public List getItemList();

	public void addPlugin(String plugin);

	public List getPluginList();
}
