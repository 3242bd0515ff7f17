/*
 * Sample service that echoes its input back as key=value; text. It can be called as a ServiceProxy
 * through the servlet, or through the IHttpProcedure entry point, which first turns a string
 * request into a Map.
 */
package cn.com.telnovex.linker.example;

import cn.com.telnovex.linker.exec.ServiceProxy;
import cn.com.telnovex.linker.util.StringUtils;
import cn.com.telnovex.portal.integrate.client.IHttpProcedure;
import cn.com.telnovex.portal.integrate.config.ConfigItem;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class TestService implements ServiceProxy, IHttpProcedure
{
    public TestService()
    {
    }

    @Override
    public String executeService(Map params)
    {
        String result ="";
        // An empty map yields the fixed text param1=null;, so the reply is never empty.
        if(params.size()!=0)
        {
            Iterator it = params.keySet().iterator();
            while (it.hasNext())
            {
                String param = (String) it.next();
                // For {a=1, b=2} this builds a=1;b=2;, following the map's iteration order; values
                // are printed through string concatenation.
                result=result+param+"="+params.get(param)+";";
            }
          return result;
        }else
        {
            result="param1=null;";
            return result;
        }
    }

    /**
     * 经Http接口调用本服务：参数为转换后的Map，或"key=value;"形式的报文
     */
    @Override
    public Object executeBussiness(ConfigItem ci, Object requestParam)
    {
        Map params;
        if (requestParam instanceof Map)
        {
            params = (Map) requestParam;
        }
        else
        {
            // A request that is not a Map must be a String, or the cast fails with a
            // ClassCastException.
            params = new HashMap();
            StringUtils.parseMessage((String) requestParam, params);
        }
        return executeService(params);
    }
}
