/*
 * Maps a component type name to a ComponentFactory. The factory's class name comes from a
 * properties resource bundle loaded once when the class initializes. The factory is then created
 * by reflection and cached, so each type gets one shared factory instance.
 */
package cn.com.telnovex.frame.webcomponent.base;

import cn.com.telnovex.frame.webcomponent.exception.NotFoundComponentDefinition;

import java.util.HashMap;
import java.util.Map;
import java.util.ResourceBundle;

/**
 * @description: 控件定义的加载容器类
 */
public class ComponentDefinition {
	public static String COMPONENT_DEFINITION_FILE = "cn/com/telnovex/frame/webcomponent/webcomponent-definition";	//组件定义配置文件
	public static ResourceBundle definitions = null;			//每个组件的对应的定义类
	public static Map definitionMaps = new HashMap() ;
	static {
		// Runs at class load. If the bundle is missing, class initialization fails and every later
		// use of this class fails too.
		definitions = ResourceBundle.getBundle(COMPONENT_DEFINITION_FILE);
	}
	
	/**
	 * @description: 获取一个组件定义对象
	 * @param componentType 组件的类型
	 * @return ComponentFactory 一个组件工厂实例
	 * @throws NotFoundComponentDefinition 
	 */
	public static ComponentFactory getComponetDefinition(String componentType) throws InstantiationException, IllegalAccessException, ClassNotFoundException, NotFoundComponentDefinition {
		// Repeated calls for a type return the cached instance without touching the bundle again.
		if(definitionMaps.containsKey(componentType))
			return (ComponentFactory) definitionMaps.get(componentType);
		String clazz = definitions.containsKey(componentType) ? definitions.getString(componentType) : null; 
		ComponentFactory  factory = null;
		if(clazz != null) {
			// The named class needs an accessible no-argument constructor and must extend
			// ComponentFactory, otherwise the cast fails.
			factory = (ComponentFactory) Class.forName(clazz).newInstance();
			/*
			 * 进行一次缓存以提高读取的效率
			 */
			definitionMaps.put(componentType, factory);
			return factory;
		}
		else
			throw new NotFoundComponentDefinition("没有找到控件[" +
									componentType +
									"]的定义");
	}
}
