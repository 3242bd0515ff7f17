package cn.com.telnovex.frame.ui.components.toolbar;

import cn.com.telnovex.frame.ui.components.ComponentParams;
import cn.com.telnovex.frame.ui.components.ContainerParams;

/**
 * 
 * <pre>
 * 代表一个工具条属性集。
 * </pre>
 */
public interface ToolbarParams extends ContainerParams, ComponentParams {

}
