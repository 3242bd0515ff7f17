package cn.com.telnovex.e5s.query.module.ParainDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 查询组件中的输入参数定义模块的功能定义
 */

public interface ParainDefOif extends QueryModuleOif{
}
