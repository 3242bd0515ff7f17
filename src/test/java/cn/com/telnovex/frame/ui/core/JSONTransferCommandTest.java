package cn.com.telnovex.frame.ui.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import cn.com.telnovex.commons.dao.ValueObject;
import cn.com.telnovex.frame.service.data.DataSet;
import cn.com.telnovex.frame.service.data.DataSetFieldSort;
import cn.com.telnovex.frame.service.data.DataSetQuery;
import cn.com.telnovex.frame.service.server.AjaxServiceData;
import cn.com.telnovex.frame.ui.data.DataSetHelper;
import cn.com.telnovex.frame.ui.data.impl.DefaultDataSetPageImpl;
import cn.com.telnovex.otptag.sample.data.OrgBean;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.junit.Test;

/** The Ajax data package: request datasets from JSON (records, states, page) and answers back to JSON. */
public class JSONTransferCommandTest {

    private static HttpServletRequest request(final Map<String, String> params) {
        return (HttpServletRequest) Proxy.newProxyInstance(HttpServletRequest.class.getClassLoader(),
            new Class[] { HttpServletRequest.class }, (proxy, method, args) ->
                "getParameter".equals(method.getName()) ? params.get(args[0]) : null);
    }

    @Test
    public void requestDatasetsAreReadIntoRecordsStatesAndPage() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("serviceID", "ui.org.query");
        params.put("requestDataSet", "ui.query,ui.org");
        params.put("responseDataSet", "ui.org");
        params.put("jsonData", "[{dsName:'ui.query',records:[{orgName:'a\\u4e2d',leaf:'true','upOrgInfo.orgId':'p1',createDate:'2024-03-05'}],states:[['0']],"
            + "page:{pageSize:10,currentPage:3,sort:{name:['orgName'],dir:['DESC']}}},"
            + "{dsName:\"ui.org\",records:[{orgId:\"1\",createDate:\"\"},{orgId:\"2\"}],states:[[\"1\",\"2\"],[\"-1\"]]}]");
        AjaxServiceData data = new JSONTransferCommand().parseRequest(request(params));

        assertEquals("ui.org.query", data.getServiceId());
        assertEquals("ui.org,otp.ajax.message", String.join(",", data.getResponseDatasetNames()));
        DataSetQuery query = (DataSetQuery) data.getData().get("ui.query");
        OrgBean condition = (OrgBean) query.getData();
        assertEquals("a\u4e2d", condition.getOrgName());
        assertTrue(condition.isLeaf());
        assertEquals("p1", condition.getUpOrgInfo().getOrgId());
        assertEquals(new java.text.SimpleDateFormat("yyyy-MM-dd").parse("2024-03-05"), condition.getCreateDate());
        DefaultDataSetPageImpl page = (DefaultDataSetPageImpl) query.getPage();
        assertEquals(10, page.getPageSize());
        assertEquals(3, page.getCurrentPage());
        DataSetFieldSort sort = (DataSetFieldSort) page.getSort().get(0);
        assertEquals("orgName", sort.getName());
        assertEquals("DESC", sort.getSortType());

        DataSet orgs = (DataSet) data.getData().get("ui.org");
        assertEquals(2, orgs.getData().size());
        assertEquals(null, ((OrgBean) orgs.getData().get(0)).getCreateDate());
        assertEquals(1, DataSetHelper.retrieveUpdateData(orgs).size());
        assertEquals(1, DataSetHelper.retrieveSelectedData(orgs).size());
        assertEquals("2", ((OrgBean) DataSetHelper.retrieveDeleteData(orgs).get(0)).getOrgId());
    }

    @Test
    public void answerWritesTheResponseDatasetsWithTheirPage() throws Exception {
        DataSet orgs = DataSetHelper.getDataSet("ui.org");
        List<Object> rows = new ArrayList<>();
        OrgBean org = new OrgBean();
        org.setOrgId("1");
        org.setOrgName("\"Head\" <office>");
        rows.add(org);
        orgs.setData(rows);
        DefaultDataSetPageImpl page = (DefaultDataSetPageImpl) orgs.getPage();
        page.setPageSize(20);
        page.setStart(40);
        page.setTotalCount(96);
        Map<String, Object> values = new HashMap<>();
        values.put("ui.org", orgs);

        StringWriter out = new StringWriter();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) ->
                "getWriter".equals(method.getName()) ? new PrintWriter(out, true) : null);
        AjaxContext context = new AjaxContext(new AjaxServiceDataImpl(), null, response);
        context.setResponseDatasetNames(new String[] { "ui.org", "otp.ajax.message" });
        context.setData(values);
        new JSONTransferCommand().handleResponse(context);

        String json = out.toString();
        assertTrue(json, json.startsWith("[{dsName:\"ui.org\",records:[{"));
        assertTrue(json, json.contains("\"orgName\":\"\\\"Head\\\" \\u003coffice\\u003e\""));
        assertTrue(json, json.contains("\"upOrgInfo\":{"));
        assertTrue(json, json.endsWith("],pageSize:20,start:40,totalRecords:96}]"));
    }

    @Test
    public void daoDatasetTakesTheFieldsOfItsTableModelAndAnswersTheRecordValues() throws Exception {
        Map<String, String> params = new HashMap<>();
        params.put("requestDataSet", "ui.code");
        params.put("responseDataSet", "ui.code");
        params.put("jsonData", "[{dsName:'ui.code',records:[{DM:'03',DMZW_MC:'\\u5e7f\\u5dde'}],states:[['0']]}]");
        AjaxServiceData data = new JSONTransferCommand().parseRequest(request(params));
        DataSet codes = (DataSet) data.getData().get("ui.code");
        assertEquals(3, codes.getFields().size());
        assertEquals("03", ((ValueObject) codes.getData().get(0)).getValues().get("DM"));

        StringWriter out = new StringWriter();
        HttpServletResponse response = (HttpServletResponse) Proxy.newProxyInstance(HttpServletResponse.class.getClassLoader(),
            new Class[] { HttpServletResponse.class }, (proxy, method, args) ->
                "getWriter".equals(method.getName()) ? new PrintWriter(out, true) : null);
        new JSONTransferCommand().handleResponse(new AjaxContext(data, null, response));
        assertEquals("[{dsName:\"ui.code\",records:[{\"DMZW_MC\":\"\u5e7f\u5dde\",\"DM\":\"03\"}],pageSize:10,start:0,totalRecords:0}]", out.toString());
    }
}
