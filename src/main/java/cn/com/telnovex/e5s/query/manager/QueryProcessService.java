/*
 * Fills query in-parameters from a key-value map and reports whether every required one was
 * filled.
 */
package cn.com.telnovex.e5s.query.manager;

import cn.com.telnovex.e5s.query.valueobject.ParameterOfInDef;

import java.util.ArrayList;
import java.util.Map;

public class QueryProcessService {
	
	public QueryProcessService(){
		
	}
	
	/**
	 * Copies map values, matched by paraid, into in-params whose extflag is "0". It returns true
	 * only when each such parameter got a value, so an empty list gives true and a null map gives
	 * false.
	 */
	public boolean setParameterValue(ArrayList paramOfInDefs,Map keyvalue){
		boolean allBuffer = false;
		if(keyvalue == null) return allBuffer;
		//给参数赋值
		int outParamNum = paramOfInDefs.size();
		int bufferParamNum = 0;
		int inParamNeedCount = 0;
		for(int i=0;i<outParamNum;i++){
			ParameterOfInDef inParam = (ParameterOfInDef)paramOfInDefs.get(i);
			if(inParam != null && inParam.getExtflag().equals("0")) inParamNeedCount++;
			String bufferValue = inParam == null ? null : (String)keyvalue.get(inParam.getParaid());
			if(bufferValue != null && inParam != null && inParam.getExtflag().equals("0")){
				inParam.setValue(bufferValue); //给参数赋值
				bufferParamNum++;
			}
		}
		if(bufferParamNum == inParamNeedCount) allBuffer =  true;//说明可以使用缓存中的数据了
		return allBuffer;
	}
}
