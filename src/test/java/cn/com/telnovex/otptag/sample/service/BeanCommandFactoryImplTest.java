package cn.com.telnovex.otptag.sample.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.frame.ui.core.AjaxContext;
import cn.com.telnovex.frame.ui.core.JSONTransferCommand;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.HashMap;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/** The sample's service proxy: the service id picks the command of sample-commands.xml, as AjaxServlet runs it. */
public class BeanCommandFactoryImplTest {

    @Test
    public void pagingCommandAnswersThePageOfTheRequestDataset() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("serviceID", "sample.grid.paging");
        params.put("requestDataSet", "test");
        params.put("responseDataSet", "gridExampleBean");
        params.put("jsonData", "[{dsName:'test',records:[],states:[],page:{pageSize:12,currentPage:3}}]");
        HttpServletRequest request = (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) ->
                "getParameter".equals(method.getName()) ? params.get(args[0]) : null);
        StringWriter out = new StringWriter();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) ->
                "getWriter".equals(method.getName()) ? new PrintWriter(out, true) : null);

        JSONTransferCommand transfer = new JSONTransferCommand();
        AjaxContext context = new AjaxContext(transfer.parseRequest(request), request, response);
        BeanCommandFactoryImpl services = new BeanCommandFactoryImpl();
        services.setConfigFileName(new String[] { "sample-commands.xml" });
        services.execute(context);
        transfer.handleResponse(context);

        String json = out.toString();
        assertTrue(json, json.startsWith("[{dsName:\"gridExampleBean\",records:[{"));
        assertEquals(json, 12, json.split("\"botanical\":\"botanical", -1).length - 1);
        assertTrue(json, json.endsWith("],pageSize:12,start:24,totalRecords:96}]"));
    }
}
