package cn.com.telnovex.e5s.query.module.QrybuttonDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 按钮定义模块
 */
public interface QrybuttonDefOif extends QueryModuleOif
{
}
