package cn.com.telnovex.e5s.query.module.ParaoutDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 查询输出值处理接口声明
 */
public interface ParaoutDefOif extends QueryModuleOif{
	
}
