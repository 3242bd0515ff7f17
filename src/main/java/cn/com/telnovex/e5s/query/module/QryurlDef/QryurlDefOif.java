/*
 * Query module type for the URL loader, adding no methods.
 */
package cn.com.telnovex.e5s.query.module.QryurlDef;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QryurlDefOif extends QueryModuleOif {
}
