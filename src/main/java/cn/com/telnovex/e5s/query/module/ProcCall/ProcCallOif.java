/*
 * Adds no members; it only ties this module type to QueryModuleOif.
 */
package cn.com.telnovex.e5s.query.module.ProcCall;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface ProcCallOif extends QueryModuleOif {
}
