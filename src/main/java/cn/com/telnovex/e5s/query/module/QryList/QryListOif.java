package cn.com.telnovex.e5s.query.module.QryList;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 *
 * 查询定义列表
 *
 */
public interface QryListOif extends QueryModuleOif
{
}
