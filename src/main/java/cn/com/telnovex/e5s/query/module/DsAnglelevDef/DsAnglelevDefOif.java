package cn.com.telnovex.e5s.query.module.DsAnglelevDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 查询组件中的视角层次定义模块的功能定义
 */

public interface DsAnglelevDefOif
    extends QueryModuleOif{
}
