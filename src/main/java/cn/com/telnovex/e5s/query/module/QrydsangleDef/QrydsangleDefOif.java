package cn.com.telnovex.e5s.query.module.QrydsangleDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 数据集角度定义处理模块
 */
public interface QrydsangleDefOif extends QueryModuleOif {
}
