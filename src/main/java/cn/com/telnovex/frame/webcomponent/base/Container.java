/*
 * Interface for components that hold child components, with add, remove and iteration over the
 * children.
 */
package cn.com.telnovex.frame.webcomponent.base;

import java.util.Iterator;

/**
 * @description: 可包含子控件的组件
 */
public interface Container extends Component{
	public void addItem(Component component);
	int remove(Component component);
	public Iterator iterator();
}
