package cn.com.telnovex.e5s.query.module.QrydsDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 数据集定义处理模块
 */
public interface QrydsDefOif extends QueryModuleOif {
}
