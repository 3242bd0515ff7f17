package cn.com.telnovex.e5s.query.module.QryBoxDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

/**
 * Marker type for the box definition step; adds nothing to QueryModuleOif.
 */
public interface QryBoxDefOif extends QueryModuleOif {
}
