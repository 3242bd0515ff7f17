/*
 * Marker interface that gives the QRYEXT loader its own module type under QueryModuleOif.
 */
package cn.com.telnovex.e5s.query.module.QryextDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QryextDefOif extends QueryModuleOif {
}
