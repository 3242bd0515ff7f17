/*
 * Builds an Ext.form.FormPanel expression from FormParams. It adds the store, label layout, submit
 * settings, read-only flag and message target to the Layout properties. A message target is always
 * written: it comes from the parameters if set, or from the Ajax config service's default.
 */
package cn.com.telnovex.frame.ui.components.form;

import cn.com.telnovex.frame.ui.components.Parameters;
import cn.com.telnovex.frame.ui.components.layout.Layout;
import cn.com.telnovex.frame.ui.core.FactoryImpl;

public class Form extends Layout {

	/**
     *	组装成config所需要的配置信息 
     */
	public String getConfig(Parameters out) {
		StringBuffer sb = new StringBuffer();
		
		sb.append(" new Ext.form.FormPanel({" +
			getProperties(out) +
			"})");
		
		return sb.toString();
	}

	/**
	 * store is always written as a quoted string from getDataset, with no null check.
	 */
	protected String getProperties(Parameters out) {
		FormParams p = (FormParams)out;
		
		StringBuffer sb = new StringBuffer();
		sb.append(super.getProperties(p));
		
		//设置数据集
		sb.append(",store:\"").append(p.getDataset()).append("\"");
		
		//标签对齐方式
		if(p.getLabelAlign()!=null)
		sb.append(",labelAlign:\"").append(p.getLabelAlign()).append("\"");
		
		//action
		if(p.getAction()!=null)
		sb.append(",action:\"").append(p.getAction()).append("\"");
		
		//method
		if(p.getMethod()!=null)
		sb.append(",method:\"").append(p.getMethod()).append("\"");
		
		//上传文件
		if(p.getEnctype()!=null){
			// action, method and enctype are skipped only when null; FormParamsImpl defaults them
			// to empty strings, so they are written as "" unless set.
			sb.append(",enctype:\"").append(p.getEnctype()).append("\"");
		}
		
		
		//标签的宽度
		if(p.getLabelWidth() != null)
			sb.append(",labelWidth:").append(p.getLabelWidth());
		
		//设置只读
		if(p.isReadOnly()){
			sb.append(",readOnly:").append(p.isReadOnly());
		}
		
		//添加表单错误提示信息位置
		if(p.getMsgTarget()==null)
			sb.append(",msgTarget: '").append(FactoryImpl.getAjaxConfigService().getMsgTarget())
			.append("' ");
		else
			sb.append(",msgTarget: '").append(p.getMsgTarget())
			.append("' ");
		//解决写在js文件中位于第一个属性前面的","
		if(sb.indexOf(",") == 0)
			sb.deleteCharAt(0);

		return sb.toString();
	}
	
	
}
