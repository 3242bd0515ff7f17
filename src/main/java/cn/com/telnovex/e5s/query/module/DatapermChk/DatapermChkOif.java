package cn.com.telnovex.e5s.query.module.DatapermChk;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * 查询组件中的数据权限校验模块的功能定义
 */

public interface DatapermChkOif
    extends QueryModuleOif{
}
