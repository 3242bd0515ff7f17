/*
 * Maps each input definition in paraInList to its value, in the same order and count, rewriting
 * multi-value separators; null values are added unchanged.
 */
package cn.com.telnovex.e5s.query.manager;

import cn.com.telnovex.e5s.query.util.InputPerform;
import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.ArrayList;

/**
 * 增加定义的查询参数输入工具类
 */
public class ParameterServcie {

	public ArrayList getParameterValues(ArrayList paraInList){
		
		ArrayList listParamInValue= new ArrayList();
		for(int i=0;i<paraInList.size();i++)
		{
			ParameterOfInDef paramInDef =(ParameterOfInDef)paraInList.get(i);
			String value=paramInDef.getValue();
			//多值输入转换为 in 列表中的 ',' 分隔形式
			if(value!=null){
				if("7".equals(paramInDef.getInputType()))
				{
					// For example, with input type "7" the value a;b becomes a','b; type "5" does
					// the same for commas.
					value=InputPerform.replaceall(value,";","','");		
				}else if("5".equals(paramInDef.getInputType()))
				{
					value=InputPerform.replaceall(value,",","','");		
				}
			}
			listParamInValue.add(value);
		}
		return listParamInValue;
	}
	
}
