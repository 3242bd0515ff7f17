package cn.com.telnovex.e5s.query.module.ParainValue;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 查询输入值处理接口声明
 */
public interface ParainValueOif extends QueryModuleOif{
	
}
