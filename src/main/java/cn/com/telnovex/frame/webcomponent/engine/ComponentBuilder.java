/*
 * Singleton that renders components to JavaScript. It holds ItemConfigs loaded through
 * ConfigParser and ComponentStates, both keyed by component id. construct(compId) looks up the
 * config, builds the Component through ComponentFactory, then renders it recursively, passing each
 * component the state stored under its id. getInstance parses the configuration on the first call,
 * and again on every call while debug mode is on.
 */
package cn.com.telnovex.frame.webcomponent.engine;

import cn.com.telnovex.frame.webcomponent.base.Component;
import cn.com.telnovex.frame.webcomponent.base.ComponentFactory;
import cn.com.telnovex.frame.webcomponent.base.Container;
import cn.com.telnovex.frame.webcomponent.config.ConfigParser;
import cn.com.telnovex.frame.webcomponent.config.ItemConfig;
import cn.com.telnovex.frame.webcomponent.exception.ConfigParseException;
import cn.com.telnovex.frame.webcomponent.exception.NoSuchComponentException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class ComponentBuilder {
	
	private static ComponentBuilder builder = null;
	private static boolean initialized = false;

	private Map stateMap = new HashMap();
	private Map configMap = new HashMap();
	private static boolean isDebug = false;
	
	public static void setDebug(boolean isDebug) {
		ComponentBuilder.isDebug = isDebug;
	}
	
	private ComponentBuilder(){

	}
	
	/**
	 * Any parse or mapping failure is wrapped in ConfigParseException. New entries are merged into
	 * the existing map, so ids loaded earlier stay even if their files no longer contain them.
	 */
	private ComponentBuilder initialize() throws ConfigParseException {
		try {
			Map configMap = ConfigParser.getInstance().parseXml();
			setConfig(configMap);
			return this;
		} catch (Exception e) {
			throw new ConfigParseException("配置文件解析错误",e);
		}
	}
	
	public String construct(String compId) throws NoSuchComponentException {
		if(!configMap.containsKey(compId))
			throw new NoSuchComponentException("没有找到对应的组件[compid=" +
													compId +
													"]");
		
		ItemConfig config = (ItemConfig) configMap.get(compId);
		Component component = ComponentFactory.create(config);
		return construct(component);
		 
	}
	
	public String construct(Component component) {
		StringBuffer sb = new StringBuffer();
		 
		String compId = component.getId();
		
		// With no stored state the component receives null, and BaseComponent then adds no
		// visibility or disabled flag.
		ComponentState state = (ComponentState) stateMap.get(compId);
		
		// Children are rendered depth-first before their container. A toolbar holding two buttons
		// yields the first button's script, then the second's, then the toolbar's.
		if(component instanceof Container) {
			Iterator it = ((Container)component).iterator();
			while( it.hasNext() ) {
				Component subComponent = (Component) it.next();
				sb.append( construct(subComponent) );
			}	
			sb.append(component.create(state));
		} else sb.append(component.create(state));
		
		return sb.toString();
	}
	public synchronized void addConfig(ItemConfig config) {
		configMap.put(config.getId(), config);
	}

	public synchronized void setConfig(Map configMap) {
		this.configMap.putAll(configMap);
	}

	public synchronized void setStateMap(Map stateMap) {
		// Adopts the caller's map object itself, so later putState calls write into that map.
		this.stateMap = stateMap;
	}
	
	public synchronized void putStateMap(Map stateMap) {
		this.stateMap.putAll(stateMap);
	}

	public synchronized void putState(String compId,ComponentState state) {
		this.stateMap.put(compId, state);
	}
	
	/**单例模式
	 */
	public static synchronized ComponentBuilder getInstance() throws ConfigParseException {
		if(builder == null)
			builder = new ComponentBuilder();
		// In debug mode every call re-reads the configuration files, so edits take effect without
		// a restart.
		if(isDebug || !initialized) {
			builder.initialize();
		} 
		initialized = true;
		return builder;
	}
	
	public static void main(String args[]) throws Exception {
		long bgTime = System.currentTimeMillis();
		System.out.println(ComponentBuilder.getInstance().construct("toolbar"));
		System.out.println(System.currentTimeMillis() - bgTime);
	}
	
}
