package cn.com.telnovex.e5s.query.module.ParainChk;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 查询组件中的输入参数检验模块的功能定义
 */

public interface ParainChkOif extends QueryModuleOif{
  
}
