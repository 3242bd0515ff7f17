/*
 * Marker interface that gives the QRYDSOUT loader its own module type under QueryModuleOif.
 */
package cn.com.telnovex.e5s.query.module.QrydsoutDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QrydsoutDefOif extends QueryModuleOif {
}
