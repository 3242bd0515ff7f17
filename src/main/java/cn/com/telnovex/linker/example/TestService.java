package cn.com.telnovex.linker.example;

import cn.com.telnovex.linker.exec.ServiceProxy;

import java.util.Iterator;
import java.util.Map;

public class TestService implements ServiceProxy
{
    public TestService()
    {
    }

    @Override
    public String executeService(Map params)
    {
        String result ="";
        if(params.size()!=0)
        {
            Iterator it = params.keySet().iterator();
            while (it.hasNext())
            {
                String param = (String) it.next();
                result=result+param+"="+params.get(param)+";";
            }
          return result;
        }else
        {
            result="param1=null;";
            return result;
        }
    }
}
