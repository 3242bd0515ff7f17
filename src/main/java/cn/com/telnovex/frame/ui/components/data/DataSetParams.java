package cn.com.telnovex.frame.ui.components.data;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.event.Observable;

/**
 * DataSet 属性
 */
public interface DataSetParams extends Observable, Parameters {
	/**
	 * id
	 */
	public String getId();

	/**
	 * 数据集的名字
	 */
	public String getName();

	/**
	 * 主键字段
	 */
	public String getPrimaryKey();

	/**
	 * 字符串形式的初始值
	 */
	public String getInitStringValue();
}
