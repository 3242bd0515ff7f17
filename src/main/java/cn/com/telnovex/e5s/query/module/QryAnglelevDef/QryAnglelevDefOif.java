package cn.com.telnovex.e5s.query.module.QryAnglelevDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * Marker type for the drill-down level step; adds nothing to QueryModuleOif.
 */
public interface QryAnglelevDefOif extends QueryModuleOif {
}
