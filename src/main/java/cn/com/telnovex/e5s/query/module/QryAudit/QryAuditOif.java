package cn.com.telnovex.e5s.query.module.QryAudit;

import cn.com.telnovex.e5s.query.module.QueryModuleOif;

public interface QryAuditOif extends QueryModuleOif {
}
