/*
 * Turns an ItemConfig into a Component: it looks up the factory registered for the config's type
 * and delegates to that factory's construct.
 */
package cn.com.telnovex.frame.webcomponent.base;

import cn.com.telnovex.frame.webcomponent.config.ItemConfig;

public abstract class ComponentFactory {

	public static Component create(ItemConfig config) {
		Component component = null;
		try {
			component = ComponentDefinition
				.getComponetDefinition(config.getType())
				.construct(config);
		} catch (Exception e) {
			// Any lookup, reflection or construction failure is only printed, and null is returned
			// instead.
			e.printStackTrace();
		} 
		return component;
	}

	public abstract Component construct(ItemConfig config);
}
