package cn.com.telnovex.e5s.query.module;

import cn.com.telnovex.e5s.exception.GeneralException;

/**
 * query module base interface for ESB
 * 定义了一个发向核心总线的模块的模块入口
 */
public interface QueryModuleOif {
    /**
     * Failures are reported as GeneralException. QueryModuleContainer wraps any other exception
     * through Handle.
     */
    public void execute(QueryModuleContext context) throws GeneralException;
}
