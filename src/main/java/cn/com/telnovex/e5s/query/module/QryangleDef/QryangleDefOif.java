package cn.com.telnovex.e5s.query.module.QryangleDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 角度处理模块
 */
public interface QryangleDefOif extends QueryModuleOif
{
}
