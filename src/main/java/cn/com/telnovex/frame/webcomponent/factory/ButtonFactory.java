/*
 * Builds a Button by instantiating its class reflectively and copying every readable property of
 * the ItemConfig onto it with BeanUtils.populate, through a BeanMap view of the config. Any
 * failure is printed, not thrown, so callers get null.
 */
package cn.com.telnovex.frame.webcomponent.factory;

import cn.com.telnovex.frame.webcomponent.Button;
import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.ComponentFactory;
import cn.com.telnovex.frame.webcomponent.config.ItemConfig;
import cn.com.telnovex.frame.webcomponent.exception.NotSupportConstruction;

import java.util.Map;

import org.apache.commons.beanutils.BeanUtils;
import org.apache.commons.collections.BeanMap;

public class ButtonFactory extends ComponentFactory {
	public Component construct(ItemConfig config) {
		Button button = null;
		try {
			button = (Button) Class.forName(componentClazzName).newInstance();
			Map values = new BeanMap(config);
			BeanUtils.populate(button, values);
			// The child check runs after population, and the NotSupportConstruction thrown below
			// is caught by this try's own catch, so a config with children yields null rather than
			// an exception.
			if(config.hasChild()){
				button = null;
				throw new NotSupportConstruction("Button没有子节点");
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return button;
	}
    private static String componentClazzName = Button.class.getName();
}
