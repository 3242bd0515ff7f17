package cn.com.telnovex.e5s.query.module.QryDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 *
 * 根据查询编号获得查询的SQL语句
 *
 */
public interface QryDefOif extends QueryModuleOif
{

}
