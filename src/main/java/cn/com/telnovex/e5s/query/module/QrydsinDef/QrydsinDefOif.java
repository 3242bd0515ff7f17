/*
 * Marker interface that gives the QRYDSIN loader its own module type under QueryModuleOif.
 */
package cn.com.telnovex.e5s.query.module.QrydsinDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QrydsinDefOif extends QueryModuleOif {
}
