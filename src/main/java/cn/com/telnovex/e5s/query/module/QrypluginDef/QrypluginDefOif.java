/*
 * Query module type for the plugin loader, adding no methods.
 */
package cn.com.telnovex.e5s.query.module.QrypluginDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QrypluginDefOif extends QueryModuleOif {
}
