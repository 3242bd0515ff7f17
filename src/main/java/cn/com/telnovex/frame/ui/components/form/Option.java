/*
 * Component whose getConfig returns null and whose write sends nothing to the output stream.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Component;
import cn.com.telnovex.frame.ui.components.Parameters;

import java.io.IOException;
import java.io.Writer;

public class Option implements Component {

	/**
     *	组装成config所需要的配置信息 
     */
	public String getConfig(Parameters p) {
		return null;
	}

	/**
     * 组装成页面实际代码
     * out：页面的响应流 p：页面的参数
     */
	public void write(Writer out, Parameters p) throws IOException {
	}
}
