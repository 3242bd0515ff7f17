/*
 * Container tag that gathers child output. Nested component tags add their configuration strings
 * through addItem, and PluginTag bodies arrive through addPlugin. doStartTag includes the body so
 * these children run inside it, and release empties both lists.
 */
package cn.com.telnovex.otptag.base;

import cn.com.telnovex.frame.ui.components.ContainerParams;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.jsp.JspException;

public class ContainerTag extends BaseComponentTag implements
		ContainerParams {

	private static final long serialVersionUID = 1L;
	/**
	 * Holds raw configuration strings in the order the children finish.
	 */
	protected List itemList = new ArrayList();

	protected List pluginList = new ArrayList();

	/**
	 * @return itemList
	 */
	public List getItemList() {
		return itemList;
	}

	/**
	 * @param item
	 */
	public void addItem(String item) {
		itemList.add(item);
	}

	/**
	 * @return pluginList
	 */
	public List getPluginList() {
		return pluginList;
	}

	/**
	 * @param config
	 */
	public void addPlugin(String config) {
		pluginList.add(config);
	}

	public int doStartTag() throws JspException {
		 return EVAL_BODY_INCLUDE;
	}
	public void release(){
		pluginList.clear();
		itemList.clear();
		super.release();
	}
	

}
