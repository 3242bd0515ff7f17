/*
 * Contract every UI component implements: getConfig returns the constructor config, and write
 * outputs the script.
 */
package cn.com.telnovex.frame.ui.components;

import java.io.IOException;
import java.io.Writer;

public interface Component {
	/**
	 * 将组件的javascript定义输入到输出流中
	 */
	public void write(Writer out, Parameters p) throws IOException;

	/**
	 * 返回组件的javascript配置信息, 也就是构造函数的配置对象
	 */
	public String getConfig(Parameters p);
}
