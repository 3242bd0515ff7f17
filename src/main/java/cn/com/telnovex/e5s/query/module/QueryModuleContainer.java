/*
 * Resolves a query module by name through ServiceFactory, runs it on the caller's context, and
 * records a timing mark once it finishes.
 */
package cn.com.telnovex.e5s.query.module;

import cn.com.telnovex.e5s.exception.GeneralException;
import cn.com.telnovex.e5s.exception.GeneralExceptionHandler;
import cn.com.telnovex.e5s.query.esb.ServiceFactory;
import cn.com.telnovex.util.CommonCountTime;

import org.apache.log4j.Category;

public class QueryModuleContainer {
    protected transient Category cat = Category.getInstance(this.getClass());

    public void executeModule(QueryModuleContext context, String interfaceName) throws GeneralException {
        if (context == null) {
            // A null context is only logged, and nothing runs.
            cat.error("query context is null.");
        }
        if (context != null) {
            try {

                String classname = interfaceName;
                QueryModuleOif module = (QueryModuleOif) ServiceFactory.getService(classname);
                module.execute(context);
                CommonCountTime.addCurrentTimeToList("end module[" + classname + "]");

            } catch (Exception ex) {
                ex.printStackTrace();
                throw GeneralExceptionHandler.Handle(ex);
            }
        }
    }
}
