/*
 * Keeps an ordered list of child components for container subclasses, skipping nulls and
 * duplicates (compared with equals). ComponentBuilder walks this list through iterator() to render
 * the children.
 */
package cn.com.telnovex.frame.webcomponent.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class BaseContainer extends BaseComponent implements Container {

	@Override
	public void addItem(Component component) {
		if(component != null && !Items.contains(component))
			Items.add(component);
	}

	@Override
	public int remove(Component component) {
		// Returns the position the child held before removal, or -1 when it was not present.
		int index = Items.indexOf(component);
		if(index != -1) {
			Items.remove(index);
		}
		return index;
	}
	
	public Iterator iterator() {
		return Items.iterator();
	}
	/**
	 * 容器允许包含的子控件
	 */
	private List Items = new ArrayList();
}
